package app.home.core.event.page;

/**
 * 1 when the first home row is visible, 2 when it scrolled away.
 */
public class ScrollFirstItemEvent {
    /**
     * Fixed when created; there is no setter.
     */
    public int state;

    public ScrollFirstItemEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
