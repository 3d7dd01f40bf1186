/*
 * Static helpers that build ClassIdentifier values from names placed in the StandardIds packages,
 * plus a helper that inverts a map's keys and values.
 */
package app.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public abstract class ClassIds {
    static {
        new FqName("java.lang").child(SimpleName.of("annotation"));
    }

    /**
     * Builds a map with each value as key and its key as value, in entry order; duplicate values
     * end up mapped to the last key seen. The capacity comes from MapFactory.mapCapacity of the
     * entry count and is raised to at least 16.
     */
    public static final <K, V> void invertMap(LinkedHashMap<K, V> linkedHashMap) {
        Set<Map.Entry<K, V>> entrySet = linkedHashMap.entrySet();
        int capacity = MapFactory.mapCapacity(CollectionSizeUtils.sizeOf(entrySet));
        LinkedHashMap invertedMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        for (Map.Entry<K, V> entry : entrySet) {
            invertedMap.put(entry.getValue(), entry.getKey());
        }
    }

    public static final ClassIdentifier nestedClassId(SimpleName name) {
        // Reading this static field forces StandardIds to be initialized before its other fields
        // are used.
        FqName ignored = StandardIds.annotationPackage;
        ClassIdentifier classIdentifier = StandardIds.suffixClassId;
        FqName packageFqName = classIdentifier.getPackageFqName();
        String str = name.asString();
        // Keeps the package of suffixClassId and appends its short name to the given name, e.g.
        // name Foo with short name Bar gives FooBar.
        return new ClassIdentifier(packageFqName, SimpleName.of(str.concat(classIdentifier.getShortName().asString())));
    }

    public static final ClassIdentifier rootClassId(String str) {
        FqName ignored = StandardIds.annotationPackage;
        // Rooted in StandardIds.rootPackage, with str used as the short name as is.
        ClassIdentifier classIdentifier = new ClassIdentifier(StandardIds.rootPackage, SimpleName.of(str));
        return classIdentifier;
    }

    public static final ClassIdentifier fieldClassId(String str) {
        FqName ignored = StandardIds.annotationPackage;
        FqName fqName = StandardIds.fieldPackage;
        return new ClassIdentifier(fqName, SimpleName.of(str));
    }

    public static final ClassIdentifier annotationClassId(String str) {
        FqName ignored = StandardIds.annotationPackage;
        FqName fqName = StandardIds.annotationPackage;
        return new ClassIdentifier(fqName, SimpleName.of(str));
    }

    public static final ClassIdentifier outerClassId(ClassIdentifier classIdentifier) {
        FqName ignored = StandardIds.annotationPackage;
        FqName fqName = StandardIds.annotationPackage;
        // Only the short name of the input carries over; its package is replaced by
        // annotationPackage.
        String strConcat = "".concat(classIdentifier.getShortName().asString());
        return new ClassIdentifier(fqName, SimpleName.of(strConcat));
    }
}
