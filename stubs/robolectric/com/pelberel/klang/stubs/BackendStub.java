package com.pelberel.klang.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for Klang's backend server (the one behind ApiManager), which can't be had here: a small
 * HTTP server on loopback. It serves the home feed ("log") from stubs/backend/home.json, a stream's
 * sources ("sources/{id}": a video source per video file and an audio source per audio file in
 * stubs/backend/media/{id}, titled by the file names) and those files ("media/{id}/{file}").
 * start() runs it once per JVM and points the app at it through the klang.api setting.
 */
public class BackendStub {

    private static final File DATA = new File("stubs/backend");
    private static String baseUrl;
    private static boolean down;

    public static synchronized String start() throws IOException {
        if (baseUrl == null) {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", BackendStub::handle);
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/t-german/base/";
            System.setProperty("klang.api", baseUrl);
        }
        return baseUrl;
    }

    /** While down, every request is answered 503, as a backend that can't be reached. */
    public static void setDown(boolean down) {
        BackendStub.down = down;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/api/t-german/base/".length());
        String[] parts = path.split("/");
        if (down)
            send(exchange, 503, "text/plain", new byte[0]);
        else if (path.equals("log"))
            send(exchange, 200, "application/json", Files.readAllBytes(new File(DATA, "home.json").toPath()));
        else if (parts[0].equals("sources") && parts.length == 2)
            send(exchange, 200, "application/json", sources(parts[1]).toString().getBytes(StandardCharsets.UTF_8));
        else if (parts[0].equals("media") && parts.length == 3 && new File(DATA, path).isFile())
            send(exchange, 200, "application/octet-stream", Files.readAllBytes(new File(DATA, path).toPath()));
        else
            send(exchange, 404, "text/plain", new byte[0]);
    }

    private static JsonObject sources(String id) {
        JsonObject response = new JsonObject();
        File[] files = new File(DATA, "media/" + id).listFiles();
        response.addProperty("success", files != null);
        if (files == null) {
            response.addProperty("message", "No stream with the id " + id);
            return response;
        }
        JsonArray videos = new JsonArray(), audios = new JsonArray();
        for (File file : files) {
            String name = file.getName(), extension = name.substring(name.lastIndexOf('.') + 1);
            JsonObject source = new JsonObject();
            source.addProperty("title", name.substring(0, name.lastIndexOf('.')));
            source.addProperty("source", baseUrl + "media/" + id + "/" + name);
            (extension.equals("m4a") || extension.equals("mp3") ? audios : videos).add(source);
        }
        JsonObject content = new JsonObject();
        content.add("video", videos);
        content.add("audio", audios);
        response.add("content", content);
        return response;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
