/*
 * Protobuf-lite message with settings, ratio, options and enabled fields. dynamicMethod serves the
 * runtime's requests for the shared default instance, a new instance, a builder, schema info and
 * the memoized initialization flag.
 */
package app.core;

public final class ConfigMessage3 extends GeneratedMessageLite {
   private static final ConfigMessage3 defaultInstance = new ConfigMessage3();
   private int bitField0;
   private LayoutSpec settings;
   private double ratio;
   private ConfigOptions options;
   private boolean enabled;
   /**
    * Returned by operation index 1; the default branch of dynamicMethod overwrites it with 1 when
    * message is non-null and 0 when it is null.
    */
   private byte memoizedIsInitialized = 2;

   static {
      GeneratedMessageLite.registerDefaultInstance(ConfigMessage3.class, defaultInstance);
   }

   public static ConfigMessage3 getDefaultInstance() {
      return defaultInstance;
   }

   @Override
   public final Object dynamicMethod(int method, GeneratedMessageLite message) {
      // The operation index is one-based.
      switch(method - 1) {
      case 0:
         return this.memoizedIsInitialized;
      case 2:
         Object[] fields = new Object[]{"", "", "", "", ""};
         return new RawMessageInfo(defaultInstance, "", fields);
      case 3:
         return new ConfigMessage3();
      case 4:
         return new ConfigMessage3Builder(defaultInstance);
      case 5:
         return defaultInstance;
      default:
         this.memoizedIsInitialized = message == null ? (byte)0 : (byte)1;
         return null;
      }
   }

   public final ConfigOptions getOptions() {
      // An unset options field reads as ConfigOptions' default instance instead of null.
      ConfigOptions current = this.options;
      ConfigOptions result = current;
      if (current == null) {
         result = ConfigOptions.getDefaultInstance();
      }

      return result;
   }
}
