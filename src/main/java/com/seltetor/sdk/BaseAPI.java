/*
 * Sends requests to paths under the server_url string resource. request runs on a new thread and
 * writes any body as JSON. A 200 answer is parsed by Gson into the requested type; any other
 * status is reported as a failure. Each outcome is posted to the main looper, so callbacks can
 * update views.
 */
package com.seltetor.sdk;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.seltetor.R;
import com.seltetor.fragments.MainActivity;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Requests to the platform's HTTP API at the server_url setting. Each runs off the main thread;
 * Gson turns the answer into the model, and the callback runs on the main thread.
 */
public class BaseAPI {

    private static final Gson gson = new Gson();
    /**
     * Bound to the main looper, so posted callbacks run on the UI thread whatever thread posts
     * them.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected final MainActivity activity;

    public BaseAPI(MainActivity activity) {
        this.activity = activity;
    }

    protected Uri.Builder url(String path) {
        return Uri.parse(activity.getString(R.string.server_url) + path).buildUpon();
    }

    /**
     * GETs url, or POSTs body as JSON when there is one.
     */
    protected void request(Uri.Builder url, Object body, Type type, DefaultHttpCallback callback) {
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url.build().toString()).openConnection();
                if (body != null) {
                    // setDoOutput switches the method from GET to POST.
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(gson.toJson(body).getBytes(StandardCharsets.UTF_8));
                    }
                }
                int statusCode = connection.getResponseCode();
                // Any status other than 200, even another 2xx such as 201, counts as a failure,
                // and the body is not read.
                if (statusCode != HttpURLConnection.HTTP_OK) {
                    String reason = connection.getResponseMessage();
                    mainHandler.post(() -> callback.onFailure(statusCode, reason));
                    return;
                }
                // An empty body makes Gson return null, so onSuccess can receive a null obj.
                Object obj = gson.fromJson(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8), type);
                mainHandler.post(() -> callback.onSuccess(new ModelResult(obj)));
            } catch (Exception e) {
                // Network, I/O and parsing errors all arrive with status 0 and the exception's
                // message, which can be null.
                mainHandler.post(() -> callback.onFailure(0, e.getMessage()));
            }
        }).start();
    }
}
