/*
 * An event that carries one int position, read through getPosition.
 */
package app.novel.main.event.home;

public class PageSelectedEvent {
    public int position;

    public PageSelectedEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
