/*
 * Holds one shared StringFog XOR decoder and a static method that decrypts a byte array with a
 * key.
 */
package app.core;

import com.github.megatronking.stringfog.xor.StringFogImpl;

public abstract class StringFogDecoder {

    public static final StringFogImpl stringFog = new StringFogImpl();

    public static String decryptString(byte[] data, byte[] key) {
        return stringFog.decrypt(data, key);
    }
}
