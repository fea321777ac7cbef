package app.home.core.event;

/**
 * Home tab event: type 2 starts the first page's lazy load, type 3 scrolls it to the top.
 */
public class MainTabEvent {
    public int type;
    /**
     * "" with the no-argument constructor; the other constructor may set it to null.
     */
    public String message = "";
    public int index;

    /**
     * Used together with setType; index stays 0.
     */
    public MainTabEvent() {
    }

    public MainTabEvent(int type, String message, int index) {
        this.type = type;
        this.message = message;
        this.index = index;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
