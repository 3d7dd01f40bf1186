/*
 * Part of the stand-in for the app's backend (the real server can't be had): the AI translation
 * of the image and screen translators, on both markets (AccountApiService.translateDomesticTexts,
 * OverseasMemberApiService.translateOverseasTexts). A plain stand-in: each region's text is
 * translated word by word through the small glossary in stubs/standin/Glossary (en, zh, ja, ko,
 * fr, de, es); a word it doesn't know stays as it is.
 *
 * Request (JSON): the public params plus sourceLanguage, targetLanguage (ML Kit codes) and
 * regions: [{height, originalText}]. Reply data: {regions: [{height, originalText, translatedText}]},
 * in the request's order.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.Glossary;

final class TranslationApi {

    void register(BackendServer server) {
        server.route("POST", "api/platform/v1/translate/translate-mt", this::translate);
        server.route("POST", "api/overseas/v1/ai/translate-mt", this::translate);
    }

    private Object translate(Call call) throws Call.Failure {
        String source = call.required("sourceLanguage");
        String target = call.required("targetLanguage");
        Object regions = call.jsonBody instanceof Map ? ((Map<?, ?>) call.jsonBody).get("regions") : null;
        if (!(regions instanceof List)) throw new Call.Failure(Call.Failure.MISSING_PARAM, "regions must be a list");
        List<Object> out = new ArrayList<>();
        for (Object item : (List<?>) regions) {
            if (!(item instanceof Map)) throw new Call.Failure(Call.Failure.MISSING_PARAM, "each region must be an object");
            Map<?, ?> region = (Map<?, ?>) item;
            Object text = region.get("originalText");
            Map<String, Object> translated = new LinkedHashMap<>();
            translated.put("height", region.get("height"));
            translated.put("originalText", text);
            translated.put("translatedText", text == null ? null : Glossary.translate(String.valueOf(text), source, target));
            out.add(translated);
        }
        call.note = out.size() + " region(s) " + source + "->" + target;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("regions", out);
        return data;
    }
}
