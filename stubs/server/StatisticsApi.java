// Stand-in for the app's backend: saving trainings and the statistics read from them (per-day month
// summaries, paged history and one training's detail), as the Retrofit interfaces
// com.quamerel.api.{Service,TreadmillService,ActiveService,BoxingService} call them.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.*;

final class StatisticsApi {
    private StatisticsApi() { }

    static void install(BackendServer s) {
        s.on("main,treadmill,active", "POST", "Training/Add", BackendServer.Auth.REQUIRED, StatisticsApi::add);
        s.on("boxing", "POST", "Boxing/Training/BoxingAdd", BackendServer.Auth.REQUIRED, StatisticsApi::add);
        s.on("main,treadmill,active", "GET", "Training/Get", BackendServer.Auth.REQUIRED, StatisticsApi::get);
        s.on("boxing", "GET", "Boxing/Training/BoxingGet", BackendServer.Auth.REQUIRED, StatisticsApi::get);
        s.on("main,boxing", "GET", "Profile/GetMonthSummary", BackendServer.Auth.REQUIRED, StatisticsApi::monthSummary);
        s.on("treadmill,active", "GET", "Profile/Modality/GetMonthSummary", BackendServer.Auth.REQUIRED, StatisticsApi::monthSummary);
        s.on("main", "GET", "Profile/GetHistorical", BackendServer.Auth.REQUIRED, StatisticsApi::historical);
        s.on("boxing", "GET", "Boxing/Profile/GetHistorical", BackendServer.Auth.REQUIRED, StatisticsApi::historical);
        s.on("treadmill,active", "GET", "Profile/Modality/GetHistorical", BackendServer.Auth.REQUIRED, StatisticsApi::historical);
    }

    /** Body keys of each sport's saved training: calories, energy, power, distance, points. */
    private static final Map<String, String[]> KEYS = new HashMap<String, String[]>();
    static {
        KEYS.put("CYCLING", new String[] {"tK", "te", "aW", "tD", "totalPoints"});
        KEYS.put("RUNNING", new String[] {"totalKcal", "totalEnergy", "avgPower", "totalDistance", "totalPoints"});
        KEYS.put("ACTIVE", new String[] {"totalKcal", "totalEnergy", "avgPower", "totalDistance", "totalPoints"});
        KEYS.put("BOXING", new String[] {"tK", "te", "aP", "totalDistance", "totalPoints"});
    }

    static double metric(Store.Training t, int which) { return Store.dbl(t.data, KEYS.get(t.sport)[which]); }

    /** The modality of a training: its class's, else the sport's own (RUNNING, CYCLING, BOXING). */
    static String modality(Catalogue cat, Store.Training t) {
        Catalogue.ClassEntry c = cat.find(t.sessionId);
        return c != null && c.sport.equals(t.sport) ? c.modality : t.sport;
    }

    /** Trainings of the profile on the caller's gateway, of one modality when modalityId is given, newest first. */
    static List<Store.Training> trainings(BackendServer.Call c) throws BackendServer.ApiError {
        Store.Profile p = c.profile(c.need("profileId"));
        String modalityId = c.q("modalityId");
        List<Store.Training> list = new ArrayList<Store.Training>();
        for (Store.Training t : c.store().trainingsOf(p.id)) {
            if (!t.sport.equals(c.sport)) continue;
            JsonObject m = c.catalogue().modalities.getAsJsonObject(modality(c.catalogue(), t));
            if (!modalityId.isEmpty() && !modalityId.equals(Store.str(m, "id"))) continue;
            list.add(t);
        }
        Collections.sort(list, (a, b) -> b.date.compareTo(a.date));
        return list;
    }

    /** Saves the body as sent (profile and session ids, totals, values) and answers its DetailSession. */
    static Object add(BackendServer.Call c) throws BackendServer.ApiError {
        Store.Profile p = c.profile(c.need("profile"));
        Store.Training t = new Store.Training();
        t.id = c.store().newId();
        t.profileId = p.id;
        t.sessionId = Store.str(c.body, "session");
        t.sport = c.sport;
        t.date = new Date(c.now);
        t.data = c.body.deepCopy();
        c.store().trainings.add(t);
        return detail(c, t);
    }

    /** DetailSession of a saved training: its class's, or a free training's (no class) own. */
    static Map<String, Object> detail(BackendServer.Call c, Store.Training t) {
        Catalogue.ClassEntry e = c.catalogue().find(t.sessionId);
        JsonObject coach = e == null ? new JsonObject() : c.catalogue().coach(e);
        Map<String, Object> profile = c.store().profileJson(c.store().profiles.get(t.profileId), c.now);
        int minutes = 0;
        JsonObject values = t.data.has("val") && t.data.get("val").isJsonObject() ? t.data.getAsJsonObject("val") : new JsonObject();
        for (String second : values.keySet()) minutes = Math.max(minutes, parse(second, 0) / 60);
        return Store.map("difficulty", e == null ? 0 : e.difficulty, "length", e == null ? minutes : e.duration,
                "publishedInStrava", false, "rewards", profile.get("rewards"),
                "title", e == null ? "Entrenamiento libre" : e.title, "totalSessions", profile.get("totalSessions"),
                "trainerName", Store.str(coach, "name"), "trainerPhoto", Store.str(coach, "photo"),
                "trainingId", t.id, "urlShareActivity", "", "valuation", e == null ? 0 : e.valuation);
    }

    /** Training/Get and BoxingGet: the class detail and the saved body with its id. */
    static Object get(BackendServer.Call c) throws BackendServer.ApiError {
        String id = c.need("trainingId");
        for (Store.Training t : c.store().trainings) {
            if (!t.id.equals(id)) continue;
            c.profile(t.profileId);
            JsonObject info = t.data.deepCopy();
            info.addProperty("id", t.id);
            info.addProperty("type", modality(c.catalogue(), t));
            return Store.map("detailSession", detail(c, t), "infoUserSession", info);
        }
        throw new BackendServer.ApiError(BackendServer.ApiError.SERVER, "no training " + id);
    }

    /**
     * One entry per day, oldest first, from the day after the same date last month up to today,
     * so every day of the current month appears once and the list ends with today.
     */
    static Object monthSummary(BackendServer.Call c) throws BackendServer.ApiError {
        List<Store.Training> list = trainings(c);
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(c.now);
        day.set(Calendar.HOUR_OF_DAY, 0); day.set(Calendar.MINUTE, 0); day.set(Calendar.SECOND, 0); day.set(Calendar.MILLISECOND, 0);
        Calendar today = (Calendar) day.clone();
        day.add(Calendar.MONTH, -1);
        day.add(Calendar.DAY_OF_MONTH, 1);
        List<Map<String, Object>> days = new ArrayList<Map<String, Object>>();
        for (; !day.after(today); day.add(Calendar.DAY_OF_MONTH, 1)) {
            Calendar next = (Calendar) day.clone();
            next.add(Calendar.DAY_OF_MONTH, 1);
            double calories = 0, energy = 0, power = 0, distance = 0, points = 0;
            int sessions = 0;
            Map<String, Integer> reps = new LinkedHashMap<String, Integer>();
            for (Store.Training t : list) {
                if (t.date.before(day.getTime()) || !t.date.before(next.getTime())) continue;
                sessions++;
                calories += metric(t, 0); energy += metric(t, 1); power += metric(t, 2);
                distance += metric(t, 3); points += metric(t, 4);
                JsonArray r = t.data.has("reps") && t.data.get("reps").isJsonArray() ? t.data.getAsJsonArray("reps") : new JsonArray();
                for (JsonElement e : r) {
                    String id = Store.str(e.getAsJsonObject(), "id");
                    reps.put(id, (reps.containsKey(id) ? reps.get(id) : 0) + Store.num(e.getAsJsonObject(), "reps"));
                }
            }
            List<Map<String, Object>> repList = new ArrayList<Map<String, Object>>();
            for (Map.Entry<String, Integer> e : reps.entrySet()) repList.add(Store.map("id", e.getKey(), "reps", e.getValue()));
            days.add(Store.map("day", String.valueOf(day.get(Calendar.DAY_OF_MONTH)),
                    "month", String.valueOf(day.get(Calendar.MONTH) + 1), "date", Store.gmt(day.getTime()),
                    "calories", (int) calories, "energy", (int) energy,
                    "power", sessions == 0 ? 0 : (float) (power / sessions), "distance", (float) distance,
                    "totalSessions", sessions, "totalPoints", (int) points, "reps", repList, "ecg", 0));
        }
        return days;
    }

    /** FilterPageHistorical: page (from 1) of pageSize SessionHistorial rows, newest first. */
    static Object historical(BackendServer.Call c) throws BackendServer.ApiError {
        List<Store.Training> list = trainings(c);
        int page = Math.max(1, parse(c.q("page"), 1)), size = Math.max(1, parse(c.q("pageSize"), 100));
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (int i = (page - 1) * size; i < Math.min(list.size(), page * size); i++) {
            Store.Training t = list.get(i);
            Catalogue.ClassEntry e = c.catalogue().find(t.sessionId);
            JsonObject coach = e == null ? new JsonObject() : c.catalogue().coach(e);
            rows.add(Store.map("id", t.id, "dateTraining", Store.gmt(t.date), "title", e == null ? "" : e.title,
                    "trainerName", Store.str(coach, "name"), "trainerPhoto", Store.str(coach, "photo"),
                    "duration", e == null ? 0 : e.duration, "calories", (int) metric(t, 0),
                    "energy", (int) metric(t, 1), "totalPoints", (int) metric(t, 4),
                    "sport", t.sport, "modality", modality(c.catalogue(), t)));
        }
        return Store.map("pageNumber", page, "pageSize", size, "totalNumberOfPages", (list.size() + size - 1) / size,
                "totalNumberOfRecords", list.size(), "results", rows);
    }

    private static int parse(String s, int otherwise) {
        try { return Integer.parseInt(s.trim()); } catch (NumberFormatException e) { return otherwise; }
    }
}
