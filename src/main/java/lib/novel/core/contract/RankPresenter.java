/*
 * Presenter contract: load a rank list by tab and position.
 */
package lib.novel.core.contract;

public interface RankPresenter<V> {
    void loadRank(int tab, int tPosition);
}
