/*
 * Message type holding a name, a ProtoBytes items field and an int, with a default instance
 * registered once when the class loads. The constructor gives name and items their empty values
 * and leaves bits at zero.
 */
package app.core;

public final class MetadataMessage extends GeneratedMessageLite {
   private static final MetadataMessage defaultInstance;
   private int bits;
   private ProtoBytes items;
   private String name;

   static {
      MetadataMessage instance = new MetadataMessage();
      defaultInstance = instance;
      GeneratedMessageLite.registerDefaultInstance(MetadataMessage.class, instance);
   }

   public MetadataMessage() {
      this.name = "";
      this.items = ProtoBytes.EMPTY;
   }

   @Override
   public final Object dynamicMethod(int method, GeneratedMessageLite argument) {
      Object result;
      // Selector 1 returns byte 1 and 3 returns message info with three entries. 4 returns a fresh
      // MetadataMessage, 5 a ListBuilder seeded with the default instance and 6 the default.
      // Selector 2 and every other number return null.
      switch(method - 1) {
      case 0:
         return (byte)1;
      case 1:
      default:
         result = null;
         break;
      case 2:
         result = new RawMessageInfo(defaultInstance, "", new Object[]{"", "", ""});
         break;
      case 3:
         result = new MetadataMessage();
         break;
      case 4:
         result = new ListBuilder(defaultInstance);
         break;
      case 5:
         result = defaultInstance;
      }

      return result;
   }
}
