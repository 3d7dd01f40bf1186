/*
 * Holder pairing a fixed key and value with a mutable count, flag and index, which start at zero
 * or false.
 */
package app.core;

public final class NameHolder {
    public int count = 0;
    public boolean flag = false;
    public int index = 0;
    public final String key;
    public final String value;

    public NameHolder(String str, String str2) {
        this.key = str;
        this.value = str2;
    }
}
