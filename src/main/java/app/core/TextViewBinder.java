/*
 * A BinderBase subclass that forwards its listener to the base class and exposes a shared
 * IndexedFactory built with 17.
 */
package app.core;

public final class TextViewBinder extends BinderBase {
    public static final IndexedFactory defaultLayout = new IndexedFactory(17);

    public TextViewBinder(EventListener2 listener) {
        super(listener);
    }
}
