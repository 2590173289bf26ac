/*
 * Holds typed references to the views of the dialog_start_draw layout and creates bindings for it.
 * These include a nested ConstraintLayout content area, a LinearLayout button row holding two
 * RelativeLayout buttons, and its guidelines. The inflate overloads produce new views through
 * DataBindingUtil.inflate with R.layout.dialog_start_draw. The bind overloads attach to a view
 * that already exists. Whichever path is used, a concrete subclass gathers the views and passes
 * them to the protected constructor, after which they stay fixed in final fields.
 */
package com.telnodex.colorelax.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnodex.colorelax.R;

public abstract class DialogStartDrawBinding extends ViewDataBinding {
  /**
   * Expects the views in alphabetical field order, from clDsdContent to vglDsdCommonRight. A
   * subclass passing them in a different order would put views of the same type into the wrong
   * fields without any error.
   */
  protected DialogStartDrawBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount, @NonNull final ConstraintLayout clDsdContent,
      @NonNull final Guideline hglDsdCommonBottom, @NonNull final Guideline hglDsdCommonTop,
      @NonNull final Guideline hglDsdTitleBottom, @NonNull final ImageView ivDsdClose,
      @NonNull final ImageView ivDsdContent, @NonNull final ImageView ivDsdFree,
      @NonNull final ImageView ivDsdPay, @NonNull final ImageView ivDsdSelect,
      @NonNull final LinearLayout llButton, @NonNull final RelativeLayout rlDsdFree,
      @NonNull final RelativeLayout rlDsdPay, @NonNull final TextView tvDsdDesc,
      @NonNull final TextView tvDsdTitle, @NonNull final TextView tvDsdTitleDesc,
      @NonNull final Guideline vglDsdCommonLeft, @NonNull final Guideline vglDsdCommonRight) {
    // Passes the root view and the count of observable fields to ViewDataBinding before the view
    // fields are set.
    super(bindingComponent, root_, localFieldCount);
    this.clDsdContent = clDsdContent;
    this.hglDsdCommonBottom = hglDsdCommonBottom;
    this.hglDsdCommonTop = hglDsdCommonTop;
    this.hglDsdTitleBottom = hglDsdTitleBottom;
    this.ivDsdClose = ivDsdClose;
    this.ivDsdContent = ivDsdContent;
    this.ivDsdFree = ivDsdFree;
    this.ivDsdPay = ivDsdPay;
    this.ivDsdSelect = ivDsdSelect;
    this.llButton = llButton;
    this.rlDsdFree = rlDsdFree;
    this.rlDsdPay = rlDsdPay;
    this.tvDsdDesc = tvDsdDesc;
    this.tvDsdTitle = tvDsdTitle;
    this.tvDsdTitleDesc = tvDsdTitleDesc;
    this.vglDsdCommonLeft = vglDsdCommonLeft;
    this.vglDsdCommonRight = vglDsdCommonRight;
  }
  /**
   * Unlike the layout's root view, this content ConstraintLayout carries its own id and is
   * therefore exposed as a field.
   */
  @NonNull
  public final ConstraintLayout clDsdContent;
  @NonNull
  public final Guideline hglDsdCommonBottom;
  @NonNull
  public final Guideline hglDsdCommonTop;
  @NonNull
  public final Guideline hglDsdTitleBottom;
  @NonNull
  public final ImageView ivDsdClose;
  @NonNull
  public final ImageView ivDsdContent;
  @NonNull
  public final ImageView ivDsdFree;
  @NonNull
  public final ImageView ivDsdPay;
  @NonNull
  public final ImageView ivDsdSelect;
  @NonNull
  public final LinearLayout llButton;
  @NonNull
  public final RelativeLayout rlDsdFree;
  @NonNull
  public final RelativeLayout rlDsdPay;
  @NonNull
  public final TextView tvDsdDesc;
  @NonNull
  public final TextView tvDsdTitle;
  @NonNull
  public final TextView tvDsdTitleDesc;
  @NonNull
  public final Guideline vglDsdCommonLeft;
  @NonNull
  public final Guideline vglDsdCommonRight;
  /**
   * Delegates with the default component. root gives the inflated view its layout params, and
   * attachToRoot decides whether the view is added to root.
   */
  @NonNull
  public static DialogStartDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static DialogStartDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The result is cast to this type, so the layout id must map to a DialogStartDrawBinding or a
    // ClassCastException is thrown.
    return (DialogStartDrawBinding)DataBindingUtil.inflate(inflater, R.layout.dialog_start_draw,root, attachToRoot, bindingComponent);
  }
  /**
   * Inflates without a parent, the usual case when the root view is handed to a dialog.
   */
  @NonNull
  public static DialogStartDrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static DialogStartDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // root is null and attachToRoot is false, so the caller owns the returned root view and must
    // attach it.
    return (DialogStartDrawBinding)DataBindingUtil.inflate(inflater, R.layout.dialog_start_draw, null, false, bindingComponent);
  }
  /**
   * Creates a binding for a view already inflated from dialog_start_draw, using the default
   * component.
   */
  public static DialogStartDrawBinding bind(@NonNull android.view.View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static DialogStartDrawBinding bind(@NonNull android.view.View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Resolves through R.layout.dialog_start_draw, so the returned binding corresponds to this
    // layout.
    return (DialogStartDrawBinding)bind(bindingComponent, view, R.layout.dialog_start_draw);
  }
}
