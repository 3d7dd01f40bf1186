/*
 * Turns a ModeConfig target into a list of mode items, choosing the item by the ordinal of its
 * type.
 */
package app.core;

import java.util.List;

import app.core.Ym;

public final class ModeListSource extends ListSource {
    @Override
    public final List getItems() {
        // target must be a ModeConfig, otherwise the cast throws ClassCastException.
        ModeConfig mode = (ModeConfig) this.target;
        // Ordinal 0 builds one item with flag false and ordinal 1 builds one item with flag true;
        // any other ordinal returns Ym.a.
        int ordinal = mode.type.ordinal();
        if (ordinal == 0) {
            return ListUtils.listOf(ModeItems.of(mode, false));
        }
        if (ordinal != 1) {
            return Ym.a;
        }
        return ListUtils.listOf(ModeItems.of(mode, true));
    }

    public ModeListSource(SourceHost host, SourceKey key) {
        super(host, key);
    }
}
