/*
 * Builds one GO object when the class loads and keeps it in a. The object gets a container, a name
 * and storage, values for h and i, exactly one type parameter from dg0.c1 with an empty name, and
 * finally j, built from its parameters, supertypes and storage.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class u90 {
    public static final GO a;

    static {
        Vn instance = Vn.a;
        Nn owner = Vn.b;
        Tr packageName = a80.e;
        an container = new an(owner, packageName, 0);
        VO className = a80.f.f();
        MI storage = VI.e;
        GO descriptor = new GO(container, className, storage);
        descriptor.h = 4;
        Sj source = Tj.e;
        descriptor.i = source;
        List typeParameters = Fd.e(dg0.c1(descriptor, 2, VO.e(""), 0, storage));
        // Type parameters can be set only once; a second attempt throws with the descriptor's
        // name.
        if (descriptor.k != null) {
            String message = "Type parameters are already set for " + descriptor.getName();
            throw new IllegalStateException(message);
        }
        // k must hold the one-element copy before j is built, because Uc receives that same list.
        ArrayList parameters = descriptor.k = new ArrayList<>(typeParameters);
        ArrayList supertypes = descriptor.l;
        MI descriptorStorage = descriptor.m;
        descriptor.j = new Uc(descriptor, parameters, supertypes, descriptorStorage);
        Set set = Collections.emptySet();
        Iterator iterator = set.iterator();
        while (iterator.hasNext()) {
            ((Ac) iterator.next()).g = descriptor.q();
        }
        a = descriptor;
    }
}
