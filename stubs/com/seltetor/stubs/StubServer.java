/*
 * Serves JSON from stubs/data.json on localhost: categories, properties whose names contain the
 * search with a great-circle distance in km, a client's config or accommodations (404 for an
 * unknown client), and a reservation check that names the first mismatched field. start does
 * nothing once a server is running, so one server serves the whole JVM.
 */
package com.seltetor.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the platform's HTTP API, which can't be had here: serves the property categories,
 * each client's config and accommodations, and checks device validations against the reservations,
 * all from stubs/data.json. Run: StubServer PORT (the port of the server_url setting).
 */
public class StubServer {

    private static HttpServer server;

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }

    public static synchronized void start(int port) throws IOException {
        if (server != null) {
            return;
        }
        JsonObject data = JsonParser.parseReader(Files.newBufferedReader(Paths.get("stubs/data.json"))).getAsJsonObject();
        JsonObject clients = data.getAsJsonObject("clients");
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/categories", exchange -> {
            JsonObject answer = new JsonObject();
            answer.add("categories", data.get("categories"));
            send(exchange, answer);
        });
        server.createContext("/properties", exchange -> send(exchange, properties(data, query(exchange))));
        server.createContext("/config", exchange -> sendClientPart(exchange, clients, "config"));
        server.createContext("/accommodations", exchange -> sendClientPart(exchange, clients, "accommodations"));
        server.createContext("/devicevalidation", exchange -> send(exchange, validate(data,
                JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject())));
        server.start();
    }

    /** Every property whose name holds the search, with its distance in km from the coordinates sent. */
    private static JsonObject properties(JsonObject data, Map<String, String> query) {
        double latitude = Double.parseDouble(query.get("latitude"));
        double longitude = Double.parseDouble(query.get("longitude"));
        String search = query.getOrDefault("search", "").toLowerCase();
        JsonArray properties = new JsonArray();
        for (JsonElement category : data.getAsJsonArray("categories")) {
            for (JsonElement element : category.getAsJsonObject().getAsJsonArray("properties")) {
                JsonObject property = element.getAsJsonObject().deepCopy();
                if (property.get("name").getAsString().toLowerCase().contains(search)) {
                    property.addProperty("distance", distance(latitude, longitude,
                            property.get("latitude").getAsDouble(), property.get("longitude").getAsDouble()));
                    properties.add(property);
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("properties", properties);
        return answer;
    }

    private static double distance(double latitude1, double longitude1, double latitude2, double longitude2) {
        double dLatitude = Math.toRadians(latitude2 - latitude1);
        double dLongitude = Math.toRadians(longitude2 - longitude1);
        double a = Math.pow(Math.sin(dLatitude / 2), 2) + Math.cos(Math.toRadians(latitude1))
                * Math.cos(Math.toRadians(latitude2)) * Math.pow(Math.sin(dLongitude / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    /** Success when a reservation matches the confirmation number, last name and email; else what did not match. */
    private static JsonObject validate(JsonObject data, JsonObject request) {
        String message = "No reservation has confirmation number " + request.get("confirmationNumber");
        for (JsonElement element : data.getAsJsonArray("reservations")) {
            JsonObject reservation = element.getAsJsonObject();
            if (!reservation.get("confirmationNumber").equals(request.get("confirmationNumber"))) {
                continue;
            }
            if (!reservation.get("lastName").equals(request.get("lastName"))) {
                message = "The last name does not match the reservation";
            } else if (!reservation.get("email").equals(request.get("email"))) {
                message = "The email does not match the reservation";
            } else {
                message = null;
            }
            break;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("success", message == null);
        answer.addProperty("message", message);
        return answer;
    }

    private static void sendClientPart(HttpExchange exchange, JsonObject clients, String part) throws IOException {
        JsonObject client = clients.getAsJsonObject(query(exchange).get("client"));
        if (client == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        } else {
            send(exchange, client.get(part));
        }
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] nameAndValue = pair.split("=", 2);
            query.put(nameAndValue[0], URLDecoder.decode(nameAndValue.length > 1 ? nameAndValue[1] : "", StandardCharsets.UTF_8));
        }
        return query;
    }

    private static void send(HttpExchange exchange, JsonElement answer) throws IOException {
        byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
