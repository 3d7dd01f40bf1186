/*
 * Encodes an event into a payload and hands it to a transport at very low priority. The
 * constructor prepares the runtime with the context and takes a factory for destination T9.e,
 * which backs logSink. a(event) clears two flags on the event's data, attaches the wrapped data to
 * the payload, encodes it with a configured builder and sends the result.
 */
package app.core;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public final class LogEventEncoder implements nZ0 {
    public final gZ0 config;

    public final gG logSink;

    public LogEventEncoder(Context context, gZ0 config) {
        this.config = config;
        T9 destination = T9.e;
        ye0.b(context);
        U40 factory = ye0.a().c(destination);
        if (T9.d.contains(new kn("json"))) {
            new gG(new SZ0(0, factory));
        }
        this.logSink = new gG(new SZ0(1, factory));
    }

    @Override
    public final void a(f70 event) {
        gZ0 options = this.config;
        options.getClass();
        // The transport is fetched from logSink on each call rather than kept in a field.
        xe0 transport = (xe0) this.logSink.get();
        options.getClass();
        ((cG) event.c).i = false;
        ((cG) event.c).g = false;
        // The wrapper is built after flags i and g are set to false, so it is created from the
        // already-cleared object.
        final jX0 eventData = new jX0((cG) event.c);
        U40 payload = (U40) event.b;
        final U40 payloadRef = payload;
        payload.a = eventData;
        try {
            y01.t();
            final f9 encoderConfig = f9.j;

            WS0 message = new WS0(payloadRef);
            final mD0 encoderBuilder = new mD0();
            encoderConfig.o(encoderBuilder);
            // The builder is configured by f9.j, then its two maps are copied into a fresh mD0
            // together with field c before the message is encoded.
            transport.a(new F6(new mD0(
                    new HashMap(encoderBuilder.a),
                    new HashMap(encoderBuilder.b),
                    encoderBuilder.c).b(message), xU.VERY_LOW));
        } catch (UnsupportedEncodingException e) {

            // Encoding errors are rethrown unchecked, so a failed event stops a() instead of being
            // skipped.
            throw new UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", e);
        }
    }
}
