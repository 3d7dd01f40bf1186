/*
 * An iterable collection of annotation entries that can be looked up by FqName.
 */
package app.core;

public interface TagCollection extends Iterable, ExtensibleBase {
    boolean containsTag(FqName fqName);
    AnnotationDescriptor getEntry(FqName fqName);
    boolean isEmpty();
}
