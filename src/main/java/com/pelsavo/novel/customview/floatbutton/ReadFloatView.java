/*
 * Shows a floating book-cover button on the reading screen that leads into listen-to-book mode.
 * init inflates the layout, starts a rotation on the cover frame and makes both the listen icon
 * and the progress view open ListenBookActivity for the current book. showView stores the book and
 * loads its cover. When PlayService is playing, showView shows the progress view, fed by a
 * ListenBookManager progress listener; otherwise it shows the plain listen icon. release clears
 * the listeners that the player side holds.
 */
package com.pelsavo.novel.customview.floatbutton;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renlemex.common.widget.CircularProgressView;
import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.service.PlayService;
import com.pelsavo.novel.ui.book.ListenBookActivity;
import com.pelsavo.novel.ui.book.ReadActivity;
import com.pelsavo.novel.utils.ActivityUtil;
import com.pelsavo.novel.utils.listen.PlayAppHelper;
import com.pelsavo.novel.utils.ui.ComImageLoadUtils;

import app.support.ListenBookManager;

import java.lang.ref.WeakReference;

public class ReadFloatView extends FrameLayout {
    /**
     * Set by showView. Both click handlers read its id, so showView must run before the user can
     * tap.
     */
    public CollBookBean collBookBean;
    public ImageView linstenIv;
    public CircularProgressView circularProgressView;
    public ImageView iv;
    public FrameLayout frameLayout;
    public RelativeLayout linstenView;
    /**
     * The progress listener checks this to find out whether the hosting Activity still exists
     * before it updates the ring.
     */
    public WeakReference<Activity> activityWeakReference;

    public ReadFloatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Constructor used for XML inflation. It runs init, which inflates the children and wires the
     * clicks.
     */
    public ReadFloatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public ReadFloatView(@NonNull Context context) {
        super(context);
    }

    private void init(Context context) {
        // The weak reference is set only for an Activity context. Otherwise it stays null and the
        // progress listener skips every update.
        if (context instanceof Activity){
            activityWeakReference=  new WeakReference<>((Activity)context);
        }
        // Inflated into this view itself, so the findViewById calls below find the children as
        // descendants.
        LayoutInflater.from(context).inflate(R.layout.read_float_view_layout, this);
        linstenView = this.findViewById(R.id.raad_view_listenview);
        linstenIv = this.findViewById(R.id.read_book_listen_iv);
        circularProgressView = this.findViewById(R.id.lay_qqj_common_listen_progress);
        frameLayout = this.findViewById(R.id.lay_qqj_common_listen);
        iv = this.findViewById(R.id.qqj_common_iv_book_float);
        // Runs after frameLayout has been looked up; before that, the null check would skip the
        // rotation.
        startIvAnima();

        // Both click targets cast the context to ReadActivity, so the view must be hosted by one.
        linstenIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ReadActivity) context).setListening(true);
                ListenBookActivity.invoke(context, collBookBean.get_id());
            }
        });
        linstenView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ReadActivity) context).setListening(true);
                ListenBookActivity.invoke(context, collBookBean.get_id());
            }
        });
    }

    private void startIvAnima() {
        if (frameLayout != null) {
            Animation operatingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_rotate2);
            frameLayout.startAnimation(operatingAnim);
        }
    }

    /**
     * Removes the progress listener and the player-event listener, but only when a PlayService
     * exists.
     */
    public void release() {
        PlayService playService = PlayAppHelper.get().getPlayService();
        if (playService != null) {
            ListenBookManager.getInstance().setProgressListener(null);
            playService.setOnPlayerEventListener(null);
        }
    }

    public void showView(CollBookBean collBookBean) {
        this.collBookBean = collBookBean;
        ComImageLoadUtils.loadCropImage(getContext(), collBookBean.getCover(), iv);
        // The playing state decides which control is visible: the progress view while audio plays,
        // the plain listen icon otherwise.
        if (PlayAppHelper.get().getPlayService() != null && PlayAppHelper.get().getPlayService().isPlaying()) {
            linstenView.setVisibility(VISIBLE);
            // Each showView call made while playing registers a new listener through
            // setProgressListener.
            ListenBookManager.getInstance().setProgressListener(new ListenBookManager.ListenProgressListener() {
                @Override
                public void onProgress(int totalNumber, int page) {
                   if(activityWeakReference!=null) {
                       if (ActivityUtil.existActivity(activityWeakReference.get())){
                           if (circularProgressView!=null){
                               // Percent of pages heard, truncated: page 3 of totalNumber 12 gives
                               // 3/12*100 = 25.
                               circularProgressView.setProgress((int) ((double) page / totalNumber * 100));
                           }
                       }else {
                           // Once the Activity is gone, the listener clears the registered
                           // progress listener instead of updating the ring.
                           PlayService playService = PlayAppHelper.get().getPlayService();
                           if (playService != null) {
                               ListenBookManager.getInstance().setProgressListener(null);
                           }
                       }
                   }
                }
            });
            linstenIv.setVisibility(GONE);
        } else {
            linstenIv.setVisibility(VISIBLE);
            linstenView.setVisibility(GONE);
        }
    }


}
