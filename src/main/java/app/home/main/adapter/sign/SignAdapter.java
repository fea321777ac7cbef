package app.home.main.adapter.sign;

import android.content.Context;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import com.pelsavo.novel.api.signin.MineSignDataApi;
import app.home.ui.adapter.base.BaseListAdapter;
import app.common.ui.adapter.holder.ItemViewHolder;
import java.util.ArrayList;

public class SignAdapter extends BaseListAdapter<MineSignDataApi.SignData, ItemViewHolder> {
    public SignAdapter(Context context, ArrayList<MineSignDataApi.SignData> list) {
        super(context, list);
    }

    @Override
    public ItemViewHolder createVH(ViewGroup parent, int viewType) {
        throw new UnsupportedOperationException("outline");
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        throw new UnsupportedOperationException("outline");
    }
}
