package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The backend stand-in: an HTTP server on 127.0.0.1 that answers the app's endpoints from an
 * in-memory State seeded from backend/seed.json. The app turns every https://host/path it names
 * into <base>/host/path when the system property edist.backend is set (config.BackendHost), so a
 * request's first path segment is the host the app meant; Router picks the handler from it and
 * the rest of the path. The handler classes are listed, one a line, in backend/handlers.txt; each
 * has a static register(Router).
 *
 * For tests and the start class:
 *   BackendStandIn server = BackendStandIn.start();   // free port, sets edist.backend
 *   server.state() ...                                // read or adjust what it knows
 *   server.stop();                                    // and clears edist.backend
 */
public final class BackendStandIn {

    public static final String PROPERTY = "edist.backend";

    private static BackendStandIn running;

    private final HttpServer server;
    private final ExecutorService executor;
    private final State state;
    private final Router router = new Router();
    private final List<String> calls = new ArrayList<>();
    private final String url;

    private BackendStandIn(State state) throws IOException {
        this.state = state;
        registerHandlers(router);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Starts a server on a free port with a freshly seeded state and points the app at it. */
    public static BackendStandIn start() {
        return start(State.seeded());
    }

    public static synchronized BackendStandIn start(State state) {
        try {
            BackendStandIn s = new BackendStandIn(state);
            System.setProperty(PROPERTY, s.url);
            running = s;
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("The backend stand-in could not start", e);
        }
    }

    /** The server started last and not stopped, or null. */
    public static synchronized BackendStandIn running() {
        return running;
    }

    /** Stops the server and, when the setting points at it, clears edist.backend. */
    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        synchronized (BackendStandIn.class) {
            if (url.equals(System.getProperty(PROPERTY))) System.clearProperty(PROPERTY);
            if (running == this) running = null;
        }
    }

    /** The base URL, e.g. http://127.0.0.1:41234 (no trailing slash). */
    public String url() {
        return url;
    }

    /** The URL the app would reach for https://host/path, e.g. url("https://app-api.example/checkVersion"). */
    public String url(String appUrl) {
        return url + "/" + appUrl.replaceFirst("^https?://", "");
    }

    public State state() {
        return state;
    }

    public Router router() {
        return router;
    }

    /** The calls answered so far, as "METHOD /host/path". */
    public synchronized List<String> calls() {
        return new ArrayList<>(calls);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String raw = exchange.getRequestURI().getPath();
            String rest = raw.startsWith("/") ? raw.substring(1) : raw;
            int slash = rest.indexOf('/');
            String host = slash < 0 ? rest : rest.substring(0, slash);
            String path = slash < 0 ? "" : rest.substring(slash + 1);
            byte[] body;
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
            Call call = new Call(exchange.getRequestMethod().toUpperCase(), host, path,
                    exchange.getRequestURI().getRawQuery(), exchange.getRequestHeaders(), body, url);
            synchronized (this) {
                calls.add(call.method + " " + raw);
            }
            reply = answer(call);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.error(500, String.valueOf(e));
        }
        for (Map.Entry<String, String> h : reply.headers.entrySet()) exchange.getResponseHeaders().set(h.getKey(), h.getValue());
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        boolean empty = reply.body.length == 0 || "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(reply.status, empty ? -1 : reply.body.length);
        if (!empty) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        }
        exchange.close();
    }

    private Reply answer(Call call) {
        Handler handler = router.find(call);
        if (handler == null) {
            return router.knowsPath(call) ? Reply.error(405, "Method not allowed") : Reply.error(404, "Not found: " + call.host + "/" + call.path);
        }
        synchronized (state) {
            try {
                return handler.handle(call, state);
            } catch (Refusal r) {
                return r.reply;
            } catch (Exception e) {
                e.printStackTrace();
                return Reply.error(500, String.valueOf(e));
            }
        }
    }

    private static void registerHandlers(Router router) {
        try (InputStream in = BackendStandIn.class.getResourceAsStream("/backend/handlers.txt")) {
            if (in == null) throw new IllegalStateException("backend/handlers.txt is not on the class path");
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            for (String line; (line = reader.readLine()) != null; ) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                Method register = Class.forName(line).getMethod("register", Router.class);
                register.invoke(null, router);
            }
        } catch (ReflectiveOperationException | IOException e) {
            throw new IllegalStateException("A handler class could not be registered", e);
        }
    }

    /** Runs the server on its own until the process ends; prints its base URL. */
    public static void main(String[] args) throws InterruptedException {
        BackendStandIn s = start();
        System.out.println(s.url());
        Thread.currentThread().join();
    }
}
