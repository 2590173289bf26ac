/*
 * Shows a dialog with the user's membership state and a way to buy. onCreateDataBindingView
 * inflates the layout and stores the binding in mDataBinding, and initView then reads it, so the
 * binding has to exist before initView runs. initView picks the crown image and status text from
 * Definition.IS_VIP and sets up three throttled click streams. Close dismisses the dialog, pay
 * starts a purchase through ChannelMananger and dismisses, and repay starts the same purchase but
 * leaves the dialog open.
 */
package com.telnodex.colorelax.views.dialog;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

import com.jakewharton.rxbinding2.view.RxView;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.telnodex.colorelax.Definition;
import com.telnodex.colorelax.R;
import com.telnodex.colorelax.channel.ChannelMananger;
import com.telnodex.colorelax.databinding.DialogPayBinding;
import com.telnodex.colorelax.ui.BaseDialogFragment;
import com.telnodex.colorelax.utils.AppHook;
import com.telnodex.colorelax.utils.GlideImgManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class PayDialog extends BaseDialogFragment<DialogPayBinding> {

    /**
     * Kept so that initView can reach the views after the binding has been handed back from
     * onCreateDataBindingView.
     */
    private DialogPayBinding mDataBinding;

    @Override
    public DialogPayBinding onCreateDataBindingView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, Window window) {
        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_pay, container, false);
        return mDataBinding;
    }

    @Override
    public void initView() {
        // Only the exact string "1" counts as a member. Null or any other value takes the else
        // branch, with the black crown and the fixed status text.
        if ("1".equals(Definition.IS_VIP)) {
            GlideImgManager.INSTANCE.loadImg(mDataBinding.ivDpState, R.drawable.iv_crown);
            // The stored end date is shown as is, followed by a fixed label, with no formatting
            // here.
            mDataBinding.tvDpState.setText(Definition.VIP_END_DATE + "到期");
        } else {
            GlideImgManager.INSTANCE.loadImg(mDataBinding.ivDpState, R.drawable.black_crown);
            mDataBinding.tvDpState.setText("未开通");
        }
        // Each stream ends at the fragment's DESTROY event. throttleFirst passes one tap and drops
        // any more within 1000 ms, so a double tap acts once. Errors go to an empty handler.
        RxView.clicks(mDataBinding.ivDpClose).compose(bindUntilEvent(FragmentEvent.DESTROY))
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                               @Override
                               public void accept(Object obj) throws Exception {
                                   dismiss();
                               }
                           },
                        e -> {
                        });

        RxView.clicks(mDataBinding.tvDpPay).compose(bindUntilEvent(FragmentEvent.DESTROY))
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                               @Override
                               public void accept(Object obj) throws Exception {
                                   // The purchase starts from whatever activity AppHook reports as
                                   // current, with the fixed argument "1", the same one rePay
                                   // uses.
                                   ChannelMananger.singleInstance().pay(AppHook.get().currentActivity(), "1");
                                   dismiss();
                               }
                           },
                        e -> {
                        });

        RxView.clicks(mDataBinding.tvDpRepay).compose(bindUntilEvent(FragmentEvent.DESTROY))
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                               @Override
                               public void accept(Object obj) throws Exception {
                                   rePay();
                               }
                           },
                        e -> {
                        });


    }

    /**
     * Makes the same pay call as the pay button but does not dismiss, so the dialog stays up for
     * another try.
     */
    private void rePay() {
        ChannelMananger.singleInstance().pay(AppHook.get().currentActivity(), "1");
    }

}
