/*
 * An event that carries a single int state to its receivers.
 */
package app.home.core.event;

public class StateEvent {
    public int state;

    public StateEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
