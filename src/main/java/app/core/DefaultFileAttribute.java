/*
 * A java.nio FileAttribute whose value is the list passed to the constructor, returned as is; its
 * name is a fixed constant.
 */
package app.core;

import java.nio.file.attribute.FileAttribute;

public final class DefaultFileAttribute implements FileAttribute {
    public final ArrayImmutableList config;

    @Override
    public final String name() {
        return "";
    }

    @Override
    public final Object value() {
        return this.config;
    }

    public DefaultFileAttribute(ArrayImmutableList config) {
        this.config = config;
    }
}
