/*
 * Keeps parent-child class pairs and answers which registered classes can stand in for a requested
 * type.
 */
package app.core;

import java.util.ArrayList;

/**
 * 父类 Class -> 可赋值子类列表的注册表。
 */
public final class TypeRelationRegistry {
    public final ArrayList entries;

    public TypeRelationRegistry(int variant) {
        switch (variant) {
            case 1:
                this.entries = new ArrayList();
                return;
            default:
                this.entries = new ArrayList();
                return;
        }
    }

    /**
     * Returns baseClass alone when it is already assignable from interfaceClass. Otherwise it
     * collects, in list order and once each, every registered child whose parent is a supertype of
     * interfaceClass and which is itself a subtype of baseClass. No match gives an empty list.
     */
    public synchronized ArrayList findImplementations(Class interfaceClass, Class baseClass) {
        ArrayList results = new ArrayList();

        if (baseClass.isAssignableFrom(interfaceClass)) {
            results.add(baseClass);
            return results;
        }

        for (TypeRelation entry : (ArrayList<TypeRelation>) this.entries) {
            boolean matches = entry.parent.isAssignableFrom(interfaceClass) &&
                    baseClass.isAssignableFrom(entry.child);

            if (matches && !results.contains(entry.child)) {
                results.add(entry.child);
            }
        }

        return results;
    }
}
