/*
 * Contract of operations over marker types. It has boolean tests on a type (nullable, flexible,
 * final, open, intersection, error and more), builders that return new SimpleMarker or
 * CompositeMarker values (nullable and not-null forms, intersections, captures, raw types), and
 * index-based accessors for type arguments and parameters alongside count methods. Several void
 * methods, such as recordMapping, markVisited, sealClass and addSupertype, take a type and return
 * nothing.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

public interface TypeSystemOps {
    SimpleMarker captureType(CapturedMarker typeArgumentMarker);

    /**
     * Takes a MarkerBase and returns a SimpleMarker, as do makeNullable and makeNotNullable.
     */
    SimpleMarker captureIfNeeded(MarkerBase kotlinType);

    boolean hasAnnotationOf(ClassMarker classMarker);

    SimpleMarker toRawType(CapturedMarker typeArgumentMarker);

    /**
     * Takes two TranslationMarker values and returns a single CompositeMarker.
     */
    CompositeMarker intersect(TranslationMarker intersectionType1, TranslationMarker intersectionType2);

    boolean isSubtypeOf(TranslationMarker subType, TranslationMarker superType);

    SimpleMarker toTypeOf(CompanionMarker companion);

    boolean isEnumEntry(CompositeMarker type);

    void recordMapping(MarkerBase kotlinType);

    boolean areSameType(ConstructorMarker type1, ConstructorMarker type2);

    CompanionMarker getCompanion(TranslationMarker type);

    boolean isTypeVariable(ConstructorMarker type);

    CompositeMarker wrapAnnotations(ClassMarker classMarker);

    void markVisited(TranslationMarker type);

    boolean isRawType(ConstructorMarker type);

    ClassMarker getDefaultType(TranslationMarker type);

    CompositeMarker listToNode(ArrayList arrayList);

    /**
     * parameterCount and parameterAt both take a FilterMarker; the first returns an int and the
     * second returns an item for a given index.
     */
    int parameterCount(FilterMarker typeParameters);

    int countAnnotations(ClassMarker classMarker);

    CapturedConstructor annotationsOf(ClassMarker classMarker);

    boolean isMarkerType(ConstructorMarker type);

    int indexOfNode(FilterItem node);

    StartEventRunnable getCaptureStatus(MarkerBase kotlinType);

    boolean isInlineClass(TranslationMarker type);

    ConstructorNode toTypeAlias(TranslationMarker type);

    ConstructorNode getClassifierOf(MarkerBase kotlinType);

    boolean isAbstract(TranslationMarker type);

    Collection getSupertypes(ConstructorMarker type);

    boolean isPrimitiveNode(FilterItem node);

    boolean isNullableType(TranslationMarker type);

    void sealClass(TranslationMarker type);

    boolean isObjectType(ConstructorMarker type);

    boolean isErrorType(ConstructorMarker type);

    FilterItem getArgumentAt(TranslationMarker type, int index);

    /**
     * typeArgumentCount and typeArgumentAt both take a MarkerBase; one returns an int and the
     * other a FilterItem for an index.
     */
    int typeArgumentCount(MarkerBase kotlinType);

    SimpleMarker makeNullable(MarkerBase kotlinType);

    boolean isIntersection(TranslationMarker type);

    Set getDeclaredMembers(TranslationMarker type);

    ParameterMarker getParameterAt(ConstructorMarker type, int index);

    int typeParameterIndex(ParameterMarker parameter);

    boolean isOpen(ConstructorMarker type);

    boolean hasAnnotations(ClassMarker classMarker);

    boolean isStarProjection(ConstructorMarker type);

    CapturedMarker getCaptured(MarkerBase kotlinType);

    TranslationMarker upperBoundOf(TranslationMarker type);

    MarkerBase unwrapFlexible(MarkerBase kotlinType);

    boolean isDefinitelyNotNull(MarkerBase kotlinType);

    boolean isArgumentOf(ParameterMarker parameter, ConstructorMarker type);

    boolean isFlexible(MarkerBase kotlinType);

    void addSupertype(TranslationMarker type, ConstructorMarker type2);

    int countTypeArguments(ConstructorMarker type);

    FilterItem createNode(DataSourceHolder parameters);

    /**
     * Unlike makeNullable and makeNotNullable, this takes a TranslationMarker and the wanted
     * nullability as a boolean.
     */
    SimpleMarker withNullability(TranslationMarker type, boolean newNullability);

    SimpleMarker makeNotNullable(MarkerBase kotlinType);

    VarianceKind getVariance(TranslationMarker type);

    FilterMarker typeParametersOf(TranslationMarker type);

    boolean isFinal(TranslationMarker type);

    CompositeMarker lowerBoundOf(MarkerBase kotlinType);

    boolean isPrimitive(TranslationMarker type);

    CompositeMarker nodeAsClass(FilterItem argument);

    FilterItem parameterAt(FilterMarker typeParameters, int index);

    FilterItem typeArgumentAt(MarkerBase kotlinType, int index);

    SimpleMarker expandType(TranslationMarker type);
}
