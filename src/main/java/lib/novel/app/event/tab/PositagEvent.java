/*
 * Event object carrying a single integer tag, read through getTag.
 */
package lib.novel.app.event.tab;

public class PositagEvent {
    public int tag;

    public PositagEvent(int tag) {
        this.tag = tag;
    }

    public int getTag() {
        return tag;
    }
}
