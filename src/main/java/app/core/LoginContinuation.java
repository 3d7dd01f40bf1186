package app.core;

import com.torvenix.translation.common.feature.service.LoginWorker;

public final class LoginContinuation extends Continuation2 {
    public final LoginWorker worker;
    public Object result;
    public int label;

    public LoginContinuation(LoginWorker worker, Continuation2 c) {
        super(c);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.worker.doWork(this);
    }
}
