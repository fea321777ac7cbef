/*
 * Event object pairing an integer type with an integer state.
 */
package module.novel.app.event.home;

public class ShowStateEvent {
    public int type;
    public int state;

    public ShowStateEvent(int type, int state) {
        this.type = type;
        this.state = state;
    }
}
