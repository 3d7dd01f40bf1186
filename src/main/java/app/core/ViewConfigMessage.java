/*
 * Message type with text, a float scale, an int flags field and two lists. Its default instance is
 * registered once at class load.
 */
package app.core;

public final class ViewConfigMessage extends GeneratedMessageLite {
   private static final ViewConfigMessage defaultInstance;
   private int flags;
   private ProtoList extensionFields;
   private float scale;
   private String text;
   private ProtoList unknownFields;

   static {
      ViewConfigMessage instance = new ViewConfigMessage();
      defaultInstance = instance;
      GeneratedMessageLite.registerDefaultInstance(ViewConfigMessage.class, instance);
   }

   public ViewConfigMessage() {
      this.text = "";
      // Both list fields start as the same shared empty list instance; text is set empty and flags
      // and scale stay at zero.
      ProtoList emptyList = EmptyProtoList.EMPTY;
      this.unknownFields = emptyList;
      this.extensionFields = emptyList;
   }

   @Override
   public final Object dynamicMethod(int method, GeneratedMessageLite argument) {
      Object result;
      // Selector 1 gives byte 1, 3 message info with five entries, 4 a new ViewConfigMessage, 5 a
      // ListFactory on the default and 6 the default. Selector 2 and any other number give null.
      switch(method - 1) {
      case 0:
         return (byte)1;
      case 1:
      default:
         result = null;
         break;
      case 2:
         result = new RawMessageInfo(defaultInstance, "", new Object[]{"", "", "", "", ""});
         break;
      case 3:
         result = new ViewConfigMessage();
         break;
      case 4:
         result = new ListFactory(defaultInstance);
         break;
      case 5:
         result = defaultInstance;
      }

      return result;
   }
}
