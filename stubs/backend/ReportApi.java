/*
 * Part of the stand-in for the app's backend (the real server can't be had): the report
 * endpoints that the app calls: analytics events (AnalyticsApiService.reportEvent, posted to the
 * analytics prefix + "events") and the domestic translation reports (AccountApiService's
 * reportDomesticRealtimeTranslation and reportDomesticTranslateUse). Each report is kept as it
 * arrived (its form fields), so tests can read what was reported.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ReportApi {
    static final String EVENTS = "analytics/events";
    static final String TRANSLATE_REPORT = "api/platform/v1/translate/report";
    static final String TRANSLATE_USE = "api/platform/v1/translate/use";

    private final Map<String, List<Map<String, String>>> received = new LinkedHashMap<>();

    void register(BackendServer server) {
        server.route("POST", EVENTS, this::keep);
        server.route("POST", TRANSLATE_REPORT, this::keep);
        server.route("POST", TRANSLATE_USE, this::keep);
    }

    /** The reports received on path (as the app's Retrofit interfaces write it), oldest first. */
    synchronized List<Map<String, String>> reports(String path) {
        List<Map<String, String>> list = received.get(path);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    private synchronized Object keep(Call call) {
        List<Map<String, String>> list = received.computeIfAbsent(call.path, p -> new ArrayList<>());
        list.add(new LinkedHashMap<>(call.params));
        String event = call.param("eventName");
        call.note = "report " + list.size() + (event == null ? "" : ": " + event);
        return null;
    }
}
