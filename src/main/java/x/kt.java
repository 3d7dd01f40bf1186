/*
 * An interface extending dt with one added method, getArity, which returns an int.
 */
package x;

public interface kt extends dt {
    int getArity();
}
