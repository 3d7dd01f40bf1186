package app.core;

import android.util.Log;

import com.github.megatronking.stringfog.xor.StringFogImpl;

public final class IntervalController {

    public static final String titleText;

    public static final String subtitleText;

    public static final String labelText;

    public static final String captionText;
    public static final String logTag;

    public static final String hintText;

    public static final String noticeText;

    public static final String messageText;

    public static final String summaryText;

    public static final String detailText;

    public static final String noteText;

    public static final String headerText;

    public static final String footerText;

    public static final String promptText;

    public static final String statusText;

    public static final String descriptionText;

    public static final String remarkText;

    public static final String commentText;
    public int threshold;

    public static final String bodyText;
    public static volatile IntervalController instance = null;
    public boolean enabled = false;
    public int retries = 0;
    public int errors = 0;
    public boolean autoStart = true;
    public boolean verbose = true;
    public boolean active = true;
    public LanguageCodes mode = LanguageCodes.DEFAULT;
    public boolean paused = false;
    public int step = 3;
    public int maxSteps = 40;
    public final Object lock = new Object();
    public boolean pending = false;
    public long elapsed = 0;

    static {
        StringFogImpl stringFogImpl = StringFogDecoder.stringFog;
        titleText = stringFogImpl.decrypt(new byte[]{}, new byte[]{});
        subtitleText = stringFogImpl.decrypt(new byte[]{}, new byte[]{});
        labelText = stringFogImpl.decrypt(new byte[]{}, new byte[]{});
        StringFogDecoder.decryptString(new byte[]{}, new byte[]{});
        StringFogDecoder.decryptString(new byte[]{}, new byte[]{});
        captionText = stringFogImpl.decrypt(new byte[]{}, new byte[]{});
        logTag = stringFogImpl.decrypt(new byte[]{}, new byte[]{});
        hintText = stringFogImpl.decrypt(new byte[]{}, new byte[]{});
        noticeText = stringFogImpl.decrypt(new byte[]{}, new byte[]{});
        messageText = stringFogImpl.decrypt(new byte[]{}, new byte[]{});
        summaryText = stringFogImpl.decrypt(new byte[]{}, new byte[]{});
        detailText = stringFogImpl.decrypt(new byte[]{}, new byte[]{});
        noteText = stringFogImpl.decrypt(new byte[]{}, new byte[]{});
        headerText = stringFogImpl.decrypt(new byte[]{}, new byte[]{});
        footerText = stringFogImpl.decrypt(new byte[]{}, new byte[]{});
        StringFogDecoder.decryptString(new byte[]{}, new byte[]{});
        promptText = stringFogImpl.decrypt(new byte[]{}, new byte[]{});
        statusText = stringFogImpl.decrypt(new byte[]{}, new byte[]{});
        descriptionText = stringFogImpl.decrypt(new byte[]{}, new byte[]{});
        remarkText = stringFogImpl.decrypt(new byte[]{}, new byte[]{});
        commentText = stringFogImpl.decrypt(new byte[]{}, new byte[]{});
        bodyText = stringFogImpl.decrypt(new byte[]{}, new byte[]{});
    }

    public static IntervalController getInstance() {
        if (instance == null) {
            synchronized (IntervalController.class) {
                if (instance == null) {
                    instance = new IntervalController();
                }
            }
        }
        return instance;
    }

    public final void tick() {
        StringFogImpl stringFogImpl = StringFogDecoder.stringFog;
        Log.i(stringFogImpl.decrypt(new byte[]{}, new byte[]{}), stringFogImpl.decrypt(new byte[]{}, new byte[]{}) + this.enabled + stringFogImpl.decrypt(new byte[]{}, new byte[]{}) + this.step + stringFogImpl.decrypt(new byte[]{}, new byte[]{}) + this.elapsed + stringFogImpl.decrypt(new byte[]{}, new byte[]{}) + this.threshold);
        if (this.enabled) {
            long updatedElapsed = this.elapsed + this.step;
            this.elapsed = updatedElapsed;
            if (updatedElapsed >= this.threshold) {
                this.elapsed = 0L;
                Log.d(logTag, stringFogImpl.decrypt(new byte[]{}, new byte[]{}) + this.threshold);
                TranslationManager.getInstance().logEvent(1);
            }
        }
    }

    public final void release() {
        if (this.pending) {
            TranslationManager.getInstance().logEvent(2);
        }
        this.pending = false;
        synchronized (this.lock) {
            this.lock.notifyAll();
        }
    }
}
