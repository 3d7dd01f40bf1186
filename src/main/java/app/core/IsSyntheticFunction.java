/*
 * Function object that takes a java.lang.reflect.Member and returns Boolean of its isSynthetic().
 * It also reports a name, the Member class as owner, and the JVM signature of that method. The
 * shared INSTANCE is built with arity 1.
 */
package app.core;

import java.lang.reflect.Member;

public final class IsSyntheticFunction extends AbstractMember implements UnaryFunction {
    public static final IsSyntheticFunction INSTANCE = new IsSyntheticFunction(1);

    public IsSyntheticFunction(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-Member argument fails with ClassCastException here, before the null check runs.
        Member member = (Member) obj;
        Checks.checkNotNullParameter(member, "");
        return Boolean.valueOf(member.isSynthetic());
    }

    @Override
    public final String getName() {
        return "isSynthetic";
    }

    @Override
    public final ClassHandle getOwner() {
        return ReflectionRegistry.INSTANCE.classOf(Member.class);
    }

    @Override
    public final String getSignature() {
        return "isSynthetic()Z";
    }
}
