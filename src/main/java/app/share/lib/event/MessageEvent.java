/*
 * Wraps an event type, with or without a string value, by passing both to QqjBaseEvent.
 */
package app.share.lib.event;

import lib.kit.base.event.QqjBaseEvent;

public class MessageEvent extends QqjBaseEvent {
    public MessageEvent(String eventType) {
        super(eventType);
    }

    public MessageEvent(String eventType, String value) {
        super(eventType, value);
    }
}
