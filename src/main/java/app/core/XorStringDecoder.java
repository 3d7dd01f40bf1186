package app.core;

public abstract class XorStringDecoder {

    public static String xorBytesToString() {
        byte[] enc = new byte[]{};
        byte[] decoded = new byte[40];
        int src = 0;
        int dst = 0;
        // XOR each embedded byte with the fixed key 0x5a
        while (src < 40) {
            decoded[dst] = (byte) (enc[src] ^ 0x5a);
            src++;
            dst++;
        }

        return new String(decoded, kotlin.text.Charsets.UTF_8);
    }
}
