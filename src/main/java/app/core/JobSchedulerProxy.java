/*
 * Intercepts calls on a proxied job scheduler. While HookSwitch.enabled is set, it looks for a
 * JobInfo argument and passes any it finds to JobSchedulerHooks.onJobScheduled. The base class
 * then handles the call in every case.
 */
package app.core;

import android.app.job.JobInfo;

import java.lang.reflect.Method;

public final class JobSchedulerProxy extends ProxyBase {
    public JobSchedulerProxy(int i) {
        super(i);
    }

    @Override
    public Object handleCall(Object obj, Method method, Object[] objArr) {
        if (HookSwitch.enabled) {
            try {
                JobInfo jobInfo = (JobInfo) BaseInvocationHandler.getArg(JobInfo.class, objArr);
                if (jobInfo != null) {
                    JobSchedulerHooks.onJobScheduled(jobInfo);
                }
            } catch (Throwable th) {
            }
        }
        return super.handleCall(obj, method, objArr);
    }
}
