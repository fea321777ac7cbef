/*
 * Shows a promotional popup described by a ReDialogDataBean, whose popup type decides both the
 * layout and what a tap does. Type 1 shows a book card with title, author, intro, cover and button
 * text. Every other type hides the card and shows one remote image, scaled to a fixed width.
 * onCreate binds the views, fills them and reports a show event (action 1). onClick dispatches on
 * the same popup type and reports a click event (action 2) with the same page, popupType, popup id
 * and bookId. Type 2 goes through setCancler, which asks for calendar permission and writes
 * reminder events before the dialog closes.
 */
package com.pelsavo.novel.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.renlemex.base.image.ImageManager;
import com.renlemex.common.QqjInitInfoHelper;
import com.renlemex.common.RouteHelper;
import com.renlemex.common.UserInfoHelper;
import com.pelsavo.novel.MainActivity;
import com.pelsavo.novel.R;
import com.pelsavo.novel.app.MyApplication;
import com.pelsavo.novel.bean.book.BookConfig;
import com.pelsavo.novel.bean.user.ReDialogConfigDataBean;
import com.pelsavo.novel.bean.user.ReDialogDataBean;
import com.pelsavo.novel.pagereader.utils.ScreenUtils;
import com.pelsavo.novel.utils.other.AlarmManagerUtils;
import com.pelsavo.novel.utils.other.IntentUtils;
import com.pelsavo.novel.utils.other.PermissionsUtils;
import com.pelsavo.novel.utils.ui.ComImageLoadUtils;
import com.pelsavo.novel.utils.user.AppEventHttpUtils;
import com.pelsavo.novel.utils.user.SystemHttpUtils;

import lib.novel.app.event.ShelfActionEvent;
import org.greenrobot.eventbus.EventBus;

public class RecommendDialog extends Dialog implements View.OnClickListener {

    public Context context;
    public ReDialogDataBean reDialogDataBean;
    public ReDialogConfigDataBean configDataBean;
    public String bookId;
    /**
     * Passed through to the analytics calls only; the behaviour is chosen by the bean's own
     * getPopup_type, not by this field.
     */
    public int popupType = 0;

    public TextView tvTitle;
    public TextView tvDes;
    public TextView tvAuthor;
    public ImageView iv2;
    public RelativeLayout layout;
    public ImageView iv;
    public Button btn;

    /**
     * The context is cast to AppCompatActivity in setCancler, so type-2 popups need an activity of
     * that kind here.
     */
    public RecommendDialog(@NonNull Context context, ReDialogDataBean reDialogDataBean, ReDialogConfigDataBean configDataBean,String bookId,int popupType) {
        super(context, R.style.Mydialog);
        this.context = context;
        this.reDialogDataBean = reDialogDataBean;
        this.configDataBean = configDataBean;
        this.bookId = bookId;
        this.popupType = popupType;
    }

    /**
     * Runs only after the calendar permission result arrives. Each remind time is in seconds and
     * is scaled by 1000 to milliseconds, so 1000 becomes 1000000. The toast, the notifySetDay
     * report (popup id plus last remind time) and the dismiss all happen on the final entry, using
     * that entry's result. When the time array is null, nothing happens and the dialog stays open.
     */
    private void setCancler() {
        PermissionsUtils.requestCalendar((AppCompatActivity) context, new PermissionsUtils.PressionCallBack() {
            @Override
            public void call(boolean isRequestSuccess) {
                if (isRequestSuccess) {
                    long[] time = reDialogDataBean.getLogin_remind_time();
                    if (time != null) {
                        for (int i = 0; i < reDialogDataBean.getLogin_remind_time().length; i++) {
                            boolean isSuccessRet = AlarmManagerUtils.addCalendarEvent(getContext(), reDialogDataBean.getRemind_copy(), "", time[i] * 1000, 2);
                            if (i + 1 == time.length) {
                                if (isSuccessRet) {
                                    MyApplication.getInstance().showToast("设置成功");
                                    SystemHttpUtils.notifySetDay(reDialogDataBean.getId()+"",time[i]+"");
                                } else {
                                    MyApplication.getInstance().showToast("设置失败");
                                }
                                dismiss();
                            }

                        }
                    }
                } else {
                    MyApplication.getInstance().showToast("权限获取失败");
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        // The button and the large image share one action, so either view can start the popup's
        // behaviour.
        if (v.getId() == R.id.btn_recommend_dialog||v.getId() == R.id.iv2_recommend_dialog) {
            // With no bean there is nothing to act on, so the tap just closes the dialog and sends
            // no event.
            if (reDialogDataBean!=null){
                // Opens the reader for the popup's book, tagging the BookConfig with type 10 and
                // the popup id.
                if (reDialogDataBean.getPopup_type() == 1) {
                    BookConfig config = new BookConfig.Builder()
                            .setBookId(reDialogDataBean.getBook_id() + "")
                            .setType(10)
                            .setPopupId(reDialogDataBean.getId())
                            .build();
                    IntentUtils.gotoBook(context,config);
                    dismiss();
                } else if (reDialogDataBean.getPopup_type() == 2) {
                    // Does not dismiss here; setCancler dismisses after the calendar events are
                    // written.
                    setCancler();
                } else if (reDialogDataBean.getPopup_type() == 3) {
                    // An empty link leaves the dialog open, but the click event below is still
                    // sent.
                    if (!TextUtils.isEmpty(reDialogDataBean.getLink_url())) {
                        RouteHelper.jumpWebPage(6, reDialogDataBean.getLink_url());
                        dismiss();
                    }
                } else if (reDialogDataBean.getPopup_type() == 4) {
                    // A popup that requires login sends a logged-out user to the login page and
                    // returns early. The dialog stays open and no click event is reported.
                    if (reDialogDataBean.getIsLogin() == 1) {
                        if (!UserInfoHelper.getInstance().isLogin(context)) {
                            RouteHelper.jumpPage("/qqjlogin/login");
                            return;
                        }
                    }
                    // Brings up the main activity and posts ShelfActionEvent(2) on the default
                    // EventBus for whoever listens.
                    MainActivity.invoke(context);
                    ShelfActionEvent event = new ShelfActionEvent(2);
                    EventBus.getDefault().post(event);
                    dismiss();
                } else if (reDialogDataBean.getPopup_type() == 5||reDialogDataBean.getPopup_type() == 6) {
                    // no click action for these popup types
                } else if (reDialogDataBean.getPopup_type() == 7) {
                    if (reDialogDataBean.getIsLogin() == 1) {
                        if (!UserInfoHelper.getInstance().isLogin(context)) {
                            RouteHelper.jumpPage("/qqjlogin/login");
                            return;
                        }
                    }
                    // The page URL is the H5 base URL with the popup's route appended; this branch
                    // leaves the dialog open.
                    IntentUtils.gotoWebPage(context, QqjInitInfoHelper.getInstance().getH5BaseUrl(context) + reDialogDataBean.getRoute());
                }
                // Reached by every type that did not return early, including 5, 6 and unknown
                // types.
                AppEventHttpUtils.eventDialog(2, configDataBean.getPage(), popupType + "", reDialogDataBean.getId() + "", bookId);
            }else{
                dismiss();
            }
        } else if (v.getId() == R.id.ivclose_recommend_dialog) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recommend_dialog_layout);
        tvTitle = findViewById(R.id.tv_title_recommend_dialog);
        tvDes = findViewById(R.id.tv_des_recommend_dialog);
        tvAuthor = findViewById(R.id.tv_author_recommend_dialog);
        iv = findViewById(R.id.iv_recommend_dialog);
        btn = findViewById(R.id.btn_recommend_dialog);
        layout = findViewById(R.id.layout_recommend_dialog);
        iv2 = findViewById(R.id.iv2_recommend_dialog);
        btn.setOnClickListener(this);
        iv2.setOnClickListener(this);
        findViewById(R.id.ivclose_recommend_dialog).setOnClickListener(this);
        // Type 1 uses the text card, so the large image is hidden. Other types hide the card and
        // load the image instead.
        if (reDialogDataBean.getPopup_type() == 1){
            iv2.setVisibility(View.GONE);
        }else{
            // Fixed target width of 290dp converted to pixels; the height is derived from the
            // bitmap's aspect ratio below.
            int width = ScreenUtils.dpToPx(290);
            layout.setVisibility(View.GONE);
            Glide.with(context).asBitmap().load(ImageManager.getImageUrl(reDialogDataBean.getImg())).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // The load callback may arrive later, so the view reference is checked before
                    // use.
                    if (iv2 != null) {
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.width = width;
                        // Height keeps the bitmap's ratio. For example, a 600x400 bitmap at an
                        // 870px width gives 870 * (400/600) = 580px.
                        double value = (double) resource.getHeight() / resource.getWidth();
                        layoutParams.height = (int) (layoutParams.width * value);
                        iv2.setLayoutParams(layoutParams);
                        iv2.setImageBitmap(resource);
                    }
                }
            });
        }

        // Normalised so both analytics calls send an empty string instead of null.
        if (bookId == null) {
            bookId = "";
        }
        if (reDialogDataBean.getPopup_type() == 1) {
            tvTitle.setText(reDialogDataBean.getBook_name());
            tvAuthor.setText(reDialogDataBean.getAuthor());
            tvDes.setText(reDialogDataBean.getIntro());
            btn.setText(reDialogDataBean.getBtn_copy());
            ComImageLoadUtils.loadRoundImage(context, reDialogDataBean.getImg(), iv, 2);
        }
        // Show event uses action 1; the click path in onClick sends action 2 with the same other
        // arguments.
        AppEventHttpUtils.eventDialog(1, configDataBean.getPage(), popupType + "", reDialogDataBean.getId() + "", bookId);
    }

}
