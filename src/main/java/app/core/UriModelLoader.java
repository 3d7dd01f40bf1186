/*
 * Model loader for content URIs that claims MediaStore URIs only on API 29 and above, and that
 * hands each load to a UriFetcher holding both inner loaders.
 */
package app.core;

import android.content.Context;
import android.net.Uri;

public final class UriModelLoader implements ModelLoader {
    public final Context appContext;
    public final ModelLoader firstLoader;
    public final ModelLoader secondLoader;
    public final Class dataClass;

    public UriModelLoader(Context appContext, ModelLoader firstLoader,
                          ModelLoader secondLoader, Class cls) {
        // Keeping the application context avoids holding on to a shorter-lived context such as an
        // activity.
        this.appContext = appContext.getApplicationContext();
        this.firstLoader = firstLoader;
        this.secondLoader = secondLoader;
        this.dataClass = cls;
    }

    @Override
    public final boolean handles(Object obj) {
        // The model must be a Uri; any other type fails this cast with ClassCastException.
        Uri uri = (Uri) obj;
        return android.os.Build.VERSION.SDK_INT >= 29 && MediaStoreUtils.isMediaStoreUri(uri);
    }

    @Override
    public final LoadData buildLoadData(Object obj, int i, int i2, Options options) {
        Uri uri = (Uri) obj;
        // Cache identity comes from the URI alone through UriObjectKey, while the two ints and the
        // options go only to the fetcher.
        UriObjectKey uriObjectKey = new UriObjectKey(uri);
        Object obj2 = UriFetcher.key;
        return new LoadData(uriObjectKey, new UriFetcher(this.appContext, this.firstLoader,
                this.secondLoader, uri, i, i2, options, this.dataClass));
    }
}
