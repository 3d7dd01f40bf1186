/*
 * Single ResultType instance named Unit, using Converters.UNIT_CONVERTER as its converter.
 */
package app.core;

public final class UnitResult extends ResultType {
   public static final UnitResult INSTANCE = new UnitResult("Unit", Converters.UNIT_CONVERTER);

   public UnitResult(String name, SuspendFunction1 converter) {
      super(name, converter);
   }
}
