/*
 * Protobuf-lite message with title, summary and level fields. dynamicMethod hands the runtime
 * schema info, new instances, a builder, the shared default instance or a fixed initialized flag.
 */
package app.core;

public final class SettingsMessage extends GeneratedMessageLite {
   private static final SettingsMessage defaultInstance = new SettingsMessage();
   private int bitField0;
   private String title_ = "";
   private String summary_ = "";
   /**
    * level starts at 1, not 0, for both new and default instances.
    */
   private int level_ = 1;

   static {
      GeneratedMessageLite.registerDefaultInstance(SettingsMessage.class, defaultInstance);
   }

   @Override
   public final Object dynamicMethod(int method, GeneratedMessageLite message) {
      // The operation index is one-based.
      switch(method - 1) {
      case 0:
         // Reports initialized without checking any field.
         return (byte)1;
      case 2:
         Object[] fields = new Object[]{"", "", "", "", MessageDefault2.defaultValue};
         return new RawMessageInfo(defaultInstance, "", fields);
      case 3:
         return new SettingsMessage();
      case 4:
         return new MessageFactory2(defaultInstance);
      case 5:
         return defaultInstance;
      default:
         return null;
      }
   }
}
