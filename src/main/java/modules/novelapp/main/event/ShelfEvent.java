/*
 * Event object carrying an integer type, read through getType.
 */
package modules.novelapp.main.event;

public class ShelfEvent {
    public int type;

    public ShelfEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
