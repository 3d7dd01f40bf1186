/*
 * Interface extending BaseSource without adding methods.
 */
package app.core;

public interface ObservableSource extends BaseSource {
}
