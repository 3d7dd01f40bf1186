package app.core;

import android.util.Log;

import com.github.megatronking.stringfog.xor.StringFogImpl;

/**
 * Starts the OCR worker on its own executor (moved from DispatchRunnable kind 13): loads the
 * configured recognition model.
 */
public final class OcrServiceStartTask implements Runnable {

    public final ThreadPoolManager target;

    public OcrServiceStartTask(ThreadPoolManager manager) {
        this.target = manager;
    }

    @Override
    public void run() {
        ThreadPoolManager manager = this.target;
        try {
            synchronized (manager) {
                manager.applyConfig(manager.config);
                manager.configured = true;
                String tag = ThreadPoolManager.TAG;
                StringFogImpl stringFog = StringFogDecoder.stringFog;
                Log.d(tag, stringFog.decrypt(new byte[]{}, new byte[]{}) + manager.config
                        + stringFog.decrypt(new byte[]{}, new byte[]{}));
            }
        } catch (Exception e) {
            String tag = ThreadPoolManager.TAG;
            Log.e(tag, StringFogDecoder.stringFog.decrypt(new byte[]{}, new byte[]{}), e);
        }
    }
}
