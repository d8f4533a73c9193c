/*
 * Builds one Retrofit instance with Gson conversion and RxJava2 call adapters. Its OkHttp client
 * allows two minutes each to connect, read and write. The static restClient is created when the
 * class is loaded, so the private constructor runs only once, and getInstance returns that one
 * object. Every response goes through logResponse and a BODY-level logging interceptor. getService
 * returns StoryApi proxies backed by the shared retrofit.
 */
package com.dorraro.downloader.video.image.saver.utils;

import android.app.Activity;

import com.google.gson.Gson;
import app.callbacks.StoryApi;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestClient {

    private static final RestClient restClient = new RestClient();
    private static Retrofit retrofit;

    private RestClient() {

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(2, TimeUnit.MINUTES);
        httpClient.readTimeout(2, TimeUnit.MINUTES);
        httpClient.writeTimeout(2, TimeUnit.MINUTES);
        // Added first, so it wraps the logging interceptor. Its proceed call runs the logging
        // interceptor, which records the body before logResponse rebuilds it.
        httpClient.addInterceptor(this::logResponse);
        httpClient.addInterceptor(interceptor);
        OkHttpClient client = httpClient.build();

        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl("https://www.instagram.com/")
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(client)
                    .build();
        }
    }


    /**
     * Passes any non-200 response on unchanged. For a 200 it reads the whole body, parses it as a
     * JSON object and re-serializes it. For example, { "a" : 1 } becomes {"a":1}. It then returns
     * a copy of the response carrying the new body, since a body can be read only once.
     */
    public Response logResponse(Interceptor.Chain chain) throws IOException {

        Response response = null;
        try {
            response = chain.proceed(chain.request());
            if (response.code() != 200) {
                return response;
            }
        } catch (SocketTimeoutException socketTimeoutException) {
            socketTimeoutException.printStackTrace();
            throw socketTimeoutException;
        }

        String raw = null;
        try {
            raw = response.body().string();
            JSONObject jsonObject = new JSONObject(raw);
            String s = jsonObject.toString();
            printMsg(s);

            // Reuses the original content type; the body that was already consumed only supplies
            // that type.
            ResponseBody body = ResponseBody.create(response.body().contentType(), s);

            return response.newBuilder().body(body).build();
        } catch (Exception e) {
            e.printStackTrace();
            // the original body has already been read, so pass on a fresh copy of it
            if (raw != null) {
                return response.newBuilder().body(ResponseBody.create(response.body().contentType(), raw)).build();
            }
            // Reached only when reading the body itself threw, leaving no text to copy.
            return response;
        }
    }

    public static RestClient getInstance(Activity activity) {
        return RestClient.restClient;
    }

    private void printMsg(String message) {
        // For a 9000-character message, count is 9000 / 4050 = 2, so the loop runs for chunks 0, 1
        // and 2.
        int MAX_LOG_LENGTH = 4050;
        int count = message.length() / MAX_LOG_LENGTH;

        // walks the message in log-sized chunks; nothing is written out
        for (int chunk = 0; chunk <= count; chunk++) {
            message.length();
        }
    }


    /**
     * Each call creates a new StoryApi proxy, and all proxies share the same client and settings.
     */
    public StoryApi getService() {
        return retrofit.create(StoryApi.class);
    }

}
