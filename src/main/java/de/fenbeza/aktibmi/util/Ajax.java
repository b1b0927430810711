package de.fenbeza.aktibmi.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small HTTP call: GET, or POST of the parameters as a form. It runs off the main thread and
 * answers on it.
 *
 * The vendor's hosts are not served here: requests to them go to the replacement server named by
 * the system property VENDOR_SERVER (e.g. "http://127.0.0.1:8431"), with path and query kept, so
 * no call leaves this machine.
 */
public class Ajax {

    public interface Callback {
        /**
         * body is "" when the call failed; cached is true when the body came from a cache, which
         * this class does not keep.
         */
        void result(String body, boolean success, boolean cached) throws Exception;
    }

    public static final String VENDOR_SERVER = "aktibmi.vendor.server";
    static final List<String> vendorHosts = Arrays.asList("www.vendor-site.example", "api.weightstats.example");
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    Context context;
    String url;
    HashMap<String, String> parameters;

    public static Ajax with(Context context) {
        Ajax ajax = new Ajax();
        ajax.context = context;
        return ajax;
    }

    public Ajax Url(String url) {
        this.url = url;
        return this;
    }

    public Ajax Parameter(HashMap<String, String> parameters) {
        this.parameters = parameters;
        return this;
    }

    public void Call(Callback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            String body = "";
            boolean success = false;
            try {
                HttpURLConnection connection = (HttpURLConnection) target(url).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                if (parameters != null) {
                    byte[] form = form(parameters).getBytes(StandardCharsets.UTF_8);
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(form);
                    }
                }
                int code = connection.getResponseCode();
                success = code >= 200 && code < 300;
                InputStream in = success ? connection.getInputStream() : connection.getErrorStream();
                if (in != null)
                    body = read(in);
                connection.disconnect();
            } catch (IOException e) {
                Log.d("Ajax", url + ": " + e);
            }
            String result = body;
            boolean ok = success;
            main.post(() -> {
                try {
                    callback.result(result, ok, false);
                } catch (Exception e) {
                    Log.d("Ajax", url + ": " + e);
                }
            });
        });
    }

    /**
     * The URL to call: a vendor host is replaced by the replacement server.
     */
    static URL target(String url) throws IOException {
        URL u = new URL(url);
        if (vendorHosts.contains(u.getHost()))
            return new URL(vendorServer() + u.getFile());
        return u;
    }

    /**
     * The replacement server's address: the system property VENDOR_SERVER, or this machine's
     * port 8431.
     */
    public static String vendorServer() {
        return System.getProperty(VENDOR_SERVER, "http://127.0.0.1:8431");
    }

    static String form(Map<String, String> parameters) throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> entry : parameters.entrySet()) {
            if (form.length() > 0)
                form.append('&');
            form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return form.toString();
    }

    static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1)
            out.write(buffer, 0, n);
        in.close();
        return out.toString("UTF-8");
    }
}
