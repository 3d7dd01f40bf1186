/*
 * Interface for items that handle a MenuBuilder and can set their checked state against it.
 */
package app.core;

public interface Selectable {
    boolean handle(MenuBuilder menuBuilder);

    void setChecked(MenuBuilder menuBuilder, boolean checked);
}
