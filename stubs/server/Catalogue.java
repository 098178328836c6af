// Stand-in for the app's backend: the class library of the stand-in server, read from the seed
// catalogue.json (coaches, modalities, levels, classes with live times given as minutes from the
// server's start, filter definitions, dashboard categories), and what is computed from it:
// Session JSON, live occurrences, filters with their options, dashboards and criteria matching.
package server;

import com.google.gson.*;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

final class Catalogue {

    /** One class of the library, bound by Gson from the seed (same field names). */
    static final class ClassEntry {
        String id, title, description, sport, modality, coach, locale, music, image, video;
        int duration;
        double difficulty, valuation, publishedDaysAgo;
        JsonArray live = new JsonArray(), segments = new JsonArray(), annotations = new JsonArray();
        transient Date published;
    }

    /** One upcoming showing of a class; the stream id is stable for that showing. */
    static final class Live {
        final ClassEntry c; final Date start; final boolean encore; final String streamId;
        Live(ClassEntry c, Date start, boolean encore) {
            this.c = c; this.start = start; this.encore = encore;
            this.streamId = c.id + "-" + start.getTime() / 60000;
        }
    }

    /** Criteria keys the app reads back into its Criteria entity ("modalidad" is its mode). */
    static final String[] CRITERIA_FIELDS = {"duration", "language", "maxDifficulty", "maxValuation",
        "minDifficulty", "minValuation", "music", "trainer", "type", "modalidad"};

    final long anchor, repeatMs;
    final JsonObject seed, coaches = new JsonObject(), modalities = new JsonObject();
    final List<ClassEntry> classes = new ArrayList<ClassEntry>();
    private final JsonArray levels;

    Catalogue(JsonObject seed, long now) {
        this.seed = seed;
        this.anchor = now;
        this.repeatMs = (long) (Store.dbl(seed, "liveRepeatMinutes") * 60000L);
        this.levels = seed.getAsJsonArray("levels");
        for (JsonElement e : seed.getAsJsonArray("coaches")) coaches.add(Store.str(e.getAsJsonObject(), "id"), e);
        for (JsonElement e : seed.getAsJsonArray("modalities")) modalities.add(Store.str(e.getAsJsonObject(), "name"), e);
        for (JsonElement e : seed.getAsJsonArray("classes")) {
            ClassEntry c = BackendServer.GSON.fromJson(e, ClassEntry.class);
            c.published = new Date(now - (long) (c.publishedDaysAgo * 86400000L));
            classes.add(c);
        }
    }

    /** The seed from the class path, else -Dserver.catalogue, else stubs/server/ on disk. */
    static JsonObject readSeed() throws IOException {
        InputStream in = Catalogue.class.getResourceAsStream("/server/catalogue.json");
        String[] paths = {System.getProperty("server.catalogue", ""), "stubs/server/catalogue.json",
            "../stubs/server/catalogue.json"};
        for (int i = 0; in == null && i < paths.length; i++)
            if (!paths[i].isEmpty() && new File(paths[i]).isFile()) in = new FileInputStream(paths[i]);
        if (in == null) throw new IOException("catalogue.json not found (resource /server/catalogue.json)");
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    static String sportOf(String gateway) {
        if ("treadmill".equals(gateway)) return "RUNNING";
        if ("active".equals(gateway)) return "ACTIVE";
        if ("boxing".equals(gateway)) return "BOXING";
        return "CYCLING";
    }

    String modalityId(ClassEntry c) { return Store.str(modalities.getAsJsonObject(c.modality), "id"); }

    JsonObject coach(ClassEntry c) {
        return coaches.has(c.coach) ? coaches.getAsJsonObject(c.coach) : new JsonObject();
    }

    /** The level (filter "type") follows from the difficulty: the first level whose bound holds it. */
    JsonObject level(ClassEntry c) {
        for (JsonElement l : levels) if (c.difficulty <= Store.dbl(l.getAsJsonObject(), "maxDifficulty")) return l.getAsJsonObject();
        return levels.get(levels.size() - 1).getAsJsonObject();
    }

    ClassEntry byId(String id) {
        for (ClassEntry c : classes) if (c.id.equals(id)) return c;
        return null;
    }

    /** Classes of a sport, and of one modality when modalityId is not empty. */
    List<ClassEntry> classes(String sport, String modalityId) {
        List<ClassEntry> list = new ArrayList<ClassEntry>();
        for (ClassEntry c : classes)
            if (c.sport.equals(sport) && (modalityId == null || modalityId.isEmpty() || modalityId.equals(modalityId(c)))) list.add(c);
        return list;
    }

    /** Filter semantics shared by dashboard groups and (later) Session/GetByFilter; "" = any. */
    boolean matches(ClassEntry c, Map<String, String> crit, Store.Profile p, Store store) {
        for (Map.Entry<String, String> e : crit.entrySet()) {
            String v = e.getValue() == null ? "" : e.getValue().trim();
            if (v.isEmpty()) continue;
            String k = e.getKey();
            boolean ok;
            if (k.equals("trainer")) ok = v.equals(c.coach);
            else if (k.equals("type")) ok = v.equalsIgnoreCase(Store.str(level(c), "id"));
            else if (k.equals("language")) ok = v.equalsIgnoreCase(c.locale);
            else if (k.equals("music")) ok = v.equalsIgnoreCase(c.music);
            else if (k.equals("modalidad")) ok = v.equalsIgnoreCase(modalityId(c));
            else if (k.equals("duration")) ok = v.equals(String.valueOf(c.duration));
            else if (k.equals("minDifficulty")) ok = c.difficulty >= Double.parseDouble(v);
            else if (k.equals("maxDifficulty")) ok = c.difficulty <= Double.parseDouble(v);
            else if (k.equals("minValuation")) ok = c.valuation >= Double.parseDouble(v);
            else if (k.equals("maxValuation")) ok = c.valuation <= Double.parseDouble(v);
            else if (k.equals("favourite")) ok = Boolean.parseBoolean(v) == (p != null && p.favourites.contains(c.id));
            else if (k.equals("done")) ok = Boolean.parseBoolean(v) == store.done(p, c.id);
            else ok = true; // paging and unknown keys do not filter
            if (!ok) return false;
        }
        return true;
    }

    /** The Session entity for a library item (timeStart = when it was published). */
    Map<String, Object> session(ClassEntry c, Store.Profile p, Store store) {
        JsonObject coach = coach(c);
        return Store.map("id", c.id, "title", c.title, "description", c.description, "photo", c.image,
                "timeStart", c.published, "length", c.duration, "trainerName", Store.str(coach, "name"),
                "trainerPhoto", Store.str(coach, "photo"), "favourite", p != null && p.favourites.contains(c.id),
                "sessionDone", store.done(p, c.id), "liveStreamId", "", "difficulty", c.difficulty,
                "valuation", c.valuation, "isLive", false, "isEncore", false, "peoplePointed", 0,
                "countOnMe", false, "competitors", store.competitors(c.id), "locale", c.locale);
    }

    /** The Session entity for a live showing; a re-emission says so in its description, as the app expects. */
    Map<String, Object> live(Live l, Store.Profile p, Store store) {
        Map<String, Object> s = session(l.c, p, store);
        Set<String> who = store.signupsOf(l.streamId);
        s.put("timeStart", l.start);
        s.put("liveStreamId", l.streamId);
        s.put("isLive", true);
        s.put("isEncore", l.encore);
        s.put("peoplePointed", who.size());
        s.put("countOnMe", p != null && who.contains(p.id));
        if (l.encore) s.put("description", "Reemisión. " + l.c.description);
        return s;
    }

    /**
     * The next showing of every live entry of the classes, not yet over at now, by start time.
     * Entry times are anchor + offsetMinutes, repeated every liveRepeatMinutes.
     */
    List<Live> upcoming(List<ClassEntry> list, long now) {
        List<Live> out = new ArrayList<Live>();
        for (ClassEntry c : list) for (JsonElement e : c.live) {
            JsonObject o = e.getAsJsonObject();
            long start = anchor + (long) (Store.dbl(o, "offsetMinutes") * 60000L), end = c.duration * 60000L;
            if (start + end <= now) {
                if (repeatMs <= 0) continue;
                start += ((now - start - end) / repeatMs + 1) * repeatMs;
            }
            out.add(new Live(c, new Date(start), Store.bool(o, "encore")));
        }
        Collections.sort(out, (a, b) -> a.start.compareTo(b.start));
        return out;
    }

    /** The upcoming showing with that stream id, or null (for sign-ups and session info). */
    Live findLive(String streamId, long now) {
        for (Live l : upcoming(classes, now)) if (l.streamId.equals(streamId)) return l;
        return null;
    }

    /** The Dashboard entity: next live showing, the ones after it, and the catalogue's categories. */
    Map<String, Object> dashboard(String sport, String modalityId, Store.Profile p, Store store, long now) {
        List<ClassEntry> list = classes(sport, modalityId);
        List<Live> lives = upcoming(list, now);
        List<Object> next = new ArrayList<Object>();
        for (int i = 1; i < lives.size(); i++) next.add(live(lives.get(i), p, store));
        List<Object> groups = new ArrayList<Object>();
        for (JsonElement e : seed.getAsJsonArray("categories")) {
            JsonObject cat = e.getAsJsonObject();
            if (!listed(cat, "sports", sport)) continue;
            Map<String, String> crit = criteria(cat.getAsJsonObject("criteria"));
            List<ClassEntry> hits = new ArrayList<ClassEntry>();
            for (ClassEntry c : list) if (matches(c, crit, p, store)) hits.add(c);
            if (hits.isEmpty()) continue;
            // The most popular first (as the app's popular mode shows them), then the newest.
            Collections.sort(hits, (a, b) -> store.competitors(b.id) != store.competitors(a.id)
                    ? store.competitors(b.id) - store.competitors(a.id) : b.published.compareTo(a.published));
            List<Object> items = new ArrayList<Object>();
            for (ClassEntry c : hits) items.add(session(c, p, store));
            Map<String, Object> criteria = new LinkedHashMap<String, Object>();
            for (String f : CRITERIA_FIELDS) criteria.put(f, crit.containsKey(f) ? crit.get(f) : "");
            groups.add(Store.map("criteria", criteria, "items", items, "title", Store.str(cat, "title")));
        }
        return Store.map("nextSession", lives.isEmpty() ? null : live(lives.get(0), p, store),
                "nextSessions", next, "groups", groups);
    }

    /** True when o has no such list or the list holds value. */
    static boolean listed(JsonObject o, String key, String value) {
        if (!o.has(key)) return true;
        for (JsonElement e : o.getAsJsonArray(key)) if (e.getAsString().equals(value)) return true;
        return false;
    }

    static Map<String, String> criteria(JsonObject o) {
        Map<String, String> m = new LinkedHashMap<String, String>();
        if (o != null) for (Map.Entry<String, JsonElement> e : o.entrySet()) m.put(e.getKey(), e.getValue().getAsString());
        return m;
    }

    /** The ConfigurationResponse entity: the seed's filter definitions with options from the sport's classes. */
    Map<String, Object> filters(String sport) {
        List<ClassEntry> list = classes(sport, null);
        List<Object> filters = new ArrayList<Object>();
        for (JsonElement e : seed.getAsJsonArray("filters")) {
            JsonObject f = e.getAsJsonObject();
            if (!listed(f, "sports", sport)) continue;
            String source = Store.str(f, "source");
            Map<String, String> options = new LinkedHashMap<String, String>(); // id -> description
            if (source.equals("range")) {
                for (int v = Store.num(f, "min"); v <= Store.num(f, "max"); v++) options.put(String.valueOf(v), String.valueOf(v));
            } else if (source.equals("boolean")) {
                options.put("true", "Sí");
                options.put("false", "No");
            } else if (source.equals("duration")) {
                TreeSet<Integer> d = new TreeSet<Integer>();
                for (ClassEntry c : list) d.add(c.duration);
                for (Integer v : d) options.put(String.valueOf(v), v + " min");
            } else if (source.equals("level")) {
                for (JsonElement l : levels) for (ClassEntry c : list)
                    if (level(c).equals(l)) options.put(Store.str(l.getAsJsonObject(), "id"), Store.str(l.getAsJsonObject(), "name"));
            } else {
                for (ClassEntry c : list) {
                    if (source.equals("modality")) options.put(modalityId(c), c.modality);
                    else if (source.equals("coach")) options.put(c.coach, Store.str(coach(c), "name"));
                    else if (source.equals("language")) options.put(c.locale, Store.str(seed.getAsJsonObject("languages"), c.locale));
                    else if (source.equals("music")) options.put(c.music, Store.str(seed.getAsJsonObject("musicGenres"), c.music));
                }
            }
            List<Object> opts = new ArrayList<Object>();
            for (Map.Entry<String, String> o : options.entrySet()) opts.add(Store.map("description", o.getValue(), "id", o.getKey()));
            filters.add(Store.map("name", Store.str(f, "name"), "options", opts,
                    "searchCriteriaName", Store.str(f, "searchCriteriaName"), "text", null));
        }
        return Store.map("filters", filters);
    }

    /** The scenic (outdoor, recorded) classes of the seed's "scenic" list, not in the library. */
    final List<ClassEntry> scenic = new ArrayList<ClassEntry>();

    void loadScenic() {
        if (!seed.has("scenic")) return;
        for (JsonElement e : seed.getAsJsonArray("scenic")) {
            ClassEntry c = BackendServer.GSON.fromJson(e, ClassEntry.class);
            c.published = new Date(anchor - (long) (c.publishedDaysAgo * 86400000L));
            scenic.add(c);
        }
    }

    /** A library or scenic class by id, or null. */
    ClassEntry find(String id) {
        ClassEntry c = byId(id);
        for (int i = 0; c == null && i < scenic.size(); i++) if (scenic.get(i).id.equals(id)) c = scenic.get(i);
        return c;
    }
}
