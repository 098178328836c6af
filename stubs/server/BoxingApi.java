// Stand-in for the app's backend: the boxing gateway's class player, free training and saved
// training endpoints, as com.quamerel.api.BoxingService calls them.
package server;

import com.google.gson.*;
import java.util.*;

final class BoxingApi {
    private BoxingApi() { }

    static final String FREE = "free-";

    static void install(BackendServer s) {
        s.on("boxing", "GET", "Boxing/Session/BoxingGetById", BackendServer.Auth.REQUIRED, ActiveApi::segments);
        s.on("boxing", "GET", "Boxing/Session/BoxingGetPreRecorded", BackendServer.Auth.REQUIRED,
                c -> ActiveApi.recorded(c, 0, Integer.MAX_VALUE, false));
        s.on("boxing", "GET", "Boxing/Session/GetPreRecorderUsers", BackendServer.Auth.REQUIRED,
                c -> ActiveApi.recorded(c, ActiveApi.num(c, "timeStart"), ActiveApi.num(c, "timeEnd"), true));
        s.on("boxing", "GET", "Boxing/Session/GetPreRecorderByTime", BackendServer.Auth.REQUIRED,
                c -> ActiveApi.recorded(c, ActiveApi.num(c, "timeStart"), ActiveApi.num(c, "timeEnd"), false));
        s.on("boxing", "GET", "Boxing/Session/GetFreeTraining", BackendServer.Auth.REQUIRED,
                c -> Store.map("id", FREE + c.store().newId(), "secondsToStart", 0, "segments", new JsonArray(),
                        "totalUserDoneSessions", 0, "urlVideo", "", "annotations", new JsonArray()));
        s.on("boxing", "POST", "Boxing/Training/BoxingAdd", BackendServer.Auth.REQUIRED, BoxingApi::add);
        s.on("boxing", "GET", "Boxing/Training/BoxingGet", BackendServer.Auth.REQUIRED, BoxingApi::get);
        s.on("boxing", "GET", "Boxing/Dashboard/GetCalendarSessions", BackendServer.Auth.REQUIRED, BoxingApi::calendar);
    }

    /** Saves a boxing class or free training (session "free-…") of the caller's profile. */
    static Object add(BackendServer.Call c) throws BackendServer.ApiError {
        if (!c.need("session").startsWith(FREE)) return ActiveApi.addTraining(c, "BOXING");
        Store.Profile p = c.profile(c.need("profile"));
        Store.Training t = new Store.Training();
        t.id = c.store().newId();
        t.profileId = p.id;
        t.sessionId = c.need("session");
        t.sport = "BOXING";
        t.date = new Date(c.now);
        t.data = c.body;
        c.store().trainings.add(t);
        return detail(c, t);
    }

    /** DetailSession of a saved training: the class's, or a free training's own. */
    static Map<String, Object> detail(BackendServer.Call c, Store.Training t) throws BackendServer.ApiError {
        JsonObject values = t.data.has("val") ? t.data.getAsJsonObject("val") : new JsonObject();
        int length = 0;
        for (String second : values.keySet()) length = Math.max(length, Integer.parseInt(second) / 60);
        Map<String, Object> d = Store.map("difficulty", 0, "length", length, "publishedInStrava", false,
                "title", "Entrenamiento libre", "totalSessions", c.store().trainingsOf(t.profileId).size(),
                "trainerName", "", "trainerPhoto", "", "trainingId", t.id, "urlShareActivity", "", "valuation", 0);
        if (t.sessionId.startsWith(FREE)) return d;
        Catalogue.ClassEntry e = ActiveApi.classOf(c, t.sessionId);
        JsonObject coach = c.catalogue().coach(e);
        d.put("difficulty", e.difficulty);
        d.put("length", e.duration);
        d.put("title", e.title);
        d.put("trainerName", Store.str(coach, "name"));
        d.put("trainerPhoto", Store.str(coach, "photo"));
        d.put("valuation", e.valuation);
        return d;
    }

    /** BoxingTrainingData: the detail and the saved body of one of the caller's trainings. */
    static Object get(BackendServer.Call c) throws BackendServer.ApiError {
        String id = c.need("trainingId");
        for (Store.Training t : c.store().trainings) {
            if (!t.id.equals(id)) continue;
            c.profile(t.profileId);
            return Store.map("detailSession", detail(c, t), "infoUserSession", t.data);
        }
        throw new BackendServer.ApiError(BackendServer.ApiError.SERVER, "no such training " + id);
    }

    /** The next showings of the boxing classes, as Session entities seen by the profile. */
    static Object calendar(BackendServer.Call c) throws BackendServer.ApiError {
        Store.Profile p = c.profile(c.q("profileId"));
        List<Object> list = new ArrayList<Object>();
        for (Catalogue.Live l : c.catalogue().upcoming(c.catalogue().classes("BOXING", null), c.now))
            list.add(c.catalogue().live(l, p, c.store()));
        return list;
    }
}
