package app.home.core.event.page;

/**
 * Type 1 switches the refresh header of the channel page at pageIndex to its light look.
 */
public class ChannelRefreshEvent {
    public int type;
    /**
     * Picks the channel page that type applies to.
     */
    public int pageIndex;

    public ChannelRefreshEvent(int type, int pageIndex) {
        this.type = type;
        this.pageIndex = pageIndex;
    }
}
