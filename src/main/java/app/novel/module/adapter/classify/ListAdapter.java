package app.novel.module.adapter.classify;

import android.content.Context;
import com.alibaba.android.vlayout.LayoutHelper;
import com.pelsavo.novel.bean.classify.ClassifyListBean;
import app.home.ui.adapter.base.BaseVlayoutAdapter;
import java.util.ArrayList;

public class ListAdapter extends BaseVlayoutAdapter<ClassifyListBean> {
    public ListAdapter(Context context, LayoutHelper layoutHelper, int layoutId, ArrayList<ClassifyListBean> list, int viewType, String channel) {
        super(context, layoutHelper, layoutId, list, viewType);
        throw new UnsupportedOperationException("outline");
    }
}
