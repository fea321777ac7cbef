package app.welfare.event;

/**
 * A result for the welfare page: 1 video watched, 4 video of type 4 watched; data is JSON.
 */
public class WelfareEvent {
    public int type;
    /**
     * Starts empty, not null, so getData returns null only after setData(null).
     */
    public String data = "";

    public WelfareEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
