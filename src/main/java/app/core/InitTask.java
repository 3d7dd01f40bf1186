/*
 * Callable singleton whose call reads Services.DEFAULT, which forces Services to initialize, and
 * then returns null.
 */
package app.core;

import java.util.concurrent.Callable;

public final class InitTask implements Callable {
    public static final InitTask INSTANCE = new InitTask();

    @Override
    public final Object call() {
        ServiceHandle handle = Services.DEFAULT;
        return null;
    }
}
