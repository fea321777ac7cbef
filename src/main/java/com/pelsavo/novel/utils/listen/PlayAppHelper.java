package com.pelsavo.novel.utils.listen;

import com.pelsavo.novel.service.PlayService;

/**
 * The app's link to the listening service; getPlayService is null while no service is bound.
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
