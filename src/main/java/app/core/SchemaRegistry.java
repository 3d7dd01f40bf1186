/*
 * A process-wide cache of protobuf schemas keyed by message class. schemaFor returns the cached
 * schema when there is one. Otherwise it builds a schema from the class's message info: a
 * message-set schema when flag bit 2 is set, and a field-based schema otherwise. The new schema is
 * then published with putIfAbsent, so every caller ends up sharing one schema per class.
 */
package app.core;

import java.nio.charset.Charset;
import java.util.concurrent.ConcurrentHashMap;

public final class SchemaRegistry {
   public static final SchemaRegistry INSTANCE = new SchemaRegistry();
   /**
    * A concurrent map lets several threads look up and insert schemas without an external lock.
    */
   public final ConcurrentHashMap messageInfoCache = new ConcurrentHashMap();
   public final SchemaFactory schemaFactory = new SchemaFactory();

   public static SchemaRegistry getInstance() {
      return INSTANCE;
   }

   public final ProtoSchema schemaFor(Class messageType) {
      Charset charset = ProtoInternal.UTF_8;
      if (messageType != null) {
         ProtoSchema cached = (ProtoSchema)this.messageInfoCache.get(messageType);
         ProtoSchema schema = cached;
         if (cached == null) {
            SchemaFactory factory = this.schemaFactory;
            factory.getClass();
            UnknownFieldSchema unknownFields = UnknownFieldSchemas.LITE;
            Class liteClass = GeneratedMessageLite.class;
            liteClass.isAssignableFrom(messageType);
            RawMessageInfo info = factory.messageInfoFactory.messageInfoFor(messageType);
            // Flag value 2 selects the message-set layout, which is built only from the
            // unknown-field schema and the default instance.
            if ((info.flags & 2) == 2) {
               unknownFields = UnknownFieldSchemas.LITE;
               ExtensionSchema extensions = ExtensionSchemas.LITE;
               schema = new MessageSetSchemaImpl(unknownFields, info.defaultInstance);
            } else {
               int mode = InstanceSchemas.MODE;
               mode = ListFieldSchemas.MODE;
               unknownFields = UnknownFieldSchemas.LITE;
               ExtensionSchema extensions = null;
               // Extensions are supplied unless getSyntax returns 2. For example, a syntax of 1
               // gives 0 and gets the lite extension schema, while a syntax of 2 gives 1 and gets
               // null.
               if (info.getSyntax() - 1 != 1) {
                  extensions = ExtensionSchemas.LITE;
               }

               mode = MapFieldSchemas.MODE;
               schema = FieldMessageSchema.newSchema(info, unknownFields, extensions);
            }

            // If two threads build a schema for the same class at once, putIfAbsent keeps
            // whichever was stored first and both callers return that one.
            cached = (ProtoSchema)this.messageInfoCache.putIfAbsent(messageType, schema);
            if (cached != null) {
               schema = cached;
            }
         }

         return schema;
      } else {
         // A null class is rejected with a NullPointerException that names the parameter.
         throw new NullPointerException("messageType");
      }
   }
}
