/*
 * Message type with one list field, which starts as the shared empty list. Its single default
 * instance is registered with GeneratedMessageLite when the class loads.
 */
package app.core;

public final class ListConfigMessage extends GeneratedMessageLite {
   private static final ListConfigMessage defaultInstance;
   private ProtoList fields;

   static {
      ListConfigMessage instance = new ListConfigMessage();
      defaultInstance = instance;
      GeneratedMessageLite.registerDefaultInstance(ListConfigMessage.class, instance);
   }

   public ListConfigMessage() {
      this.fields = EmptyProtoList.EMPTY;
   }

   @Override
   public final Object dynamicMethod(int method, GeneratedMessageLite argument) {
      Object result;
      // The selector is shifted down by one. Selector 1 answers byte 1 and 3 builds message info
      // referencing DetectionConfigMessage. 4 gives a new instance, 5 a ListFactory over the
      // default and 6 the default itself. Selector 2 and any other number give null.
      switch(method - 1) {
      case 0:
         return (byte)1;
      case 1:
      default:
         result = null;
         break;
      case 2:
         result = new RawMessageInfo(defaultInstance, "", new Object[]{"", DetectionConfigMessage.class});
         break;
      case 3:
         result = new ListConfigMessage();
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
