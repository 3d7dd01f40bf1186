package app.core;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * 多实例数据库失效回调接口
 */
public interface MultiInstanceInvalidationCallback extends IInterface {

    public static final String DESCRIPTOR = "androidx$room$IMultiInstanceInvalidationCallback".replace('$', '.');

    void onInvalidation(String[] strArr) throws RemoteException;
}
