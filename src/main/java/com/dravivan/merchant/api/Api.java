/*
 * Builds the ApiService on first call and keeps it in a static field from then on. Both base URLs
 * are read from the application's string resources, so MerchantApp must already be created.
 * Retrofit resolves every call against the user URL; an interceptor then moves calls that carry
 * url_name onto the chosen base. Connect and read timeouts are both 30 seconds.
 */
package com.dravivan.merchant.api;

import com.dravivan.merchant.R;
import com.dravivan.merchant.application.MerchantApp;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one {@link ApiService}: Retrofit with Gson and RxJava2. A call's {@code url_name} header
 * ("user" or "image") chooses its base URL, both settings in res/values; calls without the
 * header go to the "user" one.
 */
public class Api {
    private static ApiService service;

    /**
     * Synchronized so that two threads calling at once cannot both see null and build two clients.
     */
    public static synchronized ApiService getDefault() {
        if (service == null) {
            final String userUrl = MerchantApp.getInstance().getString(R.string.base_url_user);
            final String imageUrl = MerchantApp.getInstance().getString(R.string.base_url_image);
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        String urlName = request.header("url_name");
                        if (urlName == null) {
                            return chain.proceed(request);
                        }
                        HttpUrl base = HttpUrl.get("image".equals(urlName) ? imageUrl : userUrl);
                        HttpUrl old = request.url();
                        // Cuts the user base path off the request path. For example, with a user
                        // base path of /api/ and a request path of /api/GetX, substring(5) leaves
                        // GetX, which is appended to the chosen base together with the old query.
                        // This relies on the request path starting with the user base path.
                        String relative = old.encodedPath().substring(HttpUrl.get(userUrl).encodedPath().length());
                        HttpUrl url = base.newBuilder().addEncodedPathSegments(relative).encodedQuery(old.encodedQuery()).build();
                        // The url_name header is removed so that it is not sent to the server.
                        return chain.proceed(request.newBuilder().removeHeader("url_name").url(url).build());
                    })
                    .build();
            service = new Retrofit.Builder()
                    .baseUrl(userUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return service;
    }
}
