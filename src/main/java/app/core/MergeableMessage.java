/*
 * Holds a field set that starts shared and is copied only before the first merge. mergeFrom adds
 * every entry from the source's sorted map into that copy.
 */
package app.core;

import java.util.Map;

import app.core.Jp;
import app.core.Rt;
import app.core.Ut;
import app.core.aN;
import app.core.t60;

public abstract class MergeableMessage extends Rt implements aN {

    public boolean fieldsCopied;

    public Jp fields = Jp.c;

    public final void mergeFrom(Ut mergeSource) {
        // The field set starts out shared, so it is cloned before the first change.
        if (!this.fieldsCopied) {
            // fieldsCopied is never cleared here, so the clone happens at most once per instance.
            this.fields = this.fields.clone();
            this.fieldsCopied = true;
        }
        Jp fieldMap = this.fields;
        t60 sortedMap = mergeSource.a.a;
        // Entries in the map's indexed list b are merged first, then the ones from c(). Each goes
        // through Jp.g.
        for (int i = 0; i < sortedMap.b.size(); i++) {
            fieldMap.g((Map.Entry) sortedMap.b.get(i));
        }
        for (Map.Entry entry : (Iterable<Map.Entry>) sortedMap.c()) {
            fieldMap.g(entry);
        }
    }
}
