/*
 * Image loader for the picker library that shows local files through Glide, turning each path into
 * a file Uri before loading it into the view.
 */
package com.sohu.pumpkin.util;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.pbq.imagepicker.loader.ImageLoader;
import com.bumptech.glide.Glide;
import com.sohu.pumpkin.R;

import java.io.File;

/**
 * 图片加载封装
 */

public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height, int source) {
        // A width of -1 selects the plain load with no placeholder or error drawable; height and
        // source are unused in both branches.
        if (width != -1) {
            Glide.with(imageView)
                    .load(Uri.fromFile(new File(path)))
                    .placeholder(R.mipmap.default_image_small)
                    .error(R.mipmap.default_image_small)
                    .into(imageView);
        } else {
            Glide.with(imageView)
                    .load(Uri.fromFile(new File(path)))
                    .into(imageView);
        }
    }

    @Override
    public void clearMemoryCache(Activity activity) {

    }
}
