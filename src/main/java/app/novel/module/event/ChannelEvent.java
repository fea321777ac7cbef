package app.novel.module.event;

/**
 * Tells the home page what to do with its channels: "home_load", "homechanneltype1", "homechanneltype2".
 */
public class ChannelEvent {
    /**
     * message picks the action; data carries its payload.
     */
    public String message;
    public String data;

    public ChannelEvent(String message, String data) {
        this.message = message;
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
