/*
 * Shows a floating promotional image over the home screen, with an optional close button. setData
 * stores the type and bean, loads the image with Glide at a fixed 70dp width, shows or hides the
 * close button, logs an exposure event and calls show. Tapping the float logs a click and opens
 * the bean's target through IntentUtils. The close button dismisses the window, removes the saved
 * entry for this type and reports the close to the server.
 */
package com.pelsavo.novel.customview.floatbutton.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.reflect.TypeToken;
import com.renlemex.base.image.ImageManager;
import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.bean.home.HomeFloatDetailsBean;
import com.pelsavo.novel.http.HttpCall;
import com.pelsavo.novel.http.HttpCallLinster;
import com.pelsavo.novel.http.HttpContents;
import com.pelsavo.novel.pagereader.utils.ScreenUtils;
import com.pelsavo.novel.utils.book.EventUtils;
import com.pelsavo.novel.utils.home.HomeFloatHelper;
import com.pelsavo.novel.utils.other.IntentUtils;
import com.pelsavo.novel.utils.user.AppEventHttpUtils;
import com.pelsavo.novel.utils.user.RecommendDialogSaveUtils;

import java.util.HashMap;

public class HomeFloatDialog extends BaseHomeFloatDialog {
    public ImageView iv;
    public View mView;
    public ImageView ivClose;
    public int type;
    public Context context;
    public HomeFloatDialog(Context context) {
        super(context);
        // Assigned after super returns, so it is still null while the base constructor calls
        // getLogoView.
        this.context=context;
    }
  /**
   * Sends the closed float's id and position in a GET request. Every callback is empty, so the
   * reply and any error are ignored.
   */
  private void postData(String type,String position){
      HashMap<String, String> map = new HashMap<>();

      map.put("drogue_id", type);
      map.put("position", position);
      HttpCall.create().get(map, HttpContents.BASE_URL, HttpContents.HOME_FLOAT_CLOSE_URL, new TypeToken<ComBaseBean<HomeFloatDetailsBean>>() {
      }, new HttpCallLinster<ComBaseBean>() {
          @Override
          public void success(ComBaseBean bean) {

          }

          @Override
          public void errorMsg(String errorMsg) {

          }

          @Override
          public void complete() {

          }
      });
  }
    @Override
    public View getLogoView(LayoutInflater layoutInflater) {
        // Inflated without a parent, because the base class adds it to the window itself.
        mView = layoutInflater.inflate(R.layout.home_float_layout, null);
        iv = mView.findViewById(R.id.iv_home_float);
        ivClose = mView.findViewById(R.id.iv_close_home_float);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismiss runs first and removes the window. The close report is sent only when a
                // bean has been set.
                HomeFloatDialog.this.dismiss();
                RecommendDialogSaveUtils.getInstance().removeBean(HomeFloatHelper.getName(type));
                if (bean!=null) {
                    postData(bean.getId()+"",bean.getPosition()+"");
                }
            }
        });
        return mView;
    }

    @Override
    public void resetLogoViewSize(int hintLocation, View view) {
        view.clearAnimation();
        view.setTranslationX(0);
        view.setScaleX(1);
        view.setScaleY(1);
    }

    @Override
    public void dragLogoViewOffset(View view, boolean isDrag, boolean isRightLocation, float offset) {

    }

    /**
     * bean must be non-null, since its fields are read directly below.
     */
    public void setData(int type, HomeFloatDetailsBean bean) {
        this.type=type;
        this.bean=bean;
        // dimssData cleared iv; the view is reused, so it is found again.
        iv = mView.findViewById(R.id.iv_home_float);
        Glide.with(context).asBitmap().load(ImageManager.getImageUrl(bean.getImg())).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // The width is fixed at 70dp and the height keeps the bitmap's aspect ratio: a
                // 300x450 bitmap at 3px per dp becomes 210 by 315 pixels.
                int width = 70;
                if (iv!=null) {
                    FrameLayout.LayoutParams layoutParams=new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.width=ScreenUtils.dpToPx(width);
                    layoutParams.height=(int)(ScreenUtils.dpToPx(width)*((double) resource.getHeight()/resource.getWidth()));
                    iv.setLayoutParams(layoutParams);
                    iv.setImageBitmap(resource);

                }
            }
        });
        // The close button is hidden unless is_close is 1.
        if (bean.getIs_close()!=1){
            ivClose.setVisibility(View.GONE);
        } else {
            ivClose.setVisibility(View.VISIBLE);
        }
        // Logs event 1 with the float's position, id and link type; a tap logs event 2 with the
        // same fields.
        AppEventHttpUtils.eventCom(1, EventUtils.getFloatPosition(type),bean.getId()+"",bean.getLink_type()+"");
        if (mView!=null) {
            mView.setVisibility(View.VISIBLE);
        }
        // show recomputes the position and adds the window if it is not attached.
        show();
    }

    @Override
    public void setMyClick() {
        // A tap before setData has set a bean does nothing.
        if (bean!=null){
            AppEventHttpUtils.eventCom(2, EventUtils.getFloatPosition(type),bean.getId()+"",bean.getLink_type()+"");
         IntentUtils.floatIntent(getContext(),bean);
         }
    }

    @Override
    public void dimssData() {
     // Clears iv so that late image callbacks do nothing, until setData finds it again.
     iv=null;
    }

    @Override
    public void showData() {

    }

    @Override
    public void onDestroyed() {

    }

    /**
     * Hides the content but leaves the window attached; setData makes it visible again.
     */
    public void setViewGone() {
        if (mView!=null) {
            mView.setVisibility(View.GONE);
        }
    }
}
