/* Stand-in for the okhttputils library (not served here): builds a GET request. */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Request;

public class GetBuilder {

    private String url;
    private Object tag;

    public GetBuilder url(String url) {
        this.url = url;
        return this;
    }

    public GetBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public RequestCall build() {
        if (url == null) {
            throw new IllegalArgumentException("url can not be null");
        }
        // Id is always 0; okhttputils builders can set it.
        return new RequestCall(new Request.Builder().url(url).tag(tag).get().build(), 0);
    }
}
