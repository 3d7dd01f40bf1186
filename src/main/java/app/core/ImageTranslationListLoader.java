/*
 * Two-argument suspend block that hands a fixed list of items to the list adapter of an
 * ImageTranslationActivity's binding. create copies the captured activity and list onto a new
 * continuation, invoke runs that copy, and invokeSuspend finishes in one pass with no suspension
 * point.
 */
package app.core;

import com.torvenix.translation.common.feature.translation.ImageTranslationActivity;

import java.util.List;

public final class ImageTranslationListLoader extends SuspendLambda implements SuspendFunction2 {
  public final List items;
  public final ImageTranslationActivity activity;

  public ImageTranslationListLoader(final ImageTranslationActivity activity, final List items,
      final Continuation continuation) {
    super(2, continuation);
    this.activity = activity;
    this.items = items;
  }

  @Override
  public final Continuation create(final Object value, final Continuation continuation) {
    return new ImageTranslationListLoader(activity, items, continuation);
  }

  @Override
  public final Object invoke(final Object arg0, final Object arg1) {
    // The scope argument is only cast; the fresh copy always starts with Unit.
    return ((ImageTranslationListLoader) create((CoroutineScope) arg0, (Continuation) arg1)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(final Object value) {
    final CoroutineSingletons current = CoroutineSingletons.COROUTINE_SUSPENDED;
    // Rethrows if the resumed value carries a failure, before any UI work.
    ResultUtils.throwOnFailure(value);
    final LanguageCodeLimit limit = ImageTranslationActivity.LANGUAGE_CODE_LIMIT;
    final ImageTranslationActivity activity = this.activity;
    ((ImageTranslationBinding) activity.getBinding()).listAdapter.submitItems(items);
    return Unit.INSTANCE;
  }
}
