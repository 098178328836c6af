// Stand-in for the app's backend: the main gateway's class player endpoints that the bike class
// calls through com.quamerel.api.Service (segments with the class media, the recorded riders of an
// on-demand class by time window), answered as ActiveApi answers the active gateway.
package server;

final class BikeClassApi {
    private BikeClassApi() { }

    static void install(BackendServer s) {
        s.on("main", "GET", "Session/GetById", BackendServer.Auth.REQUIRED, ActiveApi::segments);
        s.on("main", "GET", "Session/GetPreRecorded", BackendServer.Auth.REQUIRED, c -> ActiveApi.recorded(c, 0, Integer.MAX_VALUE, false));
        s.on("main", "GET", "Session/GetPreRecorderUsers", BackendServer.Auth.REQUIRED,
                c -> ActiveApi.recorded(c, ActiveApi.num(c, "timeStart"), ActiveApi.num(c, "timeEnd"), true));
        s.on("main", "GET", "Session/GetPreRecorderByTime", BackendServer.Auth.REQUIRED,
                c -> ActiveApi.recorded(c, ActiveApi.num(c, "timeStart"), ActiveApi.num(c, "timeEnd"), false));
    }
}
