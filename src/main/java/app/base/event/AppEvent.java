/*
 * Both constructors hand the type string, and the value if given, unchanged to QqjBaseEvent.
 */
package app.base.event;

import lib.kit.base.event.QqjBaseEvent;

public class AppEvent extends QqjBaseEvent {
    public AppEvent(String eventType) {
        super(eventType);
    }

    public AppEvent(String eventType, String value) {
        super(eventType, value);
    }
}
