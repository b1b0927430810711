/*
 * Stand-in for the vendor's update-check and statistics servers (the hosts MainActivity and
 * BMIFragment call). Ajax sends their requests here when the system property Ajax.VENDOR_SERVER
 * holds this server's address, e.g.
 *
 *     VendorServer server = new VendorServer("1.1");
 *     System.setProperty(Ajax.VENDOR_SERVER, server.start());
 *
 * It listens on 127.0.0.1 only, on a free port, and does the real work from what it is sent:
 * GET /updatecheck/?...&version=V answers "Status: Update" with the dialog texts when V is lower
 * than the version it holds, else "Status: Current"; POST /statistics/SaveStatistic stores the
 * statistic (a new one, or the one whose ID is sent) and returns its ID.
 *
 * Application points Mixpanel at the same address, so it also takes Mixpanel's event uploads
 * (POST /track/ with data = base64 of a JSON array of events) and keeps the event names.
 */
package de.fenbeza.aktibmi.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class VendorServer {

    /** The fields BMIFragment sends with each statistic. */
    static final List<String> STATISTIC_FIELDS = Arrays.asList("ID", "FirstEntryDate", "LastEntryDate",
            "CountEntries", "CurrentWeight", "FirstWeight", "Height", "Age", "Country", "Gender", "Premium");

    private final String version;
    private HttpServer server;
    private final Map<Integer, Map<String, String>> statistics = new LinkedHashMap<>();
    private final List<Map<String, String>> updateChecks = new ArrayList<>();
    private final List<String> events = new ArrayList<>();

    /**
     * version: the newest version of the app this server knows of.
     */
    public VendorServer(String version) {
        this.version = version;
    }

    /**
     * Starts listening on 127.0.0.1 on a free port and returns the base address, e.g.
     * "http://127.0.0.1:41234".
     */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/updatecheck/", this::updateCheck);
        server.createContext("/statistics/SaveStatistic", this::saveStatistic);
        server.createContext("/track/", this::track);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The stored statistics, each with its "ID", in the order they were first sent. */
    public synchronized List<Map<String, String>> getStatistics() {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> statistic : statistics.values())
            list.add(new HashMap<>(statistic));
        return list;
    }

    /** The query parameters of each update check asked. */
    public synchronized List<Map<String, String>> getUpdateChecks() {
        return new ArrayList<>(updateChecks);
    }

    /** The names of the Mixpanel events received, in order. */
    public synchronized List<String> getEvents() {
        return new ArrayList<>(events);
    }

    private void updateCheck(HttpExchange exchange) throws IOException {
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        JSONObject answer = new JSONObject();
        try {
            synchronized (this) {
                updateChecks.add(query);
                if (query.containsKey("version") && compare(query.get("version"), version) < 0) {
                    answer.put("Status", "Update");
                    answer.put("Headline", "Update available");
                    answer.put("Text", "Version " + version + " of aktiBMI is available. Update now to get the newest features.");
                    answer.put("Update", "Update");
                    answer.put("Later", "Later");
                } else {
                    answer.put("Status", "Current");
                }
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        send(exchange, 200, answer.toString());
    }

    private void saveStatistic(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 405, "{\"Status\":\"Error\",\"Message\":\"POST only\"}");
            return;
        }
        Map<String, String> form = parse(read(exchange.getRequestBody()));
        if (!form.keySet().containsAll(STATISTIC_FIELDS)) {
            send(exchange, 400, "{\"Status\":\"Error\",\"Message\":\"missing fields\"}");
            return;
        }
        int id;
        synchronized (this) {
            // An ID this server handed out updates that statistic; any other (0 on the first
            // upload) stores a new one.
            id = Integer.parseInt(form.get("ID"));
            if (!statistics.containsKey(id))
                id = statistics.size() + 1;
            form.put("ID", String.valueOf(id));
            statistics.put(id, form);
        }
        send(exchange, 200, "{\"Status\":\"OK\",\"ID\":" + id + "}");
    }

    private void track(HttpExchange exchange) throws IOException {
        String data = parse(read(exchange.getRequestBody())).get("data");
        try {
            JSONArray batch = new JSONArray(new String(Base64.getDecoder().decode(data), StandardCharsets.UTF_8));
            synchronized (this) {
                for (int i = 0; i < batch.length(); i++)
                    events.add(batch.getJSONObject(i).getString("event"));
            }
        } catch (JSONException | IllegalArgumentException | NullPointerException e) {
            send(exchange, 400, "0");
            return;
        }
        send(exchange, 200, "1");
    }

    /**
     * Compares dotted versions part by part as numbers: "1.10" is higher than "1.9".
     */
    static int compare(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int x = i < pa.length ? number(pa[i]) : 0;
            int y = i < pb.length ? number(pb[i]) : 0;
            if (x != y)
                return Integer.compare(x, y);
        }
        return 0;
    }

    private static int number(String part) {
        try {
            return Integer.parseInt(part.replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Map<String, String> parse(String encoded) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (encoded == null || encoded.isEmpty())
            return map;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return map;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1)
            out.write(buffer, 0, n);
        return out.toString("UTF-8");
    }

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
