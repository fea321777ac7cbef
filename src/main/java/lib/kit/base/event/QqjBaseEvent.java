package lib.kit.base.event;

import java.util.HashMap;

/**
 * The app's general event: a type name, a value and named parameters.
 */
public class QqjBaseEvent {
    public String eventType;
    public String value;
    /**
     * Starts empty rather than null, so parameters can be put straight after either constructor.
     */
    public HashMap<String, String> params = new HashMap<>();

    public QqjBaseEvent(String eventType) {
        this.eventType = eventType;
    }

    public QqjBaseEvent(String eventType, String value) {
        this.eventType = eventType;
        this.value = value;
    }
}
