package module.novel.app.event;

/**
 * The home page finished loading; its book lists and rank boards reload.
 */
public class HomeRefreshEvent {
}
