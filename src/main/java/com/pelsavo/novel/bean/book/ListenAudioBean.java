package com.pelsavo.novel.bean.book;

/**
 * A listened chapter's audio (table LISTEN_AUDIO_BEAN).
 */
public class ListenAudioBean {
    public String id;
}
