package app.home.core.view;

import com.renlemex.base.mvp.BaseView;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.bean.home.HomeClassTypeBean;
import java.util.ArrayList;

/**
 * A home channel page: selected list, class list, guesses, rank types, class types; onLoadEmpty when no more selected books load.
 */
public interface HomeHotView extends BaseView {
    void setSelectedBooks(ArrayList<BookItemBean> list);

    void setBookListEmpty(ArrayList<BookItemBean> list);

    void setGuessBooks(ArrayList<BookItemBean> list);

    void setClassTypesEmpty(ArrayList<HomeClassTypeBean> classTypeBeans);

    void setClassTypes(ArrayList<HomeClassTypeBean> classTypeBeans);

    /**
     * Unlike setBookListEmpty, this takes no data; it only signals that paging has ended.
     */
    void onLoadEmpty();
}
