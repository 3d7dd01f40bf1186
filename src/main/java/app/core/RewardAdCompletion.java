package app.core;

import com.torvenix.translation.common.data.network.NetworkRuntime;
import com.torvenix.translation.common.sandbox.activity.SandboxRewardAdvActivity;
import com.fennonor.aidl.PluginModifierService;

    // Coroutine state: 0 initial, 1 awaiting the market's reward call
    public final class RewardAdCompletion extends SuspendLambda implements SuspendFunction2 {

        public final SandboxRewardAdvActivity activity;

        public int label;

        public RewardAdCompletion(SandboxRewardAdvActivity activity, Continuation continuation) {
            super(2, continuation);
            this.activity = activity;
        }

        @Override
        public final Continuation create(Object value, Continuation continuation) {
            return new RewardAdCompletion(this.activity, continuation);
        }

        @Override
        public final Object invoke(Object scope, Object continuation) {
            return ((RewardAdCompletion) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            int i = this.label;
            SandboxRewardAdvActivity rewardActivity = this.activity;
            if(i != 0) {
                if(i == 1) {
                    ResultUtils.throwOnFailure(result);
                }
                else {
                    throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            else {
                ResultUtils.throwOnFailure(result);
                this.label = 1;
                String s = SandboxRewardAdvActivity.TAG;
                rewardActivity.getClass();
                switch(NetworkRuntime.INSTANCE.config().getMarket()) {
                    case DOMESTIC:
                        result = rewardActivity.receiveTranslateReward(this);
                        break;
                    case GLOBAL:
                        result = rewardActivity.fetchUnlockAd(this);
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                if(result == suspended) {
                    return suspended;
                }
            }
            Long duration = (Long)result;
            if(duration != null && duration.longValue() > 0L && !rewardActivity.isFinishing() && !rewardActivity.isDestroyed()) {
                SandboxRewardAdvActivity.addRewardDuration(duration);
                PluginModifierService service = PluginModifierService.get();
                if(service != null) {
                    service.notifyTranslationRewardAdAdded();
                }
            }
            rewardActivity.finish();
            return Unit.INSTANCE;
        }
    }
