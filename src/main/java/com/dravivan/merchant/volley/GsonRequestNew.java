/*
 * A generic Volley request that parses the response body into the given class with Gson. getParams
 * supplies the form body, parseNetworkResponse decodes and parses on a worker thread, and
 * deliverResponse hands the result to the success listener. Parse failures are returned as
 * ParseError for the error listener, and the remaining overrides only call Request.
 */
package com.dravivan.merchant.volley;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Map;

public class GsonRequestNew<T> extends Request<T> {
    private Gson mGson = new Gson();
    private Class<T> clazz;
    private Map<String, String> params;
    private Response.Listener<T> listener;

    /**
     * params stays null here, so Volley builds no form body.
     */
    public GsonRequestNew(int method, String url, Class<T> cls, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.clazz = cls;
        this.listener = listener;
        mGson = new Gson();
    }

    public GsonRequestNew(int method, String url, Class<T> cls, Map<String, String> params, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.clazz = cls;
        this.params = params;
        this.listener = listener;
        mGson = new GsonBuilder().create();
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params;
    }

    @Override
    protected void deliverResponse(T response) {
        // The listener is called without a null check and must be provided.
        listener.onResponse(response);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        Log.e("TAG", "status code = " + response.statusCode);
        try {
            // The charset named in the response's Content-Type header is used to decode the bytes.
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            System.out.println("result:" + jsonString);
            // Cache headers from the response let Volley store the result in its cache.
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
