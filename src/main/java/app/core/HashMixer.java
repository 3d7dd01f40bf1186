/*
 * Scrambles an int by multiplying it by a constant, rotating it left 15 bits, then multiplying
 * again.
 */
package app.core;

public abstract class HashMixer {
    public static int mixHash(int i) {
        int i2 = i * (-862048943);
        return Integer.rotateLeft(i2, 15) * 461845907;
    }
}
