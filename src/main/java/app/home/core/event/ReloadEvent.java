/*
 * A HomeRefreshEvent that also carries an int type chosen by whoever posts it.
 */
package app.home.core.event;

import module.novel.app.event.HomeRefreshEvent;

public class ReloadEvent extends HomeRefreshEvent {
    public int type;

    public ReloadEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
