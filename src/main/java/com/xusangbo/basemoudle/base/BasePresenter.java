package com.xusangbo.basemoudle.base;

import android.content.Context;

/**
 * Base of the presenters: holds the context, the view and the model it works with.
 */
public abstract class BasePresenter<T, E> {
    public Context mContext;
    public E mModel;
    public T mView;

    public void setVM(T v, E m) {
        this.mView = v;
        this.mModel = m;
        this.onStart();
    }

    public void onStart() {
    }

    public void onDestroy() {
    }
}
