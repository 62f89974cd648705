/*
 * Data-binding adapters that load images into ImageView subclasses, mostly through Glide, for
 * different combinations of URL, request options, placeholder and drawable resource attributes.
 * The zoomable-view adapter can animate the placeholder's level while loading and stops the
 * animation when the load succeeds, fails or is cleared.
 */
package com.sohu.pumpkin.ui.binding;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.databinding.BindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sohu.pumpkin.model.glide.GlideBindImage;
import com.sohu.pumpkin.model.view.GlideResOptions;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

/**
 * 利用设置DataBinding中图片相关的内容
 *
 */
public class ImageBindingAdapter {
  @BindingAdapter("glideBindImage")
  public static void setGlideBindImage(ImageView imageView, GlideBindImage glideBindImage) {
    // glideBindImage must be non-null, because its URL and options are read directly.
    Glide.with(imageView)
            .load(glideBindImage.getImageUrl())
            .apply(glideBindImage.getOptions())
            .into(imageView);
  }

  @BindingAdapter({"imgUrl","options"})
  public static void setImgUrlAndOptions(ImageView imageView, String imgUrl,RequestOptions options) {
    Glide.with(imageView)
            .load(imgUrl)
            .apply(options)
            .into(imageView);
  }

  @BindingAdapter("resId")
  public static void setImageResId(ImageView imageView, @DrawableRes int resId) {
    // Unlike the Glide adapters, this one checks the view for null and sets a local drawable
    // resource with no loading step.
    if (imageView != null) {
      imageView.setImageResource(resId);
    }
  }

  /**
   * With requireAll false either attribute may be missing; a missing imgUrl reaches Glide as null,
   * and a missing glideOptions skips the placeholder, the error image and the animation.
   */
  @BindingAdapter(value = {"glideOptions", "imgUrl",}, requireAll = false)
  public static void setTouchImage(ImageViewTouch imageView, GlideResOptions options, String imgUrl) {
    // dontAnimate turns off Glide's transition, so the loaded image replaces the placeholder at
    // once.
    RequestBuilder<Drawable> glideRequest = Glide.with(imageView).load(imgUrl).dontAnimate();
    ObjectAnimator rotation = null;
    if (options != null) {
      glideRequest = glideRequest.placeholder(options.placeHolderRes).error(options.errorRes);
      if (options.holderRotated) {
        // Sweeps the drawable level over its full 0 to 10000 range every 800 ms, repeating until
        // the load succeeds, fails or is cleared.
        final ObjectAnimator animator = rotation = ObjectAnimator.ofInt(imageView, "ImageLevel", 0, 10000);
        animator.setDuration(800);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
        // Both callbacks return false, so after the animator stops Glide still sets the loaded or
        // error drawable on the target.
        glideRequest = glideRequest.listener(new RequestListener<Drawable>() {
          @Override
          public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            animator.cancel();
            return false;
          }

          @Override
          public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            animator.cancel();
            return false;
          }
        });
      }
    }
    // The animator is copied to a final local so the anonymous target can cancel it; it stays null
    // when no animation was started.
    final ObjectAnimator pendingRotation = rotation;
    glideRequest.into(new DrawableImageViewTarget(imageView) {
      @Override
      public void onLoadCleared(@Nullable Drawable placeholder) {
        // Glide clears a pending load when the view is rebound or its screen goes, and then calls
        // neither listener callback.
        if (pendingRotation != null) {
          pendingRotation.cancel();
        }
        super.onLoadCleared(placeholder);
      }
    });
  }

  @BindingAdapter(value = {"imgUrl", "placeHolder"}, requireAll = false)
  public static void setImgUrlWithPlaceHolder(RoundedImageView imageView, String imgUrl, @DrawableRes int placeHolder) {
    // With requireAll false, a missing placeHolder arrives as 0 and a missing imgUrl as null.
    Glide.with(imageView)
            .load(imgUrl)
            .placeholder(placeHolder)
            .centerCrop()
            .into(imageView);
  }

  @BindingAdapter("imgUrl")
  public static void setImgUrl(ImageView imageView, String imgUrl) {
    // centerCrop scales the image to fill the view and trims what overflows; no placeholder is set
    // here.
    Glide.with(imageView)
            .load(imgUrl)
            .centerCrop()
            .into(imageView);
  }
}
