/*
 * Callbacks for a player's start, pause and page progress.
 */
package com.pelsavo.novel.utils.listen;

public interface OnPlayerEventListener {
    void onPlayerStart();

    void onPlayerPause();

    void onProgress(int totalNumber, int page);
}
