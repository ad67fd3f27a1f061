// Stand-in for the Yahoo weather YQL query and the Wunderground autocomplete web services, written for this project's tests and its start.
package com.weather.weatherforwidget.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Answers the app's own URLs as an HTTP proxy: the request line carries the absolute URI. */
public final class WeatherServerStub {

    private static final Pattern YQL_TEXT = Pattern.compile("text=\"([^\"]*)\"");
    private static final Pattern YQL_UNIT = Pattern.compile("u='([cfCF])'");
    private static WeatherServerStub instance;

    private final List<String[]> places = loadPlaces();
    private final HttpServer server;

    private WeatherServerStub() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "weather-server-stub");
            t.setDaemon(true);
            return t;
        }));
    }

    public static synchronized WeatherServerStub start() {
        if (instance == null) {
            try {
                WeatherServerStub stub = new WeatherServerStub();
                // The dispatcher thread takes its daemon flag from the thread that starts it.
                Thread starter = new Thread(stub.server::start);
                starter.setDaemon(true);
                starter.start();
                starter.join();
                System.setProperty("http.proxyHost", "127.0.0.1");
                System.setProperty("http.proxyPort", String.valueOf(stub.port()));
                instance = stub;
            } catch (IOException | InterruptedException e) {
                throw new IllegalStateException("cannot start the weather server stub", e);
            }
        }
        return instance;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String host = uri.getHost() != null ? uri.getHost()
                : String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
        String body = null;
        try {
            if (host.equals("autocomplete.wunderground.com") && uri.getPath().equals("/aq")) {
                body = autocomplete(param(uri, "query")).toString();
            } else if (host.equals("query.yahooapis.com") && uri.getPath().equals("/v1/public/yql")) {
                body = weather(param(uri, "q")).toString();
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        byte[] bytes = (body == null ? "Not found" : body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                body == null ? "text/plain; charset=utf-8" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONObject autocomplete(String text) throws JSONException {
        JSONArray results = new JSONArray();
        for (String[] p : places) {
            String name = p[0] + ", " + p[2];
            if (name.toLowerCase(Locale.ROOT).startsWith(text.toLowerCase(Locale.ROOT))) {
                results.put(new JSONObject().put("name", name));
            }
        }
        return new JSONObject().put("RESULTS", results);
    }

    private JSONObject weather(String yql) throws JSONException {
        Matcher text = YQL_TEXT.matcher(yql);
        Matcher unit = YQL_UNIT.matcher(yql);
        boolean celsius = !unit.find() || unit.group(1).equalsIgnoreCase("c");
        String wanted = text.find() ? text.group(1).split(",")[0].trim() : "";
        for (String[] p : places) {
            if (p[0].equalsIgnoreCase(wanted) || p[1].equalsIgnoreCase(wanted)) {
                JSONObject results = new JSONObject().put("channel", channel(p, celsius));
                return new JSONObject().put("query", new JSONObject().put("count", 1).put("results", results));
            }
        }
        return new JSONObject().put("query", new JSONObject().put("count", 0).put("results", JSONObject.NULL));
    }

    private static JSONObject channel(String[] p, boolean celsius) throws JSONException {
        JSONObject units = new JSONObject().put("temperature", celsius ? "C" : "F")
                .put("speed", celsius ? "km/h" : "mph").put("distance", celsius ? "km" : "mi")
                .put("pressure", celsius ? "mb" : "in");
        JSONObject location = new JSONObject().put("city", p[0]).put("region", p[1]).put("country", p[2]);
        int kmh = Integer.parseInt(p[7]);
        JSONObject wind = new JSONObject().put("speed", celsius ? kmh : (int) Math.round(kmh / 1.609344))
                .put("direction", Integer.parseInt(p[8]));
        JSONObject atmosphere = new JSONObject().put("humidity", Integer.parseInt(p[6]));
        JSONObject astronomy = new JSONObject().put("sunrise", p[9]).put("sunset", p[10]);
        JSONObject condition = new JSONObject().put("code", Integer.parseInt(p[3]))
                .put("temp", temp(p[5], celsius)).put("text", p[4]);
        JSONArray forecast = new JSONArray();
        DateTimeFormatter dayName = DateTimeFormatter.ofPattern("EEE", Locale.ENGLISH);
        DateTimeFormatter date = DateTimeFormatter.ofPattern("d MMM yyyy", Locale.ENGLISH);
        LocalDate today = LocalDate.now();
        for (int i = 0; i + 11 < p.length; i++) {
            String[] f = p[i + 11].split(";");
            forecast.put(new JSONObject().put("code", Integer.parseInt(f[0]))
                    .put("date", today.plusDays(i).format(date)).put("day", today.plusDays(i).format(dayName))
                    .put("high", temp(f[2], celsius)).put("low", temp(f[1], celsius)).put("text", f[3]));
        }
        JSONObject item = new JSONObject().put("condition", condition).put("forecast", forecast);
        return new JSONObject().put("units", units).put("location", location).put("wind", wind)
                .put("atmosphere", atmosphere).put("astronomy", astronomy).put("item", item);
    }

    private static int temp(String celsiusText, boolean celsius) {
        int c = Integer.parseInt(celsiusText);
        return celsius ? c : (int) Math.round(c * 9 / 5.0 + 32);
    }

    private static String param(URI uri, String name) throws UnsupportedEncodingException {
        String query = uri.getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        return "";
    }

    private static List<String[]> loadPlaces() {
        List<String[]> list = new ArrayList<>();
        InputStream in = WeatherServerStub.class.getResourceAsStream("/places.txt");
        if (in == null) {
            throw new IllegalStateException("places.txt is not on the classpath");
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (!line.trim().isEmpty() && !line.startsWith("#")) {
                    list.add(line.split("\\|"));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return list;
    }
}
