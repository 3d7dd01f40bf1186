/*
 * Wraps ApplicationInfoProvider.getApplicationInfo as a three-argument callable. The single
 * applicationInfoRef instance is built once in the static block.
 */
package app.core;

public final class ApplicationInfoReference extends BoundMember implements Function3 {
	public static final ApplicationInfoReference applicationInfoRef;

	static {
		ApplicationInfoReference instance = new ApplicationInfoReference(3, ApplicationInfoProvider.class, "getApplicationInfo", "getApplicationInfo(Ljava/lang/String;I)Landroid/content/pm/ApplicationInfo;", 0);
		applicationInfoRef = instance;
	}

	public ApplicationInfoReference(int arity, Class owner, String name, String signature, int flags) {
		super(arity, owner, name, signature, flags);
	}

	@Override
	public final Object invoke(Object provider, Object packageName, Object flags) {
		ApplicationInfoProvider infoProvider = (ApplicationInfoProvider)provider;
		String name = (String)packageName;
		return infoProvider.getApplicationInfo(((Number)flags).intValue(), name);
	}
}
