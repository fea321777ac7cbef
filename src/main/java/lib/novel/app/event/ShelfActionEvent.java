package lib.novel.app.event;

/**
 * Switches MainActivity to a page (below the page count) or runs command 9 or 10.
 */
public class ShelfActionEvent {
    /**
     * Pages and commands share this one int, so no page index may be 9 or 10.
     */
    public int tabIndex;

    public ShelfActionEvent(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public int getTabIndex() {
        return tabIndex;
    }
}
