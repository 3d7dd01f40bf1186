/*
 * Gathers unrelated behaviours behind one class: each LogTag carries an int type code fixed at
 * construction, and only messageInfoFor, isSupported and createFactory switch on it, while the
 * other interface methods act the same for every code. Eight shared instances are built in the
 * static initializer, and a separate type-0 instance is created lazily into the static field by
 * the synchronized ensureInstance. The static helpers stand on their own. encodeProtocols runs
 * protocols through filterProtocols before length-prefixing the names. createTypeFromDescriptor
 * feeds createClassifierType, which picks a member scope and hands off to createSimpleType.
 * deleteSelectionSpans removes atomic spans around a collapsed cursor.
 */
package app.core;

import android.content.res.AssetFileDescriptor;
import android.graphics.Rect;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.Editable;
import android.text.Selection;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class LogTag implements BodyConverter, MediaSourceInitializer, HierarchyErrorReporter, MessageInfoSource, ModelLoaderProvider, InstanceProvider, TypedElement, ViewModelProviderSource, InputTransform, InstanceFactory, EncoderConfigurator {
    /**
     * Shared instances, each built once in the static initializer with the code its name carries.
     * No constant holds 0, 4 or 11, so those codes come only from the public constructor or from
     * ensureInstance.
     */
    public static final LogTag TYPE_1;
    public static final LogTag TYPE_2;
    public static final LogTag TYPE_3;
    public static final LogTag TYPE_5;
    public static final LogTag TYPE_6;
    public static final LogTag TYPE_7;
    public static final LogTag TYPE_8;
    public static final LogTag TYPE_9;
    /**
     * Null until ensureInstance first runs, after which it holds a type-0 object; being public and
     * non-final, it can also be reassigned from outside the class.
     */
    public static LogTag instance;
    // Selects which behaviour the shared methods take
    public final int type;

    static {
        // Each constant is assigned straight after construction, so all of them are set before any
        // static method of the class can run.
        LogTag n1 = new LogTag(1);
        TYPE_1 = n1;
        LogTag n2 = new LogTag(2);
        TYPE_2 = n2;
        LogTag n3 = new LogTag(3);
        TYPE_3 = n3;
        LogTag n5 = new LogTag(5);
        TYPE_5 = n5;
        LogTag n6 = new LogTag(6);
        TYPE_6 = n6;
        LogTag n7 = new LogTag(7);
        TYPE_7 = n7;
        LogTag n8 = new LogTag(8);
        TYPE_8 = n8;
        LogTag n9 = new LogTag(9);
        TYPE_9 = n9;
    }

    /**
     * Any int is accepted. A code that no switch names, such as 0 or 4, takes each switch's
     * default branch.
     */
    public LogTag(int i) {
        this.type = i;
    }

    /**
     * Two passes keep the input order: the first copies every element except HTTP_1_0 into a raw
     * list, and the second swaps each kept protocol for its protocolName string. For [HTTP_1_0, p]
     * the result holds only p.protocolName, and an empty or all-HTTP_1_0 list yields an empty
     * list. Elements must be HttpProtocol or the cast throws ClassCastException; a null element
     * passes the filter and then fails when its protocolName is read.
     */
    public static ArrayList filterProtocols(List protocols) {
        NullChecks.checkParameter(protocols, "protocols");
        ArrayList list = new ArrayList();
        Iterator it = protocols.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            HttpProtocol protocol = (HttpProtocol) next;
            if (protocol != HttpProtocol.HTTP_1_0) {
                list.add(next);
            }
        }
        // Capacity comes from sizeHint of the filtered list, so it is sized for the kept entries
        // rather than for the whole input.
        ArrayList arrayList = new ArrayList(CollectionSizeUtils.sizeHint(list));
        for (HttpProtocol protocol : (ArrayList<HttpProtocol>) list) {
            arrayList.add(protocol.protocolName);
        }
        return arrayList;
    }

    // Each protocol name is written with a one-byte length prefix
    public static byte[] encodeProtocols(List protocols) {
        NullChecks.checkParameter(protocols, "protocols");
        Buffer2 buffer = new Buffer2();
        // The input is HttpProtocol values, not names, and filtering happens here too, so HTTP_1_0
        // never reaches the output. For the single name "h2" the output is the three bytes 2, 'h',
        // '2'. The prefix is the UTF-16 char count while the body is UTF-8, so the two agree only
        // for names made of ASCII characters.
        for (String name : (ArrayList<String>) filterProtocols(protocols)) {
            int length = name.length();
            buffer.writeByte(length);
            buffer.writeUtf8(name);
        }
        // Reads back exactly buffer.size bytes, which is everything the loop wrote, so an empty or
        // fully filtered list gives an empty array.
        return buffer.readByteArray(buffer.size);
    }

    /**
     * Collapses to the lower bound itself when the two bounds are equal by equals, so the caller
     * gets a plain type rather than a range. Otherwise both are kept, lower then upper, in a
     * BoundedType.
     */
    public static final ResolvedType flexibleType(PlainType lowerBound, PlainType upperBound) {
        PlainType simpleType = lowerBound;
        PlainType simpleType2 = upperBound;
        NullChecks.checkParameter(simpleType, "lowerBound");
        NullChecks.checkParameter(simpleType2, "upperBound");
        if (simpleType.equals(simpleType2)) {
            return simpleType;
        }
        return new BoundedType(simpleType, simpleType2);
    }

    /**
     * Works only with a collapsed cursor. It measures beforeLength units back and afterLength
     * units forward, counting chars or, when codePoints is set, whole code points. It then finds
     * every AtomicSpan touching that range, widens the range to cover those spans completely and
     * deletes it in one call. It returns true only after deleting; every early exit leaves the
     * text untouched and returns false. For plain text "abcdef" with the cursor at 5, beforeLength
     * 2 and afterLength 1, the range is 3..6, and a span over 2..4 widens it to 2..6.
     */
    public static boolean deleteSelectionSpans(SpanEditHelper fm, Editable editable, int beforeLength, int afterLength, boolean codePoints) {
        if (editable == null) {
            return false;
        }
        if (beforeLength < 0 || afterLength < 0) {
            return false;
        }
        int selectionStart = Selection.getSelectionStart(editable);
        int selectionEnd = Selection.getSelectionEnd(editable);
        // Selection reports -1 when the text has no selection. A start different from the end
        // means a range is selected, which this method leaves alone.
        if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
            return false;
        }
        // min is the start offset and length the end offset of the range, not a count; both may
        // later grow to span bounds.
        int min;
        int length;
        if (codePoints) {
            // Step back over whole code points; -1 marks a broken surrogate pair
            int remaining = Math.max(beforeLength, 0);
            int textLength = editable.length();
            // Stays -1 unless the walk finishes cleanly, and -1 makes the method return false at
            // the check after both walks.
            min = -1;
            // A start outside 0..textLength skips the walk, leaving min at -1.
            if (selectionStart >= 0 && textLength >= selectionStart && remaining >= 0) {
                int index = selectionStart;
                boolean pendingLowSurrogate = false;
                while (true) {
                    // All requested code points are consumed, so the range starts where the walk
                    // stopped. Example: in "a" followed by a surrogate pair, with the cursor at 3
                    // and beforeLength 1, index 2 is a low surrogate and sets the pending flag.
                    // Index 1 is its high surrogate and completes one code point, so min becomes
                    // 1.
                    if (remaining == 0) {
                        min = index;
                        break;
                    }
                    index--;
                    // Running out of text is fine and clamps min to 0, unless a low surrogate is
                    // still waiting for its high half.
                    if (index < 0) {
                        if (!pendingLowSurrogate) {
                            min = 0;
                        }
                        break;
                    }
                    char charAt = editable.charAt(index);
                    if (pendingLowSurrogate) {
                        if (!Character.isHighSurrogate(charAt)) {
                            break;
                        }
                        remaining--;
                        pendingLowSurrogate = false;
                    } else if (!Character.isSurrogate(charAt)) {
                        remaining--;
                    } else if (Character.isHighSurrogate(charAt)) {
                        break;
                    } else {
                        // A low surrogate is counted only once the char before it proves to be a
                        // high surrogate.
                        pendingLowSurrogate = true;
                    }
                }
            }
            // Step forward over whole code points; -1 marks a broken surrogate pair
            int remainingAfter = Math.max(afterLength, 0);
            int textLength2 = editable.length();
            length = -1;
            // Same guard as the backward walk: an end outside the text leaves length at -1.
            if (selectionEnd >= 0 && textLength2 >= selectionEnd && remainingAfter >= 0) {
                int index = selectionEnd;
                boolean pendingHighSurrogate = false;
                while (true) {
                    // Example: text made of a surrogate pair then 'b', cursor at 0, afterLength 1.
                    // Index 0 is a high surrogate, so index moves to 1 with the flag set. Index 1
                    // is the low half, so the count drops to 0 and index becomes 2, giving an end
                    // of 2.
                    if (remainingAfter == 0) {
                        length = index;
                        break;
                    }
                    // At the end of the text the range is clamped to textLength, unless a high
                    // surrogate has been stepped over and its low half is missing.
                    if (index >= textLength2) {
                        if (!pendingHighSurrogate) {
                            length = textLength2;
                        }
                        break;
                    }
                    char charAt2 = editable.charAt(index);
                    // While the flag is set, the next char must be the low half of the pair, or
                    // the walk stops with length at -1.
                    if (pendingHighSurrogate) {
                        if (!Character.isLowSurrogate(charAt2)) {
                            break;
                        }
                        remainingAfter--;
                        index++;
                        pendingHighSurrogate = false;
                    } else if (!Character.isSurrogate(charAt2)) {
                        remainingAfter--;
                        index++;
                    } else if (Character.isLowSurrogate(charAt2)) {
                        break;
                    } else {
                        // Unlike the backward walk, index advances past the first half, so the
                        // pending check reads the char after it.
                        index++;
                        pendingHighSurrogate = true;
                    }
                }
            }
            // Either walk failing on a broken surrogate pair cancels the whole operation before
            // any span lookup.
            if (min == -1 || length == -1) {
                return false;
            }
        } else {
            // Char mode just clamps to the text bounds and never checks surrogates, so it can land
            // inside a pair. With the cursor at 1, beforeLength 4 and afterLength 10 in a 3-char
            // text, the range is 0..3.
            min = Math.max(selectionStart - beforeLength, 0);
            length = Math.min(selectionEnd + afterLength, editable.length());
        }
        // Only spans overlapping the range are found. With none, nothing is deleted even when the
        // range itself is non-empty.
        AtomicSpan[] spans = (AtomicSpan[]) editable.getSpans(min, length, AtomicSpan.class);
        if (spans == null || spans.length <= 0) {
            return false;
        }
        // The range only grows: each span's start and end are folded in by min and max. Every
        // found span is therefore deleted whole, even if it reaches far past the requested counts.
        for (AtomicSpan span : spans) {
            int spanStart = editable.getSpanStart(span);
            int spanEnd = editable.getSpanEnd(span);
            min = Math.min(spanStart, min);
            length = Math.max(spanEnd, length);
        }
        fm.beginBatchEdit();
        // Offsets are clamped once more to 0 and the current text length before deleting.
        editable.delete(Math.max(min, 0), Math.min(length, editable.length()));
        fm.endBatchEdit();
        return true;
    }

    /**
     * Reads the java.vm.name system property. A missing property gives null, which equals treats
     * as a mismatch, so the result is false.
     */
    public static boolean isDalvikVm() {
        return "Dalvik".equals(System.getProperty("java.vm.name"));
    }

    /**
     * Takes the type constructor from the class descriptor and always requests a non-nullable
     * type, leaving scope selection to createClassifierType.
     */
    public static final PlainType createTypeFromDescriptor(TypeAttributeSet attributes, ClassSymbol descriptor, List arguments) {
        NullChecks.checkParameter(attributes, "attributes");
        NullChecks.checkParameter(descriptor, "descriptor");
        NullChecks.checkParameter(arguments, "arguments");
        TypeConstructorRef typeConstructor = descriptor.getTypeConstructor();
        NullChecks.checkExpression(typeConstructor, "descriptor.typeConstructor");
        return createClassifierType(arguments, attributes, typeConstructor, false);
    }

    /**
     * Returns the classifier's default type directly only when there are no attributes and no
     * arguments, nullable is false, and the constructor has a declaration; any other combination
     * builds a new type. The member scope for that type depends on the declaration. A type
     * parameter lends its default type's scope, and a class gives its unsubstituted scope or one
     * substituted with the arguments. A type alias gets an error scope, and a constructor with no
     * declaration must be an intersection, or an IllegalStateException is thrown.
     */
    public static PlainType createClassifierType(List arguments, TypeAttributeSet attributes, TypeConstructorRef constructor, boolean nullable) {
        NullChecks.checkParameter(attributes, "attributes");
        NullChecks.checkParameter(constructor, "constructor");
        NullChecks.checkParameter(arguments, "arguments");
        PlainType simpleType;
        // A null declaration also lands in this branch, since the shortcut below needs a
        // declaration to take its default type from.
        if (!attributes.isEmpty() || !arguments.isEmpty() || nullable || constructor.getDeclarationDescriptor() == null) {
            Classifier classifier = constructor.getDeclarationDescriptor();
            MemberLookupScope scope;
            if (classifier instanceof TypeParameterSymbol) {
                scope = ((TypeParameterSymbol) classifier).getDefaultType().getMemberScope();
            } else if (classifier instanceof ClassSymbol) {
                DescriptorChecks.refinerFor(DescriptorChecks.moduleOf(classifier));
                DefaultTypeRefiner refiner = DefaultTypeRefiner.INSTANCE;
                // With no arguments there is nothing to substitute, so the class's own scope is
                // used. A RefinableClassSymbol is asked first with the DefaultTypeRefiner. A null
                // answer falls back to the plain unsubstituted scope, as does any class that is
                // not refinable.
                if (arguments.isEmpty()) {
                    ClassSymbol classSymbol = (ClassSymbol) classifier;
                    NullChecks.checkParameter(classSymbol, "<this>");
                    RefinableClassSymbol refinable = classSymbol instanceof RefinableClassSymbol ? (RefinableClassSymbol) classSymbol : null;
                    if (refinable != null) {
                        scope = refinable.unsubstitutedScopeFor(refiner);
                        if (scope == null) {
                            scope = classSymbol.getUnsubstitutedMemberScope();
                            NullChecks.checkExpression(scope, "this.unsubstitutedMemberScope");
                        }
                    } else {
                        scope = classSymbol.getUnsubstitutedMemberScope();
                        NullChecks.checkExpression(scope, "this.unsubstitutedMemberScope");
                    }
                } else {
                    ClassSymbol classSymbol = (ClassSymbol) classifier;
                    // The substitution is built from the constructor and the argument list, and
                    // the same refinable-first, plain-fallback order yields a substituted scope.
                    ArgumentSubstitution substitution = SubstitutionFactory.Companion.create(constructor, arguments);
                    NullChecks.checkParameter(classSymbol, "<this>");
                    RefinableClassSymbol refinable = classSymbol instanceof RefinableClassSymbol ? (RefinableClassSymbol) classSymbol : null;
                    if (refinable != null) {
                        scope = refinable.memberScopeFor(substitution, refiner);
                        if (scope == null) {
                            scope = classSymbol.getMemberScope(substitution);
                            NullChecks.checkExpression(scope, "this.getMemberScope(\n   …ubstitution\n            )");
                        }
                    } else {
                        scope = classSymbol.getMemberScope(substitution);
                        NullChecks.checkExpression(scope, "this.getMemberScope(\n   …ubstitution\n            )");
                    }
                }
            } else if (classifier instanceof TypeAliasSymbol) {
                // The alias name is passed as the single string for the error scope, tying the
                // scope to the alias rather than to an expanded type.
                String[] strArr = new String[1];
                strArr[0] = ((NamedSymbol) (TypeAliasSymbol) classifier).getName().value;
                NullChecks.checkExpression(strArr[0], "descriptor.name.toString()");
                scope = ErrorScopes.createErrorScope(4, true, strArr);
            } else if (constructor instanceof IntersectionConstructor) {
                scope = IntersectionScopes.create("member scope for intersection type", ((IntersectionConstructor) constructor).supertypes);
            } else {
                throw new IllegalStateException("Unsupported classifier: " + classifier + " for constructor: " + constructor);
            }
            // This refinement factory is given the arguments, attributes, constructor and nullable
            // flag but not the scope, unlike the one createTypeWithScope builds.
            TypeRefinement refinement = new TypeRefinementFactory(arguments, attributes, constructor, nullable);
            simpleType = createSimpleType(attributes, constructor, arguments, nullable, scope, refinement);
        } else {
            // The condition above routed every null declaration to the other branch, so the
            // declaration read here is non-null.
            Classifier classifier = constructor.getDeclarationDescriptor();
            NullChecks.checkNotNull(classifier);
            simpleType = classifier.getDefaultType();
            NullChecks.checkExpression(simpleType, "constructor.declarationDescriptor!!.defaultType");
        }
        return simpleType;
    }

    /**
     * Same assembly as createSimpleType, except that the refinement factory is built here and also
     * receives the member scope. The PlainTypeImpl is returned as is for empty attributes and
     * wrapped with the attributes otherwise.
     */
    public static final PlainType createTypeWithScope(List arguments, MemberLookupScope memberScope, TypeAttributeSet attributes, TypeConstructorRef constructor, boolean nullable) {
        NullChecks.checkParameter(attributes, "attributes");
        NullChecks.checkParameter(constructor, "constructor");
        NullChecks.checkParameter(arguments, "arguments");
        NullChecks.checkParameter(memberScope, "memberScope");
        PlainType type = new PlainTypeImpl(constructor, arguments, nullable, memberScope, new TypeRefinementFactory(arguments, memberScope, attributes, constructor, nullable));
        if (attributes.isEmpty()) {
            return type;
        }
        return new AttributedScope(type, attributes);
    }

    /**
     * Uses the caller's refinement factory unchanged. Like createTypeWithScope, it adds an
     * AttributedScope wrapper only when attributes are present, so an empty attribute set returns
     * the bare PlainTypeImpl.
     */
    public static final PlainType createSimpleType(TypeAttributeSet attributes, TypeConstructorRef constructor, List arguments, boolean nullable, MemberLookupScope memberScope, TypeRefinement factory) {
        NullChecks.checkParameter(attributes, "attributes");
        NullChecks.checkParameter(constructor, "constructor");
        NullChecks.checkParameter(arguments, "arguments");
        NullChecks.checkParameter(memberScope, "memberScope");
        PlainType type = new PlainTypeImpl(constructor, arguments, nullable, memberScope, factory);
        if (attributes.isEmpty()) {
            return type;
        }
        return new AttributedScope(type, attributes);
    }

    /**
     * Synchronized on the class, so concurrent first calls create one object; later calls keep
     * whatever instance already holds.
     */
    public static synchronized void ensureInstance() {
        if (instance == null) {
            instance = new LogTag(0);
        }
    }

    @Override
    public void setExtractorSource(MediaExtractor extractor, Object obj) throws IOException {
        ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) obj;
        extractor.setDataSource(parcelFileDescriptor.getFileDescriptor());
    }

    @Override
    public MessageLayoutInfo messageInfoFor(Class cls) {
        switch (this.type) {
            case 8:
                if (!GeneratedBase.class.isAssignableFrom(cls)) {
                    throw new IllegalArgumentException("Unsupported message type: ".concat(cls.getName()));
                }
                try {
                    return (MessageLayoutInfo) GeneratedBase.getDefaultInstance(cls.asSubclass(GeneratedBase.class)).dynamicMethod(3, (Object) null);
                } catch (Exception e) {
                    throw new RuntimeException("Unable to get message info for ".concat(cls.getName()), e);
                }
            default:
                throw new IllegalStateException("This should never be called.");
        }
    }

    @Override
    public boolean isSupported(Class cls) {
        switch (this.type) {
            case 8:
                return GeneratedBase.class.isAssignableFrom(cls);
            default:
                return false;
        }
    }

    @Override
    public Object convert(Object obj) {
        ResponseContent body = (ResponseContent) obj;
        try {
            Buffer2 buffer = new Buffer2();
            body.source().readAll(buffer);
            ResponseContent create = ResponseContent.create(body.contentType(), body.contentLength(), buffer);
            body.close();
            return create;
        } catch (Throwable th) {
            body.close();
            throw th;
        }
    }

    @Override
    public void inferVisibility(VisibilitySubject descriptor) {
        NullChecks.checkParameter(descriptor, "descriptor");
        throw new IllegalStateException("Cannot infer visibility for " + descriptor);
    }

    @Override
    public void reportIncompleteHierarchy(ClassSymbol descriptor, ArrayList unresolvedClasses) {
        NullChecks.checkParameter(descriptor, "descriptor");
        throw new IllegalStateException("Incomplete hierarchy for class " + descriptor.getName() + ", unresolved classes " + unresolvedClasses);
    }

    @Override
    public Object get() {
        SettingsState settingsState = new SettingsState(26);
        HashMap map = new HashMap();
        Set emptySet = Collections.emptySet();
        if (emptySet == null) {
            throw new NullPointerException("Null flags");
        }
        map.put(EventPriority.DEFAULT, new ConfigValue((long) 30000, 86400000L, emptySet));
        Set emptySet2 = Collections.emptySet();
        if (emptySet2 == null) {
            throw new NullPointerException("Null flags");
        }
        map.put(EventPriority.HIGHEST, new ConfigValue((long) 1000, 86400000L, emptySet2));
        if ((Set) Collections.emptySet() == null) {
            throw new NullPointerException("Null flags");
        }
        // The flag set is made unmodifiable, so later code cannot add flags to or remove flags
        // from the VERY_LOW entry.
        Set flags = Collections.unmodifiableSet(new HashSet(Arrays.asList(SchedulingFlag.NETWORK_UNMETERED, SchedulingFlag.DEVICE_IDLE)));
        if (flags == null) {
            throw new NullPointerException("Null flags");
        }
        map.put(EventPriority.VERY_LOW, new ConfigValue(86400000L, 86400000L, flags));
        // Every EventPriority constant needs an entry. The map has three keys, so if the enum had
        // four values the comparison 3 < 4 would throw. Adding a priority means adding a put
        // above.
        if (map.keySet().size() < EventPriority.values().length) {
            throw new IllegalStateException("Not all priorities have been configured");
        }
        new HashMap();
        return new SchedulerSettings(settingsState, map);
    }

    @Override
    public ValueType getType() {
        throw new IllegalStateException("This method should not be called");
    }

    @Override
    public Object transform(Object obj) {
        RecognizedElement input = (RecognizedElement) obj;
        String text = input.text;
        ArrayList children = input.children;
        Rect bounds = input.bounds;
        return new ElementResult(text, bounds, children, "");
    }

    /**
     * Registers one encoder singleton per class on the given registry, in source order. Each entry
     * pairs a class with the INSTANCE of its encoder, and nothing here checks for duplicate
     * classes.
     */
    public void registerEncoders(EncoderRegistry registeredConfigBuilder) {
        registeredConfigBuilder.register(ComponentSet.class, ComponentSetEncoder.INSTANCE);
        registeredConfigBuilder.register(AccountEntry.class, AccountEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(ActionEntry.class, ActionEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(TextSelector.class, TextSelectorEncoder.INSTANCE);
        registeredConfigBuilder.register(AgentEntry.class, AgentEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(LogFormatter2.class, LogFormatter2Encoder.INSTANCE);
        registeredConfigBuilder.register(AlbumEntry.class, AlbumEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(AlertEntry.class, AlertEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(AnchorEntry.class, AnchorEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(AngleEntry.class, AngleEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(ArchiveEntry.class, ArchiveEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(AreaEntry.class, AreaEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(AssetEntry.class, AssetEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(AttemptEntry.class, AttemptEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(AudioEntry.class, AudioEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(BadgeEntry.class, BadgeEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(BannerEntry.class, BannerEntryEncoder.INSTANCE);
        // Some classes, such as LogEvent here, are paired with a serializer or registry object
        // rather than a class named after them with an Encoder suffix, but registration is the
        // same call.
        registeredConfigBuilder.register(LogEvent.class, LogEventSerializer.INSTANCE);
        registeredConfigBuilder.register(SnapshotKey.class, SnapshotKeyEncoder.INSTANCE);
        registeredConfigBuilder.register(ConfigWrapper.class, ConfigWrapperEncoder.INSTANCE);
        registeredConfigBuilder.register(BarcodeEntry.class, BarcodeEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(BatchEntry.class, BatchEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(BeaconEntry.class, BeaconEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(BindingEntry.class, BindingEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(UnusedBase.class, UnusedBaseEncoder.INSTANCE);
        registeredConfigBuilder.register(BlockEntry.class, BlockEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(BorderEntry.class, BorderEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(BranchEntry.class, BranchEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(BucketEntry.class, BucketEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(RegisteredType.class, TypeRegistry.INSTANCE);
        registeredConfigBuilder.register(BundleEntry.class, BundleEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(ButtonEntry.class, ButtonEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(StashEntry.class, StashEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(CameraEntry.class, CameraEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(CanvasEntry.class, CanvasEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(CaptionEntry.class, CaptionEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(CardEntry.class, CardEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(SerializedObject.class, ObjectSerializer.INSTANCE);
        registeredConfigBuilder.register(CatalogEntry.class, CatalogEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(ViewClickHelper.class, ViewClickHelperEncoder.INSTANCE);
        registeredConfigBuilder.register(CategoryEntry.class, CategoryEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(CellEntry.class, CellEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(ChannelEntry.class, ChannelEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(ChartEntry.class, ChartEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(CheckEntry.class, CheckEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(ChunkEntry.class, ChunkEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(CircleEntry.class, CircleEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(ClipEntry.class, ClipEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(ClusterEntry.class, ClusterEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(CodeEntry.class, CodeEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(ColorEntry.class, ColorEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(ColumnEntry.class, ColumnEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(CollectionUtils2.class, CollectionUtils2Encoder.INSTANCE);
        registeredConfigBuilder.register(LabelPairs.class, LabelPairsEncoder.INSTANCE);
        registeredConfigBuilder.register(CommandEntry.class, CommandEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(CommentEntry.class, CommentEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(ContentEntry.class, ContentEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(ContextEntry.class, ContextEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(ContourEntry.class, ContourEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(CounterEntry.class, CounterEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(CropEntry.class, CropEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(LoadingState.class, LoadingStateEncoder.INSTANCE);
        registeredConfigBuilder.register(CursorEntry.class, CursorEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(TimingRecord.class, TimingRecordEncoder.INSTANCE);
        registeredConfigBuilder.register(PreconditionRecord.class, PreconditionRecordEncoder.INSTANCE);
        registeredConfigBuilder.register(LocaleHolder.class, LocaleHolderEncoder.INSTANCE);
        registeredConfigBuilder.register(StringUtilsKt.class, StringUtilsKtEncoder.INSTANCE);
        registeredConfigBuilder.register(CurveEntry.class, CurveEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(CycleEntry.class, CycleEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(DatasetEntry.class, DatasetEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(DelayEntry.class, DelayEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(DeltaEntry.class, DeltaEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(StringResolver.class, StringResolverEncoder.INSTANCE);
        registeredConfigBuilder.register(DepthEntry.class, DepthEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(DetailEntry.class, DetailEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(DeviceEntry.class, DeviceEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(DialogEntry.class, DialogEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(DigestEntry.class, DigestEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(DispatcherFactory.class, DispatcherFactoryEncoder.INSTANCE);
        registeredConfigBuilder.register(DimensionEntry.class, DimensionEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(DomainEntry.class, DomainEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(DraftEntry.class, DraftEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(EdgeEntry.class, EdgeEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(EffectEntry.class, EffectEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(ElementEntry.class, ElementEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(EngineEntry.class, EngineEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(AbstractHolder.class, AbstractHolderEncoder.INSTANCE);
        registeredConfigBuilder.register(EntityEntry.class, EntityEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(ErrorEntry.class, ErrorEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(ExposureEntry.class, ExposureEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(AbstractBase.class, AbstractBaseEncoder.INSTANCE);
        registeredConfigBuilder.register(FaceEntry.class, FaceEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(FeatureEntry.class, FeatureEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(ViewFinder.class, ViewFinderEncoder.INSTANCE);
        registeredConfigBuilder.register(FieldEntry.class, FieldEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(FilterEntry.class, FilterEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(FlagEntry.class, FlagEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(FocusEntry.class, FocusEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(AlwaysOnSettings.class, AlwaysOnSettingsEncoder.INSTANCE);
        registeredConfigBuilder.register(FontEntry.class, FontEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(FormatEntry.class, FormatEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(FrameEntry.class, FrameEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(DurationRecord.class, DurationRecordEncoder.INSTANCE);
        registeredConfigBuilder.register(BaseStubA.class, BaseStubAEncoder.INSTANCE);
        registeredConfigBuilder.register(GestureEntry.class, GestureEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(GlyphEntry.class, GlyphEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(AbstractPlaceholder.class, AbstractPlaceholderEncoder.INSTANCE);
        registeredConfigBuilder.register(GridEntry.class, GridEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(GroupEntry.class, GroupEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(ReflectionRecord.class, ReflectionRecordEncoder.INSTANCE);
        registeredConfigBuilder.register(HandleEntry.class, HandleEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(SideSheetCalculator.class, SideSheetCalculatorEncoder.INSTANCE);
        registeredConfigBuilder.register(HeaderEntry.class, HeaderEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(HintEntry.class, HintEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(HistoryEntry.class, HistoryEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(ImageEntry.class, ImageEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(IndexEntry.class, IndexEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(InputEntry.class, InputEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(InventoryEntry.class, InventoryEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(ItemEntry.class, ItemEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(JobEntry.class, JobEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(LabelEntry.class, LabelEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(LandmarkEntry.class, LandmarkEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(LanguageEntry.class, LanguageEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(AbstractMarkerB.class, AbstractMarkerBEncoder.INSTANCE);
        registeredConfigBuilder.register(LayerEntry.class, LayerEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(AbstractPlaceholderTwo.class, AbstractPlaceholderTwoEncoder.INSTANCE);
        registeredConfigBuilder.register(LayoutEntry.class, LayoutEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(LevelEntry.class, LevelEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(LimitEntry.class, LimitEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(LineEntry.class, LineEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(LinkEntry.class, LinkEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(ListEntry.class, ListEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(LockEntry.class, LockEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(MarkerEntry.class, MarkerEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(MaskEntry.class, MaskEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(IntersectionScopes.class, IntersectionScopesEncoder.INSTANCE);
        registeredConfigBuilder.register(MatchEntry.class, MatchEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(MatrixEntry.class, MatrixEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(MeasureEntry.class, MeasureEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(MediaEntry.class, MediaEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(MemoryEntry.class, MemoryEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(MenuEntry.class, MenuEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(MeterEntry.class, MeterEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(ModeEntry.class, ModeEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(ModelEntry.class, ModelEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(ModuleEntry.class, ModuleEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(MotionEntry.class, MotionEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(NetworkEntry.class, NetworkEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(NodeEntry.class, NodeEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(NoteEntry.class, NoteEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(NoticeEntry.class, NoticeEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(ObjectEntry.class, ObjectEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(UtilityStub.class, UtilityStubEncoder.INSTANCE);
        registeredConfigBuilder.register(OffsetEntry.class, OffsetEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(OptionEntry.class, OptionEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(OrderEntry.class, OrderEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(OriginEntry.class, OriginEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(OutcomeEntry.class, OutcomeEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(OutputEntry.class, OutputEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(PacketEntry.class, PacketEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(PageEntry.class, PageEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(ModelMapper.class, ModelMapperEncoder.INSTANCE);
        registeredConfigBuilder.register(PanelEntry.class, PanelEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(PassEntry.class, PassEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(PathEntry.class, PathEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(PatternEntry.class, PatternEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(PhaseEntry.class, PhaseEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(PipelineEntry.class, PipelineEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(PixelEntry.class, PixelEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(PlaneEntry.class, PlaneEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(CoroutineScopes.class, CoroutineScopesEncoder.INSTANCE);
        registeredConfigBuilder.register(PointEntry.class, PointEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(PolicyEntry.class, PolicyEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(ReservedBase.class, ReservedBaseEncoder.INSTANCE);
        registeredConfigBuilder.register(PoolEntry.class, PoolEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(LenientFormatter2.class, LenientFormatter2Encoder.INSTANCE);
        registeredConfigBuilder.register(LenientFormatter.class, LenientFormatterEncoder.INSTANCE);
        registeredConfigBuilder.register(PoseEntry.class, PoseEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(PreviewEntry.class, PreviewEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(ProcessEntry.class, ProcessEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(ProfileEntry.class, ProfileEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(JsonElementReader.class, JsonElementReaderEncoder.INSTANCE);
        registeredConfigBuilder.register(JsonParsers.class, JsonParsersEncoder.INSTANCE);
        registeredConfigBuilder.register(PromptEntry.class, PromptEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(TextCompat.class, TextCompatEncoder.INSTANCE);
        registeredConfigBuilder.register(PlaceholderBase.class, PlaceholderBaseEncoder.INSTANCE);
        registeredConfigBuilder.register(QualityEntry.class, QualityEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(QueryEntry.class, QueryEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(QueueEntry.class, QueueEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(RangeEntry.class, RangeEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(BaseMarker2.class, BaseMarker2Encoder.INSTANCE);
        registeredConfigBuilder.register(RankEntry.class, RankEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(RateEntry.class, RateEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(RatioEntry.class, RatioEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(ReadingEntry.class, ReadingEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(ReasonEntry.class, ReasonEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(RegionEntry.class, RegionEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(ReportEntry.class, ReportEntryEncoder.INSTANCE);
        registeredConfigBuilder.register(QqHelper.class, QqHelperEncoder.INSTANCE);
    }

    /**
     * Ignores the method and turns the zero-based index into a one-based label, so index 0 gives
     * "parameter #1".
     */
    public String parameterName(Method method, int i) {
        return "parameter #" + (i + 1);
    }

    @Override
    public void setRetrieverSource(MediaMetadataRetriever mediaMetadataRetriever, Object obj) {
        ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) obj;
        mediaMetadataRetriever.setDataSource(parcelFileDescriptor.getFileDescriptor());
    }

    /**
     * Always throws AssertionError, so no call may be routed through this method.
     */
    public Object invoke(Method method, Class cls, Object obj, Object[] objArr) throws Throwable {
        throw new AssertionError();
    }

    @Override
    public ResourceLoader createFactory(DialogBuilder d) {
        switch (this.type) {
            case 11:
                return new EmptyResourceLoader(1);
            default:
                return new AssetResourceLoader(d.loaderFor(Uri.class, AssetFileDescriptor.class), 0);
        }
    }

    /**
     * Never excludes a method.
     */
    public boolean shouldIgnore(Method method) {
        return false;
    }

    @Override
    public Object createMap() {
        return new LinkedHashMap();
    }

    /**
     * Always yields null, whatever the argument.
     */
    public Object resolve(Object obj) {
        return null;
    }

    /**
     * Always null; the arguments are ignored.
     */
    public Object lookup(Object obj, Object... objArr) {
        return null;
    }

    /**
     * Does nothing with either argument.
     */
    public void accept(Object obj, Object obj2) {
    }
}
