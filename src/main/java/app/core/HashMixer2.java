/*
 * Scrambles an int's bits: multiply, rotate left 15, multiply again, keeping the low 32 bits.
 */
package app.core;

public abstract class HashMixer2 {
    public static int scrambleHash(int h) {
        int h2 = Integer.rotateLeft(((int)(((long)h) * 0xCC9E2D51L)), 15);
        return (int)(((long)h2) * 0x1B873593L);
    }
}
