package com.pelsavo.novel.utils.ui;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.pelsavo.novel.R;
import com.pelsavo.novel.pagereader.utils.ScreenUtils;
import com.renlemex.base.image.ImageManager;

/**
 * Cover and picture loading through Glide, with the loading placeholder.
 */
public class ComImageLoadUtils {

    /**
     * A string is an image URL, an Integer a drawable resource.
     */
    public static Object model(Object source) {
        return source instanceof String ? ImageManager.getImageUrl((String) source) : source;
    }

    public static boolean canLoad(Context context) {
        return !(context instanceof Activity) || !((Activity) context).isDestroyed();
    }

    public static void loadRoundImage(Context context, Object source, ImageView imageView, int radiusDp) {
        if (!canLoad(context)) return;
        Glide.with(context).load(model(source))
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(Math.max(1, ScreenUtils.dpToPx(radiusDp))))
                        .placeholder(R.mipmap.ic_picture_load).error(R.mipmap.ic_picture_load))
                .into(imageView);
    }

    public static void loadRoundImageOther(Context context, String url, ImageView imageView, int radiusDp) {
        loadRoundImage(context, url, imageView, radiusDp);
    }

    public static void loadCropImage(Context context, String url, ImageView imageView) {
        if (!canLoad(context)) return;
        Glide.with(context).load(model(url)).apply(RequestOptions.circleCropTransform()
                .placeholder(R.mipmap.ic_picture_load)).into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        if (!canLoad(context)) return;
        Glide.with(context).load(model(url)).apply(new RequestOptions().placeholder(R.mipmap.ic_picture_load)).into(imageView);
    }
}
