/*
 * Supplies an array adapter for any array type and returns null for every other type, so the
 * caller can try something else for those types.
 */
package app.core;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public class ArrayTypeAdapterFactory implements TypeAdapterFactory {
    @Override
    public final TypeAdapter create(Gson gson, TypeToken typeToken) {
        Type type = typeToken.getType();
        if (!(type instanceof GenericArrayType) && (!(type instanceof Class) || !((Class) type).isArray())) {
            return null;
        }
        // A generic array type such as List<String>[] gives its generic component type, and a
        // plain array class gives its component class.
        Type genericComponentType = type instanceof GenericArrayType ? ((GenericArrayType) type).getGenericComponentType() : ((Class) type).getComponentType();
        return new ObjectArrayAdapter(gson, gson.getAdapter(TypeToken.get(genericComponentType)), GsonTypes.componentTypeOf(genericComponentType));
    }
}
