/*
 * Stand-in server, not part of the app: a small local replacement of the Google Photos Library API
 * that the app reaches through data/di/NetworkModule.kt (point the system property
 * "photoservice.googlePhotosBaseUrl" at baseUrl()). It serves what data/service/GooglePhotosService.kt
 * calls from a folder of image files: each subfolder is an album, and every image in the tree is a
 * media item of the library, dated by its file's last-modified time, newest first.
 *   GET  v1/albums?pageSize=&pageToken=         albums with their newest photo as cover
 *   POST v1/mediaItems:search {albumId, pageSize, pageToken}   one page of photos
 *   GET  media/<id>=w..-h..                     the photo's bytes (the size suffix is ignored)
 * The API calls need "Authorization: Bearer <token>" with the token the server was given, as the
 * stand-in sign-in hands it out; otherwise they answer 401.
 * Start: java -cp target/classes:<gson jar> com.obvibex.googlephotos.GooglePhotosServer [port] [folder] [token]
 */
package com.obvibex.googlephotos;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class GooglePhotosServer {

    private static final Gson GSON = new Gson();

    private final HttpServer server;
    private final File folder;
    private final String token;

    /** Starts serving at once; requests are handled one at a time. */
    public GooglePhotosServer(InetSocketAddress address, File folder, String token) throws IOException {
        this.folder = folder;
        this.token = token;
        server = HttpServer.create(address, 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8081;
        File folder = new File(args.length > 1 ? args[1] : ".");
        String token = args.length > 2 ? args[2] : "token";
        GooglePhotosServer server = new GooglePhotosServer(new InetSocketAddress(port), folder, token);
        System.out.println("Google Photos stand-in at " + server.baseUrl() + ", token " + token);
    }

    /** The API base URL to give the app, ending in "v1/". */
    public String baseUrl() {
        InetAddress address = server.getAddress().getAddress();
        String host = (address.isAnyLocalAddress() ? InetAddress.getLoopbackAddress() : address).getHostAddress();
        return "http://" + host + ":" + server.getAddress().getPort() + "/v1/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        String type = "application/json";
        byte[] body;
        try {
            if (path.startsWith("/media/")) {
                File photo = photos(folder).get(path.substring("/media/".length()).split("=")[0]);
                if (photo == null) {
                    status = 404;
                    body = new byte[0];
                } else {
                    type = photo.getName().toLowerCase(Locale.ROOT).endsWith(".png") ? "image/png" : "image/jpeg";
                    body = Files.readAllBytes(photo.toPath());
                }
            } else if (!("Bearer " + token).equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
                status = 401;
                body = json(Map.of("error", Map.of("code", 401, "status", "UNAUTHENTICATED")));
            } else if (path.equals("/v1/albums") && exchange.getRequestMethod().equals("GET")) {
                Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
                body = albums(query.get("pageSize"), query.get("pageToken"));
            } else if (path.equals("/v1/mediaItems:search") && exchange.getRequestMethod().equals("POST")) {
                JsonObject request = JsonParser.parseReader(
                        new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
                body = search(text(request, "albumId"), text(request, "pageSize"), text(request, "pageToken"));
            } else {
                status = 404;
                body = new byte[0];
            }
        } catch (RuntimeException e) {
            status = 400;
            body = json(Map.of("error", Map.of("code", 400, "message", String.valueOf(e))));
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private byte[] albums(String pageSize, String pageToken) {
        File[] folders = folder.listFiles(File::isDirectory);
        List<File> albums = new ArrayList<>();
        if (folders != null) {
            for (File album : folders) {
                if (!photos(album).isEmpty()) {
                    albums.add(album);
                }
            }
        }
        albums.sort(Comparator.comparing(File::getName));
        List<Object> page = new ArrayList<>();
        int from = pageToken == null ? 0 : Integer.parseInt(pageToken);
        int to = Math.min(albums.size(), from + size(pageSize, 20, 50));
        for (File album : albums.subList(from, to)) {
            Map.Entry<String, File> cover = photos(album).entrySet().iterator().next();
            // Albums here carry no productUrl, which the Google Photos Library API gives each
            // album.
            page.add(Map.of("id", album.getName(), "title", album.getName(),
                    "coverPhotoBaseUrl", mediaUrl(cover.getKey()), "coverPhotoMediaItemId", cover.getKey(),
                    "mediaItemsCount", String.valueOf(photos(album).size())));
        }
        return json(page(page, "albums", to, albums.size()));
    }

    private byte[] search(String albumId, String pageSize, String pageToken) {
        Map<String, File> photos = photos(albumId == null ? folder : new File(folder, albumId));
        List<String> ids = new ArrayList<>(photos.keySet());
        List<Object> page = new ArrayList<>();
        int from = pageToken == null ? 0 : Integer.parseInt(pageToken);
        int to = Math.min(ids.size(), from + size(pageSize, 25, 100));
        for (String id : ids.subList(from, to)) {
            File photo = photos.get(id);
            // Each item carries only id, baseUrl, filename and creationTime. The Google Photos
            // Library API also returns mimeType, productUrl and, inside mediaMetadata, the photo's
            // width and height, which are absent here.
            page.add(Map.of("id", id, "baseUrl", mediaUrl(id), "filename", photo.getName(),
                    "mediaMetadata", Map.of("creationTime", Instant.ofEpochMilli(photo.lastModified()).toString(),
                            "photo", Map.of())));
        }
        return json(page(page, "mediaItems", to, ids.size()));
    }

    /** The images under a folder, newest first, by id: the path below the server's folder, '/' as '~'. */
    private Map<String, File> photos(File under) {
        List<File> files = new ArrayList<>();
        collect(under, files);
        files.sort(Comparator.comparingLong(File::lastModified).reversed().thenComparing(File::getPath));
        Map<String, File> photos = new LinkedHashMap<>();
        for (File file : files) {
            photos.put(folder.toPath().relativize(file.toPath()).toString().replace(File.separatorChar, '~'), file);
        }
        return photos;
    }

    private static void collect(File under, List<File> files) {
        File[] children = under.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            String name = child.getName().toLowerCase(Locale.ROOT);
            if (child.isDirectory()) {
                collect(child, files);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                files.add(child);
            }
        }
    }

    private String mediaUrl(String id) {
        return baseUrl().replace("/v1/", "/media/") + id;
    }

    private static Map<String, Object> page(List<Object> items, String name, int end, int total) {
        Map<String, Object> page = new HashMap<>();
        page.put(name, items);
        if (end < total) {
            // The token is just the index of the next item as a decimal string (for example "20"
            // after a first album page of 20), whereas the Google Photos Library API hands out an
            // opaque nextPageToken.
            page.put("nextPageToken", String.valueOf(end));
        }
        return page;
    }

    private static int size(String requested, int fallback, int max) {
        return requested == null ? fallback : Math.max(1, Math.min(max, Integer.parseInt(requested)));
    }

    private static String text(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] nameAndValue = pair.split("=", 2);
                if (nameAndValue.length == 2 && !nameAndValue[1].isEmpty()) {
                    query.put(nameAndValue[0], java.net.URLDecoder.decode(nameAndValue[1], StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    private static byte[] json(Object value) {
        return GSON.toJson(value).getBytes(StandardCharsets.UTF_8);
    }
}
