/*
 * Both constructors pass the type string, and the value if given, unchanged to QqjBaseEvent.
 */
package app.share.base.event;

import lib.kit.base.event.QqjBaseEvent;

public class OpenPageEvent extends QqjBaseEvent {
    public OpenPageEvent(String eventType) {
        super(eventType);
    }

    public OpenPageEvent(String eventType, String value) {
        super(eventType, value);
    }
}
