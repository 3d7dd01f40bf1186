/*
 * Message type with a float score and a content value starting at NA0.b, plus a bit field of set
 * flags. The registered default instance and the i dispatch match the other cB0 subclasses here,
 * and builders are SettingsMessage5 objects.
 */
package app.core;

import app.core.BB0;
import app.core.NA0;
import app.core.cB0;

public final class ScoreMessage extends cB0 {
    private static final ScoreMessage DEFAULT_INSTANCE;
    private int flags_;
    private float score_;
    private NA0 content_ = NA0.b;

    static {
        ScoreMessage scoreMessage = new ScoreMessage();
        DEFAULT_INSTANCE = scoreMessage;
        cB0.d(ScoreMessage.class, scoreMessage);
    }

    // Request index: 0 initialization flag, 2 message info, 3 new instance, 4 builder, 5 default instance.
    @Override
    public final Object i(int i, cB0 message) {
        int index = i - 1;
        if (index == 0) {
            return (byte) 1;
        }
        if (index == 2) {
            return new BB0(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
        }
        if (index != 3) {
            // Request 1 and numbers above 6 return null. Request 4 returns a new empty
            // ScoreMessage.
            return index != 4 ? index != 5 ? null : DEFAULT_INSTANCE : new SettingsMessage5(DEFAULT_INSTANCE);
        }
        return new ScoreMessage();
    }
}
