/*
 * Serves several roles picked by the int given at construction: it wires a dependency graph of
 * cached and indexed providers from a Context, reads registrar class names from the manifest
 * metadata of the ML Kit discovery service, opens raw resources as InputStreams, and creates model
 * loaders. The context field must be set before buildComponent or discoverComponentRegistrars
 * runs, because the int-only constructor leaves it null. createLoader branches on switching_field,
 * so the value passed at construction decides which loader comes back.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.os.BaseBundle;
import android.util.Log;

import com.google.mlkit.common.internal.MlKitComponentDiscoveryService;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ComponentRegistrarLoader implements ModelLoaderProvider, ResourceOpener {
    /**
     * Set once at construction; createLoader reads it, with 3 and 4 picking fixed loaders and any
     * other value falling through to the asset-descriptor loader.
     */
    public final int switching_field;
    /**
     * Public and mutable so it can be assigned after the int-only constructor; buildComponent
     * throws while it is null, and the other methods read it directly.
     */
    public Context context;

    /**
     * Leaves context null, so callers must assign it before building or discovering.
     */
    public ComponentRegistrarLoader(int i) {
        this.switching_field = i;
    }

    /**
     * Builds the graph in dependency order: root, context and derived-context providers first,
     * then the shared provider, then the factories that take these as arguments, and last the
     * runtime provider that composes three of them. The providers are stored on the graph, and the
     * same instances are passed into every later factory.
     */
    public final ComponentGraph buildComponent() {
        Context context = this.context;
        // Fails at once, with the Context class name in the message, instead of wiring factories
        // around a null context.
        if (context == null) {
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        }
        ComponentGraph graph = new ComponentGraph();
        graph.rootProvider = CachedProvider.of(BaseFactory.instance);
        IndexedFactory contextFactory = new IndexedFactory(13, context);
        graph.contextProvider = contextFactory;
        LinkedFactory linkedFactory = new LinkedFactory(4, contextFactory);
        graph.derivedContextProvider = CachedProvider.of(new PairFactory(contextFactory, 13, linkedFactory));
        // Read back from the graph rather than reusing contextFactory; both refer to the same
        // object at this point.
        IndexedFactory contextFactory2 = graph.contextProvider;
        WrappedFactory wrappedFactory = new WrappedFactory(13, contextFactory2);
        ValueProvider sharedProvider = CachedProvider.of(new AdEventHandler(19, wrappedFactory));
        graph.sharedProvider = sharedProvider;
        ConstantFactory constantFactory = new ConstantFactory(22);
        IndexedFactory contextFactory3 = graph.contextProvider;
        TripleFactory tripleFactory = new TripleFactory(contextFactory3, sharedProvider, constantFactory, 29);
        ValueProvider rootProvider = graph.rootProvider;
        ValueProvider derivedProvider = graph.derivedContextProvider;
        BundleFactory bundleFactory = new BundleFactory();
        bundleFactory.root = rootProvider;
        bundleFactory.contextBound = derivedProvider;
        bundleFactory.combined = tripleFactory;
        // One shared provider fills both shared slots here, and it is passed twice to
        // CompositeFactory and DialogBuilder below.
        bundleFactory.sharedFirst = sharedProvider;
        bundleFactory.sharedSecond = sharedProvider;
        CompositeFactory compositeFactory = new CompositeFactory(contextFactory3, derivedProvider, sharedProvider, tripleFactory, rootProvider, sharedProvider);
        DialogBuilder dialogBuilder = new DialogBuilder(rootProvider, sharedProvider, tripleFactory, sharedProvider, 22);
        graph.runtimeProvider = CachedProvider.of(new RuntimeFactory(bundleFactory, compositeFactory, dialogBuilder));
        return graph;
    }

    @Override
    public final Class getDataClass() {
        // Matches openRawResource, whose streams close later casts back to InputStream.
        return InputStream.class;
    }

    /**
     * Returns one LazyRegistrar per registrar name found, or an empty list when the metadata
     * cannot be read; a missing PackageManager, service info or package is logged as a warning,
     * not thrown.
     */
    public final ArrayList discoverComponentRegistrars() {
        List listEmptyList;
        ArrayList arrayList = new ArrayList();
        Context context = this.context;
        BaseBundle bundle = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                Log.w("ComponentDiscovery", "Context has no PackageManager.");
            } else {
                // Flag 128 is PackageManager.GET_META_DATA, without which serviceInfo.metaData is
                // not filled in.
                ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context, MlKitComponentDiscoveryService.class), 128);
                if (serviceInfo == null) {
                    Log.w("ComponentDiscovery", String.valueOf(MlKitComponentDiscoveryService.class) + " has no service info.");
                } else {
                    bundle = serviceInfo.metaData;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("ComponentDiscovery", "Application info not found.");
        }
        // bundle stays null on every failure path above, so each of them ends here with an empty
        // list.
        if (bundle == null) {
            Log.w("ComponentDiscovery", "Could not retrieve metadata, returning empty list of registrars.");
            listEmptyList = Collections.emptyList();
        } else {
            ArrayList registrarNames = new ArrayList();
            listEmptyList = registrarNames;
            for (String str : bundle.keySet()) {
                if ("com.google.firebase.components.ComponentRegistrar".equals(bundle.get(str)) && str.startsWith("com.google.firebase.components:")) {
                    // A key counts only if its value is the registrar interface name and it
                    // carries the 31-character components prefix, which substring(31) strips; e.g.
                    // key "com.google.firebase.components:a.b.Reg" yields "a.b.Reg".
                    registrarNames.add(str.substring(31));
                }
            }
        }
        for (String str : (List<String>) listEmptyList) {
            // Copied into a fresh ArrayList, so the caller gets a mutable list even when the names
            // list is the immutable empty one.
            arrayList.add(new LazyRegistrar(8, str));
        }
        return arrayList;
    }

    /**
     * Casts to InputStream, so it must only receive objects produced by openRawResource; anything
     * else throws ClassCastException.
     */
    @Override
    public final void close(Object obj) throws IOException {
        ((InputStream) obj).close();
    }

    public ComponentRegistrarLoader(Context context, int i) {
        this.switching_field = i;
        this.context = context;
    }

    /**
     * This form always sets the selector to 1, so createLoader takes its default branch.
     */
    public ComponentRegistrarLoader(Context context, ConfigOptions configOptions) {
        this.switching_field = 1;
        this.context = context;
    }

    @Override
    public Object openRawResource(int i, Resources.Theme theme, Resources resources) {
        return resources.openRawResource(i);
    }

    @Override
    public ModelLoader createLoader(DialogBuilder dialogBuilder) {
        // 3 gives a resource loader that uses this object as its opener, and 4 gives a stream
        // loader; anything else asks dialogBuilder for an Integer-to-AssetFileDescriptor loader
        // and wraps it.
        switch (this.switching_field) {
            case 3:
                return new ResourceModelLoader(this.context, this);
            case 4:
                return new StreamModelLoader(this.context, 0);
        }
        return new ResourceModelLoader(this.context, dialogBuilder.build(Integer.class, AssetFileDescriptor.class));
    }
}
