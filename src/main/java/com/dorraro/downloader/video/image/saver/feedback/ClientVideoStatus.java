/*
 * Lazily builds one Retrofit instance for the feedback calls and caches it in retrofitFeedback.
 * Its OkHttp client adds HeaderInterceptor.instance to every request and waits up to 100 seconds
 * to connect and to read. Bodies are decoded with Gson.
 */
package com.dorraro.downloader.video.image.saver.feedback;

import app.network.auth.HeaderInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ClientVideoStatus {
    private static Retrofit retrofitFeedback = null;
    /**
     * This is read only when the first getClientFeedback call builds the instance, so changing it
     * later does not affect the cached client.
     */
    public static String BASE_URL_Feedback = "http://service.example/api/";

    public static Retrofit getClientFeedback() {
        if (retrofitFeedback == null) {
            Retrofit.Builder builder = new Retrofit.Builder().baseUrl(BASE_URL_Feedback);
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            httpClient.addInterceptor(HeaderInterceptor.instance);
            httpClient.connectTimeout(100, TimeUnit.SECONDS);
            httpClient.readTimeout(100, TimeUnit.SECONDS);
            retrofitFeedback = builder.client(httpClient.build()).addConverterFactory(GsonConverterFactory.create()).build();
        }
        return retrofitFeedback;
    }

}
