/*
 * Stand-in for the app's backend server (the real one can't be had). A small HTTP server on the
 * JDK's own com.sun.net.httpserver that answers the actions api/ApiService declares
 * (Api/*.ashx?action=NAME and app/api/UploadAptitudes.ashx, form-encoded POST) and the update
 * check, from records kept in memory and seeded from the JSON files in stubs/data. It does not
 * check `sign`. Each area of the app registers its actions in a module of this package.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

public class StubServer {
    public static final int DEFAULT_PORT = 18686;
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final Store store;
    private final Map<String, Function<Map<String, String>, Object>> actions = new HashMap<>();
    private final Map<String, Function<HttpExchange, byte[]>> files = new HashMap<>();
    private HttpServer server;
    private ExecutorService executor;

    public StubServer(File dataDir) throws IOException {
        store = Store.load(dataDir);
        new CoreActions().register(this);
        new MerchantActions().register(this);
        new CompanyMicroActions().register(this);
        new SelfOtherActions().register(this);
        new TerminalActions().register(this);
        new OpsActions().register(this);
        new TicketActions().register(this);
        new WalletActions().register(this);
    }

    /** Registers the answer to ?action=NAME. */
    public void action(String name, Function<Map<String, String>, Object> handler) {
        actions.put(name, handler);
    }

    /** Registers a path (below the root) answered with raw bytes. */
    public void file(String path, Function<HttpExchange, byte[]> handler) {
        files.put(path, handler);
    }

    public StubServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        // one thread a request, so that a slow download (a picture, the update) holds up no call
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdown();
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
        Map<String, String> form = parse(ex.getRequestURI().getRawQuery());
        form.putAll(parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
        byte[] body;
        String type = "application/json; charset=utf-8";
        int code = 200;
        Function<HttpExchange, byte[]> file = files.get(path);
        // else the nearest folder registered as FOLDER/*
        for (String folder = path; file == null && folder.lastIndexOf('/') > 0; ) {
            folder = folder.substring(0, folder.lastIndexOf('/'));
            file = files.get(folder + "/*");
        }
        if (file != null) {
            synchronized (store) {
                body = file.apply(ex);
            }
            type = "application/octet-stream";
            if (body.length > 0 && body[0] == '{') {
                type = "application/json; charset=utf-8";
            }
        } else {
            String name = form.containsKey("action") ? form.get("action")
                    : path.substring(path.lastIndexOf('/') + 1).replace(".ashx", "");
            Function<Map<String, String>, Object> handler = actions.get(name);
            if (handler == null) {
                code = 404;
                body = GSON.toJson(fail("未知的接口: " + name)).getBytes(StandardCharsets.UTF_8);
            } else {
                Object answer;
                synchronized (store) {
                    answer = handler.apply(form);
                }
                body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static Map<String, String> parse(String s) {
        Map<String, String> map = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) {
            return map;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    /** {"status":"00","msg":"成功","data":data} */
    public static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", "00");
        m.put("msg", "成功");
        m.put("data", data);
        return m;
    }

    /** {"status":"01","msg":msg} */
    public static Map<String, Object> fail(String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", "01");
        m.put("msg", msg);
        return m;
    }

    /** Starts the server for the start command: java backend.StubServer [port] [data dir]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        File data = new File(args.length > 1 ? args[1] : "stubs/data");
        new StubServer(data).start(port);
        System.out.println("stand-in server on http://localhost:" + port + "/");
    }
}
