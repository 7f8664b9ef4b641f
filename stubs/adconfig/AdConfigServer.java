/*
 * Stand-in for the app's ad-config server (HttpApis.baseUrl), which can't be reached from here:
 * answers GET /api/adConfig_all with the JSON file named by adConfig_name in its data folder,
 * wrapped as {"code":0,"msg":...,"data":{...}}; a name it has no file for gets a non-zero code.
 * Run alone: AdConfigServer [port] [data folder], by default 8080 and stubs/adconfig.
 */
package adconfig;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class AdConfigServer {
    private final HttpServer server;
    private final File dataDir;

    /** Port 0 takes a free port; see getPort. */
    public AdConfigServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/adConfig_all", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String name = null;
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv[0].equals("adConfig_name") && kv.length == 2) {
                name = URLDecoder.decode(kv[1], "UTF-8");
            }
        }
        JsonObject body = new JsonObject();
        File file = name == null ? null : new File(dataDir, name);
        if (file != null && file.isFile()) {
            body.addProperty("code", 0);
            body.addProperty("msg", "success");
            body.add("data", JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)));
        } else {
            body.addProperty("code", 404);
            body.addProperty("msg", "no ad config named " + name);
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File dataDir = new File(args.length > 1 ? args[1] : "stubs/adconfig");
        AdConfigServer server = new AdConfigServer(port, dataDir);
        System.out.println("ad-config server on http://127.0.0.1:" + server.getPort() + "/ serving " + dataDir);
    }
}
