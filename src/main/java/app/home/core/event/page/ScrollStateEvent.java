/*
 * An event that carries a single int scroll state to its receivers.
 */
package app.home.core.event.page;

public class ScrollStateEvent {
    public int state;

    public ScrollStateEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
