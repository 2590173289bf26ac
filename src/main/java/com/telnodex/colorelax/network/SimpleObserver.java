package com.telnodex.colorelax.network;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An Observer that needs only onNext; errors are printed.
 */
public abstract class SimpleObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
    }
}
