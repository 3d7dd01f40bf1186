/*
 * Immutable bundle of six values taken from a ConfigBuilder, each narrowed to its own type at
 * construction.
 */
package app.core;

public final class ComponentSet {
    public final ComponentSource primary;
    public final EventKey secondary;
    public final FontWeightType tertiary;
    public final ComponentLayout quaternary;
    public final ConfigWrapper quinary;
    public final ComponentExtra senary;

    /**
     * Each field is cast from the builder, so a builder slot holding the wrong type throws
     * ClassCastException here rather than on later use.
     */
    public ComponentSet(ConfigBuilder builder) {
        this.primary = (ComponentSource)builder.primary;
        this.secondary = (EventKey)builder.secondary;
        this.tertiary = (FontWeightType)builder.tertiary;
        this.quaternary = (ComponentLayout)builder.quaternary;
        this.quinary = (ConfigWrapper)builder.quinary;
        this.senary = (ComponentExtra)builder.senary;
    }
}
