/*
 * Stand-in for the BaseOkHttp library (not served on Maven Central): a GET on a background
 * thread through HttpURLConnection, whose body or error reaches the listener on the main thread.
 */
package com.kongzue.baseokhttp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kongzue.baseokhttp.listener.ResponseListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class HttpRequest {

    private final String url;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private ResponseListener responseListener;

    private HttpRequest(String url) {
        this.url = url;
    }

    public static HttpRequest build(Context context, String url) {
        return new HttpRequest(url);
    }

    public HttpRequest addHeaders(String key, String value) {
        headers.put(key, value);
        return this;
    }

    public HttpRequest setResponseListener(ResponseListener responseListener) {
        this.responseListener = responseListener;
        return this;
    }

    public void doGet() {
        new Thread(() -> {
            String body = null;
            Exception error = null;
            try {
                body = get();
            } catch (IOException e) {
                error = e;
            }
            String response = body;
            Exception failure = error;
            new Handler(Looper.getMainLooper()).post(() -> responseListener.onResponse(response, failure));
        }).start();
    }

    private String get() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        headers.forEach(connection::setRequestProperty);
        try {
            if (connection.getResponseCode() >= 400) {
                throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                return out.toString(StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }
}
