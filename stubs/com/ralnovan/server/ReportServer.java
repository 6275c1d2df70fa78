// Stand-in for the bug reporter's server: an in-memory HTTP server over the JDK's com.sun.net.httpserver, on 127.0.0.1.
package com.ralnovan.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Serves what the app's ApiService declares, for bugReports and featureRequests alike:
 * GET /{kind}?status=&from=&limit= lists the caller's reports by score, POST /{kind} stores a report,
 * POST /{kind}/votes stores a vote (one per user and report) and counts it on the report.
 * Every request must carry the app_id, api_key and hash headers, else 401. Run alone: ReportServer [port].
 */
public final class ReportServer {
    private static final ObjectMapper MAPPER = new ObjectMapper();
    /**
     * Every request must carry these three headers with a non-empty value. Only their presence is
     * checked, and app_id also selects which app's reports a request sees.
     */
    private static final String[] HEADERS = {"app_id", "api_key", "hash"};

    private final HttpServer server;
    /** app id → kind → reports by id, in submission order. */
    private final Map<String, Map<String, Map<String, ObjectNode>>> reports = new HashMap<>();
    /** report id + user id → vote. */
    private final Map<String, ObjectNode> votes = new HashMap<>();

    public ReportServer(int port) throws IOException {
        // Listens on the loopback address only. Port 0 lets the OS choose a free port, which url()
        // then reads back from the bound address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // The single root context sends every path to handle, which does its own routing.
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println(new ReportServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089).url());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            // Headers are checked before routing, so a request to an unknown path that lacks a
            // header gets 401, not 404.
            for (String header : HEADERS) {
                String value = exchange.getRequestHeaders().getFirst(header);
                if (value == null || value.isEmpty()) {
                    send(exchange, 401, error("missing header " + header));
                    return;
                }
            }
            // Leading and trailing slashes are stripped before splitting, so "/bugReports/votes/"
            // gives ["bugReports", "votes"] and "/" gives [""], which fails the kind check.
            String[] path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/");
            String kind = path[0];
            // Only /{kind} and /{kind}/votes pass (&& binds tighter than ||). For example,
            // /bugReports/x and /bugReports/votes/1 both get 404.
            if (!kind.equals("bugReports") && !kind.equals("featureRequests") || path.length > 2
                    || path.length == 2 && !path[1].equals("votes")) {
                send(exchange, 404, error("no such endpoint"));
                return;
            }
            Map<String, ObjectNode> store;
            // This takes the same lock as the synchronized list, submit and vote. The
            // LinkedHashMap keeps reports in submission order.
            synchronized (this) {
                store = reports.computeIfAbsent(exchange.getRequestHeaders().getFirst("app_id"), k -> new HashMap<>())
                        .computeIfAbsent(kind, k -> new LinkedHashMap<>());
            }
            String method = exchange.getRequestMethod();
            // GET /{kind} lists reports, POST /{kind} submits one and POST /{kind}/votes votes.
            // Anything else, such as GET /{kind}/votes, gets 405.
            if (path.length == 1 && method.equals("GET")) {
                send(exchange, 200, list(store, query(exchange)));
            } else if (path.length == 1 && method.equals("POST")) {
                // The body must be a JSON object. An array or a scalar throws ClassCastException,
                // which becomes a 400.
                send(exchange, 200, submit(store, (ObjectNode) MAPPER.readTree(exchange.getRequestBody())));
            } else if (method.equals("POST")) {
                JsonNode vote = vote(store, (ObjectNode) MAPPER.readTree(exchange.getRequestBody()));
                send(exchange, vote == null ? 404 : 200, vote == null ? error("no such report") : vote);
            } else {
                send(exchange, 405, error("method not allowed"));
            }
        } catch (RuntimeException e) {
            // A bad body, a non-numeric limit or a blank title ends up here as a 400. A null
            // message is sent as the text "null".
            send(exchange, 400, error(String.valueOf(e.getMessage())));
        }
    }

    private synchronized ArrayNode list(Map<String, ObjectNode> store, Map<String, String> query) {
        List<ObjectNode> items = new ArrayList<>();
        for (ObjectNode report : store.values()) {
            // Without a status parameter every report is kept; with one, only exact matches are
            // kept.
            if (query.get("status") == null || query.get("status").equals(report.path("status").asText())) {
                items.add(report);
            }
        }
        // Reports are sorted by downvotes minus upvotes, so the best net score comes first. For
        // example, 5 up and 1 down gives -4, which comes before 2 up and 0 down at -2. The sort is
        // stable, so ties keep submission order.
        items.sort(Comparator.comparingInt((ObjectNode r) -> r.get("downvotes").asInt() - r.get("upvotes").asInt()));
        int start = 0;
        // from is the id of the last report the client has seen, and the page starts right after
        // it. An unknown id leaves start at 0.
        for (int i = 0; query.get("from") != null && i < items.size(); i++) {
            if (items.get(i).get("id").asText().equals(query.get("from"))) {
                start = i + 1;
            }
        }
        // A missing limit returns every remaining report. A limit of 0 or less returns an empty
        // array.
        int limit = query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : items.size();
        ArrayNode result = MAPPER.createArrayNode();
        // For example, with 5 reports, from set to the second report's id and limit 2, this
        // returns indices 2 and 3.
        for (int i = start; i < items.size() && i < start + limit; i++) {
            // Copies are returned so that send, which serializes them outside the lock, never
            // reads nodes that a concurrent vote changes.
            result.add(items.get(i).deepCopy());
        }
        return result;
    }

    private synchronized ObjectNode submit(Map<String, ObjectNode> store, ObjectNode report) {
        // A missing or whitespace-only title throws here, and handle turns that into a 400.
        if (report.path("title").asText().trim().isEmpty()) {
            throw new IllegalArgumentException("title is required");
        }
        // The server assigns the id and zeroes both counts, overwriting anything the client sent.
        // A status the client supplied is kept.
        report.put("id", UUID.randomUUID().toString());
        report.put("upvotes", 0);
        report.put("downvotes", 0);
        if (!report.hasNonNull("status")) {
            report.put("status", "PENDING_APPROVAL");
        }
        // The stored node is the same object that is returned, and later votes update its counts
        // in place.
        store.put(report.get("id").asText(), report);
        return report;
    }

    /** Replaces the user's earlier vote on the report, if any; returns null for an unknown report. */
    private synchronized ObjectNode vote(Map<String, ObjectNode> store, ObjectNode vote) {
        ObjectNode report = store.get(vote.path("reportId").asText());
        if (report == null) {
            return null;
        }
        // Each reportId and userId pair holds one vote, so a user's second vote on a report
        // replaces the first.
        String key = vote.path("reportId").asText() + "\n" + vote.path("userId").asText();
        // The earlier vote is undone before the new one is counted (null undoes nothing). For
        // example, a user who voted up and now votes down changes upvotes 1→0 and downvotes 0→1.
        count(report, votes.get(key), -1);
        count(report, vote, 1);
        vote.put("id", UUID.randomUUID().toString());
        votes.put(key, vote);
        return vote;
    }

    private static void count(ObjectNode report, ObjectNode vote, int change) {
        // A vote without a votedUp value changes no count but is still stored.
        if (vote != null && vote.hasNonNull("votedUp")) {
            String field = vote.get("votedUp").asBoolean() ? "upvotes" : "downvotes";
            report.put(field, report.get(field).asInt() + change);
        }
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        // Pairs without '=' or with an empty name are skipped. Only values are URL-decoded, and a
        // repeated name keeps its last value.
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static ObjectNode error(String message) {
        return MAPPER.createObjectNode().put("error", message);
    }

    private static void send(HttpExchange exchange, int status, JsonNode body) throws IOException {
        byte[] bytes = MAPPER.writeValueAsBytes(body);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        // The exact body length is declared first. Closing the stream afterwards completes the
        // exchange.
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
