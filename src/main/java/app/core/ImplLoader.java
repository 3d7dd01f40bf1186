/*
 * Chooses one ImplBase when the class is initialized: a new PreferredImpl when it can be created
 * and cast, otherwise a plain ImplBase.
 */
package app.core;

public abstract class ImplLoader {
    public static final ImplBase instance;

    static {
        ImplBase loaded = null;
        try {
            loaded = (ImplBase) PreferredImpl.class.newInstance();
        } catch (ClassCastException | InstantiationException | IllegalAccessException e) {
            // 无法创建首选实现时回退到基础实现
        }
        // instance is final and set only here, so every reader gets the same object.
        instance = loaded != null ? (ImplBase) loaded : new ImplBase();
    }
}
