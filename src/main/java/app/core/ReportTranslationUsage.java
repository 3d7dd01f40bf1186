package app.core;

import android.util.Log;

import com.torvenix.translation.common.data.network.ApiResult;
import com.torvenix.translation.common.data.network.OverseasPublicParamsUtils;

import java.util.Map;

public final class ReportTranslationUsage extends SuspendTask implements SuspendBiFunction {
    public Map params;
    public int step;
    public final TranslationLauncher request;

    public ReportTranslationUsage(TranslationLauncher translationLauncher, Resumption continuation) {
        super(2, continuation);
        this.request = translationLauncher;
    }

    @Override
    public final Resumption create(Object value, Resumption continuation) {
        return new ReportTranslationUsage(this.request, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ReportTranslationUsage) create(scope, (Resumption) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Map publicDeviceParams;
        SuspendMarker coroutineSingletons = SuspendMarker.COROUTINE_SUSPENDED;
        int i = this.step;
        if (i != 0) {
            if (i != 1) {
                throw new IllegalStateException(MatchIndex.stringFog.decrypt(new byte[0], new byte[0]));
            }
            publicDeviceParams = this.params;
            ResultChecks.throwOnFailure(obj);
        }
        else {
            ResultChecks.throwOnFailure(obj);
            OverseasPublicParamsUtils overseasPublicParamsUtils = OverseasPublicParamsUtils.INSTANCE;
            TranslationLauncher translationLauncher = this.request;
            publicDeviceParams = overseasPublicParamsUtils.getPublicDeviceParams(translationLauncher.activity);
            String key = MatchIndex.stringFog.decrypt(new byte[0], new byte[0]);
            long parseLong = Long.parseLong(MatchIndex.stringFog.decrypt(new byte[0], new byte[0]));
            publicDeviceParams.put(key, new Long(parseLong));
            publicDeviceParams.put(MatchIndex.stringFog.decrypt(new byte[0], new byte[0]), translationLauncher.activity.getPackageName());
            publicDeviceParams.put(MatchIndex.stringFog.decrypt(new byte[0], new byte[0]), "");
            String key2 = MatchIndex.stringFog.decrypt(new byte[0], new byte[0]);
            int parseInt = Integer.parseInt(MatchIndex.stringFog.decrypt(new byte[0], new byte[0]));
            publicDeviceParams.put(key2, new Integer(parseInt));
            String key3 = MatchIndex.stringFog.decrypt(new byte[0], new byte[0]);
            short parseShort = Short.parseShort(TranslationLauncher.selectTranslationModel(translationLauncher));
            publicDeviceParams.put(key3, new Short(parseShort));
            String key4 = MatchIndex.stringFog.decrypt(new byte[0], new byte[0]);
            short parseShort2 = Short.parseShort(MatchIndex.stringFog.decrypt(new byte[0], new byte[0]));
            publicDeviceParams.put(key4, new Short(parseShort2));
            ApiCaller apiCaller = ApiCaller.INSTANCE;
            this.params = publicDeviceParams;
            this.step = 1;
            obj = apiCaller.report(publicDeviceParams, this);
            if (obj == coroutineSingletons) {
                return coroutineSingletons;
            }
        }
        ApiResult apiResult = (ApiResult) obj;
        if (apiResult instanceof ApiResult.Success) {
            Log.d(MatchIndex.stringFog.decrypt(new byte[0], new byte[0]), "海外图片翻译使用上报成功 -> scene=" + publicDeviceParams.get(MatchIndex.stringFog.decrypt(new byte[0], new byte[0])));
        }
        else {
            if (!(apiResult instanceof ApiResult.Failure)) {
                throw new UnmatchedBranchException();
            }
            Log.w(MatchIndex.stringFog.decrypt(new byte[0], new byte[0]), "海外图片翻译使用上报失败 -> " + ((ApiResult.Failure) apiResult).getError().getMessage());
        }
        return UnitValue.INSTANCE;
    }
}
