/*
 * Builds a data fetcher for one of three input kinds chosen at construction. Kind 0 wraps a
 * ByteBuffer, kind 1 wraps any object in a tagged holder, and every other kind wraps a
 * ParcelFileDescriptor in Glide's rewinder. getDataClass reports the matching input class for each
 * kind except kind 1.
 */
package app.core;

import android.os.ParcelFileDescriptor;

import java.nio.ByteBuffer;

public final class DataFetcherFactory implements DataFetcherProvider {
    /**
     * Set once at construction; both methods switch on it, so any value other than 0 or 1 acts as
     * the file descriptor kind.
     */
    public final int kind;

    public DataFetcherFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final DataFetcher createFetcher(Object object) {
        switch (this.kind) {
            case 0:
                // The cast throws ClassCastException if the object is not a ByteBuffer, and the
                // same holds for the descriptor cast below.
                ByteBuffer buffer = (ByteBuffer) object;
                return new ByteBufferFetcher(buffer, 0);
            case 1:
                return new TaggedObject(7, object);
            default:
                ParcelFileDescriptor fileDescriptor = (ParcelFileDescriptor) object;
                return new com.bumptech.glide.load.data.ParcelFileDescriptorRewinder(fileDescriptor);
        }
    }

    @Override
    public final Class getDataClass() {
        int kind = this.kind;
        switch (kind) {
            case 0:
                return ByteBuffer.class;
            case 1:
                // Callers must not ask kind 1 for its data class, because it throws rather than
                // returning one.
                throw new UnsupportedOperationException("Not implemented");
            default:
                return ParcelFileDescriptor.class;
        }
    }
}
