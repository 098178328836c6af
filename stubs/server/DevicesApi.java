// Stand-in for the app's backend: the registered-devices endpoints (Bike/CheckRegisterBike,
// Bike/RegisterBike, Bike/UnregisterBike) as com.quamerel.api.Service calls them, answering the
// ResultRegisterBike statuses the app reads: 0 already registered to this account, 1 newly
// registered, 2 limit of seven devices reached, 3 registered to another account.
package server;

import java.util.*;

final class DevicesApi {
    private DevicesApi() { }

    static final int MAX_DEVICES = 7;

    static void install(BackendServer s) {
        s.on("main", "GET", "Bike/CheckRegisterBike", BackendServer.Auth.REQUIRED, c -> registerJson(c, 0));
        s.on("main", "POST", "Bike/RegisterBike", BackendServer.Auth.REQUIRED, DevicesApi::register);
        s.on("main", "DELETE", "Bike/UnregisterBike", BackendServer.Auth.REQUIRED, DevicesApi::unregister);
    }

    static Object register(BackendServer.Call c) throws BackendServer.ApiError {
        String ref = c.need("bikeReference");
        if (c.account.devices.contains(ref)) return registerJson(c, 0);
        Store.Account owner = c.store().deviceOwner(ref);
        if (owner != null) return registerJson(c, 3);
        if (c.account.devices.size() >= MAX_DEVICES) return registerJson(c, 2);
        c.account.devices.add(ref);
        c.store().deviceDates.put(ref, new Date(c.now));
        return registerJson(c, 1);
    }

    static Object unregister(BackendServer.Call c) throws BackendServer.ApiError {
        boolean removed = c.account.devices.remove(c.need("bikeReference"));
        return Store.map("result", removed, "error", removed ? null : "device not registered to this account");
    }

    /** ResultRegisterBike: the status and the account's devices as they stand after the call. */
    static Map<String, Object> registerJson(BackendServer.Call c, int status) {
        Store.Account a = c.account;
        List<Map<String, Object>> bikes = new ArrayList<Map<String, Object>>();
        for (String ref : a.devices) {
            Date d = c.store().deviceDates.get(ref);
            bikes.add(Store.map("id", ref, "registerDate", Store.gmt(d == null ? new Date(0) : d), "bikeIdentifier", ref));
        }
        return Store.map("status", status, "bikes", bikes, "email", a.email,
                "subscription", a.effectiveSubscription(c.now),
                "renewalDate", a.renewal == null ? "" : Store.gmt(a.renewal), "error", null);
    }
}
