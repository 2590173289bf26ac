/*
 * Holds typed references to the views of the activity_setting_new layout, together with static
 * factories that build a binding for that layout. Every inflate overload ends in
 * DataBindingUtil.inflate with R.layout.activity_setting_new, and supplies the default binding
 * component when the caller passes none. Every bind overload does the same for a view that already
 * exists. A subclass such as ActivitySettingNewBindingImpl finds the views and passes them into
 * the protected constructor, so callers read these fields instead of calling findViewById.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnodex.colorelax.R;

public abstract class ActivitySettingNewBinding extends ViewDataBinding {
  /**
   * The views are received in alphabetical field order, not layout order, and each is stored once
   * in a final field. localFieldCount is passed to ViewDataBinding as the number of observable
   * fields the binding watches.
   */
  protected ActivitySettingNewBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount, @NonNull final Guideline hglSettingTitleBottom,
      @NonNull final ImageView ivSettingAppraise, @NonNull final ImageView ivSettingBack,
      @NonNull final ImageView ivSettingClear, @NonNull final ImageView ivSettingCrown,
      @NonNull final ImageView ivSettingFeedback, @NonNull final ImageView ivSettingHelp,
      @NonNull final ImageView ivSettingSocial, @NonNull final ImageView ivSettingWechat,
      @NonNull final LinearLayout llSettingContent, @NonNull final RelativeLayout rlSettingAppraise,
      @NonNull final RelativeLayout rlSettingClear, @NonNull final RelativeLayout rlSettingFeedback,
      @NonNull final RelativeLayout rlSettingHelp, @NonNull final RelativeLayout rlSettingPay,
      @NonNull final RelativeLayout rlSettingSocial, @NonNull final RelativeLayout rlSettingWechat,
      @NonNull final TextView tvSettingContinue, @NonNull final TextView tvSettingDesc,
      @NonNull final TextView tvSettingLogout, @NonNull final TextView tvSettingNum) {
    super(bindingComponent, root_, localFieldCount);
    this.hglSettingTitleBottom = hglSettingTitleBottom;
    this.ivSettingAppraise = ivSettingAppraise;
    this.ivSettingBack = ivSettingBack;
    this.ivSettingClear = ivSettingClear;
    this.ivSettingCrown = ivSettingCrown;
    this.ivSettingFeedback = ivSettingFeedback;
    this.ivSettingHelp = ivSettingHelp;
    this.ivSettingSocial = ivSettingSocial;
    this.ivSettingWechat = ivSettingWechat;
    this.llSettingContent = llSettingContent;
    this.rlSettingAppraise = rlSettingAppraise;
    this.rlSettingClear = rlSettingClear;
    this.rlSettingFeedback = rlSettingFeedback;
    this.rlSettingHelp = rlSettingHelp;
    this.rlSettingPay = rlSettingPay;
    this.rlSettingSocial = rlSettingSocial;
    this.rlSettingWechat = rlSettingWechat;
    this.tvSettingContinue = tvSettingContinue;
    this.tvSettingDesc = tvSettingDesc;
    this.tvSettingLogout = tvSettingLogout;
    this.tvSettingNum = tvSettingNum;
  }
  /**
   * Every view field below is assigned exactly once, in the constructor, and is never reassigned
   * afterwards.
   */
  @NonNull
  public final Guideline hglSettingTitleBottom;
  @NonNull
  public final ImageView ivSettingAppraise;
  @NonNull
  public final ImageView ivSettingBack;
  @NonNull
  public final ImageView ivSettingClear;
  @NonNull
  public final ImageView ivSettingCrown;
  @NonNull
  public final ImageView ivSettingFeedback;
  @NonNull
  public final ImageView ivSettingHelp;
  @NonNull
  public final ImageView ivSettingSocial;
  @NonNull
  public final ImageView ivSettingWechat;
  @NonNull
  public final LinearLayout llSettingContent;
  @NonNull
  public final RelativeLayout rlSettingAppraise;
  @NonNull
  public final RelativeLayout rlSettingClear;
  @NonNull
  public final RelativeLayout rlSettingFeedback;
  @NonNull
  public final RelativeLayout rlSettingHelp;
  @NonNull
  public final RelativeLayout rlSettingPay;
  @NonNull
  public final RelativeLayout rlSettingSocial;
  @NonNull
  public final RelativeLayout rlSettingWechat;
  @NonNull
  public final TextView tvSettingContinue;
  @NonNull
  public final TextView tvSettingDesc;
  @NonNull
  public final TextView tvSettingLogout;
  @NonNull
  public final TextView tvSettingNum;
  /**
   * Uses DataBindingUtil's default component. Per LayoutInflater rules, root supplies layout
   * params for the inflated view, and the view is added to root only when attachToRoot is true.
   */
  @NonNull
  public static ActivitySettingNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivitySettingNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast succeeds only if DataBindingUtil returns a subclass of this type for
    // R.layout.activity_setting_new; any other result throws ClassCastException.
    return (ActivitySettingNewBinding)DataBindingUtil.inflate(inflater, R.layout.activity_setting_new,root, attachToRoot, bindingComponent);
  }
  /**
   * No parent is involved here, so the inflated root is not attached and receives no layout params
   * from a container.
   */
  @NonNull
  public static ActivitySettingNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  /**
   * Passes a null root and attachToRoot false, which leaves the caller to attach the returned root
   * view wherever it is needed.
   */
  @NonNull
  public static ActivitySettingNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivitySettingNewBinding)DataBindingUtil.inflate(inflater, R.layout.activity_setting_new, null, false, bindingComponent);
  }
  /**
   * For a view that was inflated from activity_setting_new by other means, for example through
   * setContentView, so that it is not inflated a second time.
   */
  public static ActivitySettingNewBinding bind(@NonNull android.view.View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static ActivitySettingNewBinding bind(@NonNull android.view.View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Calls the protected static ViewDataBinding.bind with the layout id, so the binding is
    // resolved for this layout rather than from the view's type.
    return (ActivitySettingNewBinding)bind(bindingComponent, view, R.layout.activity_setting_new);
  }
}
