package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public final class ResultCallback implements SuccessListener, FailureListener {
    public final CallbackHost host;
    public final ListCallback callback;

    public ResultCallback(CallbackHost host, ListCallback callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object obj) {
        Set set = (Set) obj;
        CallbackHost host = this.host;
        host.getClass();
        ArrayList arrayList = new ArrayList();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            arrayList.add(((ResultItem) it.next()).value);
        }
        host.handler.post(new PostTextTask(this.callback, 10, arrayList));
    }

    @Override
    public void onFailure(Exception exc) {
        this.host.handler.post(new PostTextTask(this.callback, 11, exc));
    }
}
