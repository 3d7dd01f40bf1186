/*
 * Holds one shared SourceFactory constant, which AnnotationDescriptorImpl2 returns as its source.
 */
package app.core;

public interface SourceHolder {
    SourceFactory DEFAULT_FACTORY = new SourceFactory(23);
}
