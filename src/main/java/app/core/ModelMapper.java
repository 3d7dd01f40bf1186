/*
 * Copies a DetailedModel's primary and secondary values into a new CompactModel, rejecting null
 * input.
 */
package app.core;

public abstract class ModelMapper {
    public static final CompactModel toCompactModel(DetailedModel model) {
        NullChecks.checkParameterNotNull(model, "<this>");
        return new CompactModel(model.primaryValue, model.secondaryValue);
    }
}
