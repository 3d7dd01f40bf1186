/*
 * Reads one JSON field as a boolean or an int, depending on the kind, starting from the parser's
 * current token. The value is stored on the target through setValue, or in the values map under
 * the field's name when the target is null. A literal token is consumed by advancing the lexer
 * with 16. Other tokens go to the general parser and are then cast.
 */
package app.core;

import java.lang.reflect.Type;
import java.util.HashMap;

// Kind 0 reads a boolean field, any other kind an int field.
public final class PrimitiveFieldReader extends JsonFieldReader {
   public final int kind;

   public PrimitiveFieldReader(JsonFieldInfo fieldInfo, int kind) {
      super(fieldInfo);
      this.kind = kind;
   }

   /**
    * Kind 0 reports 6 and other kinds report 2, the same token codes that readInto handles
    * directly as boolean true and as an integer.
    */
   public final int getWireType() {
      switch(this.kind) {
      case 0:
         return 6;
      default:
         return 2;
      }
   }

   public final void readInto(JsonReaderContext parser, Object target, Type type, HashMap values) {
      switch(this.kind) {
      case 0: {
         JsonTokenizer lexer = parser.lexer;
         int token = lexer.token;
         JsonFieldInfo info = this.fieldInfo;
         // Token 6 stores true, 7 stores false, and 2 stores true only when the number is exactly
         // 1, so 0 or 5 both give false. Token 8 is handled on its own below.
         if (token == 6) {
            lexer.nextToken(16);
            if (target == null) {
               values.put(info.name, Boolean.TRUE);
            } else {
               this.setValue(target, Boolean.TRUE);
            }
         } else if (token == 2) {
            int number = lexer.intValue();
            lexer.nextToken(16);
            boolean flag = true;
            if (number != 1) {
               flag = false;
            }

            if (target == null) {
               values.put(info.name, flag);
            } else {
               this.setValue(target, flag);
            }
         } else if (token == 8) {
            lexer.nextToken(16);
            // A primitive boolean field cannot hold null, so it keeps its value. When there is no
            // target, nothing is written to the map for this token.
            if (info.fieldClass != Boolean.TYPE && target != null) {
               this.setValue(target, (Object)null);
            }
         } else if (token == 7) {
            lexer.nextToken(16);
            if (target == null) {
               values.put(info.name, Boolean.FALSE);
            } else {
               this.setValue(target, Boolean.FALSE);
            }
         } else {
            // Any other token is parsed as a general value and cast to Boolean. A null result is
            // skipped only when the field is a primitive boolean.
            Boolean parsed = JsonTypeCasts.castToBoolean(parser.parse((Object)null));
            if (parsed != null || info.fieldClass != Boolean.TYPE) {
               if (target == null) {
                  values.put(info.name, parsed);
               } else {
                  this.setValue(target, parsed);
               }
            }
         }

         return;
      }
      default: {
         JsonTokenizer lexer = parser.lexer;
         int token = lexer.token;
         JsonFieldInfo info = this.fieldInfo;
         // Token 2 is taken straight from the lexer's int value and stored boxed.
         if (token == 2) {
            int number = lexer.intValue();
            lexer.nextToken(16);
            if (target == null) {
               values.put(info.name, number);
            } else {
               this.setValue(target, number);
            }
         } else {
            Integer parsed = null;
            // Token 8 leaves parsed as null without calling the parser, and that null is then
            // written unless the field is a primitive int. For example, an Integer field on a
            // target becomes null, while an int field keeps its old value.
            if (token == 8) {
               lexer.nextToken(16);
            } else {
               parsed = JsonTypeCasts.castToInt(parser.parse((Object)null));
            }

            if (parsed != null || info.fieldClass != Integer.TYPE) {
               if (target == null) {
                  values.put(info.name, parsed);
               } else {
                  this.setValue(target, parsed);
               }
            }
         }

         return;
      }
      }
   }
}
