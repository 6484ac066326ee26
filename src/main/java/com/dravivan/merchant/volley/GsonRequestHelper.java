/*
 * Builds GsonRequest objects for GET and POST, queues them on the shared VolleyHelper queue under
 * a caller tag, and routes each outcome to one OnResponseListener. The helper registers itself as
 * both the success and error listener of every request it builds. All requests sent through one
 * instance therefore share the same listener and the same optional progress dialog. Call setDialog
 * and setOnResponseListener before sending: the dialog is shown when isShow is true and is
 * cancelled when any response or error arrives.
 */
package com.dravivan.merchant.volley;

import android.app.Dialog;
import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.lang.ref.WeakReference;
import java.util.Map;

public class GsonRequestHelper implements Response.Listener, Response.ErrorListener {
    private OnResponseListener onResponseListener;
    private Dialog dialog;
    private WeakReference<Context> context;

    public GsonRequestHelper(Context context) {
        this.context = new WeakReference<>(context);
    }

    protected GsonRequest getRequestForGet(String url, Class clazz, boolean isShow) {
        initDialog(isShow);
        GsonRequest request = new GsonRequest(Request.Method.GET, url, clazz, this, this);
        // A 20000 ms first timeout with 1 retry and backoff 1.0 means the retry gets 20000 + 20000
        // × 1.0 = 40000 ms, so the worst case is about 60 s before onErrorResponse runs.
        request.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                1,
                1.0f));
        return request;
    }

    /**
     * 生成Post请求
     *
     * @param url
     * @param clazz
     * @param params
     * @param isShow
     * @return
     */
    protected GsonRequest getRequestForPost(String url, Class clazz,
                                            Map<String, String> params, boolean isShow) {
        initDialog(isShow);
        GsonRequest request = new GsonRequest(Request.Method.POST, url, clazz,
                params, this, this);
        request.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                1,
                1.0f));
        return request;
    }

    /**
     * 通过Get请求方式发送请求
     *
     * @param url
     * @param clazz
     * @param isShow
     * @param tag
     */
    public void sendGETRequest(String url, Class clazz, boolean isShow, Object tag) {
        GsonRequest request = getRequestForGet(url, clazz, isShow);
        // The tag lets VolleyHelper.cancelAllByTag cancel this request later, for example when the
        // screen that sent it closes.
        VolleyHelper.getInstance().addRequest(request, tag);
    }

    /**
     * 通过Post发送网络请求
     *
     * @param url
     * @param clazz
     * @param params
     * @param isShow
     * @param tag
     */
    public void sendPOSTRequest(String url, Class clazz,
                                Map<String, String> params, boolean isShow, Object tag) {
        GsonRequest request = getRequestForPost(url, clazz, params, isShow);
        VolleyHelper.getInstance().addRequest(request, tag);
    }

    public void setOnResponseListener(OnResponseListener onResponseListener) {
        this.onResponseListener = onResponseListener;
    }

    /**
     * 初始化Dialog
     *
     * @param isShow
     */
    private void initDialog(boolean isShow) {
        // When isShow is false, the dialog is left as it is.
        if (isShow) {
            showDialog();
        }
    }

    private void showDialog() {
        // Without setDialog, requests run with no progress dialog.
        if (dialog != null) {
            dialog.show();
        }
    }

    private void cancelDialog() {
        if (dialog != null) {
            dialog.cancel();
        }
    }

    public interface OnResponseListener {
        void onSuccess(Object response);

        void onError(VolleyError error);
    }

    @Override
    public void onErrorResponse(VolleyError arg0) {
        // The dialog is cancelled whether or not this request showed it, and then the error is
        // passed on.
        cancelDialog();
        if (onResponseListener != null) {
            onResponseListener.onError(arg0);
        }
    }

    @Override
    public void onResponse(Object arg0) {
        // Volley delivers this on the main thread, so the listener may touch views directly.
        cancelDialog();
        if (onResponseListener != null) {
            onResponseListener.onSuccess(arg0);
        }
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }
}
