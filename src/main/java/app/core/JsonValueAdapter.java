/*
 * Reads arbitrary JSON into plain Java values and writes values by delegating to the Gson adapter
 * for their runtime class. Arrays become ArrayList, objects become LinkedTreeMap, and scalars go
 * through readPrimitive, with numbers read by the injected NumberStrategy. Reading is iterative:
 * an explicit deque of open parent containers replaces recursion, so deep nesting does not grow
 * the call stack.
 */
package app.core;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class JsonValueAdapter extends TypeAdapter {
    /**
     * Built once at class load with the DOUBLE number policy.
     */
    public static final NumberAdapterFactory DOUBLE_TYPE_ADAPTER;
    public final Gson gson;
    public final NumberStrategy numberStrategy;

    static {
        NumberPolicy policy = NumberStrategy.DOUBLE;
        DOUBLE_TYPE_ADAPTER = new NumberAdapterFactory(1, policy);
    }

    public JsonValueAdapter(Gson gson, NumberStrategy numberStrategy) {
        this.gson = gson;
        this.numberStrategy = numberStrategy;
    }

    @Override
    public final Object read(JsonReader jsonReader) throws MalformedJsonException {
        int peek = jsonReader.peek();
        int tokenKind = Paths.tokenKind(peek);
        Object obj = null;
        // Token kind 0 opens an array and kind 2 opens an object; any other kind leaves obj null
        // and is read as a single scalar.
        if (tokenKind != 0) {
            if (tokenKind == 2) {
                jsonReader.beginObject();
                obj = new LinkedTreeMap(true);
            }
        } else {
            jsonReader.beginArray();
            obj = new ArrayList();
        }
        if (obj == null) {
            return readPrimitive(jsonReader, peek);
        }
        ArrayDeque arrayDeque = new ArrayDeque();
        boolean z = false;
        while (true) {
            JsonReader jsonReader2 = jsonReader;
            while (true) {
                if (jsonReader2.hasNext()) {
                    // Only map containers read a property name before each value; lists take their
                    // values by position.
                    String nextName = obj instanceof Map ? jsonReader2.nextName() : null;
                    int peek2 = jsonReader2.peek();
                    int tokenKind2 = Paths.tokenKind(peek2);
                    Object obj2 = null;
                    if (tokenKind2 != 0) {
                        if (tokenKind2 == 2) {
                            jsonReader2.beginObject();
                            obj2 = new LinkedTreeMap(true);
                        }
                    } else {
                        jsonReader2.beginArray();
                        obj2 = new ArrayList();
                    }
                    // z records whether the value just read is a container that must be descended
                    // into.
                    z = obj2 != null;
                    if (obj2 == null) {
                        obj2 = readPrimitive(jsonReader2, peek2);
                    }
                    // A child container is attached to its parent while it is still empty and is
                    // filled in place afterwards.
                    if (obj instanceof List) {
                        ((List) obj).add(obj2);
                    } else {
                        ((Map) obj).put(nextName, obj2);
                    }
                    if (z) {
                        arrayDeque.addLast(obj);
                        obj = obj2;
                    }
                } else {
                    // When the current container has no more entries it is closed and its parent
                    // resumes; an empty deque means the root is finished. Example: [1,{"a":2}]
                    // adds 1, attaches an empty map and pushes the list, puts a=2, closes the map,
                    // pops the list, closes it and returns it.
                    if (obj instanceof List) {
                        jsonReader2.endArray();
                    } else {
                        jsonReader2.endObject();
                    }
                    if (arrayDeque.isEmpty()) {
                        return obj;
                    }
                    obj = arrayDeque.removeLast();
                }
            }
        }
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        if (obj == null) {
            jsonWriter.nullValue();
            return;
        }
        Class<?> cls = obj.getClass();
        Gson gson = this.gson;
        gson.getClass();
        TypeAdapter adapter = gson.getAdapter(TypeToken.get(cls));
        // An adapter of this same kind would run this branch again for the same object, so such
        // values are written as an empty object instead.
        if (adapter instanceof JsonValueAdapter) {
            jsonWriter.beginObject();
            jsonWriter.endObject();
        } else {
            adapter.write(jsonWriter, obj);
        }
    }

    public final Serializable readPrimitive(JsonReader jsonReader, int token) throws MalformedJsonException {
        int kind = Paths.tokenKind(token);
        // Kinds 5, 6, 7 and 8 read a string, a number, a boolean and a null; any other kind throws
        // IllegalStateException naming the token.
        if (kind != 5) {
            if (kind != 6) {
                if (kind != 7) {
                    if (kind == 8) {
                        jsonReader.nextNull();
                        return null;
                    }
                    throw new IllegalStateException("Unexpected token: ".concat(DurationText.tokenName(token)));
                }
                return jsonReader.nextBoolean();
            }
            return (Serializable) numberStrategy.readNumber(jsonReader);
        }
        return jsonReader.nextString();
    }
}
