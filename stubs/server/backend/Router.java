package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Backend stand-in: finds the handler of a call by its method, its host (the first path segment)
 * and the rest of its path.
 *
 * A pattern such as "getComune/ita/{SiglaProvincia}" matches the end of the path, segment by
 * segment, whatever base path the client put before it (the app names several bases for one
 * API, e.g. measure-api.example/xs/misure/ and metering.example/measures/); {name} takes one
 * segment into Call.vars. A pattern that starts with "/" must match the whole path after the host.
 * host null matches every host. When several routes match, the longest pattern wins.
 */
public final class Router {

    private static final class Route {
        final String method;
        final String host;
        final String[] segments;
        final boolean whole;
        final Handler handler;

        Route(String method, String host, String pattern, Handler handler) {
            this.method = method;
            this.host = host;
            this.whole = pattern.startsWith("/");
            this.segments = split(pattern);
            this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    /** Adds a route for any host. */
    public Router add(String method, String pattern, Handler handler) {
        return add(method, null, pattern, handler);
    }

    public synchronized Router add(String method, String host, String pattern, Handler handler) {
        routes.add(new Route(method.toUpperCase(), host, pattern, handler));
        return this;
    }

    /** The handler for the call, with its {name} segments filled in, or null. */
    synchronized Handler find(Call call) {
        String[] path = split(call.path);
        Route best = null;
        for (Route r : routes) {
            if (!r.method.equals(call.method)) continue;
            if (r.host != null && !r.host.equalsIgnoreCase(call.host)) continue;
            if (!matches(r, path)) continue;
            if (best == null || r.segments.length > best.segments.length
                    || (r.segments.length == best.segments.length && r.host != null && best.host == null)) best = r;
        }
        if (best == null) return null;
        int offset = path.length - best.segments.length;
        for (int i = 0; i < best.segments.length; i++) {
            String s = best.segments[i];
            if (s.startsWith("{") && s.endsWith("}")) call.vars.put(s.substring(1, s.length() - 1), path[offset + i]);
        }
        return best.handler;
    }

    /** Whether some route answers this path with another method (to tell 405 from 404). */
    synchronized boolean knowsPath(Call call) {
        String[] path = split(call.path);
        for (Route r : routes) if (matches(r, path) && (r.host == null || r.host.equalsIgnoreCase(call.host))) return true;
        return false;
    }

    private static boolean matches(Route r, String[] path) {
        if (r.whole ? path.length != r.segments.length : path.length < r.segments.length) return false;
        int offset = path.length - r.segments.length;
        for (int i = 0; i < r.segments.length; i++) {
            String s = r.segments[i];
            if (s.startsWith("{") && s.endsWith("}")) continue;
            if (!s.equals(path[offset + i])) return false;
        }
        return true;
    }

    private static String[] split(String path) {
        return Arrays.stream(path.split("/")).filter(s -> !s.isEmpty()).toArray(String[]::new);
    }
}
