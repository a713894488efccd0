/*
 * Lazily builds a single Retrofit ApiService and returns that same instance to every caller.
 * Answers are read as JSON with Gson, and the RxJava 2 call adapter lets the API methods return
 * reactive types.
 */
package com.garsaro.ykt.http;

import com.garsaro.ykt.R;
import com.garsaro.ykt.api.ApiService;
import com.garsaro.ykt.util.AppUtil;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper {

    private static ApiService apiService;

    /**
     * One ApiService for the app, on the base URL set in the resources (R.string.base_url).
     */
    public static synchronized ApiService getApiService() {
        // Because the method is synchronized, two threads on first use cannot both build an
        // instance. The base URL is read only on this first build.
        if (apiService == null) {
            apiService = new Retrofit.Builder()
                    .baseUrl(AppUtil.getApp().getString(R.string.base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }
}
