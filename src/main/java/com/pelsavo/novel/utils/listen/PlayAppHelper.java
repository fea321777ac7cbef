package com.pelsavo.novel.utils.listen;

import com.pelsavo.novel.service.PlayService;

/**
 * Knows the running listen service: set while PlayService runs, null otherwise.
 */
public class PlayAppHelper {
    public static PlayAppHelper instance;
    public PlayService playService;
    /**
     * The page that started listening; PlayService's player reports to it.
     */
    public OnPlayerEventListener listener;

    public static PlayAppHelper get() {
        if (instance == null) {
            // The instance is made on first use; later calls return the same instance.
            instance = new PlayAppHelper();
        }
        return instance;
    }

    public PlayService getPlayService() {
        // This is null when no PlayService is running, so check it before use.
        return playService;
    }
}
