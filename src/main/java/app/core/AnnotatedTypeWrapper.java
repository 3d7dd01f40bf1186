/*
 * Wraps another TypeMapping and answers isNullable from the flag fixed at construction.
 * approximateCaptured, isEmpty, filterAnnotations and prepareTopLevelType pass straight through to
 * the delegate. get also passes through, but wraps any non-null result with ProjectionUtils.wrap.
 */
package app.core;

public final class AnnotatedTypeWrapper extends TypeMapping {
    public final boolean nullable;

    public final TypeMapping delegate;

    public AnnotatedTypeWrapper(TypeMapping delegate, boolean nullable) {
        this.nullable = nullable;
        this.delegate = delegate;
    }

    @Override
    public final boolean approximateCaptured() {
        return this.delegate.approximateCaptured();
    }

    @Override
    public final boolean isEmpty() {
        return this.delegate.isEmpty();
    }

    @Override
    public final boolean isNullable() {
        return this.nullable;
    }

    @Override
    public final TagCollection filterAnnotations(TagCollection annotations) {
        Checks.checkNotNullParameter(annotations, "annotations");
        return this.delegate.filterAnnotations(annotations);
    }

    @Override
    public final FilterItem get(KeyedDescriptor kotlinType) {
        FilterItem filterItem = this.delegate.get(kotlinType);
        // A null from the delegate is returned as null without wrapping.
        if (filterItem == null) {
            return null;
        }
        Classifier classifier = kotlinType.getSourceKey().getDescriptor();
        // The wrap receives the source key's classifier only when it is a ParameterClassifier,
        // otherwise null.
        return ProjectionUtils.wrap(filterItem, classifier instanceof ParameterClassifier ? (ParameterClassifier) classifier : null);
    }

    @Override
    public final KeyedDescriptor prepareTopLevelType(int position, KeyedDescriptor topLevelType) {
        Checks.checkNotNullParameter(topLevelType, "topLevelType");
        // position is checked before the call reaches the delegate.
        DurationText.checkValue(position, "position");
        return this.delegate.prepareTopLevelType(position, topLevelType);
    }
}
