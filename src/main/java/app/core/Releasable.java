package app.core;

import java.io.Closeable;

/**
 * 可释放资源的接口标记
 */
public interface Releasable extends Closeable {
}
