/*
 * Abstract receiver of frames; the default onSettings only passes both arguments, with their
 * names, to aA.e.
 */
package app.core;

public abstract class ConnectionListener {
    public static final Mw NOOP = new Mw();

    public abstract void onFrame(bx frame);

    public void onSettings(Uw connection, h50 settings) {
        aA.e(connection, "connection");
        aA.e(settings, "settings");
    }
}
