/*
 * A Volley request that turns the response body into an object of the given class using Gson.
 * Volley calls getParams to build a form body and parseNetworkResponse on a worker thread to
 * decode and parse the bytes. deliverResponse then passes the parsed object to the success
 * listener. A parse failure reaches the error listener as a ParseError, and the other overrides
 * only defer to Request.
 */
package com.dravivan.merchant.volley;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Map;

public class GsonRequest<T> extends Request<T> {
    private Gson mGson = new Gson();
    private Class<T> clazz;
    private Map<String, String> params;
    private Response.Listener<T> listener;

    /**
     * Without params, getParams returns null, so Volley sends no form body; this suits GET.
     */
    public GsonRequest(int method, String url, Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.clazz = clazz;
        this.listener = listener;
        mGson = new Gson();
    }

    /**
     * The params map becomes the URL-encoded form body when the method is POST.
     */
    public GsonRequest(int method, String url, Class<T> clazz,
                       Map<String, String> params, Response.Listener<T> listener,
                       Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.clazz = clazz;
        this.params = params;
        this.listener = listener;
        mGson = new GsonBuilder().create();
    }

    @Override
    public Request<?> setRetryPolicy(RetryPolicy retryPolicy) {
        return super.setRetryPolicy(retryPolicy);
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params;
    }

    @Override
    protected void deliverResponse(T response) {
        // The success listener is called without a check, so it must be non-null.
        listener.onResponse(response);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        // Logs the HTTP status of every response before parsing.
        Log.e("TAG", "status code = " + response.statusCode);
        try {
            // The body bytes are decoded with the charset from the Content-Type header.
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            System.out.println("result:" + jsonString);

            // parseCacheHeaders turns the response headers into a cache entry, so Volley's cache
            // can keep this result.
            return Response.success(mGson.fromJson(jsonString, clazz),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected String getParamsEncoding() {
        return super.getParamsEncoding();
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    protected VolleyError parseNetworkError(VolleyError volleyError) {
        return super.parseNetworkError(volleyError);
    }
}
