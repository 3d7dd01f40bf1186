/*
 * Part of the stand-in for the app's backend (the real server can't be had): the translation time
 * that a watched reward ad grants in the sandbox (SandboxRewardAdvActivity): the domestic
 * translate/receive (reply data: the minutes granted) and the overseas trial ad-unlock (reply
 * data: {time: minutes}). Each device (uuid, else deviceCode, else androidId) may take
 * DAILY_LIMIT grants of REWARD_MINUTES a day; a further request is refused. The grants are kept.
 */
package backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SandboxApi {
    static final String RECEIVE = "api/platform/v1/translate/receive";
    static final String AD_UNLOCK = "api/pay/v1/translation-member-user-trial/ad-unlock";
    public static final long REWARD_MINUTES = 30;
    public static final int DAILY_LIMIT = 3;
    public static final int LIMIT_REACHED = 1101;

    /** One grant: the device, the day, the minutes, the path it came through. */
    public static final class Grant {
        public final String device;
        public final LocalDate day;
        public final long minutes;
        public final String path;

        Grant(String device, LocalDate day, long minutes, String path) {
            this.device = device;
            this.day = day;
            this.minutes = minutes;
            this.path = path;
        }
    }

    private final List<Grant> grants = new ArrayList<>();

    void register(BackendServer server) {
        server.route("POST", RECEIVE, call -> grant(call).minutes);
        server.route("POST", AD_UNLOCK, call -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("time", grant(call).minutes);
            return data;
        });
    }

    /** Every grant so far, oldest first. */
    public synchronized List<Grant> grants() {
        return new ArrayList<>(grants);
    }

    private synchronized Grant grant(Call call) throws Call.Failure {
        String device = firstOf(call, "uuid", "deviceCode", "androidId");
        if (device == null) throw new Call.Failure(Call.Failure.MISSING_PARAM, "missing parameter: uuid");
        LocalDate today = LocalDate.now();
        long taken = grants.stream().filter(g -> g.device.equals(device) && g.day.equals(today)).count();
        if (taken >= DAILY_LIMIT) {
            throw new Call.Failure(LIMIT_REACHED, "today's ad rewards are used up");
        }
        Grant grant = new Grant(device, today, REWARD_MINUTES, call.path);
        grants.add(grant);
        call.note = device + " +" + REWARD_MINUTES + " min (" + (taken + 1) + "/" + DAILY_LIMIT + " today)";
        return grant;
    }

    private static String firstOf(Call call, String... names) {
        for (String name : names) {
            String value = call.param(name);
            if (value != null && !value.isEmpty()) return value;
        }
        return null;
    }
}
