/*
 * A subclass of WA0 whose only constructor passes a cB0 message straight to the superclass.
 */
package x;

public final class kw0 extends WA0  {
    public kw0(cB0 message) {
        super(message);
    }
}
