package com.pelsavo.novel.bean.book;

/**
 * A file download (table DOWNLOAD_TASK_BEAN).
 */
public class DownloadTaskBean {
    public String id;
}
