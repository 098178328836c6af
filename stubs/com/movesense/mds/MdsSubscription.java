// Stand-in for the Movesense MDS SDK: a subscription made by Mds.subscribe.
package com.movesense.mds;

import java.util.List;

public class MdsSubscription {
    private final List<MdsNotificationListener> listeners;
    private final MdsNotificationListener listener;

    MdsSubscription(List<MdsNotificationListener> listeners, MdsNotificationListener listener) {
        this.listeners = listeners;
        this.listener = listener;
    }

    public void unsubscribe() {
        listeners.remove(listener);
    }
}
