package app.home.main.adapter.sign;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.pelsavo.novel.R;
import com.pelsavo.novel.api.signin.MineSignDataApi;
import com.pelsavo.novel.utils.home.SignInHelper;
import com.renlemex.common.UserInfoHelper;

import app.home.ui.adapter.base.BaseListAdapter;
import app.common.ui.adapter.holder.ItemViewHolder;

import java.util.ArrayList;

/**
 * The sign-in week's cells: coins and day, a background per status (0 to come, 1 signed, 2
 * missed). A tap on a missed day repairs it after a video, for a logged-in user.
 */
public class SignAdapter extends BaseListAdapter<MineSignDataApi.SignData, ItemViewHolder> {
    /**
     * Indexed by status, so the order must stay 0 to come, 1 signed, 2 missed.
     */
    public static final int[] STATUS_BG = {R.drawable.f5f6f7_shape_22, R.drawable.fe7033_shape_8, R.drawable.c9da5ab_shape_8};

    public SignAdapter(Context context, ArrayList<MineSignDataApi.SignData> list) {
        super(context, list);
    }

    @Override
    public ItemViewHolder createVH(ViewGroup parent, int viewType) {
        return new ItemViewHolder(inflater.inflate(R.layout.sign_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        MineSignDataApi.SignData data = list.get(position);
        holder.setText(R.id.tv_coin_sign_item, "+" + data.showCoin);
        // date is shown when set; dateNo is the fallback only when date is null.
        String day = data.date == null ? data.dateNo : data.date;
        // yyyy-MM-dd is shown as MM-dd to fit the cell.
        holder.setText(R.id.tv_day_sign_item, day != null && day.length() == 10 ? day.substring(5) : day);
        // A status outside the table falls back to index 0 instead of throwing; for example,
        // status 3 or -1 shows the to-come background.
        holder.itemView.setBackgroundResource(STATUS_BG[data.status >= 0 && data.status < STATUS_BG.length ? data.status : 0]);
        // Set on every bind, so a recycled cell acts on its current data.
        holder.itemView.setOnClickListener(v -> {
            if (data.status == 2 && UserInfoHelper.getInstance().isLogin(context)) {
                // Passes date even when the label came from dateNo.
                SignInHelper.getInstant().gotoSignVideo(context, SignInHelper.REPAIR_SIGN_VIDEO, data.date);
            }
        });
    }
}
