/*
 * Combines ConstructorNode and ConstructorMarker and exposes a FilterItem descriptor.
 */
package app.core;

public interface DataSourceHolder extends ConstructorNode, ConstructorMarker {
    FilterItem getDescriptor();
}
