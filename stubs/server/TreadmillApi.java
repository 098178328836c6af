// Stand-in for the app's backend: the treadmill gateway's class player endpoints, as
// com.quamerel.api.TreadmillService calls them. The segments, recorded rankings and class media are
// the active gateway's (ActiveApi); StatisticsApi's Training/Add saves the run.
package server;

final class TreadmillApi {
    private TreadmillApi() { }

    static void install(BackendServer s) {
        s.on("treadmill", "GET", "Session/GetById", BackendServer.Auth.REQUIRED, ActiveApi::segments);
        s.on("treadmill", "GET", "Session/GetPreRecorded", BackendServer.Auth.REQUIRED, c -> ActiveApi.recorded(c, 0, Integer.MAX_VALUE, false));
        s.on("treadmill", "GET", "Session/GetPreRecorderUsers", BackendServer.Auth.REQUIRED,
                c -> ActiveApi.recorded(c, ActiveApi.num(c, "timeStart"), ActiveApi.num(c, "timeEnd"), true));
        s.on("treadmill", "GET", "Session/GetPreRecorderByTime", BackendServer.Auth.REQUIRED,
                c -> ActiveApi.recorded(c, ActiveApi.num(c, "timeStart"), ActiveApi.num(c, "timeEnd"), false));
    }
}
