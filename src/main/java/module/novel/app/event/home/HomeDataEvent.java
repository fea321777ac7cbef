package module.novel.app.event.home;

/**
 * Asks the home lists to report which books are on screen.
 */
public class HomeDataEvent {
}
