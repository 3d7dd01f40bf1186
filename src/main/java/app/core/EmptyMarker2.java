/*
 * A stateless singleton MarkerKind. Any two instances compare equal and share a fixed hash code,
 * and toString is produced by the shared string decoder.
 */
package app.core;

public final class EmptyMarker2 implements MarkerKind {
   public static final EmptyMarker2 INSTANCE = new EmptyMarker2();

   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return !(other instanceof EmptyMarker2) ? false : true;
      }
   }

   public final int hashCode() {
      return -1886160301;
   }

   public final String toString() {
      byte[] encrypted = new byte[0];
      return StringFogDecoder.stringFog.decrypt(encrypted, (new byte[0]));
   }
}
