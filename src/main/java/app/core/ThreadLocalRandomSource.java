/*
 * Returns the calling thread's own ThreadLocalRandom, so each thread gets a separate generator
 * without shared locking.
 */
package app.core;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Random provider backed by {@link ThreadLocalRandom#current()}.
 */
public final class ThreadLocalRandomSource extends RandomProvider {
    @Override
    public final Random getRandom() {
        return ThreadLocalRandom.current();
    }
}
