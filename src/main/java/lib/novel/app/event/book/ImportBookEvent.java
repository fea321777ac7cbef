package lib.novel.app.event.book;

/**
 * A txt file at path to import as a local book.
 */
public class ImportBookEvent {
    public String path;

    public ImportBookEvent(String path) {
        // Stored as given; nothing here checks that it is a txt file.
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
