/*
 * Creates GsonRequestNew requests for GET and POST, puts them on the shared VolleyHelper queue
 * under a caller tag, and forwards each result to a single OnResponseListener. Because this helper
 * is the success and error listener of every request it creates, all requests made through one
 * instance report to the same listener and share one optional progress dialog. setDialog and
 * setOnResponseListener must be called before sending. The dialog is shown when isShow is true and
 * is cancelled as soon as any success or error arrives.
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

public class GsonRequestHelperNew implements Response.Listener, Response.ErrorListener {
    private OnResponseListener onResponseListener;
    private Dialog dialog;
    private WeakReference<Context> context;

    public GsonRequestHelperNew(Context context) {
        this.context = new WeakReference<>(context);
    }

    /**
     * GET请求
     *
     * @param url
     * @param cls
     * @param isShow
     * @return
     */
    protected GsonRequestNew getRequestForGet(String url, Class cls, boolean isShow) {
        initDialog(isShow);
        // Built with no params, so no form body is sent.
        GsonRequestNew request = new GsonRequestNew(Request.Method.GET, url, cls, this, this);
        // The first attempt may wait 20000 ms. One retry with backoff 1.0 waits 20000 + 20000 ×
        // 1.0 = 40000 ms, so the error comes after about 60 s at most.
        request.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                1,
                1.0f));
        return request;
    }

    /**
     * post请求
     *
     * @param url
     * @param cls
     * @param params
     * @param isShow
     * @return
     */
    protected GsonRequestNew getRequestForPost(String url, Class cls,
                                               Map<String, String> params, boolean isShow) {
        initDialog(isShow);
        // The params map is sent as the POST form body.
        GsonRequestNew request = new GsonRequestNew(Request.Method.POST, url, cls, params, this, this);
        request.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                1,
                1.0f));
        return request;
    }

    /**
     * GET请求
     */
    public void sendGETRequest(String url, Class cls, boolean isShow, Object tag) {
        GsonRequestNew request = getRequestForGet(url, cls, isShow);
        // Tagging lets VolleyHelper.cancelAllByTag drop every request a screen started.
        VolleyHelper.getInstance().addRequest(request, tag);
    }

    /**
     * POST请求
     */
    public void sendPOSTRequest(String url, Class cls,
                                Map<String, String> params, boolean isShow, Object tag) {
        GsonRequestNew request = getRequestForPost(url, cls, params, isShow);
        VolleyHelper.getInstance().addRequest(request, tag);
    }

    public void setOnResponseListener(OnResponseListener onResponseListener) {
        this.onResponseListener = onResponseListener;
    }

    /**
     * 请求时，弹出进度对话框
     *
     * @param isShow
     */
    private void initDialog(boolean isShow) {
        // The dialog is only shown here, never created, so it must come from setDialog first.
        if (isShow) {
            showDialog();
        }
    }

    private void showDialog() {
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
        /**
         * 成功响应
         *
         * @param response
         */
        void onSuccess(Object response);

        /**
         * 响应出错
         *
         * @param error
         */
        void onError(VolleyError error);
    }

    @Override
    public void onErrorResponse(VolleyError arg0) {
        // Closing happens before the callback, so the listener can show its own UI over a clear
        // screen.
        cancelDialog();
        if (onResponseListener != null) {
            onResponseListener.onError(arg0);
        }
    }

    @Override
    public void onResponse(Object arg0) {
        // Runs on the main thread through Volley's delivery, with the object already parsed into
        // the class passed at send time.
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
