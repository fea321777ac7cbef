package lib.novel.core.contract;

/**
 * The loads of a home channel page; sex is the channel index.
 */
public interface HomeHmHotPresenter<V> {
    /**
     * Only this load takes sex as an int and a page number; the others take a string.
     */
    void loadJingxuanList(int sex, int page);

    void loadBookClassList(String sex);

    void loadGuessLike(String sex);

    void loadRankList(String sex);

    void loadClassTypes(String sex);
}
