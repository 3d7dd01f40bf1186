/*
 * Reads and writes JSON arrays as Java arrays of a fixed component type, delegating each element
 * to a wrapped element adapter. JSON null maps to a null array in both directions.
 */
package app.core;

import java.io.IOException;
import java.lang.reflect.Array;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.ArrayList;

public final class ObjectArrayAdapter extends TypeAdapter {
    public static final ArrayTypeAdapterFactory FACTORY = new ArrayTypeAdapterFactory();
    public final Class componentType;
    public final RuntimeTypeAdapterWrapper elementTypeAdapter;

    public ObjectArrayAdapter(Gson gson, TypeAdapter typeAdapter, Class cls) {
        this.elementTypeAdapter = new RuntimeTypeAdapterWrapper(gson, typeAdapter, cls);
        this.componentType = cls;
    }

    @Override
    public final Object read(JsonReader reader) throws MalformedURLException, UnknownHostException, JsonReadException {
        // When peek returns 9, the null is consumed and null is returned instead of an array.
        if (reader.peek() == 9) {
            reader.nextNull();
            return null;
        }
        ArrayList arrayList = new ArrayList();
        reader.beginArray();
        while (reader.hasNext()) {
            arrayList.add(((TypeAdapter) this.elementTypeAdapter.delegate).read(reader));
        }
        reader.endArray();
        int size = arrayList.size();
        Class cls = this.componentType;
        // toArray can only fill object arrays, so primitive component types are filled element by
        // element with Array.set, which unboxes each value. An empty JSON array gives a
        // zero-length array.
        if (!cls.isPrimitive()) {
            return arrayList.toArray((Object[]) Array.newInstance(cls, size));
        }
        Object newInstance = Array.newInstance(cls, size);
        for (int i = 0; i < size; i++) {
            Array.set(newInstance, i, arrayList.get(i));
        }
        return newInstance;
    }

    @Override
    public final void write(JsonWriter writer, Object obj) throws IOException {
        if (obj == null) {
            writer.nullValue();
            return;
        }
        writer.beginArray();
        int length = Array.getLength(obj);
        for (int i = 0; i < length; i++) {
            // Array.get boxes primitive elements, so the same element adapter handles both kinds
            // of array.
            this.elementTypeAdapter.write(writer, Array.get(obj, i));
        }
        writer.endArray();
    }
}
