/*
 * A lite protobuf message whose single default instance is registered with GeneratedMessageLite
 * when the class loads. The protobuf runtime calls dispatch with numbered requests, and each
 * request is answered with an initialization flag, raw message info, a new instance, a ProtoHolder
 * or the default instance.
 */
package app.core;

public final class MessageDefault3 extends GeneratedMessageLite {
   private static final MessageDefault3 DEFAULT_INSTANCE;
   private int flags;
   private ProtoList items;
   private double scale;
   private String text;

   static {
      MessageDefault3 defaultInstance = new MessageDefault3();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(MessageDefault3.class, defaultInstance);
   }

   public MessageDefault3() {
      // A new message starts with empty text, a scale of 1.0 and the shared empty list, and the
      // default instance carries these same values.
      this.text = "";
      this.scale = 1.0D;
      this.items = EmptyProtoList.EMPTY;
   }

   public final Object dispatch(int method, GeneratedMessageLite message) {
      Object result;
      // Subtracting one maps method 1 to case 0. Method 1 returns byte 1, 3 returns the message
      // info, 4 a new message, 5 a holder and 6 the default instance. Method 2 and any other value
      // return null.
      switch(method - 1) {
      case 0:
         result = (byte)1;
         break;
      case 1:
      default:
         result = null;
         break;
      case 2:
         return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
      case 3:
         result = new MessageDefault3();
         break;
      case 4:
         result = new ProtoHolder(DEFAULT_INSTANCE);
         break;
      case 5:
         result = DEFAULT_INSTANCE;
      }

      return result;
   }
}
