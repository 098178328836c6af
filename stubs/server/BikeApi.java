// Stand-in for the app's backend: the bike free-training endpoints as com.quamerel.api.Service
// calls them: Session/GetFreeTraining opens a free session (SegmentsSession with a new id and no
// segments) and Training/Add stores the ride's BikeSessionData as a saved training of its profile
// and answers the DetailSession the statistics detail opens with.
package server;

import com.google.gson.JsonObject;
import java.util.*;

final class BikeApi {
    private BikeApi() { }

    static void install(BackendServer s) {
        s.on("main", "GET", "Session/GetFreeTraining", BackendServer.Auth.REQUIRED, BikeApi::freeTraining);
        s.on("main", "POST", "Training/Add", BackendServer.Auth.REQUIRED, BikeApi::addTraining);
    }

    static Object freeTraining(BackendServer.Call c) {
        int done = 0;
        for (Store.Profile p : c.store().profilesOf(c.account)) done += c.store().trainingsOf(p.id).size();
        return Store.map("id", "free-" + c.store().newId(), "secondsToStart", 0,
                "segments", new ArrayList<Object>(), "totalUserDoneSessions", done, "urlVideo", "",
                "annotations", new ArrayList<Object>());
    }

    /** BikeSessionData {profile, session, aP, aW, aC, aS, tK, aH, tD, te, aR, val} of the caller's profile. */
    static Object addTraining(BackendServer.Call c) throws BackendServer.ApiError {
        JsonObject body = c.body == null ? new JsonObject() : c.body;
        Store.Profile p = c.profile(Store.str(body, "profile"));
        if (p == null) throw new BackendServer.ApiError(BackendServer.ApiError.WRONG_USER, "missing profile");
        Store.Training t = c.store().addTraining(p, Store.str(body, "session"), c.sport, new Date(c.now), body);
        int n = c.store().trainingsOf(p.id).size();
        Map<String, Object> profile = c.store().profileJson(p, c.now);
        int seconds = body.has("val") && body.get("val").isJsonObject() ? body.getAsJsonObject("val").size() : 0;
        return Store.map("difficulty", Store.dbl(body, "difficulty"), "length", seconds / 60,
                "publishedInStrava", false, "rewards", profile.get("rewards"), "title", "Free training",
                "totalSessions", n, "trainerName", "", "trainerPhoto", "", "trainingId", t.id,
                "urlShareActivity", "", "valuation", 0);
    }
}
