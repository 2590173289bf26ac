/*
 * Gives dialogs a data-binding view and a set-up hook. onCreateView records the dialog with
 * AppHook and returns the binding's root; onActivityCreated then calls initView, once the view
 * exists.
 */
package com.telnodex.colorelax.ui;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.telnodex.colorelax.utils.AppHook;
import com.trello.rxlifecycle2.components.support.RxDialogFragment;

/**
 * A dialog whose view is a binding's root. initView runs once the view has been created, after
 * onViewCreated.
 */
public abstract class BaseDialogFragment<B extends ViewDataBinding> extends RxDialogFragment {

    public abstract B onCreateDataBindingView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, Window window);

    public abstract void initView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppHook.get().setCurrentDialogFragment(this);
        // Subclasses get the dialog's window along with the inflater, so they can set its look
        // while building the binding.
        return onCreateDataBindingView(inflater, container, savedInstanceState, getDialog().getWindow()).getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }
}
