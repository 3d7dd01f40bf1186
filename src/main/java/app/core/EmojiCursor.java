/*
 * Tracks a walk through an emoji node tree from a fixed root, keeping the current node, an offset,
 * a state and the last code point seen. reset restores the root, state 1 and offset 0.
 */
package app.core;

import java.nio.ByteBuffer;

public final class EmojiCursor {
   public final EmojiNode rootNode;
   public EmojiNode currentNode;
   public int offset;
   public int state = 1;
   public int lastCodePoint;
   public EmojiNode cachedNode;

   public EmojiCursor(EmojiNode rootNode) {
      this.rootNode = rootNode;
      this.currentNode = rootNode;
   }

   public final void reset() {
      this.state = 1;
      this.currentNode = this.rootNode;
      this.offset = 0;
   }

   public final boolean isEmojiPresentation() {
      MetadataTable table = (this.currentNode.metadata.getMetadataItem());
      // A zero offset counts as unflagged; otherwise the byte at the table position plus that
      // offset decides the flag.
      int fieldOffset = table.offsetOf(6);
      boolean flagged = false;
      if (fieldOffset != 0 && ((ByteBuffer)table.buffer).get(fieldOffset + table.position) != 0) {
         flagged = true;
      }

      // 65039 is U+FE0F, the emoji presentation selector
      if (flagged || this.lastCodePoint == 65039) {
         return true;
      }

      return false;
   }

}
