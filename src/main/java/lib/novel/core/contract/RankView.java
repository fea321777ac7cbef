/*
 * View contract for a presenter to deliver a loaded rank list.
 */
package lib.novel.core.contract;

import com.renlemex.base.mvp.BaseView;
import com.pelsavo.novel.bean.book.BookItemBean;
import java.util.ArrayList;

public interface RankView extends BaseView {
    void showRankList(ArrayList<BookItemBean> list);
}
