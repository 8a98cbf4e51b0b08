/*
 * Stand-in for the club's web service and its image hosts, which can't be reached from here. A small
 * HTTP server on loopback answers every URL that ImplApplicationServices calls, computing each
 * answer from club-data.json beside it, and serves the images of images/ by name (404 for any
 * other). The app's URLs stay as written: start() points the JVM's http.proxyHost and
 * http.proxyPort at this server, so every request for club-api.example or images.example reaches it.
 */
package clubapi;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public final class ClubApiServer {

    /** Fields that the data file writes as local date and time, and the app reads as epoch milliseconds. */
    private static final List<String> DATE_FIELDS = List.of("dateheurematch", "Pubdate", "DateNaissance");

    private static final ObjectMapper MAPPER = new ObjectMapper();
    private static ClubApiServer running;

    private final JsonNode data;
    private final HttpServer server;

    private ClubApiServer() throws IOException {
        try (InputStream in = ClubApiServer.class.getResourceAsStream("club-data.json")) {
            data = MAPPER.readTree(in);
        }
        toEpochMillis(data);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Starts the server once for this JVM and points the HTTP proxy settings at it; returns its port.
     */
    public static synchronized int start() throws IOException {
        if (running == null) {
            running = new ClubApiServer();
        }
        int port = running.server.getAddress().getPort();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        return port;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        JsonNode answer = answer(name, query(exchange.getRequestURI().getRawQuery()));
        if (answer != null) {
            send(exchange, 200, "application/json", MAPPER.writeValueAsBytes(answer));
            return;
        }
        try (InputStream image = ClubApiServer.class.getResourceAsStream("images/" + name)) {
            if (image != null && !name.isEmpty()) {
                send(exchange, 200, "image/png", image.readAllBytes());
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        }
    }

    private JsonNode answer(String service, Map<String, String> query) {
        switch (service) {
            case "getListeAllMatchByCurrentLigue":
                return array(clubMatches(match -> true, false));
            case "getDerniersResultats":
                return array(clubMatches(ClubApiServer::isPlayed, true));
            case "getNouvellesDates":
                return array(clubMatches(match -> !isPlayed(match), false));
            case "getDernierMatchXamax":
                return first(clubMatches(ClubApiServer::isPlayed, true));
            case "getProchainMatchXamax":
                return first(clubMatches(match -> !isPlayed(match), false));
            case "getClassementByLiguePeriode":
                return classement(query.get("ligue"), query.get("periode"), Integer.parseInt(query.get("max")));
            case "getListeMembresXamaxByPeriode":
                JsonNode joueurs = data.path("joueurs").path(query.get("periode"));
                return joueurs.isArray() ? joueurs : MAPPER.createArrayNode();
            case "getInformationsApplication":
                return data.get("informations");
            case "getListMiniNews":
                ArrayNode miniNews = MAPPER.createArrayNode();
                for (ObjectNode post : posts()) {
                    miniNews.addObject().put("id", post.get("id").asLong()).put("Titre", post.get("Titre").asText())
                            .put("Pubdate", post.get("Pubdate").asLong());
                }
                return miniNews;
            case "":
                return wordpress(query);
            default:
                return null;
        }
    }

    /** The blog's JSON API: the recent posts without their content, or one post with it. */
    private JsonNode wordpress(Map<String, String> query) {
        if ("get_recent_posts".equals(query.get("json"))) {
            ArrayNode recent = MAPPER.createArrayNode();
            for (ObjectNode post : posts()) {
                recent.add(post.deepCopy().without("content"));
            }
            return recent;
        }
        if ("get_post".equals(query.get("json"))) {
            for (ObjectNode post : posts()) {
                if (post.get("id").asText().equals(query.get("post_id"))) {
                    return post;
                }
            }
        }
        return null;
    }

    /** Standings of a league and period from its played matches: 3 points a win, 1 a draw. */
    private JsonNode classement(String ligue, String periode, int max) {
        Map<String, ObjectNode> equipes = new LinkedHashMap<>();
        for (JsonNode match : data.path("matchs").path(ligue)) {
            if (!match.get("periode").asText().equals(periode) || !isPlayed(match)) {
                continue;
            }
            resultat(equipes, match.get("equipemaison").asText(), match.get("scoremaison").asInt(), match.get("scorevisiteur").asInt());
            resultat(equipes, match.get("equipevisiteur").asText(), match.get("scorevisiteur").asInt(), match.get("scoremaison").asInt());
        }
        List<ObjectNode> rows = new ArrayList<>(equipes.values());
        rows.sort(Comparator.<ObjectNode>comparingInt(r -> r.get("nbpoints").asInt())
                .thenComparingInt(r -> r.get("nbbutmarque").asInt() - r.get("nbbutencaisse").asInt())
                .thenComparingInt(r -> r.get("nbbutmarque").asInt()).reversed());
        return array(rows.subList(0, Math.min(max, rows.size())));
    }

    private static void resultat(Map<String, ObjectNode> equipes, String equipe, int marques, int encaisses) {
        ObjectNode row = equipes.computeIfAbsent(equipe, e -> MAPPER.createObjectNode().put("equipe", e)
                .put("nbmatchjoue", 0).put("nbbutmarque", 0).put("nbbutencaisse", 0).put("nbpoints", 0));
        row.put("nbmatchjoue", row.get("nbmatchjoue").asInt() + 1);
        row.put("nbbutmarque", row.get("nbbutmarque").asInt() + marques);
        row.put("nbbutencaisse", row.get("nbbutencaisse").asInt() + encaisses);
        row.put("nbpoints", row.get("nbpoints").asInt() + (marques > encaisses ? 3 : marques == encaisses ? 1 : 0));
    }

    /** The club's matches of the current league that the filter keeps, by date. */
    private List<ObjectNode> clubMatches(Predicate<JsonNode> filter, boolean newestFirst) {
        String club = data.get("club").asText();
        List<ObjectNode> matches = new ArrayList<>();
        for (JsonNode match : data.path("matchs").path(data.get("ligueCourante").asText())) {
            if ((match.get("equipemaison").asText().contains(club) || match.get("equipevisiteur").asText().contains(club))
                    && filter.test(match)) {
                matches.add((ObjectNode) match);
            }
        }
        return sorted(matches, "dateheurematch", newestFirst);
    }

    private static JsonNode first(List<ObjectNode> nodes) {
        return nodes.isEmpty() ? null : nodes.get(0);
    }

    private static boolean isPlayed(JsonNode match) {
        return match.get("scoremaison").asInt() != -1 && match.get("scorevisiteur").asInt() != -1;
    }

    private List<ObjectNode> posts() {
        List<ObjectNode> posts = new ArrayList<>();
        data.get("posts").forEach(post -> posts.add((ObjectNode) post));
        return sorted(posts, "Pubdate", true);
    }

    private static List<ObjectNode> sorted(List<ObjectNode> nodes, String field, boolean newestFirst) {
        Comparator<ObjectNode> byDate = Comparator.comparingLong(n -> n.get(field).asLong());
        nodes.sort(newestFirst ? byDate.reversed() : byDate);
        return nodes;
    }

    private static ArrayNode array(List<ObjectNode> nodes) {
        return MAPPER.createArrayNode().addAll(nodes);
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] keyValue = pair.split("=", 2);
                query.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                        keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    /** Rewrites each "yyyy-MM-dd HH:mm" date of the data as epoch milliseconds in this machine's time zone. */
    private static void toEpochMillis(JsonNode node) {
        if (node.isObject()) {
            for (Iterator<Map.Entry<String, JsonNode>> it = node.fields(); it.hasNext(); ) {
                Map.Entry<String, JsonNode> field = it.next();
                if (DATE_FIELDS.contains(field.getKey())) {
                    try {
                        field.setValue(MAPPER.getNodeFactory().numberNode(
                                new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(field.getValue().asText()).getTime()));
                    } catch (ParseException e) {
                        throw new IllegalStateException("bad date in club-data.json: " + field.getValue(), e);
                    }
                } else {
                    toEpochMillis(field.getValue());
                }
            }
        } else if (node.isArray()) {
            node.forEach(ClubApiServer::toEpochMillis);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
