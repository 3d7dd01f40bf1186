/*
 * Call builder with no source that records no names. appendName only checks the name, and
 * getSource returns null. buildCall checks the method but builds its CallResult only from the
 * type, type arguments, arguments and Ym.a.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCallBuilder extends BuilderBase {
    @Override
    public void appendName(ArrayList list, Identifier name) {
        aA.e(name, "name");
    }

    @Override
    public final SourceRef getSource() {
        return null;
    }

    @Override
    public final CallResult buildCall(MethodRef method, ArrayList arguments, KeyedDescriptor type, List typeArguments) {
        aA.e(method, "method");
        return new CallResult(type, typeArguments, arguments, Ym.a);
    }

    public BaseCallBuilder(ViewModelDelegate delegate, BuilderBase parent) {
        super(delegate, parent);
    }
}
