// Stand-in for Google's geocoding web service: answers /json?address=... in the same JSON shape
// from the places file beside it, on a free loopback port.
package geocoding;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class GeocodingServer {
    /**
     * Starts the service over a file of "name TAB latitude TAB longitude" lines and returns its
     * address, the value of the app's "prefGeocodeUrl" setting.
     */
    public static String start(Path places) throws IOException {
        Map<String, String[]> byName = new HashMap<>();
        for (String line : Files.readAllLines(places)) {
            String[] fields = line.split("\t");
            byName.put(key(fields[0]), fields);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/json", exchange -> {
            String address = "";
            String query = exchange.getRequestURI().getRawQuery();
            // Every parameter but address is ignored, including key, while Google's service
            // answers a request without a key with REQUEST_DENIED.
            for (String parameter : query == null ? new String[0] : query.split("&")) {
                if (parameter.startsWith("address=")) {
                    address = URLDecoder.decode(parameter.substring(8), StandardCharsets.UTF_8);
                }
            }
            String[] place = byName.get(key(address));
            // Only geometry.location comes back, and only for an exact name match, where Google's
            // service also returns formatted_address and other fields and matches loosely.
            String body = place == null ? "{\"results\":[],\"status\":\"ZERO_RESULTS\"}"
                    : "{\"results\":[{\"geometry\":{\"location\":{\"lat\":" + place[1] + ",\"lng\":" + place[2]
                            + "}}}],\"status\":\"OK\"}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/json";
    }

    // Names match without regard to case or white space: "New York" is "newyork".
    private static String key(String name) {
        return name.replaceAll("\\s+", "").toLowerCase(Locale.ROOT);
    }
}
