/*
 * Holds five untyped fields whose roles depend on which constructor filled them. The four-argument
 * constructor makes a lazy ViewModel holder served by getValue. The visit methods and release act
 * as an annotation-argument visitor forwarding to delegate. get builds a DefaultTaskRunner from
 * five providers. Calling a method whose role does not match the filled fields fails with
 * ClassCastException. The no-argument constructor leaves every field null for the caller to set.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executor;

public final class ViewModelDelegate implements ViewModelFactory, ViewModelProviderSource, LazyValue {
    /**
     * Holds the ViewModel KClass for getValue, an AnnotationArgumentCollector for the visit
     * methods, or an InstanceProvider for get.
     */
    public Object delegate;
    public Object storeSource;
    public Object factorySource;
    public Object extrasSource;
    public Object cachedValue;

    public ViewModelDelegate() {
    }

    /**
     * In the lazy-ViewModel role, the three producers are stored without being called; they run
     * only on the first getValue.
     */
    public ViewModelDelegate(KClass viewModelClass, Function0 storeProducer, Function0 factoryProducer, Function0 extrasProducer) {
        Intrinsics.checkNotNullParameter(viewModelClass, "viewModelClass");
        this.delegate = viewModelClass;
        this.storeSource = (FunctionBase) storeProducer;
        this.factorySource = (FunctionBase) factoryProducer;
        this.extrasSource = (FunctionBase) extrasProducer;
    }

    /**
     * factorySource and extrasSource receive the same object. cachedValue holds a
     * DownloadFailureCallback that keeps a reference back to this instance.
     */
    public ViewModelDelegate(ResolverComponents lifecycleOwner, TypeParameterResolver typeParameterResolver, LazyValue entityDataStore) {
        Intrinsics.checkNotNullParameter(typeParameterResolver, "typeParameterResolver");
        this.delegate = lifecycleOwner;
        this.storeSource = typeParameterResolver;
        this.factorySource = entityDataStore;
        this.extrasSource = entityDataStore;
        this.cachedValue = new DownloadFailureCallback(this, typeParameterResolver);
    }

    /**
     * Each visit method forwards its arguments unchanged to the collector in delegate.
     */
    @Override
    public final void visitClassLiteral(ArgumentName name, ClassLiteral classLiteral) {
        ((AnnotationArgumentCollector) this.delegate).visitClassLiteral(name, classLiteral);
    }

    @Override
    public final void visit(ArgumentName name, Object value) {
        ((AnnotationArgumentCollector) this.delegate).visit(name, value);
    }

    @Override
    public final RecordStore visitArray(ArgumentName name) {
        return ((AnnotationArgumentCollector) this.delegate).visitArray(name);
    }

    @Override
    public final void visitEnum(ArgumentName name, ClassIdentifier classId, ArgumentName entryName) {
        ((AnnotationArgumentCollector) this.delegate).visitEnum(name, classId, entryName);
    }

    @Override
    public final ViewModelFactory visitAnnotation(ClassIdentifier classId, ArgumentName name) {
        return ((AnnotationArgumentCollector) this.delegate).visitAnnotation(classId, name);
    }

    /**
     * The first call invokes the three producers and builds a provider from their results. It
     * fetches the ViewModel under "androidx.lifecycle.ViewModelProvider.DefaultKey:" plus the
     * class's qualified name, so class a.B uses key
     * "androidx.lifecycle.ViewModelProvider.DefaultKey:a.B". The result is cached, so later calls
     * skip the producers.
     */
    @Override
    public final Object getValue() {
        ViewModel viewModel = (ViewModel) this.cachedValue;
        if (viewModel == null) {
            ViewModelStore store = (ViewModelStore) ((Function0) ((FunctionBase) this.storeSource)).invoke();
            ViewModelProviderFactory factory = (ViewModelProviderFactory) ((Function0) ((FunctionBase) this.factorySource)).invoke();
            CreationExtras extras = (CreationExtras) ((Function0) ((FunctionBase) this.extrasSource)).invoke();
            Intrinsics.checkNotNullParameter(store, "store");
            Intrinsics.checkNotNullParameter(factory, "factory");
            Intrinsics.checkNotNullParameter(extras, "extras");
            TranslationOverlayHolder provider = new TranslationOverlayHolder(store, factory, extras);
            KClass modelClass = (KClass) this.delegate;
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            String qualifiedName = modelClass.getQualifiedName();
            // A KClass has no qualified name for local and anonymous classes, so those are
            // rejected rather than given a key.
            if (qualifiedName != null) {
                StringBuilder sb = new StringBuilder();
                sb.append("androidx.lifecycle.ViewModelProvider.DefaultKey:");
                sb.append(qualifiedName);
                viewModel = provider.getViewModel(modelClass, sb.toString());
                this.cachedValue = viewModel;
            } else {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
        }
        return viewModel;
    }

    @Override
    public final void release() {
        // The collector in factorySource is released first. Then the single entry of the
        // storeSource list is wrapped as a NestedAnnotationValue and put into extrasSource's
        // arguments map under the name in cachedValue, replacing any earlier value for that name.
        Object obj = this.factorySource;
        ((AnnotationArgumentCollector) obj).release();
        Object obj2 = this.storeSource;
        NestedAnnotationValue nestedValue = new NestedAnnotationValue((AnnotationEntry) CollectionUtils.single((ArrayList) obj2));
        ((HashMap) ((AnnotationArgumentCollector) this.extrasSource).arguments).put((ArgumentName) this.cachedValue, nestedValue);
    }

    @Override
    public final Object get() {
        // Each call builds a new DefaultTaskRunner, asking the five fields for their instances in
        // field order. factorySource must be a DownloadFailureCallback here, while the other four
        // are InstanceProviders.
        return new DefaultTaskRunner((Executor) ((InstanceProvider) this.delegate).get(), (BackendLookup) ((InstanceProvider) this.storeSource).get(), (WorkPlanner) ((DownloadFailureCallback) this.factorySource).get(), (Releasable) ((InstanceProvider) this.extrasSource).get(), (SyncLock) ((InstanceProvider) this.cachedValue).get());
    }
}
