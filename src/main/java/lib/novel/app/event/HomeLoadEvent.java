/*
 * ChannelEvent subtype that passes its message and data straight through.
 */
package lib.novel.app.event;

import app.novel.module.event.ChannelEvent;

public class HomeLoadEvent extends ChannelEvent {
    public HomeLoadEvent(String message, String data) {
        super(message, data);
    }
}
