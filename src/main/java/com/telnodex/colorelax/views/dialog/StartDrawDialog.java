/*
 * Shows a dialog before drawing, with a preview of the painting, a "no more popup" toggle, and
 * free and pay entries whose listeners the caller supplies. The caller sets mPainting and the two
 * listeners through the setters and passes showBoth and adType in the arguments, which
 * onViewCreated copies into fields. initView reads all of these fields, so they must be set before
 * it runs. The toggle lives in isSelect: it starts from shared preferences and is written back
 * only when close is tapped. A non-member who taps pay gets PayDialog instead of the caller's
 * listener.
 */
package com.telnodex.colorelax.views.dialog;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.jakewharton.rxbinding2.view.RxView;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.telnodex.colorelax.Definition;
import com.telnodex.colorelax.R;
import com.telnodex.colorelax.databinding.DialogStartDrawBinding;
import com.telnodex.colorelax.model.Painting;
import com.telnodex.colorelax.ui.BaseDialogFragment;
import com.telnodex.colorelax.ui.CustomBindingAdapter;
import com.telnodex.colorelax.utils.AppHook;
import com.telnodex.colorelax.utils.GlideImgManager;
import com.telnodex.colorelax.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class StartDrawDialog extends BaseDialogFragment<DialogStartDrawBinding> {

    private DialogStartDrawBinding mDataBinding;
    /**
     * Defaults to true, so without arguments both the free and pay rows show.
     */
    private boolean showBoth = true;
    /**
     * Created on the first non-member pay tap and reused on later taps.
     */
    private PayDialog mDialog;
    /**
     * Picks the preference key for the toggle: 0 uses the video key, any other value the
     * interstitial key. It is 0 when no arguments are given.
     */
    private int adType;
    /**
     * Boxed so that toString() can write "true" or "false". initView assigns it before wiring the
     * click handlers that unbox it.
     */
    private Boolean isSelect;
    private View.OnClickListener freeOnclick;
    private View.OnClickListener payOnClick;

    private Painting mPainting;

    @Override
    public DialogStartDrawBinding onCreateDataBindingView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, Window window) {
        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_start_draw, container, false);
        return mDataBinding;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // With no arguments the defaults stay: showBoth true, adType 0.
        if (args == null) {
            return;
        }
        // getBoolean returns false for a missing key, so a bundle without "showBoth" hides both
        // rows.
        showBoth = args.getBoolean("showBoth");
        adType = args.getInt("adType");
    }

    @Override
    public void initView() {
        // One flag controls both rows together; neither row can be shown alone.
        if (showBoth) {
            mDataBinding.rlDsdFree.setVisibility(View.VISIBLE);
            mDataBinding.rlDsdPay.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.rlDsdFree.setVisibility(View.GONE);
            mDataBinding.rlDsdPay.setVisibility(View.GONE);
        }
        // With no painting set, the preview image and the title visibility stay as the layout
        // defines them.
        if (mPainting != null) {
            CustomBindingAdapter.loadImageGlideDex(mDataBinding.ivDsdContent, mPainting);
            // An isnew of 0 hides the title and its description; any other value shows both.
            if (mPainting.getIsnew() == 0) {
                mDataBinding.tvDsdTitle.setVisibility(View.GONE);
                mDataBinding.tvDsdTitleDesc.setVisibility(View.GONE);
            } else {
                mDataBinding.tvDsdTitle.setVisibility(View.VISIBLE);
                mDataBinding.tvDsdTitleDesc.setVisibility(View.VISIBLE);
            }
        }

        // The initial checkbox state is read from the key that closing saves to: the video key for
        // adType 0, otherwise the interstitial key. Only the stored string "true" counts as
        // checked.
        if (adType == 0) {
            isSelect = "true".equals(SPUtils.getString(getContext(), "noMoreVideoPopup"));
        } else {
            isSelect = "true".equals(SPUtils.getString(getContext(), "noMoreInterPopup"));
        }
        // A tap flips isSelect and swaps the checkbox image. Nothing is saved at this point;
        // saving happens only on close.
        RxView.clicks(mDataBinding.ivDsdSelect).compose(bindUntilEvent(FragmentEvent.DESTROY))
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                               @Override
                               public void accept(Object obj) throws Exception {
                                   if (isSelect) {
                                       isSelect = false;
                                       GlideImgManager.INSTANCE.loadImg(mDataBinding.ivDsdSelect, R.drawable.no_more_not_select);
                                   } else {
                                       isSelect = true;
                                       GlideImgManager.INSTANCE.loadImg(mDataBinding.ivDsdSelect, R.drawable.no_more_select);
                                   }
                               }
                           },
                        e -> {
                        });

        RxView.clicks(mDataBinding.ivDsdClose).compose(bindUntilEvent(FragmentEvent.DESTROY))
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                               @Override
                               public void accept(Object obj) throws Exception {
                                   // Uses the same adType split as the first read, so the next
                                   // show reads back the value saved here. For example, adType 1
                                   // with the box checked stores "true" under noMoreInterPopup.
                                   if (adType == 0) {
                                       SPUtils.putString(AppHook.get().currentActivity().getApplicationContext(), "noMoreVideoPopup", isSelect.toString());
                                   } else {
                                       SPUtils.putString(AppHook.get().currentActivity().getApplicationContext(), "noMoreInterPopup", isSelect.toString());
                                   }
                                   dismiss();
                               }
                           },
                        e -> {
                        });
        // The free listener is set as a plain click listener, without the 1000 ms throttle the
        // other buttons get.
        if (freeOnclick != null) {
            mDataBinding.ivDsdFree.setOnClickListener(freeOnclick);
        }
        if (payOnClick != null) {
            // A null or "0" IS_VIP counts as a non-member and gets PayDialog; a member gets the
            // caller's payOnClick. Either way, nothing is wired unless payOnClick was set.
            if (Definition.IS_VIP == null || "0".equals(Definition.IS_VIP)) {
                RxView.clicks(mDataBinding.ivDsdPay).compose(bindUntilEvent(FragmentEvent.DESTROY))
                        .throttleFirst(1000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Object>() {
                                       @Override
                                       public void accept(Object obj) throws Exception {
                                           if (mDialog == null) {
                                               mDialog = new PayDialog();
                                           }
                                           // PayDialog is shown on the current activity's fragment
                                           // manager before this dialog dismisses itself.
                                           mDialog.show(AppHook.get().currentActivity().getSupportFragmentManager(), "PayDialog");
                                           dismiss();
                                       }
                                   },
                                e -> {
                                });
            } else {
                mDataBinding.ivDsdPay.setOnClickListener(payOnClick);
            }

        }
    }

    public Painting getmPainting() {
        return mPainting;
    }

    /**
     * Read only in initView, so calling this later does not refresh the preview.
     */
    public void setmPainting(Painting mPainting) {
        this.mPainting = mPainting;
    }

    public View.OnClickListener getFreeOnclick() {
        return freeOnclick;
    }

    /**
     * Set as is when initView runs; setting it after that has no effect on the button.
     */
    public void setFreeOnclick(View.OnClickListener freeOnclick) {
        this.freeOnclick = freeOnclick;
    }

    public View.OnClickListener getPayOnClick() {
        return payOnClick;
    }

    /**
     * Used only as a non-null switch for the pay button and as the members' handler; set it before
     * initView runs.
     */
    public void setPayOnClick(View.OnClickListener payOnClick) {
        this.payOnClick = payOnClick;
    }
}
