/*
 * Sends form-encoded POST requests and delivers parsed replies on the main thread. post starts a
 * new thread that calls request for the body, parses it with Gson into the given class, which must
 * extend HttpResponse, and passes the code and object to the listener through a main-looper
 * Handler. Any failure, including a non-200 status or an empty body that Gson turns into null,
 * yields -2 and a null object. All calls share one instance and one Gson.
 */
package com.cc.moxingvoice.constant;

import android.os.Handler;
import android.os.Looper;

import com.cc.moxingvoice.utils.FilesUtil;
import com.google.gson.Gson;
import com.superc.cframework.network.HttpResponse;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求：表单POST在子线程发出，Gson解析后在主线程回调
 */
public class Connection {

    private static Connection instance;
    private final Gson mGson = new Gson();

    public static synchronized Connection getInstance() {
        if (instance == null) {
            instance = new Connection();
        }
        return instance;
    }

    /**
     * 回调：code为服务器返回的code（200成功），请求或解析失败时为-2，object为null
     */
    public interface ResponseListener {
        void tryReturn(int code, Object object);
    }

    public void post(final Class responseClass, final String url, final HashMap params,
                     final ResponseListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int code = -2;
                Object response = null;
                try {
                    String body = request(url, params);
                    // A responseClass that does not extend HttpResponse fails this cast, and the
                    // catch turns that into -2.
                    HttpResponse httpResponse = (HttpResponse) mGson.fromJson(body, responseClass);
                    if (httpResponse != null) {
                        code = httpResponse.getCode();
                        response = httpResponse;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final int resultCode = code;
                final Object result = response;
                // The callback is posted on both success and failure, so the listener runs once on
                // the main thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.tryReturn(resultCode, result);
                    }
                });
            }
        }).start();
    }

    private String request(String url, HashMap params) throws Exception {
        StringBuilder form = new StringBuilder();
        // Joins key=value pairs with '&' in map order. Each side is UTF-8 URL-encoded after
        // String.valueOf, so null becomes the text null. An empty map sends an empty body. For
        // example, {a=1, b=x y} gives a=1&b=x+y.
        for (Object entry : params.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(String.valueOf(e.getKey()), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Ten-second limits on connecting and on each read keep the worker thread from waiting
            // without end.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            // Any status other than 200 becomes an exception, which post reports as -2.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new Exception("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            FilesUtil.copyStream(in, bytes);
            in.close();
            return bytes.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
