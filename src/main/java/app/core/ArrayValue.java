/*
 * Holds an array of raw argument values and converts each element into a typed value object on
 * demand. wrapElements picks the wrapper from the element's runtime class, so nested arrays become
 * further ArrayValue instances that can be wrapped in turn.
 */
package app.core;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

public final class ArrayValue extends ArgumentValue implements ArrayArgument {
    public final Object[] values;

    /**
     * Builds a new list sized to values.length on each call and keeps element order; a null
     * element fails Checks.checkNotNull before any type test.
     */
    public final ArrayList wrapElements() {
        Object[] objArr = this.values;
        ArrayList arrayList = new ArrayList(objArr.length);
        int length = objArr.length;
        int i = 0;
        while (i < length) {
            Object obj = objArr[i];
            i++;
            Checks.checkNotNull(obj);
            Class cls = obj.getClass();
            List types = ValueTypes.knownTypes;
            // Tests run in order: enum, annotation, object array, Class, then anything else as a
            // literal. For example, a String[] becomes an ArrayValue, while an int[] is not an
            // Object[] and becomes a LiteralValue. Each wrapper gets a null name.
            arrayList.add(Enum.class.isAssignableFrom(cls) ? new EnumValue(null, (Enum) obj)
                    : obj instanceof Annotation ? new AnnotationValue(null, (Annotation) obj)
                    : obj instanceof Object[] ? new ArrayValue(null, (Object[]) obj)
                    : obj instanceof Class ? new ClassLiteralValue(null, (Class) obj) : new LiteralValue(null, obj));
        }
        return arrayList;
    }

    public ArrayValue(ArgumentName name, Object[] objArr) {
        super(name);
        this.values = objArr;
    }
}
