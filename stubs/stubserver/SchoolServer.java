/*
 * Stand-in for the school platform's REST API, which can't be had here: the Retrofit services of
 * app/di4 (base URL = string resource api_base_url, http://127.0.0.1:8765/api/) and the ktor APIs
 * of com.welretra.android.shared.data.network.api (base URL without the trailing "/"). It also
 * stands in for the maker's two outside services the code names by absolute URL: the version list
 * https://versions.example/{app}/versions.json (VersionService, UpdateChecker) and the event log
 * https://events-host.example/events (ChoggerApi). Those host names are pointed at this machine by
 * the run (jdk.net.hosts.file = stubs/stubserver/hosts); the stand-in answers TLS for them on
 * 127.0.0.1:443 with a certificate made at start by keytool, which the run trusts through
 * javax.net.ssl.trustStore = target/stubserver/truststore.p12 (password "stubserver").
 *
 * The school (users, students, invitations, semesters, sections, grading periods, assessments,
 * questions, attempts, files, versions) is loaded from school.json beside this file; in it
 * "today+N" stands for a date N days from today, "now-N[d|h|m]" for a date-time, "{origin}" for
 * http://127.0.0.1:PORT. Everything else is worked out on that state as requests come in.
 * Start alone: mvn -B -q compile exec:java -Dexec.mainClass=stubserver.SchoolServer
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public final class SchoolServer {
    /** The port of the api_base_url string resource (src/main/res/values/config.xml). */
    public static final int DEFAULT_PORT = 8765;
    private static final String STORE_PASSWORD = "stubserver";
    private static final DateTimeFormatter DATE_TIME =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    private static final Pattern RELATIVE = Pattern.compile("(today|now)(?:([+-]\\d+)([dhm]?))?");

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private HttpsServer https;
    private final String origin;
    private final JsonObject school;
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, String> loginLinks = new HashMap<>();
    private final Map<Long, byte[]> fileContents = new HashMap<>();
    private final JsonArray devices = new JsonArray();
    private final JsonArray events = new JsonArray();
    private long nextId = 100_000;

    private SchoolServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        origin = "http://127.0.0.1:" + http.getAddress().getPort();
        try (InputStream in = SchoolServer.class.getResourceAsStream("school.json")) {
            school = resolve(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))).getAsJsonObject();
        }
        for (JsonElement file : school.getAsJsonArray("files")) {
            JsonObject f = file.getAsJsonObject();
            fileContents.put(f.get("id").getAsLong(), Base64.getDecoder().decode(f.remove("base64").getAsString()));
        }
        http.createContext("/", this::handle);
    }

    /**
     * Starts the stand-in on 127.0.0.1:port (0 = any free port) and, when it can bind it, TLS for
     * versions.example and events-host.example on 127.0.0.1:443 (system property stubserver.tlsPort;
     * the certificate goes to the folder of stubserver.dir, default target/stubserver).
     */
    public static SchoolServer start(int port) throws Exception {
        SchoolServer server = new SchoolServer(port);
        server.http.start();
        int tlsPort = Integer.getInteger("stubserver.tlsPort", 443);
        try {
            server.https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), tlsPort), 0);
            server.https.setHttpsConfigurator(new HttpsConfigurator(tlsContext()));
            server.https.createContext("/", server::handle);
            server.https.start();
        } catch (IOException e) {
            server.https = null;
            System.out.println("School server stand-in: no TLS on 127.0.0.1:" + tlsPort + " (" + e + "); versions and events fail, which the app tolerates");
        }
        return server;
    }

    /** The API base URL, e.g. http://127.0.0.1:8765/api/ */
    public String address() {
        return origin + "/api/";
    }

    public void stop() {
        http.stop(0);
        if (https != null) https.stop(0);
    }

    /** "certs": only makes the certificate and the trust store (the build does this before the tests). */
    public static void main(String[] args) throws Exception {
        if (args.length > 0 && args[0].equals("certs")) {
            tlsContext();
            return;
        }
        SchoolServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("School server stand-in on " + server.address()
                + (server.https != null ? " (TLS for versions.example, events-host.example on " + server.https.getAddress() + ")" : ""));
    }

    /** A key pair made by keytool once, and a trust store holding its certificate for the run. */
    private static SSLContext tlsContext() throws Exception {
        File dir = new File(System.getProperty("stubserver.dir", "target/stubserver"));
        File keys = new File(dir, "server.p12");
        char[] password = STORE_PASSWORD.toCharArray();
        if (!keys.exists()) {
            dir.mkdirs();
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-keystore", keys.getPath(), "-storetype", "PKCS12", "-storepass", STORE_PASSWORD,
                    "-alias", "stubserver", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=versions.example", "-ext", "SAN=dns:versions.example,dns:events-host.example,ip:127.0.0.1")
                    .inheritIO().start();
            if (keytool.waitFor() != 0) throw new IOException("keytool failed");
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys)) {
            keyStore.load(in, password);
        }
        KeyStore trustStore = KeyStore.getInstance("PKCS12");
        trustStore.load(null, null);
        trustStore.setCertificateEntry("stubserver", keyStore.getCertificate("stubserver"));
        try (FileOutputStream out = new FileOutputStream(new File(dir, "truststore.p12"))) {
            trustStore.store(out, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), null, null);
        return context;
    }

    // ---- data file ----

    /** Replaces "today+N", "now-N[d|h|m]" and a leading "{origin}" in every string of the tree. */
    private JsonElement resolve(JsonElement element) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) entry.setValue(resolve(entry.getValue()));
        } else if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) array.set(i, resolve(array.get(i)));
        } else if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            String text = element.getAsString();
            Matcher m = RELATIVE.matcher(text);
            if (m.matches()) {
                long amount = m.group(2) == null ? 0 : Long.parseLong(m.group(2));
                if (m.group(1).equals("today")) return new JsonPrimitive(LocalDate.now().plusDays(amount).toString());
                ChronoUnit unit = "h".equals(m.group(3)) ? ChronoUnit.HOURS : "m".equals(m.group(3)) ? ChronoUnit.MINUTES : ChronoUnit.DAYS;
                return new JsonPrimitive(DATE_TIME.format(Instant.now().plus(amount, unit)));
            }
            if (text.startsWith("{origin}")) return new JsonPrimitive(origin + text.substring("{origin}".length()));
        }
        return element;
    }

    // ---- requests ----

    /** A request answered with an error status and {"error": message}. */
    private static final class Failure extends RuntimeException {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static final class Request {
        String method;
        String path;
        final Map<String, String> params = new HashMap<>();
        JsonObject json;
        HttpExchange exchange;
        byte[] fileBytes;
        String fileName;
        String fileType;

        String param(String name) {
            String value = params.get(name);
            if (value == null) throw new Failure(422, "Missing parameter " + name);
            return value;
        }

        long id(String name) {
            try {
                return Long.parseLong(param(name).trim());
            } catch (NumberFormatException e) {
                throw new Failure(422, "Invalid " + name);
            }
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        byte[] bytes;
        String type = "application/json; charset=utf-8";
        try {
            Request request = read(exchange);
            Object result = route(request);
            if (result instanceof byte[]) {
                type = find("files", Long.parseLong(request.path.split("/")[1])).get("content_type").getAsString();
                bytes = (byte[]) result;
            } else if (result instanceof String) {
                type = "text/plain; charset=utf-8";
                bytes = ((String) result).getBytes(StandardCharsets.UTF_8);
            } else {
                bytes = gson.toJson(result).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            if (!(e instanceof Failure)) e.printStackTrace();
            status = e instanceof Failure ? ((Failure) e).status : 500;
            JsonObject error = new JsonObject();
            error.addProperty("error", e instanceof Failure ? e.getMessage() : e.toString());
            bytes = gson.toJson(error).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private Request read(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.exchange = exchange;
        request.method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        request.path = path.startsWith("/api/") ? path.substring(5) : path;
        putForm(request.params, exchange.getRequestURI().getRawQuery());
        byte[] body = exchange.getRequestBody().readAllBytes();
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (contentType.startsWith("application/json")) {
            request.json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : request.json.entrySet()) {
                if (entry.getValue().isJsonPrimitive()) request.params.put(entry.getKey(), entry.getValue().getAsString());
            }
        } else if (contentType.startsWith("application/x-www-form-urlencoded")) {
            putForm(request.params, new String(body, StandardCharsets.UTF_8));
        } else if (contentType.startsWith("multipart/form-data")) {
            readMultipart(request, body, contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", ""));
        }
        return request;
    }

    private static void putForm(Map<String, String> params, String form) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** Parts with a filename become the request's file; the others (JSON numbers or text) params. */
    private static void readMultipart(Request request, byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headersStart);
            if (next < 0) break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            Matcher fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            Matcher type = Pattern.compile("(?i)content-type:\\s*([^\\r\\n;]+)").matcher(headers);
            if (fileName.find()) {
                request.fileName = fileName.group(1);
                request.fileType = type.find() ? type.group(1).trim() : "application/octet-stream";
                request.fileBytes = content;
            } else if (name.find()) {
                request.params.put(name.group(1), new String(content, StandardCharsets.UTF_8).replace("\"", ""));
            }
            start = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private Object route(Request r) {
        String route = r.method + " " + r.path;
        Matcher m;
        switch (route) {
            case "POST auth/login.json": return login(r);
            case "GET auth/google/callback": return googleLogin(r);
            case "GET auth/request_login_email.json": return requestLoginEmail(r);
            case "POST auth/users.json": return createUser(r);
            case "POST auth/invite_token_login.json": return checkInvitation(r);
            case "GET student_access/students.json": return students(user(r));
            case "GET student_access/invitations.json": return invitations(user(r));
            case "GET student_access/students/verify.json": return verify(r);
            case "GET student_access/admin_semesters.json": return semesters(student(r));
            case "GET student_access/sections.json": return sections(r);
            case "GET student_access/assessment_instances/search.json": return search(r);
            case "GET student_access/grading_periods.json": return gradingPeriods(r);
            case "PATCH assessment/question_instances/undefined.json": return updateQuestionInstance(r);
            case "POST assessment/attachments.json": return upload(r);
            case "POST assessment/assessment_instances/submit.json": return submit(r);
            case "POST chalk/devices.json": return registerDevice(r);
            case "DELETE chalk/devices.json": return unregisterDevice(r);
            case "POST /events": return logEvents(r);
            default: break;
        }
        if ((m = Pattern.compile("GET auth/login/([^/]+)/([^/]+)").matcher(route)).matches()) {
            return session(m.group(2), userOf(m.group(2)));
        }
        if ((m = Pattern.compile("GET (student_access|assessment)/assessment_instances/(\\d+)\\.json").matcher(route)).matches()) {
            return showInstance(r, Long.parseLong(m.group(2)), m.group(1).equals("student_access"));
        }
        if ((m = Pattern.compile("GET assessment/assessments/(\\d+)\\.json").matcher(route)).matches()) {
            return takeAssessment(r, Long.parseLong(m.group(1)));
        }
        if ((m = Pattern.compile("DELETE assessment/attachments/(\\d+)\\.json").matcher(route)).matches()) {
            return deleteAttachment(r, Long.parseLong(m.group(1)));
        }
        if ((m = Pattern.compile("PATCH assessment/online_assessment_instances/(\\d+)\\.json").matcher(route)).matches()) {
            return logFocus(r, Long.parseLong(m.group(1)));
        }
        if ((m = Pattern.compile("GET /([^/]+)/versions\\.json").matcher(route)).matches()) {
            JsonElement changelog = school.getAsJsonObject("versions").get(m.group(1));
            if (changelog == null) throw new Failure(404, "No versions for " + m.group(1));
            JsonObject versions = new JsonObject();
            versions.add("changelog", changelog);
            return versions;
        }
        if ((m = Pattern.compile("GET files/(\\d+)/.*").matcher(route)).matches() && fileContents.containsKey(Long.parseLong(m.group(1)))) {
            return fileContents.get(Long.parseLong(m.group(1)));
        }
        throw new Failure(404, "Not found: " + route);
    }

    // ---- state helpers ----

    private List<JsonObject> all(String collection) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : school.getAsJsonArray(collection)) list.add(e.getAsJsonObject());
        return list;
    }

    private JsonObject find(String collection, long id) {
        return all(collection).stream().filter(o -> o.get("id").getAsLong() == id).findFirst()
                .orElseThrow(() -> new Failure(404, "Not found: " + collection + " " + id));
    }

    private static boolean contains(JsonObject object, String arrayKey, long id) {
        for (JsonElement e : object.getAsJsonArray(arrayKey)) if (e.getAsLong() == id) return true;
        return false;
    }

    private static boolean isNull(JsonObject object, String key) {
        return !object.has(key) || object.get(key).isJsonNull();
    }

    private static JsonObject without(JsonObject object, String... keys) {
        JsonObject copy = object.deepCopy();
        for (String key : keys) copy.remove(key);
        return copy;
    }

    private static JsonArray array(List<? extends JsonElement> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }

    private static String now() {
        return DATE_TIME.format(Instant.now());
    }

    private String newToken(long userId) {
        String token = new java.math.BigInteger(130, random).toString(32);
        tokens.put(token, userId);
        return token;
    }

    private JsonObject userOf(String token) {
        Long id = token == null ? null : tokens.get(token);
        if (id == null) throw new Failure(401, "Your session has expired. Please sign in again.");
        return find("users", id);
    }

    private JsonObject user(Request r) {
        return userOf(r.exchange.getRequestHeaders().getFirst("auth-token"));
    }

    private JsonObject userByEmail(String email) {
        return all("users").stream().filter(u -> u.get("email").getAsString().equalsIgnoreCase(email.trim())).findFirst().orElse(null);
    }

    /** The student named by student_id, which must be linked to the signed-in user. */
    private JsonObject student(Request r) {
        JsonObject user = user(r);
        long id = r.id("student_id");
        if (!contains(user, "student_ids", id)) throw new Failure(403, "You don't have access to this student.");
        return find("students", id);
    }

    private List<JsonObject> sectionsOf(JsonObject student) {
        long id = student.get("id").getAsLong();
        return all("sections").stream().filter(s -> contains(s, "student_ids", id)).collect(Collectors.toList());
    }

    private List<JsonObject> instancesOf(long studentId, long assessmentId) {
        return all("assessment_instances").stream()
                .filter(i -> i.get("student_id").getAsLong() == studentId && i.get("assessment_id").getAsLong() == assessmentId)
                .sorted(Comparator.comparing((JsonObject i) -> i.get("created_at").getAsString()).reversed())
                .collect(Collectors.toList());
    }

    /** Mean of the student's latest graded attempts in a section (due between from and to), in percent. */
    private JsonElement average(long studentId, long sectionId, String from, String to) {
        List<Double> ratios = new ArrayList<>();
        for (JsonObject assessment : all("assessments")) {
            String due = assessment.get("due").getAsString();
            if (assessment.get("section_id").getAsLong() != sectionId || (from != null && (due.compareTo(from) < 0 || due.compareTo(to) > 0))) continue;
            instancesOf(studentId, assessment.get("id").getAsLong()).stream()
                    .filter(i -> !isNull(i, "value") && !i.get("omitted").getAsBoolean()).findFirst()
                    .ifPresent(i -> ratios.add(i.get("value").getAsDouble() / assessment.get("out_of").getAsDouble()));
        }
        if (ratios.isEmpty()) return JsonNull.INSTANCE;
        return new JsonPrimitive(Math.round(ratios.stream().mapToDouble(d -> d).average().orElse(0) * 1000) / 10.0);
    }

    // ---- auth ----

    private JsonObject session(String token, JsonObject user) {
        JsonObject profile = new JsonObject();
        for (String key : new String[]{"id", "institution_id", "first_name", "last_name", "email", "avatar"}) profile.add(key, user.get(key));
        profile.addProperty("name", (user.get("first_name").getAsString() + " " + user.get("last_name").getAsString()).trim());
        JsonObject settings = new JsonObject();
        settings.add("setup", user.get("setup"));
        JsonObject role = new JsonObject();
        role.add("id", user.get("id"));
        role.add("name", user.get("role"));
        role.addProperty("resource_type", "Institution");
        role.add("resource_id", user.get("institution_id"));
        JsonObject session = new JsonObject();
        session.addProperty("auth_token", token);
        session.add("user_profile", profile);
        session.add("chalk_user_settings", settings);
        session.add("planboard_user_settings", JsonNull.INSTANCE);
        session.add("attendance_settings", JsonNull.INSTANCE);
        session.add("semesters", new JsonArray());
        session.add("features", new JsonObject());
        session.add("roles", array(List.of(role)));
        return session;
    }

    private JsonObject login(Request r) {
        JsonObject user = userByEmail(r.param("email"));
        if (user == null || !user.get("password").getAsString().equals(r.param("password"))) {
            throw new Failure(401, "Invalid email or password.");
        }
        acceptInvitation(r.params.get("invite_token"), user);
        return session(newToken(user.get("id").getAsLong()), user);
    }

    /** The Google sign-in stand-in hands over the account's email as its code. */
    private JsonObject googleLogin(Request r) {
        // A real Google OAuth callback receives an opaque authorization code, which the server
        // then exchanges with Google for tokens. Here the code is matched directly against user
        // emails, ignoring case and surrounding spaces, and no request is made to Google.
        JsonObject user = userByEmail(r.param("code"));
        if (user == null) throw new Failure(401, "No account is linked to this Google account.");
        acceptInvitation(r.params.get("invite_token"), user);
        return session(newToken(user.get("id").getAsLong()), user);
    }

    /** "Sends" the login link: it is recorded for the email and printed. */
    private JsonObject requestLoginEmail(Request r) {
        JsonObject user = userByEmail(r.param("email"));
        if (user == null) throw new Failure(422, "We couldn't find an account with that email.");
        String link = origin + "/api/setup/setup/" + newToken(user.get("id").getAsLong());
        loginLinks.put(user.get("email").getAsString(), link);
        System.out.println("School server stand-in: login link for " + user.get("email").getAsString() + ": " + link);
        return new JsonObject();
    }

    private JsonObject invitationByToken(String token) {
        return all("invitations").stream().filter(i -> i.get("token").getAsString().equals(token)).findFirst()
                .orElseThrow(() -> new Failure(422, "This invitation is not valid."));
    }

    private void acceptInvitation(String token, JsonObject user) {
        if (token != null && !token.isEmpty()) invitationByToken(token).add("user_id", user.get("id"));
    }

    private JsonObject createUser(Request r) {
        String email = r.param("email");
        if (userByEmail(email) != null) throw new Failure(422, "An account with this email already exists.");
        if (!r.param("password").equals(r.param("password_confirmation"))) throw new Failure(422, "The passwords don't match.");
        JsonObject invitation = r.params.containsKey("invite_token") ? invitationByToken(r.param("invite_token")) : null;
        JsonObject user = new JsonObject();
        user.addProperty("id", nextId++);
        user.add("institution_id", all("users").get(0).get("institution_id"));
        user.addProperty("first_name", r.params.getOrDefault("first_name", ""));
        user.addProperty("last_name", r.params.getOrDefault("last_name", ""));
        user.addProperty("email", email.trim());
        user.addProperty("password", r.param("password"));
        user.addProperty("avatar", origin + "/assets/defaults/user.png");
        user.addProperty("setup", 1);
        user.addProperty("role", r.params.getOrDefault("account_type", invitation == null ? "guardian" : invitation.get("account_type").getAsString()).toLowerCase());
        user.add("student_ids", new JsonArray());
        school.getAsJsonArray("users").add(user);
        if (invitation != null) invitation.add("user_id", user.get("id"));
        return session(newToken(user.get("id").getAsLong()), user);
    }

    /** Where an invitation link leads: sign up (no account), verify (signed in as it), else log in. */
    private JsonObject checkInvitation(Request r) {
        JsonObject invitation = invitationByToken(r.param("invite_token"));
        if (!invitation.get("account_type").getAsString().equalsIgnoreCase(r.param("account_type"))) {
            throw new Failure(422, "This invitation is not valid.");
        }
        JsonObject user = userByEmail(invitation.get("email").getAsString());
        Long signedIn = tokens.get(String.valueOf(r.exchange.getRequestHeaders().getFirst("auth-token")));
        JsonObject response = new JsonObject();
        if (user == null) {
            response.addProperty("redirect_url", origin + "/api/setup/users/new?invite_token=" + invitation.get("token").getAsString());
        } else if (signedIn != null && signedIn == user.get("id").getAsLong()) {
            acceptInvitation(invitation.get("token").getAsString(), user);
            response.addProperty("redirect_url", origin + "/api/student_access/verify");
        } else {
            response.add("redirect_url", JsonNull.INSTANCE);
        }
        response.add("email", invitation.get("email"));
        return response;
    }

    // ---- student access ----

    private JsonArray students(JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement id : user.getAsJsonArray("student_ids")) {
            JsonObject student = without(find("students", id.getAsLong()), "verify_code");
            student.addProperty("full_name", student.get("first_name").getAsString() + " " + student.get("last_name").getAsString());
            list.add(student);
        }
        return array(list);
    }

    private JsonArray invitations(JsonObject user) {
        return array(all("invitations").stream()
                .filter(i -> (!isNull(i, "user_id") && i.get("user_id").getAsLong() == user.get("id").getAsLong())
                        || i.get("email").getAsString().equalsIgnoreCase(user.get("email").getAsString()))
                .map(i -> without(i, "token", "account_type")).collect(Collectors.toList()));
    }

    /** Links the student whose code this is to the signed-in user. */
    private JsonObject verify(Request r) {
        JsonObject user = user(r);
        String code = r.param("code").trim().replaceAll("\\s+", " ");
        JsonObject student = all("students").stream().filter(s -> s.get("verify_code").getAsString().equalsIgnoreCase(code))
                .findFirst().orElseThrow(() -> new Failure(422, "That code is not valid."));
        if (!contains(user, "student_ids", student.get("id").getAsLong())) user.getAsJsonArray("student_ids").add(student.get("id"));
        JsonObject response = new JsonObject();
        response.add("id", student.get("id"));
        return response;
    }

    private JsonArray semesters(JsonObject student) {
        String today = LocalDate.now().toString();
        List<Long> ids = sectionsOf(student).stream().map(s -> s.get("admin_semester_id").getAsLong()).distinct().collect(Collectors.toList());
        return array(all("admin_semesters").stream().filter(s -> ids.contains(s.get("id").getAsLong())).map(s -> {
            JsonObject semester = s.deepCopy();
            semester.addProperty("is_past", s.get("end_date").getAsString().compareTo(today) < 0);
            semester.addProperty("is_most_current", s.get("start_date").getAsString().compareTo(today) <= 0 && s.get("end_date").getAsString().compareTo(today) >= 0);
            return semester;
        }).collect(Collectors.toList()));
    }

    private JsonArray sections(Request r) {
        JsonObject student = student(r);
        long semesterId = r.id("admin_semester_id");
        return array(sectionsOf(student).stream().filter(s -> s.get("admin_semester_id").getAsLong() == semesterId).map(s -> {
            JsonObject section = without(s, "student_ids");
            section.add("average", average(student.get("id").getAsLong(), s.get("id").getAsLong(), null, null));
            return section;
        }).collect(Collectors.toList()));
    }

    /** The student's assessments of a semester (one section when section_id is given), newest due first, paged. */
    private JsonObject search(Request r) {
        JsonObject student = student(r);
        long semesterId = r.id("admin_semester_id");
        Long sectionId = r.params.containsKey("section_id") ? r.id("section_id") : null;
        int page = r.params.containsKey("page") ? (int) r.id("page") : 1;
        int perPage = r.params.containsKey("per_page") ? (int) r.id("per_page") : 25;
        List<Long> sectionIds = sectionsOf(student).stream()
                .filter(s -> s.get("admin_semester_id").getAsLong() == semesterId && (sectionId == null || s.get("id").getAsLong() == sectionId))
                .map(s -> s.get("id").getAsLong()).collect(Collectors.toList());
        List<JsonObject> assessments = all("assessments").stream().filter(a -> sectionIds.contains(a.get("section_id").getAsLong()))
                .sorted(Comparator.comparing((JsonObject a) -> a.get("due").getAsString()).reversed())
                .skip((long) Math.max(page - 1, 0) * perPage).limit(perPage).collect(Collectors.toList());
        List<JsonObject> instances = new ArrayList<>();
        for (JsonObject a : assessments) {
            instancesOf(student.get("id").getAsLong(), a.get("id").getAsLong()).forEach(i -> instances.add(without(i, "student_id", "question_instances")));
        }
        JsonObject result = new JsonObject();
        result.add("assessments", array(assessments));
        result.add("assessment_instances", array(instances));
        return result;
    }

    private JsonArray gradingPeriods(Request r) {
        JsonObject student = student(r);
        JsonObject section = find("sections", r.id("section_id"));
        if (!contains(section, "student_ids", student.get("id").getAsLong())) throw new Failure(403, "This student is not in that class.");
        long studentId = student.get("id").getAsLong(), sectionId = section.get("id").getAsLong();
        List<JsonObject> periods = all("grading_periods").stream()
                .filter(p -> p.get("admin_semester_id").getAsLong() == section.get("admin_semester_id").getAsLong()).collect(Collectors.toList());
        return array(periods.stream().map(p -> {
            JsonObject period = without(p, "admin_semester_id");
            period.add("average", average(studentId, sectionId, p.get("start_date").getAsString(), p.get("end_date").getAsString()));
            if (!isNull(p, "reporting_group")) {
                long groupId = p.getAsJsonObject("reporting_group").get("id").getAsLong();
                List<JsonObject> group = periods.stream().filter(o -> !isNull(o, "reporting_group")
                        && o.getAsJsonObject("reporting_group").get("id").getAsLong() == groupId).collect(Collectors.toList());
                String from = group.stream().map(o -> o.get("start_date").getAsString()).min(String::compareTo).orElse(null);
                String to = group.stream().map(o -> o.get("end_date").getAsString()).max(String::compareTo).orElse(null);
                period.getAsJsonObject("reporting_group").add("average", average(studentId, sectionId, from, to));
            }
            return period;
        }).collect(Collectors.toList()));
    }

    // ---- taking an assessment ----

    /** The attempt, checked against the student (student_id) who must be the signed-in user's. */
    private JsonObject instance(Request r, long id) {
        JsonObject student = student(r);
        JsonObject instance = find("assessment_instances", id);
        if (instance.get("student_id").getAsLong() != student.get("id").getAsLong()) throw new Failure(403, "This attempt belongs to another student.");
        return instance;
    }

    private List<JsonObject> questionsOf(long assessmentId) {
        return all("questions").stream().filter(q -> q.get("assessment_id").getAsLong() == assessmentId)
                .sorted(Comparator.comparing((JsonObject q) -> q.get("ordinal").getAsInt())).collect(Collectors.toList());
    }

    /** Questions and answers of an attempt; correct answers only once the attempt is submitted. */
    private JsonObject showInstance(Request r, long id, boolean results) {
        JsonObject instance = instance(r, id);
        if (results && r.id("assessment_id") != instance.get("assessment_id").getAsLong()) throw new Failure(404, "Not found: attempt " + id);
        JsonObject online = isNull(instance, "online_assessment_instance") ? null : instance.getAsJsonObject("online_assessment_instance");
        boolean reveal = results && (online == null || online.get("is_submitted").getAsBoolean());
        JsonObject result = new JsonObject();
        result.add("questions", array(questionsOf(instance.get("assessment_id").getAsLong()).stream().map(q -> {
            JsonObject question = without(q, "assessment_id");
            if (!reveal) question.add("correct_answer", JsonNull.INSTANCE);
            return question;
        }).collect(Collectors.toList())));
        result.add("question_instances", instance.getAsJsonArray("question_instances"));
        return result;
    }

    /** Opens the current attempt of the user's student: the unsubmitted one, else a new one if allowed. */
    private JsonObject takeAssessment(Request r, long assessmentId) {
        JsonObject user = user(r);
        JsonObject assessment = find("assessments", assessmentId);
        JsonObject section = find("sections", assessment.get("section_id").getAsLong());
        long studentId = 0;
        for (JsonElement id : user.getAsJsonArray("student_ids")) if (contains(section, "student_ids", id.getAsLong())) studentId = id.getAsLong();
        if (studentId == 0) throw new Failure(403, "You don't have access to this assessment.");
        if (isNull(assessment, "online_assessment")) throw new Failure(422, "This assessment can't be taken online.");
        JsonObject settings = assessment.getAsJsonObject("online_assessment").getAsJsonObject("settings");
        List<JsonObject> attempts = instancesOf(studentId, assessmentId).stream()
                .filter(i -> !isNull(i, "online_assessment_instance")).collect(Collectors.toList());
        JsonObject current = attempts.stream()
                .filter(i -> !i.getAsJsonObject("online_assessment_instance").get("is_submitted").getAsBoolean()).findFirst().orElse(null);
        if (current == null) {
            String now = now();
            if (now.compareTo(settings.get("open_time").getAsString()) < 0) throw new Failure(422, "This assessment is not open yet.");
            if (now.compareTo(settings.get("close_time").getAsString()) > 0 && !settings.get("is_allowing_late").getAsBoolean()) {
                throw new Failure(422, "This assessment is closed.");
            }
            if (!isNull(settings, "max_attempts") && attempts.size() >= settings.get("max_attempts").getAsInt()) {
                throw new Failure(422, "You have used all your attempts.");
            }
            current = gson.fromJson("{\"value\": null, \"raw_input\": null, \"overdue\": null, \"omitted\": false, \"comment\": null,"
                    + " \"attachments\": [], \"question_instances\": [], \"online_assessment_instance\": {\"end_time\": null,"
                    + " \"is_submitted\": false, \"returned_at\": null, \"logs\": []}}", JsonObject.class);
            current.addProperty("id", nextId++);
            current.addProperty("assessment_id", assessmentId);
            current.addProperty("student_id", studentId);
            current.addProperty("created_at", now);
            current.getAsJsonObject("online_assessment_instance").addProperty("id", nextId++);
            current.getAsJsonObject("online_assessment_instance").addProperty("start_time", now);
            school.getAsJsonArray("assessment_instances").add(current);
        }
        JsonObject result = new JsonObject();
        result.addProperty("student_id", studentId);
        result.add("assessment", assessment);
        result.add("assessment_instance", without(current, "student_id", "question_instances"));
        return result;
    }

    /** The answer or bookmark of one question in an open attempt. */
    private JsonObject updateQuestionInstance(Request r) {
        JsonObject instance = openInstance(r, r.id("assessment_instance_id"));
        JsonObject answer = questionInstance(instance, r.id("question_id"));
        if (r.params.containsKey("answer")) answer.addProperty("answer", r.param("answer"));
        if (r.params.containsKey("is_bookmarked")) answer.addProperty("is_bookmarked", Boolean.parseBoolean(r.param("is_bookmarked")));
        return answer;
    }

    private JsonObject openInstance(Request r, long id) {
        JsonObject instance = instance(r, id);
        if (isNull(instance, "online_assessment_instance") || instance.getAsJsonObject("online_assessment_instance").get("is_submitted").getAsBoolean()) {
            throw new Failure(422, "This attempt has already been submitted.");
        }
        return instance;
    }

    private JsonObject questionInstance(JsonObject instance, long questionId) {
        JsonObject question = find("questions", questionId);
        if (question.get("assessment_id").getAsLong() != instance.get("assessment_id").getAsLong()) throw new Failure(422, "That question is not in this assessment.");
        for (JsonElement e : instance.getAsJsonArray("question_instances")) {
            if (e.getAsJsonObject().get("question_id").getAsLong() == questionId) return e.getAsJsonObject();
        }
        JsonObject answer = gson.fromJson("{\"answer\": null, \"value\": null, \"is_bookmarked\": false, \"attachments\": [], \"comments\": []}", JsonObject.class);
        answer.addProperty("id", nextId++);
        answer.addProperty("question_id", questionId);
        instance.getAsJsonArray("question_instances").add(answer);
        return answer;
    }

    private JsonObject upload(Request r) {
        JsonObject answer = questionInstance(openInstance(r, r.id("assessment_instance_id")), r.id("question_id"));
        if (r.fileBytes == null) throw new Failure(422, "No file was uploaded.");
        long id = nextId++;
        String kind = r.fileType.startsWith("image/") ? "attachment-image" : r.fileType.startsWith("video/") ? "attachment-video"
                : r.fileType.startsWith("audio/") ? "attachment-audio" : r.fileType.contains("pdf") ? "attachment-pdf"
                : r.fileType.contains("presentation") || r.fileType.contains("powerpoint") ? "attachment-presentation"
                : r.fileType.contains("word") ? "attachment-word" : null;
        JsonObject file = new JsonObject();
        file.addProperty("id", id);
        file.addProperty("file_name", r.fileName);
        file.addProperty("content_type", r.fileType);
        school.getAsJsonArray("files").add(file);
        fileContents.put(id, r.fileBytes);
        JsonObject attachment = new JsonObject();
        attachment.addProperty("id", id);
        attachment.addProperty("file_name", r.fileName);
        attachment.addProperty("type", kind);
        attachment.addProperty("path", origin + "/api/files/" + id + "/" + r.fileName.replaceAll("[^A-Za-z0-9._-]", "_"));
        attachment.addProperty("video_thumbnail", "");
        answer.getAsJsonArray("attachments").add(attachment);
        return answer;
    }

    private JsonObject deleteAttachment(Request r, long attachmentId) {
        long questionInstanceId = r.id("question_instance_id");
        for (JsonObject instance : all("assessment_instances")) {
            for (JsonElement e : instance.getAsJsonArray("question_instances")) {
                JsonObject answer = e.getAsJsonObject();
                if (answer.get("id").getAsLong() != questionInstanceId) continue;
                r.params.put("student_id", instance.get("student_id").getAsString());
                openInstance(r, instance.get("id").getAsLong());
                JsonArray attachments = answer.getAsJsonArray("attachments");
                for (int i = 0; i < attachments.size(); i++) {
                    if (attachments.get(i).getAsJsonObject().get("id").getAsLong() == attachmentId) {
                        attachments.remove(i);
                        fileContents.remove(attachmentId);
                        return answer;
                    }
                }
                throw new Failure(404, "Not found: attachment " + attachmentId);
            }
        }
        throw new Failure(404, "Not found: question instance " + questionInstanceId);
    }

    /** Marks the attempt submitted now; multiple-choice and true/false answers are marked at once. */
    private JsonObject submit(Request r) {
        JsonObject instance = openInstance(r, r.id("id"));
        JsonObject online = instance.getAsJsonObject("online_assessment_instance");
        String now = now();
        online.addProperty("is_submitted", true);
        online.addProperty("end_time", now);
        double total = 0;
        boolean marked = true;
        for (JsonObject question : questionsOf(instance.get("assessment_id").getAsLong())) {
            String type = question.get("type").getAsString();
            if (type.equals("instruction")) continue;
            JsonObject answer = questionInstance(instance, question.get("id").getAsLong());
            if ((type.equals("multiple-choice") || type.equals("t/f")) && !isNull(question, "correct_answer")) {
                double value = question.get("correct_answer").getAsString().equals(isNull(answer, "answer") ? null : answer.get("answer").getAsString())
                        ? question.get("out_of").getAsDouble() : 0;
                answer.addProperty("value", value);
                total += value;
            } else {
                marked = false;
            }
        }
        if (marked) instance.addProperty("value", total);
        JsonObject settings = find("assessments", instance.get("assessment_id").getAsLong()).getAsJsonObject("online_assessment").getAsJsonObject("settings");
        if (isNull(settings, "return_option") || settings.get("return_option").getAsString().equals("completion")) online.addProperty("returned_at", now);
        return without(instance, "student_id", "question_instances");
    }

    /** Keeps a focus log line of an attempt (path id = the online assessment instance's id). */
    private JsonObject logFocus(Request r, long onlineId) {
        for (JsonObject instance : all("assessment_instances")) {
            if (isNull(instance, "online_assessment_instance")) continue;
            JsonObject online = instance.getAsJsonObject("online_assessment_instance");
            if (online.get("id").getAsLong() != onlineId) continue;
            instance(r, instance.get("id").getAsLong());
            if (!online.has("logs")) online.add("logs", new JsonArray());
            online.getAsJsonArray("logs").add(r.param("log"));
            return online;
        }
        throw new Failure(404, "Not found: online assessment instance " + onlineId);
    }

    // ---- devices and events ----

    private JsonObject registerDevice(Request r) {
        JsonObject user = user(r);
        removeDevices(r.param("app"), r.param("platform"), r.param("notification_token"));
        JsonObject device = r.json.deepCopy();
        device.add("user_id", user.get("id"));
        devices.add(device);
        JsonObject response = new JsonObject();
        response.addProperty("success", true);
        return response;
    }

    private JsonObject unregisterDevice(Request r) {
        JsonObject response = new JsonObject();
        response.addProperty("success", removeDevices(r.param("app"), r.param("platform"), r.param("notification_token")) > 0);
        return response;
    }

    private int removeDevices(String app, String platform, String token) {
        int removed = 0;
        for (int i = devices.size() - 1; i >= 0; i--) {
            JsonObject d = devices.get(i).getAsJsonObject();
            if (d.get("app").getAsString().equals(app) && d.get("platform").getAsString().equals(platform)
                    && d.get("notification_token").getAsString().equals(token)) {
                devices.remove(i);
                removed++;
            }
        }
        return removed;
    }

    /** The event log: a known s_key and complete events, which are kept. */
    private String logEvents(Request r) {
        if (r.json == null || !contains(school.getAsJsonArray("event_keys"), r.params.get("s_key"))) throw new Failure(401, "Invalid s_key");
        JsonArray batch = r.json.getAsJsonArray("insert_data");
        for (JsonElement e : batch) {
            for (String key : new String[]{"event_id", "interface", "product", "user_id", "event_name", "institution_id", "clienttime", "extra"}) {
                if (!e.getAsJsonObject().has(key)) throw new Failure(422, "Missing " + key);
            }
        }
        events.addAll(batch);
        return "inserted " + batch.size();
    }

    private static boolean contains(JsonArray array, String value) {
        return value != null && array.contains(new JsonPrimitive(value));
    }
}
