/*
 * Stateless shared marker whose only behaviour is toString returning "Active".
 */
package app.core;

public final class ActiveState implements Cancellable {
    public static final ActiveState INSTANCE = new ActiveState();

    @Override
    public final String toString() {
        return "Active";
    }
}
