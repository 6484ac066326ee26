/*
 * Holds the app's single Volley RequestQueue and offers adding, tagging and cancelling requests on
 * it. The instance is created eagerly when the class loads, and it builds the queue from
 * MerchantApp.getInstance(), so the application object must exist before the first getInstance
 * call.
 */
package com.dravivan.merchant.volley;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.dravivan.merchant.application.MerchantApp;

public class VolleyHelper implements Response.Listener, Response.ErrorListener {
    private RequestQueue requestQueue;
    private static VolleyHelper instance = new VolleyHelper();

    private VolleyHelper() {
        requestQueue = Volley.newRequestQueue(MerchantApp.getInstance());
    }

    public static VolleyHelper getInstance() {
        return instance;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }

    @Override
    public void onResponse(Object response) {

    }

    /**
     * 向请求队列中添加请求
     *
     * @param request
     * @param tag
     */
    public void addRequest(Request request, Object tag) {
        // The tag is set before queuing, so cancelAllByTag can match this request even while it is
        // in flight.
        request.setTag(tag);
        addRequest(request);
    }

    public void addRequest(Request request) {
        requestQueue.add(request);

    }

    public void cancelAllByTag(Object tag) {
        // Volley's cancelAll rejects a null tag by throwing, so a null tag is ignored here.
        if (tag != null)
            requestQueue.cancelAll(tag);
    }

    public void cancelAll(RequestQueue.RequestFilter filter) {
        requestQueue.cancelAll(filter);
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }
}
