/*
 * Stand-in for the app's backend (the real one can't be had). A small in-process HTTP server
 * (com.sun.net.httpserver + gson): the test JVM's http.proxyHost/http.proxyPort point every plain-http
 * URL that the app names at it, so the app keeps its own URLs and the server routes on the path
 * (JSON endpoints of the current app, MainApi) or on the SOAP method (the older screens, SoapApi).
 * Every reply is computed from the request and the seed data under stubs/data/backend; what jobs
 * change is kept in memory until reset().
 * https: the https.proxyPort setting points at a second listener that accepts the proxy's CONNECT
 * and hands the tunnel on to an https server with the same routes; its key is the certificate that
 * the build made with keytool (the javax.net.ssl.trustStore setting, which the test JVM trusts).
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BackendServer {

    /** One endpoint: computes the reply of a request. */
    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    /** What the app sent. */
    public static class Request {
        public final String method;
        public final String host;
        public final String path;
        public final String query;
        public final Map<String, String> headers = new HashMap<>();
        public final String body;
        /** The caller's address. */
        public String address;
        /** Whether the request came over TLS. */
        public boolean secure;

        Request(String method, String host, String path, String query, String body) {
            this.method = method;
            this.host = host;
            this.path = path;
            this.query = query;
            this.body = body;
        }

        public String header(String name) {
            return headers.get(name.toLowerCase(Locale.ROOT));
        }

        /** Parameters of the query string and of a form body. */
        public Map<String, String> params() {
            Map<String, String> map = new LinkedHashMap<>();
            decodeForm(query, map);
            String type = header("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                decodeForm(body, map);
            }
            return map;
        }

        /** The JSON body, or an empty object. */
        public JsonObject json() {
            if (body == null || body.trim().isEmpty()) return new JsonObject();
            JsonElement element = JsonParser.parseString(body);
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        }

        private static void decodeForm(String text, Map<String, String> map) {
            if (text == null || text.isEmpty()) return;
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                try {
                    String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                    String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                    map.put(key, value);
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    // a malformed pair is left out
                }
            }
        }
    }

    /** What the server answers. */
    public static class Reply {
        public final int status;
        public final String contentType;
        public final byte[] body;

        public Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Reply text(int status, String contentType, String body) {
            return new Reply(status, contentType, body.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply json(Object value) {
            String text = value instanceof String ? (String) value : Seed.GSON.toJson(value);
            return text(200, "application/json; charset=utf-8", text);
        }
    }

    private static BackendServer instance;

    private final HttpServer server;
    private final Map<String, Handler> routes = new HashMap<>();
    /** Every request received, newest last. */
    public final List<Request> requests = new ArrayList<>();
    private Seed seed;

    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "backend-stand-in");
        thread.setDaemon(true);
        return thread;
    });

    private BackendServer(int port, int httpsPort) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(executor);
        reset();
        MainApi.register(this);
        SoapApi.register(this);
        MainMedia.register(this);
        MainCert.register(this);
        server.start();
        startHttps(httpsPort);
    }

    /** The https proxy's side: CONNECT on the port, then the tunnel to an https server with the same routes. */
    private void startHttps(int port) throws Exception {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            store.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, password);
        SSLContext tls = SSLContext.getInstance("TLS"); // the first provider: under Robolectric Conscrypt, beside which SunJSSE fails
        tls.init(keys.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        https.createContext("/", this::serve);
        https.setExecutor(executor);
        https.start();
        ServerSocket proxy = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        executor.execute(() -> {
            while (true) {
                try {
                    Socket client = proxy.accept();
                    executor.execute(() -> tunnel(client, https.getAddress().getPort()));
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    /** Answers the CONNECT request, then copies the bytes both ways between the caller and the https server. */
    private void tunnel(Socket client, int httpsPort) {
        try (Socket caller = client; Socket inner = new Socket("127.0.0.1", httpsPort)) {
            InputStream in = caller.getInputStream();
            for (int tail = 0; tail != 0x0d0a0d0a; ) { // the request's head ends with an empty line
                int b = in.read();
                if (b < 0) return;
                tail = (tail << 8) | b;
            }
            caller.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            executor.execute(() -> copy(caller, inner));
            copy(inner, caller);
        } catch (IOException e) {
            // the caller went away
        }
    }

    private static void copy(Socket from, Socket to) {
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            to.shutdownOutput();
        } catch (IOException e) {
            // one side closed
        }
    }

    /**
     * Starts the stand-in once per JVM on the ports of the http.proxyPort and https.proxyPort
     * settings, which point the app's URLs at it.
     */
    public static synchronized BackendServer start() {
        if (instance == null) {
            String port = System.getProperty("http.proxyPort");
            if (port == null) throw new IllegalStateException("http.proxyPort is not set");
            try {
                instance = new BackendServer(Integer.parseInt(port), Integer.parseInt(System.getProperty("https.proxyPort")));
            } catch (Exception e) {
                throw new IllegalStateException("backend stand-in did not start on " + port, e);
            }
        }
        return instance;
    }

    /** Back to the seed data; forgets the requests. */
    public synchronized void reset() {
        seed = Seed.load();
        requests.clear();
        MainApi.smsCodes.clear();
    }

    public synchronized Seed seed() {
        return seed;
    }

    /**
     * Registers a handler for a path such as "/Customer/CustomerLogin" (case-insensitive); a path
     * ending in "/*" takes the paths under it that have no handler of their own.
     */
    public void route(String path, Handler handler) {
        routes.put(path.toLowerCase(Locale.ROOT), handler);
    }

    /** The last request whose path ends with the given text (case-insensitive), or null. */
    public synchronized Request lastRequest(String pathEnd) {
        String end = pathEnd.toLowerCase(Locale.ROOT);
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).path.toLowerCase(Locale.ROOT).endsWith(end)) return requests.get(i);
        }
        return null;
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String host = exchange.getRequestHeaders().getFirst("Host");
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            Request request = new Request(exchange.getRequestMethod(), host,
                    exchange.getRequestURI().getPath(), exchange.getRequestURI().getRawQuery(), body);
            request.address = exchange.getRemoteAddress().getAddress().getHostAddress();
            request.secure = exchange instanceof HttpsExchange;
            for (Map.Entry<String, List<String>> h : exchange.getRequestHeaders().entrySet()) {
                request.headers.put(h.getKey().toLowerCase(Locale.ROOT), h.getValue().get(0));
            }
            Handler handler;
            synchronized (this) {
                requests.add(request);
                handler = routes.get(request.path.toLowerCase(Locale.ROOT));
                for (String p = request.path.toLowerCase(Locale.ROOT); handler == null && p.lastIndexOf('/') > 0; ) {
                    p = p.substring(0, p.lastIndexOf('/'));
                    handler = routes.get(p + "/*");
                }
            }
            if (handler == null) {
                reply = Reply.text(404, "text/plain", "no such page: " + request.path);
            } else {
                synchronized (this) {
                    reply = handler.handle(request);
                }
            }
        } catch (Exception e) {
            reply = Reply.text(500, "text/plain", String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
