package app.core;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import okhttp3.Call;

/** When the coroutine waiting on a LanguagePackManager download is cancelled: cancels the call, drops the file. */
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
        Call call = (Call) callHolder.element;
        if (call != null) {
            call.cancel();
        }
        targetFile.delete();
        return Unit.INSTANCE;
    }
}
