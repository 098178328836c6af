// Stand-in for the app's backend: the bike free-training endpoint as com.quamerel.api.Service calls
// it: Session/GetFreeTraining opens a free session (SegmentsSession with a new id and no segments);
// StatisticsApi's Training/Add saves the ride.
package server;

import java.util.*;

final class BikeApi {
    private BikeApi() { }

    static void install(BackendServer s) {
        s.on("main", "GET", "Session/GetFreeTraining", BackendServer.Auth.REQUIRED, BikeApi::freeTraining);
    }

    static Object freeTraining(BackendServer.Call c) {
        int done = 0;
        for (Store.Profile p : c.store().profilesOf(c.account)) done += c.store().trainingsOf(p.id).size();
        return Store.map("id", "free-" + c.store().newId(), "secondsToStart", 0,
                "segments", new ArrayList<Object>(), "totalUserDoneSessions", done, "urlVideo", "",
                "annotations", new ArrayList<Object>());
    }
}
