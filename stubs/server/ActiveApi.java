// Stand-in for the app's backend: the class player endpoints (segments, recorded rankings) that the
// active, main (bike class) and treadmill gateways answer alike, the active gateway's exercise
// parameters, the class media and the 7digital music API (users, streaming subscriptions, play logs;
// requests must be OAuth-signed), as com.quamerel.api.ActiveService, Service, TreadmillService and
// DigitalService call them.
package server;

import com.google.gson.*;
import java.text.SimpleDateFormat;
import java.util.*;

public final class ActiveApi {
    private ActiveApi() { }

    /** 7digital state: users (id -> country), streaming expiry (id -> date) and received play logs. */
    static final Map<String, String> digitalUsers = new LinkedHashMap<String, String>();
    static final Map<String, String> digitalStreaming = new LinkedHashMap<String, String>();
    static final List<JsonObject> digitalLogs = new ArrayList<JsonObject>();

    /** The play log items received so far (what a run or a test reads back). */
    public static List<JsonObject> receivedPlayLogs() { return new ArrayList<JsonObject>(digitalLogs); }

    static void install(BackendServer s) {
        s.on("active,main,treadmill", "GET", "Session/GetById", BackendServer.Auth.REQUIRED, ActiveApi::segments);
        s.on("active,main,treadmill", "GET", "Session/GetPreRecorded", BackendServer.Auth.REQUIRED, c -> recorded(c, 0, Integer.MAX_VALUE, false));
        s.on("active,main,treadmill", "GET", "Session/GetPreRecorderUsers", BackendServer.Auth.REQUIRED,
                c -> recorded(c, num(c, "timeStart"), num(c, "timeEnd"), true));
        s.on("active,main,treadmill", "GET", "Session/GetPreRecorderByTime", BackendServer.Auth.REQUIRED,
                c -> recorded(c, num(c, "timeStart"), num(c, "timeEnd"), false));
        s.on("active", "GET", "Session/GetExerciseData", BackendServer.Auth.REQUIRED,
                c -> Store.map("exercises", c.catalogue().seed.get("exercises")));
        s.on("media", "GET", "class.mp3", BackendServer.Auth.NONE, ActiveApi::media);
        s.on("digital", "GET", "user/create", BackendServer.Auth.NONE, ActiveApi::digitalUser);
        s.on("digital", "GET", "user/unlimitedStreaming", BackendServer.Auth.NONE, ActiveApi::streaming);
        s.on("digital", "POST", "user/unlimitedStreaming", BackendServer.Auth.NONE, ActiveApi::subscribe);
        s.on("digital", "POST", "user/subscription/log", BackendServer.Auth.NONE, ActiveApi::playLog);
    }

    static int num(BackendServer.Call c, String name) throws BackendServer.ApiError {
        try { return Integer.parseInt(c.need(name)); }
        catch (NumberFormatException e) { throw new BackendServer.ApiError(BackendServer.ApiError.SERVER, "bad " + name); }
    }

    /** A class of the catalogue (library or scenic), by id. */
    static Catalogue.ClassEntry classOf(BackendServer.Call c, String id) throws BackendServer.ApiError {
        Catalogue.ClassEntry e = c.catalogue().find(id);
        if (e == null) throw new BackendServer.ApiError(BackendServer.ApiError.SERVER, "no such session " + id);
        return e;
    }

    /** SegmentsSession of a class; its media is a silent track of the class length (media below). */
    static Object segments(BackendServer.Call c) throws BackendServer.ApiError {
        Catalogue.ClassEntry e = classOf(c, c.need("sessionId"));
        Store.Profile p = c.profile(c.store().profiles.containsKey(c.q("profileId")) ? c.q("profileId") : "");
        return Store.map("id", e.id, "secondsToStart", 0, "segments", e.segments,
                "totalUserDoneSessions", p == null ? 0 : c.store().trainingsOf(p.id).size(),
                "urlVideo", "http://127.0.0.1:" + c.server.port() + "/media/class.mp3?minutes=" + e.duration,
                "annotations", e.annotations);
    }

    /**
     * PreRecordedSession from the trainings saved for the class: data holds, for every saved second
     * in [from, to), the values of each profile (second -> profile id -> values); with usersOnly,
     * users are the profiles ranked from..to by points.
     */
    static Object recorded(BackendServer.Call c, int from, int to, boolean usersOnly) throws BackendServer.ApiError {
        String sessionId = c.need("sessionId");
        List<Store.Training> done = new ArrayList<Store.Training>();
        for (Store.Training t : c.store().trainings) if (sessionId.equals(t.sessionId)) done.add(t);
        done.sort((a, b) -> Store.num(b.data, "totalPoints") - Store.num(a.data, "totalPoints"));
        List<Object> users = new ArrayList<Object>();
        Map<String, Map<String, Object>> data = new TreeMap<String, Map<String, Object>>();
        for (int i = 0; i < done.size(); i++) {
            Store.Training t = done.get(i);
            Store.Profile p = c.store().profiles.get(t.profileId);
            if (p == null) continue;
            if (!usersOnly || (i >= from && i < to)) users.add(Store.map("userId", p.id, "userName", p.name,
                    "city", p.city, "gender", p.gender, "photoUrl", p.photo, "age", Store.age(p.dateBirth, c.now)));
            if (usersOnly) continue;
            JsonObject values = t.data.has("val") ? t.data.getAsJsonObject("val") : new JsonObject();
            for (Map.Entry<String, JsonElement> v : values.entrySet()) {
                int second = Integer.parseInt(v.getKey());
                if (second < from || second >= to) continue;
                JsonObject o = v.getValue().getAsJsonObject();
                // Boxing and bike values already carry the section keys (e, h, k); active ones are renamed.
                if (!data.containsKey(v.getKey())) data.put(v.getKey(), new LinkedHashMap<String, Object>());
                data.get(v.getKey()).put(p.id, "BOXING".equals(c.sport) || "CYCLING".equals(c.sport) ? o : Store.map("points", Store.num(o, "points"),
                        "calories", Store.num(o, "calories"), "h", Store.num(o, "pulsations")));
            }
        }
        return Store.map("delay", 0, "sessionId", sessionId, "users", users, "data", data);
    }

    /**
     * The class media, standing in for its video: MPEG-1 layer III frames (32 kbit/s, 32 kHz, mono,
     * 144 bytes, 36 ms each) with empty audio data, as long as the class.
     */
    static Object media(BackendServer.Call c) throws BackendServer.ApiError {
        int frames = num(c, "minutes") * 60 * 32000 / 1152;
        byte[] out = new byte[frames * 144];
        for (int f = 0; f < frames; f++) {
            out[f * 144] = (byte) 0xFF; out[f * 144 + 1] = (byte) 0xFB;
            out[f * 144 + 2] = (byte) 0x18; out[f * 144 + 3] = (byte) 0xC0;
        }
        return new BackendServer.Raw("audio/mpeg", out);
    }

    /** 7digital answers plain JSON; an unsigned request gets its error 2001. */
    static Object digital(BackendServer.Call c, Object body) {
        Object answer = signed(c) ? body : Store.map("status", "error", "error", Store.map("code", 2001, "errorMessage", "OAuth signature required"));
        return new BackendServer.Raw("application/json", BackendServer.GSON.toJson(answer).getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    static Object digitalUser(BackendServer.Call c) {
        String id = c.q("userId");
        if (id.isEmpty()) return digital(c, Store.map("status", "error", "error", Store.map("code", 1001, "errorMessage", "Missing parameter userId")));
        if (digitalUsers.containsKey(id)) return digital(c, Store.map("status", "error", "error", Store.map("code", 2003, "errorMessage", "User already exists")));
        Object body = Store.map("status", "ok", "version", "1.2", "user", Store.map("id", id, "type", "standard", "emailAddress", ""));
        if (signed(c)) digitalUsers.put(id, c.q("country"));
        return digital(c, body);
    }

    /** Signed in the Authorization header, or (POST user/unlimitedStreaming) in the query. */
    static boolean signed(BackendServer.Call c) {
        return c.authorization.startsWith("OAuth ") && c.authorization.contains("oauth_signature")
                || !c.q("oauth_signature").isEmpty();
    }

    static Object streaming(BackendServer.Call c) {
        String expiry = digitalStreaming.get(c.q("userId"));
        return digital(c, Store.map("streaming", expiry == null ? Store.map("level", "none")
                : Store.map("level", "unlimited", "expiryDate", expiry)));
    }

    static Object subscribe(BackendServer.Call c) {
        String id = c.q("userId"), expiry = c.q("expiryDate");
        if (id.isEmpty() || expiry.isEmpty()) return digital(c, Store.map("error", Store.map("code", 1001, "errorMessage", "Missing parameter")));
        if (signed(c)) digitalStreaming.put(id, expiry);
        return digital(c, Store.map("streaming", Store.map("level", "unlimited", "expiryDate", expiry)));
    }

    static Object playLog(BackendServer.Call c) {
        String id = c.q("userId");
        if (!digitalUsers.containsKey(id) || !digitalStreaming.containsKey(id))
            return digital(c, Store.map("status", "error", "error", Store.map("code", 2002, "errorMessage", "User has no streaming subscription")));
        JsonArray items = c.body.has("playLogItem") ? c.body.getAsJsonArray("playLogItem") : new JsonArray();
        if (signed(c)) for (JsonElement e : items) digitalLogs.add(e.getAsJsonObject());
        return digital(c, Store.map("status", "ok", "version", "1.2", "playLogs", Store.map("count", items.size())));
    }
}
