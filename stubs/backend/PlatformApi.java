/*
 * Part of the stand-in for the app's backend (the real server can't be had): the platform
 * endpoints of the app's AccountApiService. So far only the ad list that the splash asks for,
 * answered from an ad config that tests set (none by default, so the splash goes home).
 */
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class PlatformApi {
    private List<Object> ads = new ArrayList<>();

    void register(BackendServer server) {
        server.route("GET", "api/platform/v1/ad/list", this::adList);
    }

    /** A JSON array of ad objects (the fields of bean.AdvInfoEntity, or any others); null clears it. */
    synchronized void setAdConfig(String json) {
        List<Object> list = new ArrayList<>();
        if (json != null && !json.trim().isEmpty()) {
            Object parsed = Json.parse(json);
            if (!(parsed instanceof List)) throw new IllegalArgumentException("ad config must be a JSON array");
            for (Object item : (List<?>) parsed) {
                if (!(item instanceof Map)) throw new IllegalArgumentException("each ad must be a JSON object");
                list.add(item);
            }
        }
        ads = list;
    }

    /** Query: the public params; a non-blank positionCode keeps only the ads of that position. */
    private synchronized Object adList(Call call) {
        String position = call.param("positionCode");
        List<Object> out = new ArrayList<>();
        for (Object ad : ads) {
            if (Accounts.isBlank(position) || position.equals(((Map<?, ?>) ad).get("positionCode"))) out.add(ad);
        }
        call.note = out.size() + " ad(s)";
        return out;
    }
}
