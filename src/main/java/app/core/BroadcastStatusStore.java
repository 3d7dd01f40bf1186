package app.core;

import java.util.HashMap;

/**
 * The start status of each sandboxed package, as the engine's start-status broadcast
 * (StartStatusBroadCast) last reported it: package name to status.
 */
public final class BroadcastStatusStore {

    public static final HashMap<String, String> statusMap = new HashMap<>();

    private BroadcastStatusStore() {
    }
}
