/*
 * Supplies a FileAttribute on demand and may fail with IOException.
 */
package app.core;

import java.io.IOException;
import java.nio.file.attribute.FileAttribute;

public interface FileAttributeProvider {
    FileAttribute create() throws IOException;
}
