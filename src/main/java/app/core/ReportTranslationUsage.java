/*
 * Coroutine body that builds a map of device parameters for the launcher's activity, sends it
 * through ApiCaller.report, and logs the outcome. invokeSuspend is a two-state machine keyed by
 * step: state 0 builds the map and starts the call, and state 1 resumes with the call's result.
 * The map is kept in params so the success log can read a value from it after resuming.
 */
package app.core;

import android.util.Log;

import com.torvenix.translation.common.data.network.ApiResult;
import com.torvenix.translation.common.data.network.OverseasPublicParamsUtils;

import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ReportTranslationUsage extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the parameter map across the suspension so state 1 can reuse it.
     */
    public Map params;
    /**
     * 0 before the report call, 1 after it; any other value is rejected.
     */
    public int step;
    public final TranslationLauncher request;

    public ReportTranslationUsage(TranslationLauncher translationLauncher, Continuation continuation) {
        super(2, continuation);
        this.request = translationLauncher;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ReportTranslationUsage(this.request, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invocation runs on a new instance bound to the same launcher, so step always starts
        // at 0.
        return ((ReportTranslationUsage) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Map publicDeviceParams;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.step;
        if (i != 0) {
            if (i != 1) {
                throw new IllegalStateException(StringFogDecoder.stringFog.decrypt(new byte[0], new byte[0]));
            }
            publicDeviceParams = this.params;
            // Rethrows if the report call completed with an exception instead of a value.
            ResultKt.throwOnFailure(obj);
        }
        else {
            ResultKt.throwOnFailure(obj);
            OverseasPublicParamsUtils overseasPublicParamsUtils = OverseasPublicParamsUtils.INSTANCE;
            TranslationLauncher translationLauncher = this.request;
            // The base map comes from the activity; the entries below are added to it in place.
            publicDeviceParams = overseasPublicParamsUtils.getPublicDeviceParams(translationLauncher.activity);
            String key = StringFogDecoder.stringFog.decrypt(new byte[0], new byte[0]);
            // Parsing happens at runtime, so a non-numeric decoded string throws
            // NumberFormatException before any report is sent.
            long parseLong = Long.parseLong(StringFogDecoder.stringFog.decrypt(new byte[0], new byte[0]));
            publicDeviceParams.put(key, new Long(parseLong));
            publicDeviceParams.put(StringFogDecoder.stringFog.decrypt(new byte[0], new byte[0]), translationLauncher.activity.getPackageName());
            publicDeviceParams.put(StringFogDecoder.stringFog.decrypt(new byte[0], new byte[0]), "");
            String key2 = StringFogDecoder.stringFog.decrypt(new byte[0], new byte[0]);
            int parseInt = Integer.parseInt(StringFogDecoder.stringFog.decrypt(new byte[0], new byte[0]));
            publicDeviceParams.put(key2, new Integer(parseInt));
            String key3 = StringFogDecoder.stringFog.decrypt(new byte[0], new byte[0]);
            // The model chosen by the launcher must be a numeric string within short range (−32768
            // to 32767), or Short.parseShort throws.
            short parseShort = Short.parseShort(TranslationLauncher.selectTranslationModel(translationLauncher));
            publicDeviceParams.put(key3, new Short(parseShort));
            String key4 = StringFogDecoder.stringFog.decrypt(new byte[0], new byte[0]);
            short parseShort2 = Short.parseShort(StringFogDecoder.stringFog.decrypt(new byte[0], new byte[0]));
            publicDeviceParams.put(key4, new Short(parseShort2));
            ApiCaller apiCaller = ApiCaller.INSTANCE;
            // params and step are saved before calling report, because a suspended call resumes in
            // state 1 and needs both.
            this.params = publicDeviceParams;
            this.step = 1;
            obj = apiCaller.report(publicDeviceParams, this);
            // COROUTINE_SUSPENDED means the result arrives later through a fresh invokeSuspend in
            // state 1.
            if (obj == coroutineSingletons) {
                return coroutineSingletons;
            }
        }
        ApiResult apiResult = (ApiResult) obj;
        // Success logs at debug level with the map's scene entry, and Failure logs a warning with
        // the error message; report failures are not rethrown.
        if (apiResult instanceof ApiResult.Success) {
            Log.d(StringFogDecoder.stringFog.decrypt(new byte[0], new byte[0]), "海外图片翻译使用上报成功 -> scene=" + publicDeviceParams.get(StringFogDecoder.stringFog.decrypt(new byte[0], new byte[0])));
        }
        else {
            if (!(apiResult instanceof ApiResult.Failure)) {
                // Any ApiResult that is neither Success nor Failure ends the coroutine with an
                // exception.
                throw new NoWhenBranchMatchedException();
            }
            Log.w(StringFogDecoder.stringFog.decrypt(new byte[0], new byte[0]), "海外图片翻译使用上报失败 -> " + ((ApiResult.Failure) apiResult).getError().getMessage());
        }
        return Unit.INSTANCE;
    }
}
