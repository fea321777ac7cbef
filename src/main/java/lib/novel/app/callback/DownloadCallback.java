package lib.novel.app.callback;

/**
 * success 1 with the saved file's path when done, 0 when it failed.
 */
public interface DownloadCallback {
    /**
     * The path is only of use when success is 1.
     */
    void onResult(int success, float progress, String path);
}
