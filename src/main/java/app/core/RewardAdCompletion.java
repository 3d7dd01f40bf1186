/*
 * Coroutine body run from a reward-ad activity: it asks the activity for a reward according to the
 * configured market, and when a positive duration comes back while the activity is still alive it
 * saves the unlock time and tells the plugin service. On every normal completion the activity is
 * then finished, whether or not a reward was saved.
 */
package app.core;

import com.torvenix.translation.common.data.network.NetworkRuntime;
import com.torvenix.translation.common.sandbox.activity.SandboxRewardAdvActivity;
import com.fennonor.aidl.PluginModifierService;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

    // Coroutine state: 0 initial, 1 awaiting the market's reward call
    public final class RewardAdCompletion extends SuspendLambda implements Function2<Object, Object, Object> {

        public final SandboxRewardAdvActivity activity;

        public int label;

        public RewardAdCompletion(SandboxRewardAdvActivity activity, Continuation continuation) {
            super(2, continuation);
            this.activity = activity;
        }

        /**
         * Each start needs a fresh instance bound to the same activity, since label tracks the
         * progress of one run.
         */
        @Override
        public final Continuation create(Object value, Continuation continuation) {
            return new RewardAdCompletion(this.activity, continuation);
        }

        @Override
        public final Object invoke(Object scope, Object continuation) {
            // Builds a new instance and starts it at once with Unit as the initial result.
            return ((RewardAdCompletion) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            int i = this.label;
            SandboxRewardAdvActivity rewardActivity = this.activity;
            if(i != 0) {
                if(i == 1) {
                    ResultKt.throwOnFailure(result);
                }
                else {
                    // Any label other than 0 or 1 is an invalid resume.
                    throw new IllegalStateException(StringFogDecoder.decryptString(new byte[]{}, new byte[]{}));
                }
            }
            else {
                ResultKt.throwOnFailure(result);
                // Set before the suspending call so that a resumption re-enters the label 1 branch
                // carrying the reward result.
                this.label = 1;
                String s = SandboxRewardAdvActivity.TAG;
                rewardActivity.getClass();
                // Any market value outside the two handled ones throws
                // NoWhenBranchMatchedException.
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
                // If the call finished without suspending, its value is used directly below.
                if(result == suspended) {
                    return suspended;
                }
            }
            Long duration = (Long)result;
            // Example: a duration of 0 or null, or a finishing or destroyed activity, skips both
            // saving and notifying.
            if(duration != null && duration.longValue() > 0L && !rewardActivity.isFinishing() && !rewardActivity.isDestroyed()) {
                SandboxRewardAdvActivity.saveUnlockTime(duration);
                PluginModifierService service = PluginModifierService.get();
                // The service lookup may return null, in which case no notification is sent.
                if(service != null) {
                    service.notifyTranslationRewardAdAdded();
                }
            }
            rewardActivity.finish();
            return Unit.INSTANCE;
        }
    }
