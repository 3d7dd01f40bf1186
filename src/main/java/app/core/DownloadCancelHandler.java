package app.core;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/** When the waiting coroutine is cancelled: cancels the download call and deletes the file. */
public final class DownloadCancelHandler implements Function1<Throwable, Unit> {

    public final Ref.ObjectRef callHolder;
    public final int kind;
    public final File targetFile;

    public DownloadCancelHandler(Ref.ObjectRef callHolder, int kind, File targetFile) {
        this.callHolder = callHolder;
        this.kind = kind;
        this.targetFile = targetFile;
    }

    @Override
    public Unit invoke(Throwable cause) {
        CallHandle handle = (CallHandle) callHolder.element;
        if (handle != null) {
            handle.cancel();
        }
        targetFile.delete();
        return Unit.INSTANCE;
    }
}
