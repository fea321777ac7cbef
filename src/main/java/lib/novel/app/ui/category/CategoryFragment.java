package lib.novel.app.ui.category;

import com.pelsavo.novel.precenter.classify.ClassifyPrecenter;
import app.novel.module.view.classify.ClassifyTagView;
import app.share.base.ui.BaseFragment;
import com.pelsavo.novel.bean.classify.ClassifyBean;
import com.pelsavo.novel.bean.classify.ClassifyItemTagBean;
import com.pelsavo.novel.bean.home.HomeClassTypeBean;
import java.util.ArrayList;

public class CategoryFragment extends BaseFragment<ClassifyTagView, ClassifyPrecenter> implements ClassifyTagView {
    @Override
    public int getLayoutId() {
        throw new UnsupportedOperationException("outline");
    }

    @Override
    public void initData() {
        throw new UnsupportedOperationException("outline");
    }

    @Override
    public void bindClassify(ClassifyBean bean) {
        throw new UnsupportedOperationException("outline");
    }

    @Override
    public void addItemTags(ArrayList<ClassifyItemTagBean> tags) {
        throw new UnsupportedOperationException("outline");
    }

    @Override
    public void onHomeTypes(ArrayList<HomeClassTypeBean> types) {
        throw new UnsupportedOperationException("outline");
    }
}
