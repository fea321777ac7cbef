/*
 * MainTabEvent subtype passing type, message and index straight to its parent.
 */
package lib.novel.app.event.tab;

import app.home.core.event.MainTabEvent;

public class TabSwitchEvent extends MainTabEvent {
    public TabSwitchEvent(int type, String message, int index) {
        super(type, message, index);
    }
}
