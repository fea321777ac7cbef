/*
 * Binds the bookshelf's reading-task row: each bind turns every task whose finish time is 0 into a
 * line of text for a rotating MyTextSwitcher and wires the row's two tap targets. The claim text
 * posts a ShelfActionEvent with code 2, while the surrounding layout opens the welfare screen when
 * the task list is not empty. The switcher is closed when its holder is recycled so a reused view
 * does not keep rotating old text.
 */
package app.shelf.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.qqjapps.hm.R;
import com.pelsavo.novel.customview.book.ReadTaskItemBean;
import com.pelsavo.novel.customview.shelf.MyTextSwitcher;
import com.pelsavo.novel.utils.other.IntentUtils;

import lib.novel.app.event.ShelfActionEvent;
import app.home.ui.adapter.base.BaseVlayoutAdapter;
import app.common.ui.adapter.holder.ItemViewHolder;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 书架：阅读任务
 */
public class ReadTaskAdapter extends BaseVlayoutAdapter<String> {
    public ArrayList<ReadTaskItemBean> tasks;

    /**
     * tasks is kept by reference, so changes the caller makes to that list appear on the next
     * bind.
     */
    public ReadTaskAdapter(Context context, LayoutHelper layoutHelper, int layoutId, ArrayList<String> datas, int viewType, ArrayList<ReadTaskItemBean> tasks) {
        super(context, layoutHelper, layoutId, datas, viewType);
        this.tasks = tasks;
    }


    @Override
    public void onViewRecycled(@NonNull ItemViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder == null) return;
        MyTextSwitcher switcher = holder.getView(R.id.shelf_time_tv);
        if (switcher != null) {
            switcher.close();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        RelativeLayout relativeLayout = holder.getView(R.id.shelf_login_dgold_view);
        MyTextSwitcher switcher = holder.getView(R.id.shelf_time_tv);
        TextView textView = holder.getView(R.id.shelf_get_tv);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ShelfActionEvent(2));
            }
        });
        ArrayList<String> targetTimes = new ArrayList<>();
        // For example, tasks with target times 10 and 30 where only the first has finish time 0
        // give the single line "今日阅读 10 分钟任务奖励待领取".
        for (ReadTaskItemBean item : tasks) {
            if (item.getFinish_time() == 0) {
                targetTimes.add("今日阅读 " + item.getTarget_time() + " 分钟任务奖励待领取");
            }
        }
        // With no pending tasks the switcher is stopped and emptied.
        if (targetTimes.size() > 0) {
            switcher.setResources(targetTimes);
            // Each line stays for 5000 ms before the switcher moves to the next.
            switcher.setTextStillTime(5000L);
        } else {
            switcher.close();
            switcher.setCurrentText("");
        }
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转福利中心
                if (tasks.size() > 0) {
                    IntentUtils.jumpWelfare(context);
                }
            }
        });
    }

}
