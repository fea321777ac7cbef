package com.renlemex.base.image;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

public class ImageManager {
    public static String imageBaseUrl = "";

    /**
     * A relative image path is resolved against imageBaseUrl; full URLs pass unchanged.
     */
    public static String getImageUrl(String url) {
        if (TextUtils.isEmpty(url) || url.startsWith("http") || url.startsWith("file:")) return url;
        return imageBaseUrl + url;
    }

    public static void loadCircleImage(Context context, String url, ImageView imageView, int placeholder, int error) {
        RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop());
        if (placeholder != 0) options = options.placeholder(placeholder);
        if (error != 0) options = options.error(error);
        Glide.with(context).load(getImageUrl(url)).apply(options).into(imageView);
    }
}
