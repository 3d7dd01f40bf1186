/*
 * Reads one JSON object, passes the "timing_curves" and "key_values" fields to their parsers,
 * skips every other field, and builds an ActivityHost from the two results.
 */
package app.core;

import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;

public abstract class KeyframeParser {
    public static ActivityHost parse(JsonReader jsonReader) throws IOException {
        // Both stay null when their field is absent, and a repeated field keeps its last value.
        ArrayList keyValues = null;
        float[][][] timingCurves = null;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            nextName.getClass();
            if (nextName.equals("timing_curves")) {
                timingCurves = TimingCurveParser.parse(jsonReader);
            } else if (nextName.equals("key_values")) {
                keyValues = KeyValueParser.INSTANCE.parse(jsonReader);
            } else {
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        return new ActivityHost(keyValues, timingCurves);
    }
}
