/*
 * An event with a type, message, tab and position, set once at construction and read as public
 * fields.
 */
package app.home.core.event.page;

public class ScrollEvent {
    public int type;
    public String message;
    public int tab;
    public int position;

    public ScrollEvent(int type, String message, int tab, int position) {
        this.type = type;
        this.message = message;
        this.tab = tab;
        this.position = position;
    }
}
