package com.pelsavo.novel.utils.listen;

import com.pelsavo.novel.service.PlayService;

/**
 * Knows the running listen service: set while PlayService runs, null otherwise.
 */
public class PlayAppHelper {
    public static PlayAppHelper instance;
    public PlayService playService;

    public static PlayAppHelper get() {
        if (instance == null) {
            instance = new PlayAppHelper();
        }
        return instance;
    }

    public PlayService getPlayService() {
        return playService;
    }
}
