package app.core;

public abstract class HashMixer {
    public static int mixHash(int i) {
        int i2 = (int) (i * (-862048943));
        return (int) (Integer.rotateLeft(i2, 15) * 461845907);
    }
}
