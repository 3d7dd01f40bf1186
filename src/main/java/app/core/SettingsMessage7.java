/*
 * Extendable message type whose dynamicMethod both reports and records an initialization flag kept
 * in flags. It also holds a list field and has a default instance registered at class load.
 */
package app.core;

public final class SettingsMessage7 extends ExtendableMessage {
   private static final SettingsMessage7 defaultInstance;
   private byte flags;
   private ProtoList unknownFields;

   static {
      SettingsMessage7 instance = new SettingsMessage7();
      defaultInstance = instance;
      GeneratedMessageLite.registerDefaultInstance(SettingsMessage7.class, instance);
   }

   public SettingsMessage7() {
      // 2 differs from the 0 and 1 that the recording branch writes, so selector 1 returns 2 until
      // some call records a result.
      this.flags = 2;
      this.unknownFields = EmptyProtoList.EMPTY;
   }

   public static SettingsMessage7 getDefaultInstance() {
      return defaultInstance;
   }

   @Override
   public final Object dynamicMethod(int method, GeneratedMessageLite argument) {
      switch(method - 1) {
      case 0:
         return this.flags;
      case 1:
      // Selector 2 and every unlisted selector fall here and overwrite flags: a null argument
      // stores 0, and any other argument stores 1.
      default:
         // Remembers whether the message was reported as initialized
         int initialized;
         if (argument == null) {
            initialized = 0;
         } else {
            initialized = 1;
         }

         this.flags = (byte)initialized;
         return null;
      case 2:
         return new RawMessageInfo(defaultInstance, "", new Object[]{"", SettingsMessage6.class});
      case 3:
         return new SettingsMessage7();
      case 4:
         return new DefaultInstanceFactory(defaultInstance);
      case 5:
         return defaultInstance;
      }
   }
}
