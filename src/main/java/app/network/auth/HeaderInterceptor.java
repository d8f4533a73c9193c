package app.network.auth;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import k.l.i_2;

import l.a0;
import l.f0;
import l.i0;
import l.j0;
import l.n0.h.g_2;
import l.y;
import l.z;

/**
 * Rebuilds every request with an authorization and a JSON content-type header.
 */
public final class HeaderInterceptor implements a0 {
    /**
     * Keeps no per-request state, so one shared instance serves every chain.
     */
    public static final HeaderInterceptor INSTANCE = new HeaderInterceptor();

    @Override
    public final j0 a(a0.a chain) {
        g_2 realChain = (g_2) chain;
        f0 request = realChain.f_3;

        z url = request.b;
        String method = request.c_3;
        i0 body = request.e;
        Map tags;
        // Tags are copied so the rebuilt request never shares a mutable map with the incoming one;
        // LinkedHashMap keeps their order.
        if (request.f_3.isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            tags = new LinkedHashMap<>(request.f_3);
        }

        y.a headersBuilder = request.d.i();
        headersBuilder.a("Authorization", "AUTH_TOKEN_PLACEHOLDER");
        headersBuilder.a("content-type", "application/json");
        // Fails with IllegalStateException before the new request is built.
        if (url == null) {
            throw new IllegalStateException("url == null");
        }
        y headers = headersBuilder.c();

        Map immutableTags;
        // Empty tags use i_2.b instead of wrapping an empty copy.
        if (tags.isEmpty()) {
            immutableTags = i_2.b;
        } else {
            immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
        }

        // URL, method and body pass through unchanged; only the headers and the tag map are new.
        return realChain.a(new f0(url, method, headers, body, immutableTags));
    }
}
