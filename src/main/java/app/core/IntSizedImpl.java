/*
 * A SizedBase whose only extra is taking the default size as an int.
 */
package app.core;

public final class IntSizedImpl extends SizedBase {
    public IntSizedImpl(int defaultSize) {
        super(defaultSize);
    }
}
