package app.novel.module.adapter.classify;

import android.content.Context;
import com.alibaba.android.vlayout.LayoutHelper;
import com.pelsavo.novel.bean.classify.ClassifyItemTagBean;
import app.home.ui.adapter.base.BaseVlayoutAdapter;
import java.util.ArrayList;

public class TagAdapter extends BaseVlayoutAdapter<ArrayList<ClassifyItemTagBean>> {
    public TagAdapter(Context context, LayoutHelper layoutHelper, int layoutId, ArrayList<ArrayList<ClassifyItemTagBean>> list, int viewType, String channel) {
        super(context, layoutHelper, layoutId, list, viewType);
        throw new UnsupportedOperationException("outline");
    }
}
