package app.core;

import java.util.ListIterator;

import app.core.Sg0;
import app.core.TF;
import app.core.X6;
import app.core.aA;
import app.core.ct;

/**
 * Back-event handlers of a {@link BackCallbackOwner}. Kind 0 makes the latest enabled callback
 * the current one; any other kind only searches for it while nothing is current.
 */
public final class BackPressedHandler extends TF
        implements ct {
    public final int kind;
    public final BackCallbackOwner owner;
    public BackPressedHandler(BackCallbackOwner owner, int kind) {
        super(1);
        this.kind = kind;
        this.owner = owner;
    }
    @Override public final Object invoke(Object backEvent) {
        switch (kind) {
            case 0: { // latest enabled entry, dismiss the current one, set the new current
                aA.e((X6) backEvent, "backEvent");
                BackCallbackOwner c = owner;
                HistoryList histories = c.history;
                ListIterator iterator = histories.listIterator(histories.itemCount());
                HistoryItem upToUpdate = null;
                while (iterator.hasPrevious()) {
                    HistoryItem history = (HistoryItem) iterator.previous();
                    if (history.enabled) {
                        upToUpdate = history;
                        break;
                    }
                }
                HistoryItem currentHistory = c.current;
                if (currentHistory != null) c.dismissCurrent();
                c.current = upToUpdate;
                return Sg0.a;
            }
            default: { // searches for the latest enabled entry; the result is not used
                aA.e((X6) backEvent, "backEvent");
                BackCallbackOwner c = owner;
                if (c.current == null) {
                    HistoryList histories = c.history;
                    ListIterator iterator = histories.listIterator(histories.itemCount());
                    while (iterator.hasPrevious()) {
                        HistoryItem history = (HistoryItem) iterator.previous();
                        if (history.enabled) {
                            break;
                        }
                    }
                }
                return Sg0.a;
            }
        }
    }
}
