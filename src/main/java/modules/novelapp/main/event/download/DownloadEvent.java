package modules.novelapp.main.event.download;

/**
 * Download progress of a book: state 1 running with progress in percent, 2 finished, 3 failed.
 */
public class DownloadEvent {
    public String bookId;
    public int state;
    /**
     * In percent, so 0 to 100 rather than 0 to 1. It only has meaning while state is 1.
     */
    public double progress;

    public DownloadEvent(String bookId, int state, double progress) {
        this.bookId = bookId;
        this.state = state;
        this.progress = progress;
    }

    public String getBookId() {
        return bookId;
    }

    public int getState() {
        return state;
    }

    public double getProgress() {
        return progress;
    }
}
