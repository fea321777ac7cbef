package app.core.welfare.event;

/**
 * A message for the H5 page, delivered to notifyH5(type, data).
 */
public class H5Message {
    public int type;
    /**
     * Defaults to "" rather than null, so a message without data still carries a string.
     */
    public String data = "";

    public H5Message(int type) {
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
