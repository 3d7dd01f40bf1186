/*
 * Reads a boolean flag from the KvStore2 MMKV store under a key rebuilt at run time by XOR-ing
 * bytes with 0x5a into a 33-byte buffer and decoding it as UTF-8.
 */
package app.core;

import com.tencent.mmkv.MMKV;

public abstract class MmkvKeyHelper {
  public static String decodeKeyBytes() {
    byte[] keyBytes = {};
    byte[] decrypted = new byte[72 - 39];
    for (int i = 0; i < 33; i++) {
      decrypted[i] = (byte) (keyBytes[i] ^ 0x5a);
    }
    return new String(decrypted, kotlin.text.Charsets.UTF_8);
  }

  public static boolean isKeyStored() {
    MMKV mmkv = KvStore2.mmkv;
    return KvStore2.getBoolean(decodeKeyBytes());
  }

  public static boolean isKeyStoredRaw() {
    MMKV mmkv = KvStore2.mmkv;
    // Repeats the decoding inline instead of calling decodeKeyBytes.
    byte[] keyBytes = {};
    byte[] decrypted = new byte[72 - 39];
    for (int i = 0; i < 33; i++) {
      decrypted[i] = (byte) (keyBytes[i] ^ 0x5a);
    }
    return KvStore2.getBoolean(new String(decrypted, kotlin.text.Charsets.UTF_8));
  }
}
