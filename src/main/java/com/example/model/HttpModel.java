package com.example.model;

import android.os.Handler;
import android.os.Looper;

import com.example.base.MyApplication;
import com.example.bean.Fbean;
import com.example.emulator.R;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * What the presenters share: one GET to the game server (res/values: server_url), made off the
 * main thread, whose JSON reply is parsed into the given bean and handed on on the main thread.
 * No answer, an error status or a reply that doesn't parse goes to onFailure instead.
 */
public class HttpModel {
    private static final int TIMEOUT = 10000;

    public interface Callback<T> {
        void onSuccess(T bean);

        void onFailure(Fbean fbean);
    }

    /**
     * params are name, value, name, value...: each is sent in the query, URL-encoded.
     */
    public static <T> void get(String path, Class<T> type, Callback<T> callback, Object... params) {
        String base = MyApplication.getContext().getString(R.string.server_url);
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final T bean = request(base + path, type, params);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(bean);
                        }
                    });
                } catch (IOException | JsonParseException e) {
                    final Fbean fbean = new Fbean(e.toString());
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(fbean);
                        }
                    });
                }
            }
        }).start();
    }

    private static <T> T request(String address, Class<T> type, Object... params) throws IOException {
        StringBuilder url = new StringBuilder(address);
        for (int i = 0; i < params.length; i += 2) {
            url.append(i == 0 ? '?' : '&').append(params[i]).append('=')
                    .append(URLEncoder.encode(String.valueOf(params[i + 1]), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        try {
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + status + " for " + url);
            }
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                T bean = new Gson().fromJson(reader, type);
                if (bean == null) {
                    throw new IOException("empty reply for " + url);
                }
                return bean;
            }
        } finally {
            connection.disconnect();
        }
    }
}
