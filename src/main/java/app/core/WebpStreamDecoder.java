/*
 * A stream-based WebP decoder that reads the whole stream into memory and delegates to a
 * buffer-based decoder. canDecode accepts a stream only when the DISABLE_ANIMATION option is false
 * and the header reader reports type 6. decode returns null when no bytes could be read from the
 * stream.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class WebpStreamDecoder implements ImageResourceDecoder {
   public static final DecodeOption DISABLE_ANIMATION;
   public final ArrayPool arrayPool;
   public final WebpBufferDecoder pool;

   static {
      // The option defaults to false, so the header check runs unless a caller explicitly sets it
      // to true.
      DISABLE_ANIMATION = DecodeOption.create(Boolean.FALSE, "com.bumptech.glide.integration.webp.decoder.StreamWebpDecoder.DisableAnimation");
   }

   public WebpStreamDecoder(WebpBufferDecoder pool, ArrayPool arrayPool) {
      this.pool = pool;
      this.arrayPool = arrayPool;
   }

   public final ObjectPool2 decode(Object source, int width, int height, DecodeOptions options) {
      byte[] bytes = StreamUtils.readBytes((InputStream)source);
      ObjectPool2 resource;
      if (bytes == null) {
         resource = null;
      } else {
         // The read bytes are wrapped without copying and passed on with the requested size and
         // options.
         ByteBuffer buffer = ByteBuffer.wrap(bytes);
         resource = this.pool.decode(buffer, width, height, options);
      }

      return resource;
   }

   public final boolean canDecode(Object source, DecodeOptions options) throws IOException {
      InputStream stream = (InputStream)source;
      boolean animationDisabled = (Boolean)options.get(DISABLE_ANIMATION);
      boolean result;
      // The option is tested first, so the stream header is read only when the option is false.
      if (!animationDisabled && WebpHeaderReader.getType(stream, this.arrayPool) == 6) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }
}
