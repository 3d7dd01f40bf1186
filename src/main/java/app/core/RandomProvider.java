/*
 * Base for RW subclasses, each supplying its Random through getRandom().
 */
package app.core;

import java.util.Random;

public abstract class RandomProvider extends RW {
    public abstract Random getRandom();
}
