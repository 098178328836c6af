// Stand-in for the app's backend: the in-memory state of the stand-in server (accounts with salted
// SHA-256 password hashes, tokens, profiles, favourites, devices, subscriptions, saved trainings,
// live-class sign-ups), seeded from catalogue.json and changed only by requests.
package server;

import com.google.gson.*;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.*;
import java.text.*;
import java.util.*;

final class Store {

    static final class Account {
        String userId, email, fullName, userName, salt, hash;
        boolean confirmed = true, trial, canceledAtPeriodEnd;
        int subscription;          // 0 free, 1 basic, 2 and 3 premium (see PremiumFragment)
        Date renewal;              // null: no paid period
        String cardLast4;
        int cardMonth, cardYear;
        final List<String> profileIds = new ArrayList<String>();
        final Set<String> devices = new LinkedHashSet<String>(); // registered device references
        boolean subscriptionActive(long now) { return subscription > 0 && renewal != null && renewal.getTime() > now; }
        int effectiveSubscription(long now) { return subscriptionActive(now) ? subscription : 0; }
    }

    static final class Profile {
        String id, accountId, name = "", city = "", gender = "", heartRateId = "", heartRateName = "",
                photo = "", thumbnailPhoto = "";
        int height, weight, restingBpm;
        Date dateBirth = new Date(0);
        final Set<String> favourites = new LinkedHashSet<String>();
    }

    /** A saved training; the endpoints that add and read them fill data with the request body. */
    static final class Training {
        String id, profileId, sessionId, sport;
        Date date;
        JsonObject data = new JsonObject();
    }

    final Map<String, Account> accounts = new LinkedHashMap<String, Account>();   // by user id
    final Map<String, Account> byEmail = new HashMap<String, Account>();          // lower-case email
    final Map<String, String> tokens = new HashMap<String, String>();             // token -> user id
    final Map<String, Profile> profiles = new LinkedHashMap<String, Profile>();
    final List<Training> trainings = new ArrayList<Training>();
    final Map<String, Set<String>> signups = new HashMap<String, Set<String>>();   // live stream id -> profile ids
    private final SecureRandom random = new SecureRandom();

    /** A new account; userId null draws a random one. */
    Account addAccount(String userId, String email, String password, String fullName) {
        Account a = new Account();
        a.userId = userId == null ? newId() : userId;
        a.email = email.trim();
        a.fullName = fullName;
        a.userName = a.email.substring(0, Math.max(0, a.email.indexOf('@')));
        setPassword(a, password);
        accounts.put(a.userId, a);
        byEmail.put(a.email.toLowerCase(Locale.ROOT), a);
        return a;
    }

    void setPassword(Account a, String password) { a.salt = hex(16); a.hash = sha256(a.salt, password); }

    boolean passwordMatches(Account a, String password) {
        return MessageDigest.isEqual(a.hash.getBytes(StandardCharsets.UTF_8),
                sha256(a.salt, password).getBytes(StandardCharsets.UTF_8));
    }

    Account login(String email, String password) throws BackendServer.ApiError {
        Account a = byEmail.get(email.trim().toLowerCase(Locale.ROOT));
        if (a == null || !passwordMatches(a, password))
            throw new BackendServer.ApiError(BackendServer.ApiError.CREDENTIALS, "wrong email or password");
        if (!a.confirmed)
            throw new BackendServer.ApiError(BackendServer.ApiError.NOT_CONFIRMED, "account not confirmed");
        return a;
    }

    String issueToken(Account a) { String token = hex(32); tokens.put(token, a.userId); return token; }

    Account accountForToken(String token) {
        String id = token == null || token.isEmpty() ? null : tokens.get(token);
        return id == null ? null : accounts.get(id);
    }

    List<Profile> profilesOf(Account a) {
        List<Profile> list = new ArrayList<Profile>();
        for (String id : a.profileIds) list.add(profiles.get(id));
        return list;
    }

    Profile addProfile(String id, Account a, JsonObject fields) {
        Profile p = new Profile();
        p.id = id == null ? newId() : id;
        p.accountId = a.userId;
        applyProfile(p, fields);
        profiles.put(p.id, p);
        a.profileIds.add(p.id);
        return p;
    }

    /** Copies the fields of a CreateProfile/UpdateProfile body that are present. */
    static void applyProfile(Profile p, JsonObject f) {
        if (f.has("name")) p.name = str(f, "name");
        if (f.has("city")) p.city = str(f, "city");
        if (f.has("gender")) p.gender = str(f, "gender");
        if (f.has("heartRateId")) p.heartRateId = str(f, "heartRateId");
        if (f.has("heartRateName")) p.heartRateName = str(f, "heartRateName");
        if (f.has("photo")) p.photo = str(f, "photo");
        if (f.has("thumbnailPhoto")) p.thumbnailPhoto = str(f, "thumbnailPhoto");
        else if (f.has("photo")) p.thumbnailPhoto = p.photo;
        if (f.has("height")) p.height = num(f, "height");
        if (f.has("weight")) p.weight = num(f, "weight");
        if (f.has("restingBeatsPerMinute")) p.restingBpm = num(f, "restingBeatsPerMinute");
        if (f.has("dateBirth")) p.dateBirth = parseDate(str(f, "dateBirth"));
    }

    Map<String, Object> profileJson(Profile p, long now) {
        List<Training> done = trainingsOf(p.id);
        boolean cycling = false, heart = false;
        for (Training t : done) {
            cycling |= "CYCLING".equals(t.sport);
            heart |= dbl(t.data, "heartRate") > 0;
        }
        int n = done.size();
        return map("city", p.city, "age", age(p.dateBirth, now), "dateBirth", p.dateBirth,
                "gender", p.gender, "heartRateId", p.heartRateId, "heartRateName", p.heartRateName,
                "height", p.height, "id", p.id, "name", p.name, "photo", p.photo,
                "restingBeatsPerMinute", p.restingBpm,
                "rewards", map("bronze", n >= 1, "cycling", cycling, "gold", n >= 25, "heart", heart, "silver", n >= 10),
                "thumbnailPhoto", p.thumbnailPhoto, "totalSessions", n, "weight", p.weight);
    }

    List<Map<String, Object>> profilesJson(Account a, long now) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (Profile p : profilesOf(a)) list.add(profileJson(p, now));
        return list;
    }

    List<Training> trainingsOf(String profileId) {
        List<Training> list = new ArrayList<Training>();
        for (Training t : trainings) if (t.profileId.equals(profileId)) list.add(t);
        return list;
    }

    boolean done(Profile p, String sessionId) {
        if (p == null) return false;
        for (Training t : trainings) if (t.profileId.equals(p.id) && sessionId.equals(t.sessionId)) return true;
        return false;
    }

    /** Distinct profiles that have saved a training of that class. */
    int competitors(String sessionId) {
        Set<String> who = new LinkedHashSet<String>();
        for (Training t : trainings) if (sessionId.equals(t.sessionId)) who.add(t.profileId);
        return who.size();
    }

    Set<String> signupsOf(String liveStreamId) {
        Set<String> s = signups.get(liveStreamId);
        return s == null ? new LinkedHashSet<String>() : s;
    }

    Map<String, Object> subscriptionJson(Account a, long now) {
        boolean active = a.subscriptionActive(now);
        return map("status", active ? 1 : 0, "dateExpired", a.renewal == null ? null : gmt(a.renewal),
                "subscription", a.effectiveSubscription(now), "isTrialPeriod", active && a.trial,
                "canceledAtPeriodEnd", a.canceledAtPeriodEnd, "last4", a.cardLast4 != null);
    }

    void loadAccounts(JsonArray seed, long now) {
        if (seed == null) return;
        for (JsonElement e : seed) {
            JsonObject o = e.getAsJsonObject();
            Account a = addAccount(o.has("userId") ? str(o, "userId") : null, str(o, "email"), str(o, "password"), str(o, "fullName"));
            if (o.has("userName")) a.userName = str(o, "userName");
            a.confirmed = !o.has("confirmed") || bool(o, "confirmed");
            JsonObject s = o.has("subscription") ? o.getAsJsonObject("subscription") : new JsonObject();
            a.subscription = num(s, "type");
            if (s.has("renewalInDays")) a.renewal = new Date(now + s.get("renewalInDays").getAsLong() * 86400000L);
            a.trial = bool(s, "trial");
            a.canceledAtPeriodEnd = bool(s, "canceledAtPeriodEnd");
            JsonObject card = s.getAsJsonObject("card");
            if (card != null) { a.cardLast4 = str(card, "last4"); a.cardMonth = num(card, "expiresMonth"); a.cardYear = num(card, "expiresYear"); }
            if (o.has("devices")) for (JsonElement d : o.getAsJsonArray("devices")) a.devices.add(d.getAsString());
            if (o.has("profiles")) for (JsonElement pe : o.getAsJsonArray("profiles")) {
                JsonObject po = pe.getAsJsonObject();
                Profile p = addProfile(po.has("id") ? str(po, "id") : null, a, po);
                if (po.has("favourites")) for (JsonElement f : po.getAsJsonArray("favourites")) p.favourites.add(f.getAsString());
                if (po.has("done")) for (JsonElement d : po.getAsJsonArray("done")) {
                    Training t = new Training();
                    t.id = newId();
                    t.profileId = p.id;
                    t.sessionId = str(d.getAsJsonObject(), "sessionId");
                    t.sport = str(d.getAsJsonObject(), "sport");
                    t.date = new Date(now - d.getAsJsonObject().get("daysAgo").getAsLong() * 86400000L);
                    if (d.getAsJsonObject().has("data")) t.data = d.getAsJsonObject().getAsJsonObject("data");
                    trainings.add(t);
                }
            }
        }
    }

    String newId() {
        String h = hex(16);
        return h.substring(0, 8) + "-" + h.substring(8, 12) + "-" + h.substring(12, 16) + "-"
                + h.substring(16, 20) + "-" + h.substring(20);
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return String.format("%0" + (bytes * 2) + "x", new BigInteger(1, b));
    }

    static String sha256(String salt, String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(salt.getBytes(StandardCharsets.UTF_8));
            return String.format("%064x", new BigInteger(1, md.digest(password.getBytes(StandardCharsets.UTF_8))));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static int age(Date birth, long now) {
        Calendar b = Calendar.getInstance(), n = Calendar.getInstance();
        b.setTime(birth);
        n.setTimeInMillis(now);
        int age = n.get(Calendar.YEAR) - b.get(Calendar.YEAR);
        if (n.get(Calendar.DAY_OF_YEAR) < b.get(Calendar.DAY_OF_YEAR)) age--;
        return Math.max(0, age);
    }

    /** Accepts the app's "yyyy-MM-dd'T'HH:mm:ss" or a bare "yyyy-MM-dd"; anything else is epoch. */
    static Date parseDate(String s) {
        for (String f : new String[] {"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"}) {
            try { return new SimpleDateFormat(f, Locale.ROOT).parse(s); } catch (ParseException ignored) { }
        }
        return new Date(0);
    }

    /** String dates the app reads with Utils.getDateFromStringDate, i.e. as GMT. */
    static String gmt(Date d) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f.format(d);
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    static int num(JsonObject o, String k) { return (int) dbl(o, k); }

    /** A number field, 0 when absent or not a number. */
    static double dbl(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber() ? e.getAsDouble() : 0;
    }

    static boolean bool(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonPrimitive() && e.getAsBoolean();
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** Receipts sent to POST Subscription, by user id, in the order they came. */
    final Map<String, List<String>> receipts = new HashMap<String, List<String>>();

    /** Drops a profile from its account and from the store. */
    void removeProfile(Profile p) {
        profiles.remove(p.id);
        Account a = accounts.get(p.accountId);
        if (a != null) a.profileIds.remove(p.id);
    }

    /** A paid receipt: basic subscription (type 1) for a month from now. */
    Date addPremium(Account a, String receipt, long now) {
        List<String> list = receipts.get(a.userId);
        if (list == null) receipts.put(a.userId, list = new ArrayList<String>());
        list.add(receipt);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(now);
        c.add(Calendar.MONTH, 1);
        c.set(Calendar.MILLISECOND, 0);
        a.subscription = 1;
        a.renewal = c.getTime();
        return a.renewal;
    }

    /** When each device reference was registered (seeded devices have none). */
    final Map<String, Date> deviceDates = new HashMap<String, Date>();

    /** The account that has registered this device reference, or null. */
    Account deviceOwner(String ref) {
        for (Account a : accounts.values()) if (a.devices.contains(ref)) return a;
        return null;
    }
}
