/*
 * Message type with an int count and three nested configuration messages. It has no explicit
 * constructor, so count starts at zero and the nested fields stay null until set. Its default
 * instance is registered at class load.
 */
package app.core;

public final class RequestConfigMessage extends GeneratedMessageLite {
   private static final RequestConfigMessage defaultInstance;
   private int count;
   private FormatConfig format;
   private LanguageConfig language;
   private OcrConfig ocr;

   static {
      RequestConfigMessage instance = new RequestConfigMessage();
      defaultInstance = instance;
      GeneratedMessageLite.registerDefaultInstance(RequestConfigMessage.class, instance);
   }

   @Override
   public final Object dynamicMethod(int method, GeneratedMessageLite argument) {
      Object result;
      // Dispatches on method minus one. 1 gives byte 1, 3 message info with four entries, 4 a new
      // message, 5 a MessageFactory2 on the default and 6 the default; anything else gives null.
      switch(method - 1) {
      case 0:
         return (byte)1;
      case 1:
      default:
         result = null;
         break;
      case 2:
         result = new RawMessageInfo(defaultInstance, "", new Object[]{"", "", "", ""});
         break;
      case 3:
         result = new RequestConfigMessage();
         break;
      case 4:
         result = new MessageFactory2(defaultInstance);
         break;
      case 5:
         result = defaultInstance;
      }

      return result;
   }
}
