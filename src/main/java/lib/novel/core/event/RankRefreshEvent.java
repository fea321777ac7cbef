package lib.novel.core.event;

/**
 * A rank request finished, with or without data.
 */
public class RankRefreshEvent {
}
