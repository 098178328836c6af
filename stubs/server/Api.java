// Stand-in for the app's backend: the endpoints of the stand-in server, one line per route, as the
// Retrofit interfaces com.quamerel.api.{Service,TreadmillService,ActiveService,BoxingService} call
// them. Gateways: main (Service), treadmill, active, boxing. Paths match case-insensitively.
package server;

import java.util.Map;

final class Api {
    private Api() { }

    static void install(BackendServer s) {
        // Login sends whatever token was stored before, so the header is ignored there.
        s.on("main,boxing", "POST", "Account/Login", BackendServer.Auth.NONE, Api::login);
        // Dashboards and filters are shown to guests too (and boxing's dashboard call has no header).
        s.on("main", "GET", "Dashboard/GetAsync", BackendServer.Auth.OPTIONAL, Api::dashboard);
        s.on("treadmill,active", "GET", "Dashboard/Modality/GetAsync", BackendServer.Auth.OPTIONAL, Api::dashboard);
        s.on("boxing", "GET", "Boxing/Dashboard/GetAsync", BackendServer.Auth.OPTIONAL, Api::dashboard);
        s.on("main,boxing", "GET", "Account/GetFilters", BackendServer.Auth.OPTIONAL, Api::filters);
        s.on("treadmill,active", "GET", "session/GetFilters", BackendServer.Auth.OPTIONAL, Api::filters);
        s.on("main", "GET", "Subscription/checkSubscription", BackendServer.Auth.REQUIRED,
                c -> c.store().subscriptionJson(c.account, c.now));
        s.on("main,boxing", "GET", "Profile/Get", BackendServer.Auth.REQUIRED,
                c -> c.store().profilesJson(c.account, c.now));
        AccountApi.install(s);
        ActiveApi.install(s);
        BoxingApi.install(s);
        ClassesApi.install(s);
        StatisticsApi.install(s);
        DevicesApi.install(s);
        BikeApi.install(s);
    }

    /** LoginRequest / boxing Login {email, locale, password} -> LoginResponse with a new token. */
    static Object login(BackendServer.Call c) throws BackendServer.ApiError {
        Store store = c.store();
        Store.Account a = store.login(Store.str(c.body, "email"), Store.str(c.body, "password"));
        return loginJson(c, a, store.issueToken(a));
    }

    static Map<String, Object> loginJson(BackendServer.Call c, Store.Account a, String token) {
        boolean active = a.subscriptionActive(c.now);
        Object card = a.cardLast4 == null ? null
                : Store.map("expiresMonth", a.cardMonth, "expiresYear", a.cardYear, "last4", a.cardLast4);
        return Store.map("authToken", token, "canceledAtPeriodEnd", a.canceledAtPeriodEnd,
                "cardInfo", Store.map("card", card, "status", active ? 1 : 0),
                "configuration", c.catalogue().filters(c.sport), "fullName", a.fullName,
                "isTrialPeriod", active && a.trial, "profiles", c.store().profilesJson(a, c.now),
                "renewalDate", a.renewal == null ? "" : Store.gmt(a.renewal),
                "subscription", a.effectiveSubscription(c.now),
                "subscriptionInfo", c.catalogue().seed.get("subscriptionInfo"), "userName", a.userName,
                "warningTwoSubscriptions", false, "userId", a.userId);
    }

    /** Dashboard for the gateway's sport, narrowed by modalityId when given, seen by profileId. */
    static Object dashboard(BackendServer.Call c) throws BackendServer.ApiError {
        return c.catalogue().dashboard(c.sport, c.q("modalityId"), c.profile(c.q("profileId")), c.store(), c.now);
    }

    static Object filters(BackendServer.Call c) {
        return c.catalogue().filters(c.sport);
    }
}
