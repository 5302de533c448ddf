package com.aldalin.sixgame.core.fresco;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.facebook.common.internal.Supplier;
import com.facebook.common.util.UriUtil;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.SimpleDraweeControllerBuilder;
import com.facebook.drawee.view.GenericDraweeView;

import app.context.AppContext;

/**
 * This is a convenience class to create Drawees specifying the image URI or local request in the XML.
 *
 * <p/> The following custom attributes are supported:
 *
 * <ul> <li>{@link com.facebook.drawee.R.attr#actualImageUri} URI to be set for actual image. <li>{@link
 * com.facebook.drawee.R.attr#actualImageResource} Resource id to be set for actual image. </ul>
 */
public class CustomSimpleDraweeView extends GenericDraweeView {

  /**
   * Shared by all instances. It must be set before the first view is built outside edit mode, or
   * initAttributes fails on get().
   */
  private static Supplier<? extends SimpleDraweeControllerBuilder> imageSupplier = null;

  /**
   * Sets the drawee controller supplier globally. It needs to be set prior to any instance of
   * this class being created.
   */

  public static void setImageSupplier(Supplier<? extends SimpleDraweeControllerBuilder> supplier) {
    imageSupplier = supplier;
  }

  private SimpleDraweeControllerBuilder controller;


  public CustomSimpleDraweeView(Context context) {
    super(context);
    initAttributes(context, null);
  }

  public CustomSimpleDraweeView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initAttributes(context, attrs);
  }

  public CustomSimpleDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initAttributes(context, attrs);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public CustomSimpleDraweeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initAttributes(context, attrs);
  }

  public CustomSimpleDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
    super(context, hierarchy);
    initAttributes(context, null);
  }

  private void initAttributes(Context context, @Nullable AttributeSet attrs) {
    // In layout preview no Fresco setup is done and controller stays null, so setImageURI would
    // then fail.
    if (isInEditMode()) {
      return;
    }

    // Runs for every view built, so initialize is called many times.
    FrescoImageWorker.initialize(AppContext.getApplication());

    // Each view asks the supplier once. setImageURI casts the result to
    // AbstractDraweeControllerBuilder, so the supplier must return one.
    controller = imageSupplier.get();
    if (attrs != null) {
      TypedArray gdArray = context.obtainStyledAttributes(attrs, com.facebook.drawee.R.styleable.SimpleDraweeView);
      try {
        // A URI attribute wins over a resource attribute. A resource id of -1 means unset and is
        // ignored.
        if (gdArray.hasValue(com.facebook.drawee.R.styleable.SimpleDraweeView_actualImageUri)) {
          setImageURI(Uri.parse(gdArray.getString(com.facebook.drawee.R.styleable.SimpleDraweeView_actualImageUri)), null);
        } else if (gdArray.hasValue(com.facebook.drawee.R.styleable.SimpleDraweeView_actualImageResource)){
          int actualId = gdArray.getResourceId(com.facebook.drawee.R.styleable.SimpleDraweeView_actualImageResource, -1);
          if (actualId != -1) {
            setActualImageResource(actualId);
          }
        }
      } finally {
        // Recycled in finally, so the TypedArray is returned even if parsing throws.
        gdArray.recycle();
      }
    }
  }

  /** Displays an image given by the imagePath. */
  @Override
  public void setImageURI(Uri uri) {
    setImageURI(uri, null);
  }

  /**
   * The same builder is reconfigured on every call, overwriting the previous caller context and
   * URI. A null uri is passed on as is.
   */
  public void setImageURI(Uri uri, @Nullable Object callerContext) {
    AbstractDraweeControllerBuilder abstractController = (AbstractDraweeControllerBuilder) controller;
    abstractController.setCallerContext(callerContext);

    AbstractDraweeControllerBuilder configuredController = ((PipelineDraweeControllerBuilder) abstractController)
        .setUri(uri);
    configuredController.setOldController(getController());
    setController(configuredController.build());
  }

  /**
   * Displays an image given by the resource id.
   */
  public void setActualImageResource(@DrawableRes int resourceId) {
    setActualImageResource(resourceId, null);
  }

  /**
   * Displays an image given by the resource id.
   *
   * @param resourceId  normal image
   * @param callerContext caller context
   */
  public void setActualImageResource(
      @DrawableRes int resourceId,
      @Nullable Object callerContext) {
    setImageURI(UriUtil.getUriForResourceId(resourceId), callerContext);
  }

  /**
   * Displays an image given by the image uri string.
   *
   * @param imageUri image request
   */
  public void setImageUrl(
      @Nullable String imageUri,
      @Nullable Object callerContext) {
    // A null string gives a null Uri, because Uri.parse would throw on null.
    setImageURI(imageUri != null ? Uri.parse(imageUri) : null, callerContext);
  }

  /**
   * Goes straight to ImageView's resource path and bypasses the builder entirely.
   */
  @Override
  public void setImageResource(int resId) {
    super.setImageResource(resId);
  }

}
