/*
 * The callbacks a classify presenter makes into its view: the classify bean, tags to add, and the
 * home class types, each passed as ready beans.
 */
package app.novel.module.view.classify;

import com.renlemex.base.mvp.BaseView;
import com.pelsavo.novel.bean.classify.ClassifyBean;
import com.pelsavo.novel.bean.classify.ClassifyItemTagBean;
import com.pelsavo.novel.bean.home.HomeClassTypeBean;
import java.util.ArrayList;

public interface ClassifyTagView extends BaseView {
    void bindClassify(ClassifyBean bean);

    void addItemTags(ArrayList<ClassifyItemTagBean> tags);

    void onHomeTypes(ArrayList<HomeClassTypeBean> types);
}
