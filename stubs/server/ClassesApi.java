// Stand-in for the app's backend: the class endpoints of the stand-in server (scenic list, library
// by filter with paging, favourites, class info, live calendar, count-on-me sign-ups), as
// com.quamerel.api.{Service,TreadmillService,ActiveService,BoxingService} call them.
package server;

import java.util.*;

final class ClassesApi {
    private ClassesApi() { }

    static void install(BackendServer s) {
        s.catalogue.loadScenic();
        s.on("main,treadmill", "GET", "Dashboard/GetScenic", BackendServer.Auth.OPTIONAL, ClassesApi::scenic);
        s.on("main", "GET", "Session/GetByFilter", BackendServer.Auth.OPTIONAL, ClassesApi::byFilter);
        s.on("treadmill,active", "GET", "Session/Modality/GetByFilter", BackendServer.Auth.OPTIONAL, ClassesApi::byFilter);
        s.on("boxing", "GET", "Boxing/Session/GetByFilter", BackendServer.Auth.OPTIONAL, ClassesApi::byFilter);
        for (String prefix : new String[] {"", "Boxing/"}) {
            String g = prefix.isEmpty() ? "main,treadmill,active" : "boxing";
            s.on(g, "POST", prefix + "Profile/AddFavourite", BackendServer.Auth.REQUIRED, c -> favourite(c, true));
            s.on(g, "POST", prefix + "Profile/RemoveFavourite", BackendServer.Auth.REQUIRED, c -> favourite(c, false));
            s.on(g, "GET", prefix + "Session/GetInfoSession", BackendServer.Auth.REQUIRED, ClassesApi::info);
            s.on(g, "POST", prefix + "Session/CountOnMe", BackendServer.Auth.REQUIRED, ClassesApi::countOnMe);
        }
        s.on("main", "GET", "Dashboard/GetCalendarSessions", BackendServer.Auth.OPTIONAL, ClassesApi::calendar);
        s.on("boxing", "GET", "Boxing/Dashboard/GetCalendarSessions", BackendServer.Auth.OPTIONAL, ClassesApi::calendar);
        s.on("treadmill,active", "GET", "Dashboard/Modality/GetCalendarSessions", BackendServer.Auth.OPTIONAL, ClassesApi::calendar);
    }

    /** The scenic classes of the gateway's sport, seen by profileId. */
    static Object scenic(BackendServer.Call c) throws BackendServer.ApiError {
        Store.Profile p = c.profile(c.q("profileId"));
        List<Object> list = new ArrayList<Object>();
        for (Catalogue.ClassEntry e : c.catalogue().scenic)
            if (e.sport.equals(c.sport)) list.add(c.catalogue().session(e, p, c.store()));
        return list;
    }

    /**
     * ResponseFilter: the sport's classes (of modalityId when given) that match every filter key
     * of the query (keys without case), newest first, one page of libraryPageSize.
     */
    static Object byFilter(BackendServer.Call c) throws BackendServer.ApiError {
        Map<String, String> crit = new LinkedHashMap<String, String>();
        String profileId = "", modalityId = "";
        int page = 1;
        for (Map.Entry<String, String> e : c.query.entrySet()) {
            String k = e.getKey();
            if (k.equalsIgnoreCase("ProfileId")) profileId = e.getValue();
            else if (k.equalsIgnoreCase("modalityId")) modalityId = e.getValue();
            else if (k.equalsIgnoreCase("Page")) page = Math.max(1, Integer.parseInt(e.getValue().trim()));
            else crit.put(criterion(k), e.getValue());
        }
        Store.Profile p = c.profile(profileId);
        List<Catalogue.ClassEntry> hits = new ArrayList<Catalogue.ClassEntry>();
        for (Catalogue.ClassEntry e : c.catalogue().classes(c.sport, modalityId))
            if (c.catalogue().matches(e, crit, p, c.store())) hits.add(e);
        Collections.sort(hits, (a, b) -> b.published.compareTo(a.published));
        int size = Math.max(1, Store.num(c.catalogue().seed, "libraryPageSize"));
        int pages = (hits.size() + size - 1) / size;
        List<Object> results = new ArrayList<Object>();
        for (int i = (page - 1) * size; i < Math.min(hits.size(), page * size); i++)
            results.add(c.catalogue().session(hits.get(i), p, c.store()));
        return Store.map("pageNumber", page, "pageSize", size, "totalNumberOfPages", pages,
                "totalNumberOfRecords", hits.size(), "results", results);
    }

    /** The catalogue's spelling of a filter key given in any case; unknown keys stay as given. */
    static String criterion(String key) {
        for (String f : Catalogue.CRITERIA_FIELDS) if (f.equalsIgnoreCase(key)) return f;
        for (String f : new String[] {"favourite", "done"}) if (f.equalsIgnoreCase(key)) return f;
        return key;
    }

    /** Favourite {profileId, sessionId} -> ResultBoolean: whether the profile's set changed. */
    static Object favourite(BackendServer.Call c, boolean add) throws BackendServer.ApiError {
        Store.Profile p = c.profile(c.need("profileId"));
        String id = c.need("sessionId");
        if (c.catalogue().find(id) == null) throw new BackendServer.ApiError(BackendServer.ApiError.SERVER, "no such class " + id);
        return Store.map("result", add ? p.favourites.add(id) : p.favourites.remove(id));
    }

    /** InfoSession of a class (or of a live showing by its stream id), seen by profileId. */
    static Object info(BackendServer.Call c) throws BackendServer.ApiError {
        Store.Profile p = c.profile(c.q("profileId"));
        String id = c.need("sessionId");
        Catalogue.Live live = c.catalogue().findLive(id, c.now);
        if (live != null) return c.catalogue().live(live, p, c.store());
        Catalogue.ClassEntry e = c.catalogue().find(id);
        if (e == null) throw new BackendServer.ApiError(BackendServer.ApiError.SERVER, "no such class " + id);
        Map<String, Object> s = c.catalogue().session(e, p, c.store());
        for (Catalogue.Live l : c.catalogue().upcoming(Collections.singletonList(e), c.now)) {
            s = c.catalogue().live(l, p, c.store());
            break;
        }
        return s;
    }

    /** The upcoming live showings of the sport (of modalityId when given), by start time. */
    static Object calendar(BackendServer.Call c) throws BackendServer.ApiError {
        Store.Profile p = c.profile(c.q("profileId"));
        List<Object> list = new ArrayList<Object>();
        for (Catalogue.Live l : c.catalogue().upcoming(c.catalogue().classes(c.sport, c.q("modalityId")), c.now))
            list.add(c.catalogue().live(l, p, c.store()));
        return list;
    }

    /**
     * CountOnMe {profileId, sessionId}: signs the profile up for the next showing of that class (or
     * stream id), or takes it off when already signed up. result=false when nothing is upcoming.
     */
    static Object countOnMe(BackendServer.Call c) throws BackendServer.ApiError {
        Store.Profile p = c.profile(c.need("profileId"));
        String id = c.need("sessionId");
        Catalogue.Live live = c.catalogue().findLive(id, c.now);
        Catalogue.ClassEntry e = c.catalogue().find(id);
        if (live == null && e != null)
            for (Catalogue.Live l : c.catalogue().upcoming(Collections.singletonList(e), c.now)) { live = l; break; }
        if (live == null) return Store.map("result", false, "error", "no upcoming showing of " + id);
        Set<String> who = c.store().signups.get(live.streamId);
        if (who == null) c.store().signups.put(live.streamId, who = new LinkedHashSet<String>());
        if (!who.remove(p.id)) who.add(p.id);
        return Store.map("result", true, "error", null);
    }
}
