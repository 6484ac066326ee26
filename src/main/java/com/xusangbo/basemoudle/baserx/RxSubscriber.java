/*
 * Subscribes to one request: onStart may open a cancelable progress dialog, the first item, an
 * error or completion closes it, and an error is turned into a readable message before _onError.
 * Cancelling the dialog disposes the subscription, which stops the request's further callbacks.
 * Subclasses supply only _onNext and _onError.
 */
package com.xusangbo.basemoudle.baserx;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import java.io.IOException;

import io.reactivex.subscribers.DisposableSubscriber;
import retrofit2.HttpException;

/**
 * Subscriber of one request: shows a loading dialog with the given text while it runs, then
 * hands the answer to _onNext or a message (the server's or the network's) to _onError.
 */
public abstract class RxSubscriber<T> extends DisposableSubscriber<T> {
    private final Context mContext;
    private final String msg;
    private final boolean showDialog;
    private ProgressDialog dialog;

    /**
     * The dialog uses the default text.
     */
    public RxSubscriber(Context context, boolean showDialog) {
        this(context, showDialog, "请稍后...");
    }

    public RxSubscriber(Context context, boolean showDialog, String msg) {
        this.mContext = context;
        this.showDialog = showDialog;
        this.msg = msg;
    }

    /**
     * The dialog is on by default.
     */
    public RxSubscriber(Context context) {
        this(context, true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Only an Activity that is not finishing can host the dialog; with any other context the
        // request runs without it.
        if (showDialog && mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            dialog = new ProgressDialog(mContext);
            dialog.setMessage(msg);
            dialog.setCancelable(true);
            // Cancelling with back or an outside tap disposes the subscription, ending the
            // request.
            dialog.setOnCancelListener(d -> dispose());
            dialog.show();
        }
    }

    @Override
    public void onNext(T t) {
        // The dialog closes on the first item, before the subclass sees it.
        dismiss();
        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        dismiss();
        // A non-2xx answer shows its code, e.g. 500 gives "服务器错误(500)"; an IOException means the
        // request did not get through; anything else uses its message or a fallback.
        if (e instanceof HttpException) {
            _onError("服务器错误(" + ((HttpException) e).code() + ")");
        } else if (e instanceof IOException) {
            _onError("网络不可用,请检查网络");
        } else {
            _onError(e.getMessage() == null ? "请求失败" : e.getMessage());
        }
    }

    @Override
    public void onComplete() {
        dismiss();
    }

    private void dismiss() {
        // The isShowing check covers onNext and then onComplete both calling this.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(String message);
}
