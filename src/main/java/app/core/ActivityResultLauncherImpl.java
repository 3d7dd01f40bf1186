/*
 * Launches an activity-result request through an ActivityResultRegistry and detaches it again on
 * unregister. A launch looks up the request code stored for this launcher's key and records the
 * key in the registry's launchedKeys list. It then passes the code, contract and input to the
 * registry's b method. If b throws, the key is removed again, and a key with no request code
 * raises IllegalStateException.
 */
package app.core;

import java.util.ArrayList;

public final class ActivityResultLauncherImpl extends ActivityResultLauncher {
    /**
     * Picks a branch of the switch in a; both branches run the same lookup, record and launch
     * steps.
     */
    public final int kind;
    public final ActivityResultRegistry registry;
    public final String key;
    public final ActivityResultContract contract;

    public ActivityResultLauncherImpl(ActivityResultRegistry activityResultRegistry, String str, ActivityResultContract activityResultContract, int i) {
        this.kind = i;
        this.registry = activityResultRegistry;
        this.key = str;
        this.contract = activityResultContract;
    }

    @Override
    public final void a(Object obj) {
        switch (kind) {
            case 0:
                ActivityResultRegistry mainSingleLauncher = this.registry;
                String key1 = key;
                // keyToRc holds the request code for each registered key; a null result means this
                // key has no code to launch with.
                Object num = mainSingleLauncher.keyToRc.get(key1);
                ActivityResultContract contract1 = contract;
                if (num != null) {
                    int iIntValue = ((Number) num).intValue();
                    ArrayList arrayList = mainSingleLauncher.launchedKeys;
                    // The key is added before b runs, so it is already listed as launched while b
                    // executes; the catch block below undoes this on failure.
                    arrayList.add(key1);
                    try {
                        mainSingleLauncher.b(iIntValue, contract1, obj);
                        return;
                    } catch (Exception e) {
                        // Removing the key before rethrowing keeps a launch that failed from
                        // staying listed in launchedKeys.
                        arrayList.remove(key1);
                        throw e;
                    }
                }
                // Reached only when keyToRc has no entry for the key; the message includes the
                // contract and input to help identify the launcher.
                StringBuilder sb = new StringBuilder("Attempting to launch an unregistered ActivityResultLauncher with contract ");
                sb.append(contract1);
                sb.append(" and input ");
                sb.append(obj);
                sb.append(". You must ensure the ActivityResultLauncher is registered before calling launch().");
                throw new IllegalStateException(sb.toString().toString());
            default:
                ActivityResultRegistry launcherRegistry = registry;
                String key3 = key;
                Object num2 = launcherRegistry.keyToRc.get(key3);
                ActivityResultContract contract4 = contract;
                if (num2 != null) {
                    int iIntValue2 = ((Number) num2).intValue();
                    ArrayList arrayList2 = launcherRegistry.launchedKeys;
                    arrayList2.add(key3);
                    try {
                        launcherRegistry.b(iIntValue2, contract4, obj);
                        return;
                    } catch (Exception e2) {
                        arrayList2.remove(key3);
                        throw e2;
                    }
                }
                StringBuilder sb2 = new StringBuilder("Attempting to launch an unregistered ActivityResultLauncher with contract ");
                sb2.append(contract4);
                sb2.append(" and input ");
                sb2.append(obj);
                sb2.append(". You must ensure the ActivityResultLauncher is registered before calling launch().");
                throw new IllegalStateException(sb2.toString().toString());
        }
    }

    @Override
    public void unregister() {
        ActivityResultRegistry registry = this.registry;
        // Unregistration is looked up by key alone, so contract and kind play no part in it.
        registry.unregister(key);
    }
}
