/*
 * Holds the androidx.fragment.app.t host given at construction, as an implementation of WM.
 */
package x;

public final class ks implements WM {
    public final androidx.fragment.app.t a;

    public ks(androidx.fragment.app.t host) {
        this.a = host;
    }
}
