package app.network.auth;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Rebuilds every request with an authorization and a JSON content-type header.
 */
public final class HeaderInterceptor implements Interceptor {
    /**
     * Keeps no per-request state, so one shared instance serves every chain.
     */
    public static final HeaderInterceptor instance = new HeaderInterceptor();

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        Headers.Builder headersBuilder = request.headers().newBuilder();
        headersBuilder.add("Authorization", "AUTH_TOKEN_PLACEHOLDER");
        headersBuilder.add("content-type", "application/json");
        Headers headers = headersBuilder.build();

        // URL, method, body and tags pass through unchanged; only the headers are new.
        return chain.proceed(request.newBuilder().headers(headers).build());
    }
}
