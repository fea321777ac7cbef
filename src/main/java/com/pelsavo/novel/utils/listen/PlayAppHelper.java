package com.pelsavo.novel.utils.listen;

import com.pelsavo.novel.service.PlayService;

public class PlayAppHelper {
    public static PlayAppHelper get() {
        throw new UnsupportedOperationException("outline");
    }

    public PlayService getPlayService() {
        throw new UnsupportedOperationException("outline");
    }
}
