/*
 * Holds a simple type, handed to LinkBase, together with an attributes value. withScope builds a
 * fresh instance for another type that reuses the same attributes object and leaves this one as it
 * was.
 */
package app.core;

import app.core.Gf0;
import app.core.aA;
import app.core.c60;

public final class AttributedScope extends LinkBase {

    public final Gf0 attributes;

    public AttributedScope(c60 simpleType, Gf0 annotations) {
        super(simpleType);
        aA.e(annotations, "attributes");
        this.attributes = annotations;
    }

    @Override
    public final LinkResult withScope(c60 simpleType) {
        return new AttributedScope(simpleType, this.attributes);
    }

    @Override
    public final Gf0 getAttributes() {
        return this.attributes;
    }
}
