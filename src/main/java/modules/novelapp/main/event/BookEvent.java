package modules.novelapp.main.event;

/**
 * A change to books: 1 theme, 2 added to the shelf, 10 gold dialog closed, 17 shelf changed.
 */
public class BookEvent {
    public int type;

    public BookEvent(int type) {
        // Values other than those listed are stored unchecked.
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
