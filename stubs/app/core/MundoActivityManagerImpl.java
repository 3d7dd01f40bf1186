/*
 * Stand-in for the virtual-app engine (the engine core is not rebuilt here; the app names the
 * engine's classes in app.core). The engine's in-process activity manager; it keeps the intent receivers registered with it.
 */
package app.core;

import android.os.IBinder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MundoActivityManagerImpl extends MundoActivityManagerStub {

    public static final MundoActivityManagerImpl instance = new MundoActivityManagerImpl();

    public final List<IBinder> receivers = new CopyOnWriteArrayList<>();

    private MundoActivityManagerImpl() {
    }

    @Override
    public void registerIntentReceiver(IBinder receiver) {
        receivers.add(receiver);
    }
}
