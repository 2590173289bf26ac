/*
 * Holds typed references to the views of the dialog_pay layout, including its ConstraintLayout
 * guidelines, and offers static factories that produce the binding. Inflate overloads create the
 * view hierarchy through DataBindingUtil.inflate with R.layout.dialog_pay. Bind overloads wrap an
 * already inflated view. Overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent. A subclass such as DialogPayBindingImpl supplies the
 * located views to the protected constructor.
 */
package com.telnodex.colorelax.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Guideline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnodex.colorelax.R;

public abstract class DialogPayBinding extends ViewDataBinding {
  /**
   * Parameters follow the alphabetical order of the fields, which group the horizontal hgl
   * guidelines, then image views, then text views, then the vertical vgl guidelines. A subclass
   * must pass each view in that order.
   */
  protected DialogPayBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount, @NonNull final Guideline hglDpCommonBottom,
      @NonNull final Guideline hglDpCommonTop, @NonNull final Guideline hglDpDescBottom,
      @NonNull final Guideline hglDpDescTop, @NonNull final Guideline hglDpPayTop,
      @NonNull final ImageView ivDpClose, @NonNull final ImageView ivDpItemOne,
      @NonNull final ImageView ivDpItemThree, @NonNull final ImageView ivDpItemTwo,
      @NonNull final ImageView ivDpState, @NonNull final TextView tvDpPay,
      @NonNull final TextView tvDpRepay, @NonNull final TextView tvDpState,
      @NonNull final TextView tvDpTitle, @NonNull final Guideline vglDpCloseRight,
      @NonNull final Guideline vglDpCommonLeft, @NonNull final Guideline vglDpCommonRight,
      @NonNull final Guideline vglDpDescLeft) {
    // ViewDataBinding keeps the root view and uses localFieldCount to size its tracking of
    // observable fields.
    super(bindingComponent, root_, localFieldCount);
    this.hglDpCommonBottom = hglDpCommonBottom;
    this.hglDpCommonTop = hglDpCommonTop;
    this.hglDpDescBottom = hglDpDescBottom;
    this.hglDpDescTop = hglDpDescTop;
    this.hglDpPayTop = hglDpPayTop;
    this.ivDpClose = ivDpClose;
    this.ivDpItemOne = ivDpItemOne;
    this.ivDpItemThree = ivDpItemThree;
    this.ivDpItemTwo = ivDpItemTwo;
    this.ivDpState = ivDpState;
    this.tvDpPay = tvDpPay;
    this.tvDpRepay = tvDpRepay;
    this.tvDpState = tvDpState;
    this.tvDpTitle = tvDpTitle;
    this.vglDpCloseRight = vglDpCloseRight;
    this.vglDpCommonLeft = vglDpCommonLeft;
    this.vglDpCommonRight = vglDpCommonRight;
    this.vglDpDescLeft = vglDpDescLeft;
  }
  /**
   * The guideline and view fields are final and set only by the constructor, so a binding always
   * refers to the same views.
   */
  @NonNull
  public final Guideline hglDpCommonBottom;
  @NonNull
  public final Guideline hglDpCommonTop;
  @NonNull
  public final Guideline hglDpDescBottom;
  @NonNull
  public final Guideline hglDpDescTop;
  @NonNull
  public final Guideline hglDpPayTop;
  @NonNull
  public final ImageView ivDpClose;
  @NonNull
  public final ImageView ivDpItemOne;
  @NonNull
  public final ImageView ivDpItemThree;
  @NonNull
  public final ImageView ivDpItemTwo;
  @NonNull
  public final ImageView ivDpState;
  @NonNull
  public final TextView tvDpPay;
  @NonNull
  public final TextView tvDpRepay;
  @NonNull
  public final TextView tvDpState;
  @NonNull
  public final TextView tvDpTitle;
  @NonNull
  public final Guideline vglDpCloseRight;
  @NonNull
  public final Guideline vglDpCommonLeft;
  @NonNull
  public final Guideline vglDpCommonRight;
  @NonNull
  public final Guideline vglDpDescLeft;
  /**
   * Same as the four-argument form, but with the default binding component.
   */
  @NonNull
  public static DialogPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static DialogPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // Throws ClassCastException if DataBindingUtil returns a binding that is not a
    // DialogPayBinding for R.layout.dialog_pay.
    return (DialogPayBinding)DataBindingUtil.inflate(inflater, R.layout.dialog_pay,root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static DialogPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, which suits a dialog that later receives the root view as its
    // content.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static DialogPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Because root is null and attachToRoot is false, any layout params declared on the layout's
    // root element get no parent to resolve against.
    return (DialogPayBinding)DataBindingUtil.inflate(inflater, R.layout.dialog_pay, null, false, bindingComponent);
  }
  /**
   * Wraps an existing view inflated from dialog_pay instead of inflating a new hierarchy.
   */
  public static DialogPayBinding bind(@NonNull android.view.View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static DialogPayBinding bind(@NonNull android.view.View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id tells ViewDataBinding which binding class to produce for the view.
    return (DialogPayBinding)bind(bindingComponent, view, R.layout.dialog_pay);
  }
}
