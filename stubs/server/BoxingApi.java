// Stand-in for the app's backend: the boxing gateway's class player and free training endpoints,
// as com.quamerel.api.BoxingService calls them (StatisticsApi saves and reads its trainings).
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
    }
}
