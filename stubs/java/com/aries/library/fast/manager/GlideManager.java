// A small replacement of FastLib's GlideManager, written for this app from its callers.
package com.aries.library.fast.manager;

import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/** Image loading into an ImageView with Glide, circle- or round-cornered. */
public class GlideManager {

    private static final int ROUND_RADIUS_DP = 4;

    public static void loadCircleImg(String url, ImageView imageView) {
        Glide.with(imageView).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    public static void loadCircleImg(String url, ImageView imageView, @DrawableRes int placeholder) {
        Glide.with(imageView).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    public static void loadCircleImg(File file, ImageView imageView) {
        Glide.with(imageView).load(file).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    public static void loadRoundImg(String url, ImageView imageView) {
        int radius = (int) (ROUND_RADIUS_DP * imageView.getResources().getDisplayMetrics().density + 0.5f);
        Glide.with(imageView).load(url)
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(radius)))
                .into(imageView);
    }

    public static void loadImg(File file, ImageView imageView) {
        Glide.with(imageView).load(file).into(imageView);
    }
}
