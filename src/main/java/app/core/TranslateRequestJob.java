/*
 * Runs a resumable job that collects the translator's pack state flow into a PackStateCollector
 * tied to a LanguagePickerController. invoke makes a fresh copy through create and starts it.
 * invokeSuspend is a two-step state machine keyed on label: 0 starts collection and 1 finishes
 * after resumption.
 */
package app.core;

import com.torvenix.translation.common.feature.translation.SelfHostedTranslationLanguagePackRepository;

import app.core.Ng;
import app.core.Og;
import app.core.Sg0;
import app.core.aX;
import app.core.et;
import app.core.ng;
import app.core.v90;

public final class TranslateRequestJob extends v90 implements et {
    /**
     * 0 before the first run and 1 once collection has started; any other value is rejected.
     */
    public int label;
    public final SelfHostedTranslationLanguagePackRepository translator;
    public final LanguagePickerController request;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke runs a new copy, so label and progress are never shared between calls.
        return ((TranslateRequestJob) create((Ng) obj, (ng) obj2)).invokeSuspend(Sg0.a);
    }

    @Override
    public final ng create(Object obj, ng continuation) {
        // The copy keeps translator and request but starts with label 0.
        return new TranslateRequestJob(this.translator, this.request, continuation);
    }

    public TranslateRequestJob(SelfHostedTranslationLanguagePackRepository selfHostedTranslationLanguagePackRepository, LanguagePickerController languagePickerController, ng continuation) {
        // The base class receives 2, the same count as the arguments invoke takes.
        super(2, continuation);
        this.translator = selfHostedTranslationLanguagePackRepository;
        this.request = languagePickerController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Og coroutineSingletons = Og.COROUTINE_SUSPENDED;
        int i = this.label;
        // Resumption at label 1 only rethrows a failure carried in obj, then completes with Sg0.a.
        if (i != 0) {
            if (i == 1) {
                ResultUtils.throwOnFailure(obj);
                return Sg0.a;
            }
            // Any other label means the state machine was driven out of order, so it fails with
            // IllegalStateException.
            throw new IllegalStateException(StringFogDecoder.stringFog.decrypt(new byte[]{}, new byte[]{}));
        }
        ResultUtils.throwOnFailure(obj);
        aX stateFlow = this.translator.packStateFlow;
        LanguagePickerController languagePickerController = this.request;
        PackStateCollector collector = new PackStateCollector(languagePickerController, null);
        // label is set before collect so that, if collect suspends, the resumed call takes the
        // label-1 branch.
        this.label = 1;
        // If collect reports suspension, that marker is returned unchanged; otherwise collection
        // finished without suspending and Sg0.a is returned.
        if (FlowSupport.collect(stateFlow, collector, this) == coroutineSingletons) {
            return coroutineSingletons;
        }
        return Sg0.a;
    }
}
