/*
 * Protobuf-lite message with a single float field; dynamicMethod answers the runtime with a fixed
 * initialized flag, schema info, new instances, a builder or the shared default instance.
 */
package app.core;

public final class PreferenceMessage extends GeneratedMessageLite {
   private static final PreferenceMessage defaultInstance = new PreferenceMessage();
   private int bitField0;
   private float value_;

   static {
      GeneratedMessageLite.registerDefaultInstance(PreferenceMessage.class, defaultInstance);
   }

   @Override
   public final Object dynamicMethod(int method, GeneratedMessageLite message) {
      // The operation index is one-based.
      switch(method - 1) {
      case 0:
         // Reports 1, initialized, without checking any field.
         return (byte)1;
      case 2:
         Object[] fields = new Object[]{"", ""};
         return new RawMessageInfo(defaultInstance, "", fields);
      case 3:
         return new PreferenceMessage();
      case 4:
         return new ItemBuilder(defaultInstance);
      case 5:
         return defaultInstance;
      default:
         return null;
      }
   }
}
