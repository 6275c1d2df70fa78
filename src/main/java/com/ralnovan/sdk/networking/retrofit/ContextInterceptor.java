/*
 * Rewrites each outgoing OkHttp request so it goes to the server read from the reporter settings
 * at call time, so a changed setting applies to the next request without rebuilding the client.
 */
package com.ralnovan.sdk.networking.retrofit;

import android.content.Context;

import com.ralnovan.sdk.data.ReporterPrefs;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends each request to the server named by the context's setting (ReporterPrefs.getServerUrl),
 * keeping the request's path and query.
 */
public final class ContextInterceptor implements Interceptor {
    private final Context context;

    public ContextInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // HttpUrl.get throws IllegalArgumentException if the stored setting is not a valid http or
        // https URL.
        HttpUrl server = HttpUrl.get(ReporterPrefs.getServerUrl(context));
        // Only scheme, host and port come from the setting; any path in it is not used, and the
        // request keeps its own path and query.
        HttpUrl url = request.url().newBuilder()
                .scheme(server.scheme())
                .host(server.host())
                .port(server.port())
                .build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
