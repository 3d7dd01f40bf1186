/*
 * Placeholder JSON adapter for types that refer to themselves. It is handed out before the real
 * adapter exists, and delegate is filled in once the real adapter is built.
 */
package app.core;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

public class DelegatingTypeAdapter extends BaseStateNode {
    /**
     * Stays null until the cyclic dependency is resolved. After that, read, write and getNextState
     * all forward to this adapter.
     */
    public ValueAdapter delegate = null;

    @Override
    public final Object read(JsonInput in) throws MalformedURLException, UnknownHostException, JsonReadException {
        ValueAdapter typeAdapter = this.delegate;
        // Using the placeholder before delegate is set is an ordering error. read, write and
        // getNextState all fail fast with IllegalStateException instead of returning a null
        // result.
        if (typeAdapter == null) {
            throw new IllegalStateException("Adapter for type with cyclic dependency has been used before dependency has been resolved");
        }
        return typeAdapter.read(in);
    }

    @Override
    public final void write(JsonOutput out, Object value) throws IOException {
        ValueAdapter typeAdapter = this.delegate;
        if (typeAdapter == null) {
            throw new IllegalStateException("Adapter for type with cyclic dependency has been used before dependency has been resolved");
        }
        typeAdapter.write(out, value);
    }

    @Override
    public final ValueAdapter getNextState() {
        ValueAdapter typeAdapter = this.delegate;
        if (typeAdapter == null) {
            throw new IllegalStateException("Adapter for type with cyclic dependency has been used before dependency has been resolved");
        }
        return typeAdapter;
    }
}
