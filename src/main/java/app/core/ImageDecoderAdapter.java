/*
 * Adapts raw buffers or streams to the platform ImageDecoder. decode turns the source into an
 * ImageDecoder.Source and hands it to an ImageSourceDecoder created in the constructor, together
 * with the target width, height and options. canDecode accepts any source of the type the kind
 * expects.
 */
package app.core;

import android.graphics.ImageDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

// Kind 0 decodes from a ByteBuffer, any other kind from an InputStream.
public final class ImageDecoderAdapter implements ImageResourceDecoder {
   public final ImageSourceDecoder decoder;
   public final int sourceKind;

   public ImageDecoderAdapter(int sourceKind) {
      this.sourceKind = sourceKind;
      // Both branches build the same kind of decoder, so sourceKind only affects later calls to
      // decode and canDecode.
      switch(this.sourceKind) {
      case 1:
         ImageSourceDecoder created = new ImageSourceDecoder();
         this.decoder = created;
         break;
      default:
         this.decoder = new ImageSourceDecoder();
      }

   }

   public final ObjectPool2 decode(Object source, int width, int height, DecodeOptions options) throws IOException {
      switch(this.sourceKind) {
      case 0:
         ImageDecoder.Source bufferSource = ImageDecoder.createSource((ByteBuffer)source);
         return this.decoder.decodeSource(bufferSource, width, height, options);
      default:
         // A stream is first converted by BufferUtils.fromStream, and the ImageDecoder source is
         // built from that result rather than from the stream itself.
         ImageDecoder.Source streamSource = ImageDecoder.createSource(BufferUtils.fromStream((InputStream)source));
         return this.decoder.decodeSource(streamSource, width, height, options);
      }
   }

   /**
    * This never returns false; a source of the wrong type for the kind fails with
    * ClassCastException at the cast instead.
    */
   public final boolean canDecode(Object source, DecodeOptions options) {
      switch(this.sourceKind) {
      case 0:
         ByteBuffer buffer = (ByteBuffer)source;
         return true;
      default:
         InputStream stream = (InputStream)source;
         return true;
      }
   }
}
