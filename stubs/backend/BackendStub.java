package stubs.backend;

/*
 * BackendStub - a stand-in for the app's backend server (the /api and /json_api endpoints of
 * app.api.SolvarenService) and for the tracker SDK's upload server (POST /api/event_batches of
 * transmission.EventBatchApi). The real servers cannot be had; this exists only for local runs and
 * tests. Plain JDK 17 (com.sun.net.httpserver), no libraries. It binds to 127.0.0.1 only. All state
 * is in memory and every answer is computed from the data file it was started with.
 *
 *   Run:   java stubs/backend/BackendStub.java stubs/backend/sample-data.json 8089
 *   Tests: BackendStub s = BackendStub.start(pathOrJson, 0); s.port(); s.stateJson(); s.stop();
 *          (pathOrJson: the data file's path, or the JSON text itself when it starts with '{')
 *
 * Data file (see sample-data.json):
 *   { "users": [ { "id", "email", "password", "activation_token", "tracking_validity"?,
 *                  "storylines": { "yyyy-MM-dd": [ Story, ... ] } } ],
 *     "modes": [ Mode ], "purposes": [ Purpose ], "surveys": [ { "id", "url" } ],
 *     "tracking_validity": { "tracking_begins_at", "tracking_ends_at" } }
 * Story, Mode and Purpose are written in the JSON shape the app reads (snake_case keys, because the
 * app's Gson uses FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES). A "name" (and a survey "url") may
 * be a string or a map per language, e.g. {"en": "Walk", "de": "Zu Fuss"}; Accept-Language picks
 * one, falling back to English. Missing story fields get defaults on load.
 *
 * Server-side rules this stand-in applies (the app's sources do not fix them):
 *  - An unknown e-mail, a wrong password or an unknown activation token: 401 (ApiError maps it) with
 *    an HttpError body, whose title and detail AuthActivity shows. Unknown ids and uuids: 404.
 *  - has_unconfirmed_tracks: the day has a story of type "track" with confirmed == false.
 *  - A user gap annotation is stored as a story of type "UserGapAnnotation" on the day it starts;
 *    gap stories it overlaps are left out of GET /api/storyline while it exists.
 *  - Statistics count tracks (not misdetected_completely) by their current mode: count, length in
 *    metres (story "length"), duration in minutes; "days" = days in the range with stories (for the
 *    community: summed over all users). Every known mode appears in every map (0 when unused).
 */

import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.security.SecureRandom;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.*;
import java.util.zip.GZIPInputStream;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class BackendStub {

    /** Story fields in the order of de.solvaren.solvaren.network.models.storyline.Story, snake_cased. */
    private static final List<String> STORY_KEYS = List.of("id", "uuid", "type", "started_at",
            "finished_at", "comment", "confirmed", "geometry", "misdetected_completely", "length",
            "mode", "detected_mode", "belongs_to_previous", "straight_line", "purpose",
            "detected_purpose", "public_transport", "start_station", "end_station",
            "start_station_name", "end_station_name", "reason");
    private static final Set<String> BOOLEAN_KEYS = Set.of("confirmed", "misdetected_completely",
            "belongs_to_previous", "straight_line", "public_transport");
    private static final String ANNOTATION = "UserGapAnnotation";
    private static final Reply NO_CONTENT = new Reply(204, null);

    private final Map<String, Object> root;
    private final Map<String, String> tokens = new LinkedHashMap<>(); // access token -> user id
    private final SecureRandom random = new SecureRandom();
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer server;
    private final ExecutorService pool;
    private long lastStoryId;

    // ================================================================ public API

    public static BackendStub start(String pathOrJson, int port) throws IOException {
        String json = pathOrJson.strip().startsWith("{") ? pathOrJson : Files.readString(Path.of(pathOrJson), UTF_8);
        if (!(Json.parse(json) instanceof Map<?, ?> data)) throw new IllegalArgumentException("data must be a JSON object");
        BackendStub stub = new BackendStub(cast(data), port);
        stub.server.start();
        return stub;
    }

    public int port() { return server.getAddress().getPort(); }

    public void stop() { server.stop(0); pool.shutdownNow(); }

    /** The whole current state (users with storylines, device tokens, event batches, ...) as JSON. */
    public synchronized String stateJson() {
        Map<String, Object> state = new LinkedHashMap<>(root);
        state.put("access_tokens", new LinkedHashMap<>(tokens));
        return Json.write(state);
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 2) throw new IllegalArgumentException("usage: java stubs/backend/BackendStub.java <data.json> <port>");
        BackendStub stub = start(args[0], Integer.parseInt(args[1]));
        System.out.println("BackendStub listening on http://127.0.0.1:" + stub.port());
        System.out.flush();
    }

    // ================================================================ setup

    private BackendStub(Map<String, Object> data, int port) throws IOException {
        root = data;
        load();
        route("POST", "/api/token", false, this::login);
        route("POST", "/api/activation", false, this::activate);
        route("GET", "/api/days", true, this::days);
        route("GET", "/api/storyline/*", true, this::storyline);
        route("GET", "/api/modes", true, (q, u, a) -> labels(q, "modes"));
        route("GET", "/api/purposes", true, (q, u, a) -> labels(q, "purposes"));
        route("GET", "/json_api/surveys", true, this::surveys);
        route("GET", "/json_api/tracking_validity", true, this::trackingValidity);
        route("PATCH", "/api/days/*", true, this::confirmDay);
        route("PATCH", "/api/tracks/*", true, this::updateTrack);
        route("PATCH", "/api/stays/*", true, this::updateStay);
        route("PUT", "/json_api/timetable_match_falsifications/*", true, this::updateStations);
        route("POST", "/json_api/user_gap_annotations", true, this::addAnnotation);
        route("PATCH", "/json_api/user_gap_annotations/*", true, this::updateAnnotation);
        route("DELETE", "/json_api/user_gap_annotations/*", true, this::deleteAnnotation);
        route("GET", "/json_api/statistics/*/user", true, this::userStatistics);
        route("GET", "/json_api/statistics/*", true, this::communityStatistics);
        route("POST", "/api/device_token", true, this::deviceToken);
        route("DELETE", "/json_api/user", true, this::deleteUser);
        route("POST", "/api/event_batches", true, this::eventBatch);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByAddress(new byte[]{127, 0, 0, 1}), port), 0);
        pool = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "backend-stub"); t.setDaemon(true); return t; });
        server.setExecutor(pool);
        server.createContext("/", this::exchange);
    }

    private void route(String method, String path, boolean auth, Handler handler) {
        routes.add(new Route(method, path.substring(1).split("/"), auth, handler));
    }

    /** Checks the data file and fills defaults, so every later answer has the full shape. */
    private void load() {
        for (String key : List.of("users", "modes", "purposes", "surveys"))
            if (!(root.computeIfAbsent(key, k -> new ArrayList<>()) instanceof List))
                throw new IllegalArgumentException("\"" + key + "\" must be a list");
        root.putIfAbsent("tracking_validity", new LinkedHashMap<>());
        Set<Object> userIds = new HashSet<>();
        for (Map<String, Object> u : users()) {
            u.put("id", String.valueOf(u.getOrDefault("id", String.valueOf(userIds.size() + 1))));
            if (!userIds.add(u.get("id"))) throw new IllegalArgumentException("duplicate user id " + u.get("id"));
            Map<String, Object> lines = cast(u.computeIfAbsent("storylines", k -> new LinkedHashMap<>()));
            for (Map.Entry<String, Object> e : lines.entrySet()) {
                parseDay(e.getKey());
                for (Object s : (List<?>) e.getValue())
                    if (((Map<?, ?>) s).get("id") instanceof Number n) lastStoryId = Math.max(lastStoryId, n.longValue());
            }
            u.putIfAbsent("device_tokens", new ArrayList<>());
            u.putIfAbsent("event_batches", new ArrayList<>());
            u.putIfAbsent("user_gap_annotations", new LinkedHashMap<>());
        }
        for (Map<String, Object> u : users())
            for (List<Map<String, Object>> stories : storylines(u).values()) stories.replaceAll(this::normalizeStory);
    }

    private Map<String, Object> normalizeStory(Map<String, Object> in) {
        Map<String, Object> s = new LinkedHashMap<>();
        for (String key : STORY_KEYS)
            s.put(key, in.containsKey(key) ? in.get(key) : BOOLEAN_KEYS.contains(key) ? Boolean.FALSE : key.equals("length") ? 0.0 : null);
        in.forEach(s::putIfAbsent);
        s.put("id", s.get("id") instanceof Number n ? n.longValue() : ++lastStoryId);
        if (s.get("uuid") == null) s.put("uuid", UUID.nameUUIDFromBytes(("story-" + s.get("id")).getBytes(UTF_8)).toString());
        if (!(s.get("type") instanceof String)) throw new IllegalArgumentException("story " + s.get("id") + " has no type");
        parseTime(s.get("started_at"));
        parseTime(s.get("finished_at"));
        return s;
    }

    // ================================================================ HTTP plumbing

    private record Reply(int status, Object body) {}
    private record Route(String method, String[] pattern, boolean auth, Handler handler) {}
    private interface Handler { Reply handle(Req q, Map<String, Object> user, List<String> args); }

    private record Req(String method, List<String> path, Map<String, String> query, Headers headers, byte[] body) {
        String header(String name) { return headers.getFirst(name) == null ? null : headers.getFirst(name).trim(); }
    }

    /** Thrown anywhere in a handler; becomes an HttpError answer with this status. */
    private static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        Fail(int status, String detail) { super(detail); this.status = status; }
    }

    private void exchange(HttpExchange ex) {
        int status;
        String text;
        try {
            Req q = readRequest(ex);
            synchronized (this) { // one lock for all state; answers are serialised inside it
                Reply r = dispatch(q);
                status = r.status();
                text = r.body() == null ? null : Json.write(r.body());
            }
        } catch (Exception e) {
            status = e instanceof Fail f ? f.status : 500;
            text = Json.write(httpError(status, e instanceof Fail ? e.getMessage() : String.valueOf(e)));
        }
        try (ex) {
            if (status == 401) ex.getResponseHeaders().set("WWW-Authenticate", "Bearer");
            byte[] bytes = text == null ? null : text.getBytes(UTF_8);
            if (bytes != null) ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(status, bytes == null ? -1 : bytes.length); // -1: no body (204)
            if (bytes != null) try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
        } catch (IOException ignored) { /* the client went away */ }
    }

    private static Req readRequest(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        List<String> path = new ArrayList<>();
        for (String s : uri.getRawPath().split("/")) if (!s.isEmpty()) path.add(decode(s.replace("+", "%2B")));
        Map<String, String> query = new LinkedHashMap<>();
        if (uri.getRawQuery() != null) {
            for (String p : uri.getRawQuery().split("&")) {
                int i = p.indexOf('=');
                if (!p.isEmpty()) query.put(decode(i < 0 ? p : p.substring(0, i)), i < 0 ? "" : decode(p.substring(i + 1)));
            }
        }
        byte[] body = ex.getRequestBody().readAllBytes();
        return new Req(ex.getRequestMethod().toUpperCase(Locale.ROOT), path, query, ex.getRequestHeaders(), body);
    }

    private static String decode(String s) {
        try { return URLDecoder.decode(s, UTF_8); } catch (IllegalArgumentException e) { throw new Fail(400, "bad URL encoding: " + s); }
    }

    private Reply dispatch(Req q) {
        boolean pathKnown = false;
        for (Route r : routes) {
            List<String> args = match(r.pattern(), q.path());
            if (args == null) continue;
            pathKnown = true;
            if (r.method().equals(q.method())) return r.handler().handle(q, r.auth() ? authenticate(q) : null, args);
        }
        if (pathKnown) throw new Fail(405, q.method() + " is not allowed on this path");
        throw new Fail(404, "no such path: /" + String.join("/", q.path()));
    }

    private static List<String> match(String[] pattern, List<String> path) {
        if (pattern.length != path.size()) return null;
        List<String> args = new ArrayList<>();
        for (int i = 0; i < pattern.length; i++) {
            if (pattern[i].equals("*")) args.add(path.get(i));
            else if (!pattern[i].equals(path.get(i))) return null;
        }
        return args;
    }

    private Map<String, Object> authenticate(Req q) {
        String h = q.header("Authorization");
        if (h != null && h.regionMatches(true, 0, "Bearer ", 0, 7)) {
            String userId = tokens.get(h.substring(7).trim());
            for (Map<String, Object> u : users()) if (u.get("id").equals(userId)) return u;
        }
        throw new Fail(401, "missing or invalid bearer token");
    }

    /** HttpError {error, status, title, detail}: the four @c_2 names of network/models/HttpError.kt. */
    private static Map<String, Object> httpError(int status, String detail) {
        String title = switch (status) {
            case 400 -> "Bad Request"; case 401 -> "Unauthorized"; case 404 -> "Not Found";
            case 405 -> "Method Not Allowed"; case 422 -> "Unprocessable Entity"; default -> "Internal Server Error";
        };
        return obj("error", title.toLowerCase(Locale.ROOT).replace(' ', '_'), "status", String.valueOf(status),
                "title", title, "detail", detail);
    }

    /** Parses the body as a JSON object; gzip data (magic bytes 1f 8b) is unpacked first. */
    private static Map<String, Object> jsonBody(Req q) {
        byte[] b = isGzip(q.body()) ? gunzip(q.body()) : q.body();
        String text = new String(b, UTF_8).trim();
        if (text.isEmpty()) throw new Fail(422, "request body is empty");
        Object v;
        try { v = Json.parse(text); } catch (IllegalArgumentException e) { throw new Fail(400, "malformed JSON: " + e.getMessage()); }
        if (!(v instanceof Map)) throw new Fail(422, "request body must be a JSON object");
        return cast(v);
    }

    private static boolean isGzip(byte[] b) { return b.length >= 2 && (b[0] & 0xff) == 0x1f && (b[1] & 0xff) == 0x8b; }

    private static byte[] gunzip(byte[] b) {
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(b))) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new Fail(400, "broken gzip body: " + e.getMessage());
        }
    }

    // ================================================================ account endpoints

    /** POST /api/token: UserCredentials {username, password, grant_type} -> AccessTokenResponse. */
    private Reply login(Req q, Map<String, Object> none, List<String> args) {
        Map<String, Object> b = jsonBody(q);
        String email = requiredString(b, "username"), password = requiredString(b, "password");
        if (b.get("grant_type") != null && !"password".equals(b.get("grant_type")))
            throw new Fail(422, "grant_type must be \"password\"");
        for (Map<String, Object> u : users())
            if (email.equalsIgnoreCase(String.valueOf(u.get("email"))) && password.equals(u.get("password"))) return issueToken(u);
        throw new Fail(401, "unknown e-mail or wrong password");
    }

    /** POST /api/activation: ActivationToken {token} -> AccessTokenResponse; an unknown token is 401. */
    private Reply activate(Req q, Map<String, Object> none, List<String> args) {
        String token = requiredString(jsonBody(q), "token");
        for (Map<String, Object> u : users()) {
            if (!token.equals(u.get("activation_token"))) continue;
            u.put("activated", true);
            return issueToken(u);
        }
        throw new Fail(401, "unknown activation token");
    }

    /**
     * The tracker SDK gets this token too and reads it as a JWT whose payload has "sub" and "iss"
     * (de.solvaren.tracker.internal.identity.TokenPayload, utils/JwtDecoder.kt), so it is an
     * unsigned JWT (base64url segments); the stub itself only checks it against its table of issued
     * tokens.
     */
    private Reply issueToken(Map<String, Object> u) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String token = b64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(UTF_8)) + "."
                + b64.encodeToString(Json.write(obj("sub", u.get("id"), "iss", "backend-stub", "jti", HexFormat.of().formatHex(bytes))).getBytes(UTF_8)) + ".";
        tokens.put(token, (String) u.get("id"));
        return new Reply(200, obj("token_type", "Bearer", "access_token", token, "email", u.get("email")));
    }

    /** DELETE /json_api/user -> UserResponse {data: {type, id}}; the user's data goes, its tokens stop working. */
    private Reply deleteUser(Req q, Map<String, Object> u, List<String> args) {
        users().remove(u);
        tokens.values().removeIf(u.get("id")::equals);
        return new Reply(200, obj("data", obj("type", "users", "id", u.get("id"))));
    }

    /** POST /api/device_token: DeviceToken {"device_token"} ("token" accepted too, see the model note). */
    private Reply deviceToken(Req q, Map<String, Object> u, List<String> args) {
        Map<String, Object> b = jsonBody(q);
        Object t = b.containsKey("device_token") ? b.get("device_token") : b.get("token");
        if (!(t instanceof String token) || token.isBlank()) throw new Fail(422, "device_token is missing");
        List<Object> list = cast(u.get("device_tokens"));
        if (!list.contains(token)) list.add(token);
        return NO_CONTENT;
    }

    // ================================================================ read endpoints

    /** GET /api/days -> DaysResponse {days: [{date, has_unconfirmed_tracks}]}, newest first. */
    private Reply days(Req q, Map<String, Object> u, List<String> args) {
        TreeMap<String, List<Map<String, Object>>> sorted = new TreeMap<>(Comparator.reverseOrder());
        sorted.putAll(storylines(u));
        List<Object> days = new ArrayList<>();
        sorted.forEach((day, stories) -> {
            boolean open = stories.stream().anyMatch(s -> isType(s, "track") && !Boolean.TRUE.equals(s.get("confirmed")));
            if (!stories.isEmpty()) days.add(obj("date", day, "has_unconfirmed_tracks", open));
        });
        return new Reply(200, obj("days", days));
    }

    /** GET /api/storyline/{yyyy-MM-dd} -> StorylineResponse {storyline: [Story]}, ordered by start. */
    private Reply storyline(Req q, Map<String, Object> u, List<String> args) {
        List<Map<String, Object>> stories = storylines(u).getOrDefault(parseDay(args.get(0)).toString(), List.of());
        List<Map<String, Object>> notes = stories.stream().filter(s -> isType(s, ANNOTATION)).toList();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> s : stories)
            if (!isType(s, "gap") || notes.stream().noneMatch(a -> overlaps(a, s))) out.add(s);
        out.sort(Comparator.comparing(s -> parseTime(s.get("started_at")).toInstant()));
        return new Reply(200, obj("storyline", out));
    }

    private static boolean overlaps(Map<String, Object> a, Map<String, Object> b) {
        return parseTime(a.get("started_at")).isBefore(parseTime(b.get("finished_at")))
                && parseTime(b.get("started_at")).isBefore(parseTime(a.get("finished_at")));
    }

    /** GET /api/modes, /api/purposes -> {modes|purposes: [...]} with "name" in the asked language. */
    private Reply labels(Req q, String key) {
        List<String> langs = languages(q);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> label : list(key)) {
            Map<String, Object> copy = new LinkedHashMap<>(label);
            copy.put("name", pick(label.get("name"), langs));
            out.add(copy);
        }
        return new Reply(200, obj(key, out));
    }

    /** GET /json_api/surveys -> SurveysResponse {data: [{id, type, attributes: {url}}]}. */
    private Reply surveys(Req q, Map<String, Object> u, List<String> args) {
        List<String> langs = languages(q);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> s : list("surveys"))
            out.add(obj("id", String.valueOf(s.get("id")), "type", "surveys", "attributes", obj("url", pick(s.get("url"), langs))));
        return new Reply(200, obj("data", out));
    }

    /** GET /json_api/tracking_validity -> {data: {id, type, attributes: {tracking_begins_at, tracking_ends_at}}}. */
    private Reply trackingValidity(Req q, Map<String, Object> u, List<String> args) {
        Map<String, Object> v = cast(u.containsKey("tracking_validity") ? u.get("tracking_validity") : root.get("tracking_validity"));
        Map<String, Object> attributes = obj("tracking_begins_at", v.get("tracking_begins_at"), "tracking_ends_at", v.get("tracking_ends_at"));
        return new Reply(200, obj("data", obj("id", u.get("id"), "type", "tracking_validity", "attributes", attributes)));
    }

    // ================================================================ storyline changes

    /** PATCH /api/days/{day}: ConfirmDay {storyline_ids, confirmed} sets "confirmed" on those stories of that day. */
    private Reply confirmDay(Req q, Map<String, Object> u, List<String> args) {
        String day = parseDay(args.get(0)).toString();
        List<Map<String, Object>> stories = storylines(u).get(day);
        if (stories == null || stories.isEmpty()) throw new Fail(404, "no storyline for " + day);
        Map<String, Object> b = jsonBody(q);
        if (!(b.get("storyline_ids") instanceof List<?> ids)) throw new Fail(422, "storyline_ids must be a list of ids");
        boolean confirmed = optionalBoolean(b, "confirmed", true);
        List<Map<String, Object>> hits = new ArrayList<>();
        for (Object id : ids) {
            long wanted = asLong(id);
            hits.add(stories.stream().filter(s -> s.get("id").equals(wanted)).findFirst()
                    .orElseThrow(() -> new Fail(404, "story " + id + " is not part of " + day)));
        }
        hits.forEach(s -> s.put("confirmed", confirmed));
        return NO_CONTENT;
    }

    /** PATCH /api/tracks/{id}: UpdateTrack {comment, belongs_to_previous, edited_mode, misdetected_completely}. */
    private Reply updateTrack(Req q, Map<String, Object> u, List<String> args) {
        Map<String, Object> s = storyById(u, args.get(0), "track"), b = jsonBody(q);
        if (b.get("edited_mode") != null) s.put("mode", label("modes", b.get("edited_mode")).get("id"));
        copyEdits(b, s, List.of("misdetected_completely", "belongs_to_previous"));
        return NO_CONTENT;
    }

    /** PATCH /api/stays/{id}: UpdateStay {comment, misdetected_completely, edited_purpose}. */
    private Reply updateStay(Req q, Map<String, Object> u, List<String> args) {
        Map<String, Object> s = storyById(u, args.get(0), "stay"), b = jsonBody(q);
        if (b.get("edited_purpose") != null) s.put("purpose", label("purposes", b.get("edited_purpose")).get("id"));
        copyEdits(b, s, List.of("misdetected_completely"));
        return NO_CONTENT;
    }

    private static void copyEdits(Map<String, Object> body, Map<String, Object> story, List<String> flags) {
        if (body.containsKey("comment")) {
            if (body.get("comment") != null && !(body.get("comment") instanceof String)) throw new Fail(422, "comment must be a string");
            story.put("comment", body.get("comment"));
        }
        for (String flag : flags) if (body.get(flag) != null) story.put(flag, optionalBoolean(body, flag, false));
    }

    /** PUT /json_api/timetable_match_falsifications/{id}?start_station_misdetected=..&end_station_misdetected=.. */
    private Reply updateStations(Req q, Map<String, Object> u, List<String> args) {
        Map<String, Object> s = storyById(u, args.get(0), null);
        for (String side : List.of("start", "end")) {
            String v = q.query().get(side + "_station_misdetected");
            if (v == null) continue;
            if (!v.equalsIgnoreCase("true") && !v.equalsIgnoreCase("false"))
                throw new Fail(422, side + "_station_misdetected must be true or false");
            if (s.get(side + "_station") instanceof Map<?, ?> station)
                BackendStub.<Map<String, Object>>cast(station).put("misdetected", v.equalsIgnoreCase("true"));
        }
        return NO_CONTENT;
    }

    /** POST /json_api/user_gap_annotations: UserGapAnnotation {data: {attributes}} -> 201 UserGapAnnotationResponse. */
    private Reply addAnnotation(Req q, Map<String, Object> u, List<String> args) {
        Map<String, Object> attributes = annotationAttributes(q);
        Map<String, Object> s = obj("id", ++lastStoryId, "uuid", UUID.randomUUID().toString(), "type", ANNOTATION, "confirmed", true);
        s = normalizeStory(applyAnnotation(s, attributes));
        storylines(u).computeIfAbsent(dayOf(s), k -> new ArrayList<>()).add(s);
        annotations(u).put((String) s.get("uuid"), attributes);
        return new Reply(201, annotationResponse(s, attributes));
    }

    /** PATCH /json_api/user_gap_annotations/{uuid}: replaces the annotation's attributes (may move its day). */
    private Reply updateAnnotation(Req q, Map<String, Object> u, List<String> args) {
        Map<String, Object> attributes = annotationAttributes(q);
        Map<String, Object> s = applyAnnotation(removeAnnotation(u, args.get(0)), attributes);
        storylines(u).computeIfAbsent(dayOf(s), k -> new ArrayList<>()).add(s);
        annotations(u).put(args.get(0), attributes);
        return new Reply(200, annotationResponse(s, attributes));
    }

    /** DELETE /json_api/user_gap_annotations/{uuid}: removes it and answers with what was removed. */
    private Reply deleteAnnotation(Req q, Map<String, Object> u, List<String> args) {
        Map<String, Object> s = removeAnnotation(u, args.get(0));
        Object attributes = annotations(u).remove(args.get(0));
        if (attributes == null) { // an annotation that came with the data file
            attributes = obj("reason", s.get("reason"), "mode", s.get("mode"), "started_at", s.get("started_at"),
                    "finished_at", s.get("finished_at"), "start_station_name", s.get("start_station_name"),
                    "end_station_name", s.get("end_station_name"), "started_at_timezone", "", "finished_at_timezone", "");
        }
        return new Reply(200, annotationResponse(s, cast(attributes)));
    }

    private Map<String, Object> removeAnnotation(Map<String, Object> u, String uuid) {
        for (Map.Entry<String, List<Map<String, Object>>> e : storylines(u).entrySet()) {
            for (Map<String, Object> s : e.getValue()) {
                if (!isType(s, ANNOTATION) || !uuid.equals(s.get("uuid"))) continue;
                e.getValue().remove(s);
                if (e.getValue().isEmpty()) storylines(u).remove(e.getKey());
                return s;
            }
        }
        throw new Fail(404, "no user gap annotation " + uuid);
    }

    /** Reads and checks UserGapAnnotationAttributes; times become ISO offset date-times. */
    private Map<String, Object> annotationAttributes(Req q) {
        if (!(jsonBody(q).get("data") instanceof Map<?, ?> data) || !(data.get("attributes") instanceof Map<?, ?> raw))
            throw new Fail(422, "expected {\"data\": {\"attributes\": {...}}}");
        Map<String, Object> a = cast(raw);
        if (!(a.get("reason") instanceof Number reason)) throw new Fail(422, "reason must be a number");
        Object mode = label("modes", requiredString(a, "mode")).get("id");
        OffsetDateTime start = parseTime(requiredString(a, "started_at")), end = parseTime(requiredString(a, "finished_at"));
        if (end.isBefore(start)) throw new Fail(422, "finished_at is before started_at");
        Map<String, Object> out = obj("reason", reason.longValue(), "mode", mode,
                "started_at", start.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME), "finished_at", end.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
        for (String key : List.of("start_station_name", "end_station_name", "started_at_timezone", "finished_at_timezone")) {
            if (a.get(key) != null && !(a.get(key) instanceof String)) throw new Fail(422, key + " must be a string");
            out.put(key, a.get(key) == null ? "" : a.get(key));
        }
        return out;
    }

    private static Map<String, Object> applyAnnotation(Map<String, Object> s, Map<String, Object> a) {
        for (String key : List.of("mode", "started_at", "finished_at", "start_station_name", "end_station_name", "reason"))
            s.put(key, a.get(key));
        return s;
    }

    private static Map<String, Object> annotationResponse(Map<String, Object> s, Map<String, Object> attributes) {
        return obj("data", obj("type", "user_gap_annotations", "id", s.get("uuid"), "attributes", attributes));
    }

    // ================================================================ statistics

    /** GET /json_api/statistics/{range}/user -> StatisticResponse {data: Statistic} of this user. */
    private Reply userStatistics(Req q, Map<String, Object> u, List<String> args) {
        return new Reply(200, obj("data", statistic(args.get(0) + "/user", "user_statistic", List.of(u), parseRange(args.get(0)), languages(q))));
    }

    /** GET /json_api/statistics/{range} -> StatisticsResponse {data: [user, community]} (CommunityStatisticsViewModel order). */
    private Reply communityStatistics(Req q, Map<String, Object> u, List<String> args) {
        LocalDate[] range = parseRange(args.get(0));
        List<String> langs = languages(q);
        return new Reply(200, obj("data", List.of(
                statistic(args.get(0) + "/user", "user_statistic", List.of(u), range, langs),
                statistic(args.get(0) + "/community", "community_statistic", users(), range, langs))));
    }

    /** Statistic {id, type, attributes}, attributes in the shape AttributesDeserializer reads. */
    private Map<String, Object> statistic(String id, String type, List<Map<String, Object>> who, LocalDate[] range, List<String> langs) {
        Map<String, Object> count = new LinkedHashMap<>(), length = new LinkedHashMap<>(), duration = new LinkedHashMap<>();
        Map<String, Object> name = new LinkedHashMap<>(), color = new LinkedHashMap<>(), darker = new LinkedHashMap<>();
        Map<String, Object> icon = new LinkedHashMap<>(), co2 = new LinkedHashMap<>();
        for (Map<String, Object> m : list("modes")) {
            String key = String.valueOf(m.get("id"));
            count.put(key, 0L);
            length.put(key, 0.0);
            duration.put(key, 0.0);
            name.put(key, pick(m.get("name"), langs));
            color.put(key, m.get("color"));
            darker.put(key, m.get("darker_color"));
            icon.put(key, m.get("icon_white_3x"));
            co2.put(key, m.get("carbon_emission_per_kilometer"));
        }
        long days = 0;
        for (Map<String, Object> u : who) {
            for (Map.Entry<String, List<Map<String, Object>>> e : storylines(u).entrySet()) {
                LocalDate day = LocalDate.parse(e.getKey());
                if (e.getValue().isEmpty() || day.isBefore(range[0]) || day.isAfter(range[1])) continue;
                days++;
                for (Map<String, Object> s : e.getValue()) {
                    if (!isType(s, "track") || Boolean.TRUE.equals(s.get("misdetected_completely")) || !(s.get("mode") instanceof String mode)) continue;
                    String key = findLabel("modes", mode).map(m -> String.valueOf(m.get("id"))).orElse(mode);
                    name.putIfAbsent(key, key);
                    double minutes = Duration.between(parseTime(s.get("started_at")), parseTime(s.get("finished_at"))).toSeconds() / 60.0;
                    count.merge(key, 1L, (x, y) -> (Long) x + (Long) y);
                    length.merge(key, s.get("length") instanceof Number n ? n.doubleValue() : 0.0, (x, y) -> (Double) x + (Double) y);
                    duration.merge(key, minutes, (x, y) -> (Double) x + (Double) y);
                }
            }
        }
        duration.replaceAll((k, v) -> Math.round((Double) v * 100) / 100.0);
        Map<String, Object> attributes = obj("days", days, "count", count, "length", length, "duration", duration,
                "name", name, "color", color, "darker_color", darker, "icon_white_3x_png", icon, "carbon_emission_per_kilometer", co2);
        return obj("id", id, "type", type, "attributes", attributes);
    }

    /**
     * The app sends "yyyy-MM-dd--yyyy-MM-dd" (app/storymap/DateUtil.kt formatRange with request=true:
     * a day as start == end, a week Monday..Sunday, a month first..last day).
     */
    private static LocalDate[] parseRange(String s) {
        String[] ends = s.split("--", -1);
        if (ends.length != 2) throw new Fail(422, "range must look like yyyy-MM-dd--yyyy-MM-dd: " + s);
        LocalDate[] r = {parseDay(ends[0]), parseDay(ends[1])};
        if (r[1].isBefore(r[0])) throw new Fail(422, "range ends before it starts: " + s);
        return r;
    }

    // ================================================================ tracker upload

    /**
     * POST /api/event_batches: gzip body (flagged by X-Content-Encoding: gzip) holding EventBatch
     * {id, sequential_id, time_ms, events}. Stored per token owner; a batch re-sent with the same id
     * replaces the earlier copy. Answers 204: the SDK only checks Response<Unit>.isSuccessful.
     */
    private Reply eventBatch(Req q, Map<String, Object> u, List<String> args) {
        boolean flagged = "gzip".equalsIgnoreCase(q.header("X-Content-Encoding")) || "gzip".equalsIgnoreCase(q.header("Content-Encoding"));
        if (flagged && !isGzip(q.body())) throw new Fail(400, "body is flagged as gzip but is not gzip data");
        Map<String, Object> batch = jsonBody(q);
        if (!(batch.get("id") instanceof String id) || !(batch.get("events") instanceof List))
            throw new Fail(422, "an event batch needs a string id and an events list");
        List<Object> batches = cast(u.get("event_batches"));
        batches.removeIf(b -> id.equals(((Map<?, ?>) b).get("id")));
        batches.add(batch);
        return NO_CONTENT;
    }

    // ================================================================ helpers

    private List<Map<String, Object>> users() { return cast(root.get("users")); }
    private List<Map<String, Object>> list(String key) { return cast(root.get(key)); }
    private static Map<String, List<Map<String, Object>>> storylines(Map<String, Object> u) { return cast(u.get("storylines")); }
    private static Map<String, Object> annotations(Map<String, Object> u) { return cast(u.get("user_gap_annotations")); }

    /** Story types match without regard to case, as ModeLookup.findType does. */
    private static boolean isType(Map<String, Object> s, String type) { return type.equalsIgnoreCase(String.valueOf(s.get("type"))); }

    private Map<String, Object> storyById(Map<String, Object> u, String idText, String type) {
        long id;
        try { id = Long.parseLong(idText); } catch (NumberFormatException e) { throw new Fail(404, "no story " + idText); }
        for (List<Map<String, Object>> stories : storylines(u).values())
            for (Map<String, Object> s : stories)
                if (s.get("id").equals(id) && (type == null || isType(s, type))) return s;
        throw new Fail(404, "no " + (type == null ? "story" : type) + " " + idText);
    }

    /** Mode/purpose ids match without regard to case, as in app/storymap/ModeLookup.kt. */
    private Optional<Map<String, Object>> findLabel(String kind, Object id) {
        return list(kind).stream().filter(m -> String.valueOf(m.get("id")).equalsIgnoreCase(String.valueOf(id))).findFirst();
    }

    private Map<String, Object> label(String kind, Object id) {
        return findLabel(kind, id).orElseThrow(() -> new Fail(422, "unknown " + kind.substring(0, kind.length() - 1) + " " + id));
    }

    /** Accept-Language as primary language codes, best q first, then "en". */
    private static List<String> languages(Req q) {
        record Tag(String lang, double weight) {}
        List<Tag> tags = new ArrayList<>();
        for (String part : Objects.requireNonNullElse(q.header("Accept-Language"), "").split(",")) {
            String[] p = part.trim().split(";");
            double w = 1;
            for (int i = 1; i < p.length; i++) {
                String param = p[i].trim();
                if (param.startsWith("q=")) try { w = Double.parseDouble(param.substring(2)); } catch (NumberFormatException e) { w = 0; }
            }
            String lang = p[0].trim().split("[-_]")[0].toLowerCase(Locale.ROOT);
            if (!lang.isEmpty() && !lang.equals("*")) tags.add(new Tag(lang, w));
        }
        tags.sort(Comparator.comparingDouble(Tag::weight).reversed());
        List<String> out = new ArrayList<>(tags.stream().map(Tag::lang).distinct().toList());
        if (!out.contains("en")) out.add("en");
        return out;
    }

    /** A plain value, or a per-language map {"en": .., "de": ..} from which the best language is taken. */
    private static Object pick(Object value, List<String> langs) {
        if (!(value instanceof Map<?, ?> m)) return value;
        for (String l : langs) if (m.get(l) != null) return m.get(l);
        return m.isEmpty() ? null : m.values().iterator().next();
    }

    private static LocalDate parseDay(String s) {
        try { if (s.length() == 10) return LocalDate.parse(s); } catch (DateTimeException ignored) { /* answered below */ }
        throw new Fail(422, "day must be yyyy-MM-dd: " + s);
    }

    private static String dayOf(Map<String, Object> story) { return parseTime(story.get("started_at")).toLocalDate().toString(); }

    /** ISO offset date-time; a trailing "[Zone/Id]" (as ZonedDateTime.toString() writes) is dropped. */
    private static OffsetDateTime parseTime(Object v) {
        try {
            if (v instanceof String s) return OffsetDateTime.parse(s.replaceFirst("\\[[^\\]]*\\]$", ""));
        } catch (DateTimeException ignored) { /* answered below */ }
        throw new Fail(422, "not an ISO offset date-time: " + v);
    }

    private static String requiredString(Map<String, Object> b, String key) {
        if (b.get(key) instanceof String s && !s.isBlank()) return s;
        throw new Fail(422, key + " is missing");
    }

    private static boolean optionalBoolean(Map<String, Object> b, String key, boolean fallback) {
        if (b.get(key) == null) return fallback;
        if (b.get(key) instanceof Boolean flag) return flag;
        throw new Fail(422, key + " must be true or false");
    }

    private static long asLong(Object v) {
        if (v instanceof Number n) return n.longValue();
        try { return Long.parseLong(String.valueOf(v)); } catch (NumberFormatException e) { throw new Fail(422, "not an id: " + v); }
    }

    @SuppressWarnings("unchecked")
    private static <T> T cast(Object o) { return (T) o; }

    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    // ================================================================ tiny JSON

    /** Minimal JSON: objects -> LinkedHashMap, arrays -> ArrayList, numbers -> Long or Double. */
    public static final class Json {
        private final String s;
        private int i;

        private Json(String s) { this.s = s; }

        public static Object parse(String text) {
            Json p = new Json(text);
            Object v = p.value();
            if (p.skip().i != text.length()) throw p.error("trailing characters");
            return v;
        }

        public static String write(Object v) {
            StringBuilder b = new StringBuilder();
            write(b, v);
            return b.toString();
        }

        private IllegalArgumentException error(String message) { return new IllegalArgumentException(message + " at offset " + i); }

        private Json skip() {
            while (i < s.length() && " \t\r\n".indexOf(s.charAt(i)) >= 0) i++;
            return this;
        }

        private boolean consume(char c) {
            if (skip().i >= s.length() || s.charAt(i) != c) return false;
            i++;
            return true;
        }

        private void expect(char c) { if (!consume(c)) throw error("expected '" + c + "'"); }

        private Object value() {
            if (skip().i >= s.length()) throw error("unexpected end");
            return switch (s.charAt(i)) {
                case '{' -> object();
                case '[' -> array();
                case '"' -> string();
                case 't' -> literal("true", Boolean.TRUE);
                case 'f' -> literal("false", Boolean.FALSE);
                case 'n' -> literal("null", null);
                default -> number();
            };
        }

        private Object literal(String word, Object v) {
            if (!s.startsWith(word, i)) throw error("unexpected token");
            i += word.length();
            return v;
        }

        private Map<String, Object> object() {
            Map<String, Object> m = new LinkedHashMap<>();
            expect('{');
            if (consume('}')) return m;
            do {
                if (skip().i >= s.length() || s.charAt(i) != '"') throw error("expected a key");
                String key = string();
                expect(':');
                m.put(key, value());
            } while (consume(','));
            expect('}');
            return m;
        }

        private List<Object> array() {
            List<Object> l = new ArrayList<>();
            expect('[');
            if (consume(']')) return l;
            do l.add(value()); while (consume(','));
            expect(']');
            return l;
        }

        private String string() {
            StringBuilder b = new StringBuilder();
            for (i++; ; ) {
                if (i >= s.length()) throw error("unterminated string");
                char c = s.charAt(i++);
                if (c == '"') return b.toString();
                if (c < 0x20) throw error("control character in string");
                if (c != '\\') { b.append(c); continue; }
                char e = i < s.length() ? s.charAt(i++) : '?';
                if (e == 'u' && i + 4 <= s.length()) {
                    b.append((char) Integer.parseInt(s.substring(i, i + 4), 16));
                    i += 4;
                } else {
                    int k = "\"\\/bfnrt".indexOf(e);
                    if (k < 0) throw error("bad escape");
                    b.append("\"\\/\b\f\n\r\t".charAt(k));
                }
            }
        }

        private Number number() {
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String t = s.substring(start, i);
            if (!t.matches("-?(0|[1-9]\\d*)(\\.\\d+)?([eE][+-]?\\d+)?")) throw error("bad value '" + t + "'");
            if (t.matches("-?\\d{1,18}")) return Long.parseLong(t);
            return Double.parseDouble(t);
        }

        private static void write(StringBuilder b, Object v) {
            if (v == null) b.append("null");
            else if (v instanceof String str) quote(b, str);
            else if (v instanceof Double || v instanceof Float) {
                double d = ((Number) v).doubleValue();
                b.append(Double.isFinite(d) ? Double.toString(d) : "null");
            } else if (v instanceof Number || v instanceof Boolean) b.append(v);
            else if (v instanceof Map<?, ?> m) {
                String sep = "{";
                for (Map.Entry<?, ?> e : m.entrySet()) {
                    quote(b.append(sep), String.valueOf(e.getKey()));
                    write(b.append(':'), e.getValue());
                    sep = ",";
                }
                b.append(m.isEmpty() ? "{}" : "}");
            } else if (v instanceof Collection<?> c) {
                String sep = "[";
                for (Object o : c) {
                    write(b.append(sep), o);
                    sep = ",";
                }
                b.append(c.isEmpty() ? "[]" : "]");
            } else quote(b, v.toString());
        }

        private static void quote(StringBuilder b, String s) {
            b.append('"');
            for (char c : s.toCharArray()) {
                int k = "\"\\\n\r\t".indexOf(c);
                if (k >= 0) b.append('\\').append("\"\\nrt".charAt(k));
                else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                else b.append(c);
            }
            b.append('"');
        }
    }
}
