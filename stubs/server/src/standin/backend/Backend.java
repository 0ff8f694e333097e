package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * One running backend stand-in (see {@link OcnBackend}): an HTTP server on this machine's loopback
 * address that answers from the {@link BackendData} it keeps in memory.
 *
 * <ul>
 * <li>GET /ws/my-number: the number of the mobile connection in the data, with a token dated now
 * whose hash is an HMAC-SHA256 of "msisdn|date". On wifi (no mobile connection) the answer holds
 * no number.</li>
 * <li>GET /mii/identify/implicit/fls?x-obnonia-mynumbertoken-v1=Base64(MyNumber JSON): VALID and a
 * session cookie for the number when the hash is one this stand-in made and the token is at most
 * 24 hours old (the app's Token rule); EXPIRED or INVALID otherwise.</li>
 * <li>/api/ocn/...: act for the session's number on its service (401 without a session). The
 * members' logon state, schedule, forwarding and privacy flag are kept per member, the ringing per
 * service. Profile elements carry their "@class" tags; the schedule post may wrap its windows as
 * ["java.util.ArrayList",[...]]. Errors answer {"message":...}; a number of the other product gets
 * 403 with message "99999: ...".</li>
 * <li>Any path listed under "pages" in the data: a small HTML page.</li>
 * </ul>
 */
public class Backend implements BackendMBean {

    static final String SESSION_COOKIE = "OCNSESSION";
    private static final String TOKEN_PARAM = "x-obnonia-mynumbertoken-v1";
    private static final long TOKEN_VALIDITY_SECONDS = 24L * 60L * 60L;
    private static final DateTimeFormatter TOKEN_DATE = DateTimeFormatter.ofPattern("uuuu-MM-dd'T'HH:mm:ssxxx");
    private static final String MODEL = "be.bgc.fast.model.";
    private static final String PRIVACY_FLAG = "OCN_PRIVACY_FLAG";
    private static final byte[] PROCESS_SECRET = new SecureRandom().generateSeed(32);

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer server;
    private final ExecutorService executor;
    /** Session id to the number it was opened for. Kept when another case is loaded. */
    private final Map<String, String> sessions = new HashMap<>();
    private BackendData data;

    public Backend(int port, String data) {
        this.data = BackendData.read(data);
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on port " + port + ": " + e, e);
        }
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "ocn-backend-standin");
            thread.setDaemon(true);
            return thread;
        });
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    @Override
    public synchronized void load(String data) {
        this.data = BackendData.read(data);
    }

    @Override
    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** A request that can't be understood; answered with 400. */
    private static class BadRequest extends RuntimeException {
        BadRequest(String message) {
            super(message);
        }
    }

    private static class Reply {
        final int status;
        final String contentType;
        final String body;
        String cookie;

        Reply(int status, String contentType, String body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String body = readBody(exchange.getRequestBody());
            synchronized (this) {
                reply = route(exchange.getRequestMethod(), exchange.getRequestURI(), exchange.getRequestHeaders(), body);
            }
        } catch (BadRequest e) {
            reply = error(400, e.getMessage());
        } catch (RuntimeException e) {
            reply = error(500, "stand-in failure: " + e);
        }
        byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        if (reply.cookie != null) {
            exchange.getResponseHeaders().add("Set-Cookie", reply.cookie);
        }
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    private Reply route(String method, URI uri, Headers headers, String body) {
        String path = uri.getPath();
        Map<String, String> query = parseQuery(uri.getRawQuery());
        if (path.equals("/ws/my-number")) {
            return "GET".equals(method) ? myNumber() : error(405, method + " not allowed");
        }
        if (path.equals("/mii/identify/implicit/fls")) {
            return "GET".equals(method) ? identify(query.get(TOKEN_PARAM)) : error(405, method + " not allowed");
        }
        if (path.startsWith("/api/ocn/")) {
            return api(method, path.substring("/api/ocn/".length()), query, sessionNumber(headers), body);
        }
        BackendData.Page page = data.pages.get(path);
        if (page != null && "GET".equals(method)) {
            return page(page);
        }
        return error(404, "no such path: " + path);
    }

    // ---------------------------------------------------------------- login

    private Reply myNumber() {
        JsonObject myNumber = new JsonObject();
        BackendData.Connection mobile = data.mobileConnection;
        if (mobile != null && mobile.msisdn != null && !mobile.msisdn.isEmpty()) {
            JsonObject connection = new JsonObject();
            connection.addProperty("msisdn", mobile.msisdn);
            connection.addProperty("networkProvider", mobile.networkProvider);
            connection.addProperty("apn", mobile.apn);
            connection.addProperty("connectionType", mobile.connectionType);
            String date = OffsetDateTime.now().format(TOKEN_DATE);
            JsonObject token = new JsonObject();
            token.addProperty("date", date);
            token.addProperty("hash", hash(mobile.msisdn, date));
            myNumber.add("connection", connection);
            myNumber.add("token", token);
        }
        return json(200, myNumber);
    }

    private Reply identify(String base64Token) {
        String msisdn = null;
        String status;
        try {
            // Base64 has no spaces: a space is a "+" that the query decoding turned into one.
            String text = new String(Base64.getMimeDecoder().decode(base64Token.replace(' ', '+')), StandardCharsets.UTF_8);
            JsonObject myNumber = new JsonParser().parse(text).getAsJsonObject();
            msisdn = myNumber.getAsJsonObject("connection").get("msisdn").getAsString();
            JsonObject token = myNumber.getAsJsonObject("token");
            String date = token.get("date").getAsString();
            String hash = token.get("hash").getAsString();
            if (msisdn.isEmpty() || !MessageDigest.isEqual(hash(msisdn, date).getBytes(StandardCharsets.UTF_8), hash.getBytes(StandardCharsets.UTF_8))) {
                status = "INVALID";
            } else if (OffsetDateTime.parse(date, TOKEN_DATE).plusSeconds(TOKEN_VALIDITY_SECONDS).isBefore(OffsetDateTime.now())) {
                status = "EXPIRED";
            } else {
                status = "VALID";
            }
        } catch (RuntimeException e) {
            // No token, not Base64, not a MyNumber, or a date of another form.
            status = "INVALID";
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        Reply reply = json(200, answer);
        if ("VALID".equals(status)) {
            String session = UUID.randomUUID().toString();
            sessions.put(session, BackendData.canonical(msisdn));
            reply.cookie = SESSION_COOKIE + "=" + session + "; Path=/; HttpOnly";
        }
        return reply;
    }

    private String hash(String msisdn, String date) {
        try {
            byte[] key = data.tokenSecret != null ? data.tokenSecret.getBytes(StandardCharsets.UTF_8) : PROCESS_SECRET;
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal((msisdn + "|" + date).getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private String sessionNumber(Headers headers) {
        List<String> cookies = headers.get("Cookie");
        if (cookies != null) {
            for (String header : cookies) {
                for (String cookie : header.split(";")) {
                    String[] pair = cookie.trim().split("=", 2);
                    if (pair.length == 2 && pair[0].equals(SESSION_COOKIE) && sessions.containsKey(pair[1])) {
                        return sessions.get(pair[1]);
                    }
                }
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- service API

    private Reply api(String method, String call, Map<String, String> query, String number, String body) {
        if (number == null) {
            return error(401, "no valid session: identify first");
        }
        if (data.isOtherProduct(number)) {
            return error(403, "99999: " + number + " is subscribed to the other product");
        }
        BackendData.Service service = data.findService(number);
        BackendData.Member member = data.findMember(number);
        if (call.equals("getOcnServiceByMESubscriber")) {
            if (!"GET".equals(method)) {
                return error(405, method + " not allowed");
            }
            // A number that is no member gets a service that doesn't name it.
            return json(200, member == null ? emptyService() : service(service, member));
        }
        if (member == null) {
            return error(404, number + " is no member of an OCN service");
        }
        Reply refused;
        switch (call) {
            case "updateSubscriberSchedule":
                if ((refused = refuse(method, "POST", query, service, number, true)) != null) {
                    return refused;
                }
                member.schedule = readSchedule(parse(body));
                return json(200, schedule(member.schedule));
            case "logon":
            case "logoff":
                if ((refused = refuse(method, call.equals("logon") ? "PUT" : "DELETE", query, service, number, true)) != null) {
                    return refused;
                }
                member.connected = call.equals("logon");
                JsonObject logon = new JsonObject();
                logon.addProperty("connected", member.connected);
                return json(200, logon);
            case "getCallForwarding":
                if ((refused = refuse(method, "GET", query, service, number, false)) != null) {
                    return refused;
                }
                return json(200, forwarding(member.forwarding));
            case "updateCallForwarding":
                if ((refused = refuse(method, "POST", query, service, number, false)) != null) {
                    return refused;
                }
                member.forwarding = readForwarding(parse(body));
                return json(200, forwarding(member.forwarding));
            case "smartRinging":
                if ((refused = refuse(method, "PUT", query, service, number, false)) != null) {
                    return refused;
                }
                service.ringing.smartRinging = flag(query, "smartRingingStatus");
                return json(200, ringing(service.ringing));
            case "privacy":
                if ((refused = refuse(method, "PUT", query, service, number, false)) != null) {
                    return refused;
                }
                member.hideStatus = flag(query, "hideStatus");
                return json(200, privacyFlag(member));
            case "getOCNAddressBook":
                if (!"GET".equals(method)) {
                    return error(405, method + " not allowed");
                }
                return json(200, addressBook(service, member));
            case "getLogonStatus":
                // The app sends the contact's own number as "ocn", so only the search key counts.
                if (!"GET".equals(method)) {
                    return error(405, method + " not allowed");
                }
                return logonStatus(service, query.get("searchKey"));
            case "subscribe":
                if (!"PUT".equals(method)) {
                    return error(405, method + " not allowed");
                }
                return subscribe(service, member, query, number);
            default:
                return error(404, "no such call: " + call);
        }
    }

    /**
     * @return the refusal when the method is wrong, the "ocn" is not the session's OCN or (when
     * checked) the "ocne" is not the session's number; null when the request may go on
     */
    private Reply refuse(String method, String expected, Map<String, String> query, BackendData.Service service, String number, boolean checkOcne) {
        if (!expected.equals(method)) {
            return error(405, method + " not allowed");
        }
        String ocn = BackendData.canonical(query.get("ocn"));
        if (ocn == null ? service.ocn != null : !ocn.equals(service.ocn)) {
            return error(403, "OCN " + query.get("ocn") + " is not the OCN of " + number);
        }
        if (checkOcne && !number.equals(BackendData.canonical(query.get("ocne")))) {
            return error(403, query.get("ocne") + " is not the session's number");
        }
        return null;
    }

    private Reply subscribe(BackendData.Service service, BackendData.Member member, Map<String, String> query, String number) {
        if (!number.equals(BackendData.canonical(query.get("ocne")))) {
            return error(403, query.get("ocne") + " is not the session's number");
        }
        String ocn = BackendData.canonical(query.get("ocn"));
        if (ocn == null || ocn.length() < 8) {
            throw new BadRequest("no valid ocn: " + query.get("ocn"));
        }
        for (BackendData.Service other : data.services) {
            if (other != service && ocn.equals(other.ocn)) {
                return error(409, "OCN " + ocn + " belongs to another service");
            }
        }
        service.ocn = ocn;
        return json(200, service(service, member));
    }

    private Reply logonStatus(BackendData.Service service, String searchKey) {
        if (searchKey == null || !searchKey.contains("-")) {
            throw new BadRequest("no valid searchKey: " + searchKey);
        }
        String prefix = searchKey.substring(0, searchKey.indexOf('-'));
        String wanted = BackendData.canonical(searchKey.substring(searchKey.indexOf('-') + 1));
        if (prefix.equals(bookPrefix(service))) {
            for (BackendData.Member other : service.members) {
                if (other.number.equals(wanted)) {
                    // A member who hides the status gives neither "true" nor "false".
                    return json(200, other.hideStatus ? new JsonPrimitive("HIDDEN") : new JsonPrimitive(other.connected));
                }
            }
        }
        return error(404, "no member " + searchKey + " in this service");
    }

    // ---------------------------------------------------------------- reading requests

    private static JsonObject parse(String body) {
        try {
            JsonElement element = new JsonParser().parse(body);
            if (element.isJsonObject()) {
                return element.getAsJsonObject();
            }
        } catch (JsonParseException e) {
            throw new BadRequest("body is no JSON: " + e.getMessage());
        }
        throw new BadRequest("body is no JSON object");
    }

    private static BackendData.Schedule readSchedule(JsonObject json) {
        BackendData.Schedule schedule = new BackendData.Schedule();
        schedule.active = bool(json, "active");
        JsonElement windows = json.get("timeWindows");
        // The app sends the Jackson form ["java.util.ArrayList",[...]] (or [..., null]).
        if (windows != null && windows.isJsonArray() && windows.getAsJsonArray().size() == 2 && windows.getAsJsonArray().get(0).isJsonPrimitive() && windows.getAsJsonArray().get(0).getAsJsonPrimitive().isString()) {
            windows = windows.getAsJsonArray().get(1);
        }
        if (windows != null && !windows.isJsonNull()) {
            if (!windows.isJsonArray()) {
                throw new BadRequest("timeWindows is no list");
            }
            schedule.timeWindows = new ArrayList<>();
            for (JsonElement window : windows.getAsJsonArray()) {
                if (!window.isJsonObject()) {
                    throw new BadRequest("a time window is no object");
                }
                schedule.timeWindows.add(new BackendData.Window(moment(window.getAsJsonObject().get("from")), moment(window.getAsJsonObject().get("to"))));
            }
        }
        return schedule;
    }

    /** {"day":"MONDAY","time":{"hour":8,"minute":30}} becomes "MONDAY 08:30". */
    private static String moment(JsonElement weekTime) {
        try {
            JsonObject time = weekTime.getAsJsonObject().getAsJsonObject("time");
            String moment = String.format("%s %02d:%02d", weekTime.getAsJsonObject().get("day").getAsString(), time.get("hour").getAsInt(), time.get("minute").getAsInt());
            if (BackendData.isMoment(moment)) {
                return moment;
            }
        } catch (RuntimeException ignored) {
            // reported below
        }
        throw new BadRequest("no valid week time: " + weekTime);
    }

    private static BackendData.Forwarding readForwarding(JsonObject json) {
        BackendData.Forwarding forwarding = new BackendData.Forwarding();
        forwarding.forwarded = bool(json, "forwarded");
        forwarding.forwardedOnBusy = bool(json, "forwardedOnBusy");
        forwarding.forwardedOnNoAnswer = bool(json, "forwardedOnNoAnswer");
        forwarding.forwardedOnNotReachable = bool(json, "forwardedOnNotReachable");
        forwarding.targetNumber = targetValue(json.get("targetNumber"));
        forwarding.targetNumberOnBusy = targetValue(json.get("targetNumberOnBusy"));
        forwarding.targetNumberOnNoAnswer = targetValue(json.get("targetNumberOnNoAnswer"));
        forwarding.targetNumberOnNotReachable = targetValue(json.get("targetNumberOnNotReachable"));
        return forwarding;
    }

    private static BackendData.Phone targetValue(JsonElement target) {
        if (target == null || target.isJsonNull()) {
            return null;
        }
        if (!target.isJsonObject()) {
            throw new BadRequest("a target number is no object");
        }
        JsonElement value = target.getAsJsonObject().get("value");
        if (value == null || value.isJsonNull()) {
            return null;
        }
        if (!value.isJsonObject()) {
            throw new BadRequest("a target number's value is no object");
        }
        JsonObject phone = value.getAsJsonObject();
        return new BackendData.Phone(string(phone, "countryCode"), string(phone, "areaCode"), string(phone, "subscriberNumber"));
    }

    private static boolean bool(JsonObject json, String key) {
        JsonElement value = json.get(key);
        if (value == null || value.isJsonNull()) {
            return false;
        }
        if (!value.isJsonPrimitive() || !value.getAsJsonPrimitive().isBoolean()) {
            throw new BadRequest(key + " is no boolean");
        }
        return value.getAsBoolean();
    }

    private static String string(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static boolean flag(Map<String, String> query, String key) {
        String value = query.get(key);
        if (!"true".equals(value) && !"false".equals(value)) {
            throw new BadRequest(key + " must be true or false, not " + value);
        }
        return "true".equals(value);
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] parts = pair.split("=", 2);
                try {
                    query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
                } catch (IllegalArgumentException e) {
                    throw new BadRequest("bad query: " + pair);
                }
            }
        }
        return query;
    }

    private static String readBody(InputStream in) throws IOException {
        try (InputStream body = in) {
            return new String(body.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    // ---------------------------------------------------------------- answers

    private static JsonObject emptyService() {
        JsonObject service = new JsonObject();
        service.add("ids", new JsonObject());
        service.add("cfsprofileElements", new JsonArray());
        service.add("characteristics", new JsonObject());
        return service;
    }

    /** The service as the member sees it: all members, the member's forwarding and privacy flag. */
    private static JsonObject service(BackendData.Service service, BackendData.Member member) {
        JsonObject ids = new JsonObject();
        if (service.ocn != null) {
            JsonObject ocn = new JsonObject();
            ocn.addProperty("value", service.ocn);
            ids.add("OCN", ocn);
        }
        JsonArray elements = new JsonArray();
        for (BackendData.Member each : service.members) {
            elements.add(subscriber(each));
        }
        elements.add(forwarding(member.forwarding));
        elements.add(ringing(service.ringing));
        JsonObject characteristics = new JsonObject();
        characteristics.add(PRIVACY_FLAG, privacyFlag(member));
        JsonObject json = new JsonObject();
        json.add("ids", ids);
        json.add("cfsprofileElements", elements);
        json.add("characteristics", characteristics);
        return json;
    }

    private static JsonObject subscriber(BackendData.Member member) {
        JsonObject number = new JsonObject();
        number.add("value", telephone(BackendData.split(member.number)));
        JsonObject json = tagged("service.ocn.OcnSubscriberCFSProfileElement");
        json.add("subscriberNumber", number);
        json.addProperty("connected", member.connected);
        json.addProperty("status", member.status);
        json.add("schedule", schedule(member.schedule));
        return json;
    }

    private static JsonObject schedule(BackendData.Schedule schedule) {
        JsonObject json = tagged("service.ocn.OcnSchedule");
        json.addProperty("active", schedule.active);
        if (schedule.timeWindows != null) {
            JsonArray windows = new JsonArray();
            for (BackendData.Window window : schedule.timeWindows) {
                JsonObject ivl = tagged("common.IVLWT");
                ivl.add("from", weekTime(window.from));
                ivl.add("to", weekTime(window.to));
                windows.add(ivl);
            }
            json.add("timeWindows", windows);
        }
        return json;
    }

    private static JsonObject weekTime(String moment) {
        String[] parts = moment.split("[ :]");
        JsonObject time = tagged("common.DayTime");
        time.addProperty("hour", Integer.parseInt(parts[1]));
        time.addProperty("minute", Integer.parseInt(parts[2]));
        JsonObject json = tagged("common.WeekTime");
        json.addProperty("day", parts[0]);
        json.add("time", time);
        return json;
    }

    private static JsonObject forwarding(BackendData.Forwarding forwarding) {
        JsonObject json = tagged("service.ocn.OcnForwardingCFSProfileElement");
        json.add("targetNumber", target(forwarding.targetNumber, 1));
        json.add("targetNumberOnNoAnswer", target(forwarding.targetNumberOnNoAnswer, 2));
        json.add("targetNumberOnBusy", target(forwarding.targetNumberOnBusy, 3));
        json.add("targetNumberOnNotReachable", target(forwarding.targetNumberOnNotReachable, 4));
        json.addProperty("forwarded", forwarding.forwarded);
        json.addProperty("forwardedOnBusy", forwarding.forwardedOnBusy);
        json.addProperty("forwardedOnNoAnswer", forwarding.forwardedOnNoAnswer);
        json.addProperty("forwardedOnNotReachable", forwarding.forwardedOnNotReachable);
        return json;
    }

    /** A target is always there; without a number it has no value. */
    private static JsonObject target(BackendData.Phone phone, int id) {
        JsonObject json = tagged("resource.TelephoneNumber");
        json.addProperty("@id", id);
        JsonObject ids = new JsonObject();
        ids.addProperty("@class", "java.util.HashMap");
        JsonObject characteristics = new JsonObject();
        characteristics.addProperty("@class", "java.util.HashMap");
        json.add("ids", ids);
        json.add("characteristics", characteristics);
        if (phone != null) {
            json.add("value", telephone(phone));
        }
        return json;
    }

    private static JsonObject telephone(BackendData.Phone phone) {
        JsonObject json = tagged("basetype.TelephoneNumber");
        json.addProperty("countryCode", phone.countryCode);
        json.addProperty("areaCode", phone.areaCode);
        json.addProperty("subscriberNumber", phone.subscriberNumber);
        return json;
    }

    private static JsonObject ringing(BackendData.Ringing ringing) {
        JsonObject json = tagged("service.ocn.OcnRingingCFSProfileElement");
        json.addProperty("ringingType", ringing.ringingType);
        json.addProperty("ringingTime", ringing.ringingTime);
        json.addProperty("ringingToFirst", ringing.ringingToFirst);
        json.addProperty("smartRinging", ringing.smartRinging);
        return json;
    }

    private static JsonObject privacyFlag(BackendData.Member member) {
        JsonObject json = new JsonObject();
        json.addProperty("key", PRIVACY_FLAG);
        json.addProperty("value", member.hideStatus);
        return json;
    }

    /** The other members, keyed "&lt;OCN&gt;-&lt;number&gt;" (the app reads the number after the "-"). */
    private static JsonObject addressBook(BackendData.Service service, BackendData.Member member) {
        JsonObject book = new JsonObject();
        for (BackendData.Member other : service.members) {
            if (other != member) {
                JsonObject entry = new JsonObject();
                entry.addProperty("status", other.status);
                book.add(bookPrefix(service) + "-" + other.number, entry);
            }
        }
        return book;
    }

    private static String bookPrefix(BackendData.Service service) {
        return service.ocn != null ? service.ocn : "NONE";
    }

    private static JsonObject tagged(String modelClass) {
        JsonObject json = new JsonObject();
        json.addProperty("@class", MODEL + modelClass);
        return json;
    }

    private Reply json(int status, JsonElement body) {
        return new Reply(status, "application/json; charset=utf-8", gson.toJson(body));
    }

    private Reply error(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        return json(status, body);
    }

    private static Reply page(BackendData.Page page) {
        String title = page.title == null ? "" : page.title.replace("&", "&amp;").replace("<", "&lt;");
        String html = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>\n<body><h1>" + title + "</h1>\n" + (page.body == null ? "" : page.body) + "\n</body></html>\n";
        return new Reply(200, "text/html; charset=utf-8", html);
    }
}
