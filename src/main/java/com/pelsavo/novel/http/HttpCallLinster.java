package com.pelsavo.novel.http;

import com.pelsavo.novel.bean.base.ComBaseBean;

/**
 * Called on the main thread: success or errorMsg, then complete.
 */
public interface HttpCallLinster<T extends ComBaseBean> {
    /**
     * From HttpCall, data is never null; a null answer goes to errorMsg.
     */
    void success(T data);

    void errorMsg(String msg);

    void complete();
}
