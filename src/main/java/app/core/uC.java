/*
 * Answers package lookups by name through a memoized function held in field d, created from
 * storage in the constructor. Method d is the direct lookup: it opens a stream only for names
 * under a80.i and builds the result with dI0.a. a adds a lookup result to a list, c wraps it with
 * Fd.g, and m always returns the same fixed value.
 */
package app.core;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class uC implements rS {
    public Uj c;
    public final VI a;
    public final QN b;
    public final TI d;

    public uC(VI storage, OQ source, QN owner) {
        this.a = storage;
        this.b = owner;
        this.d = storage.c(new G(1, this));
    }

    @Override
    public final void a(Tr fqName, ArrayList list) {
        nJ0.a(list, this.d.invoke(fqName));
    }

    @Override
    public final boolean b(Tr fqName) {
        // Returns true when no fragment is found. Looking in the cache map b first avoids forcing
        // a computation, and a COMPUTING marker counts as not cached.
        TI fragments = this.d;
        Object cached = fragments.b.get(fqName);
        // Reuse an already computed fragment, otherwise look the package up directly.
        return (cached != null && cached != UI.COMPUTING ? fragments.invoke(fqName) : d(fqName)) == null;
    }

    @Override
    public final List c(Tr fqName) {
        return Fd.g(this.d.invoke(fqName));
    }

    public final o9 d(Tr fqName) {
        InputStream inputStream;
        // Names outside a80.i never open a stream, so the result is null.
        if (!fqName.h(a80.i)) {
            inputStream = null;
        } else {
            inputStream = q9.u(j9.a(fqName));
        }
        if (inputStream != null) {
            return dI0.a(fqName, this.a, this.b, inputStream);
        }
        return null;
    }

    @Override
    public final Collection m(Tr fqName, ct nameFilter) {
        return cn_2.a;
    }
}
