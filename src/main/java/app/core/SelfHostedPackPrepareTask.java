/*
 * Coroutine that makes sure a self-hosted language pack is on the device for one language and
 * reports the outcome to a PackDownloadCallback. If the language is special or its models already
 * exist, it succeeds at once. Otherwise it fetches a manifest, runs SelfHostedPackInstaller on the
 * IO dispatcher, and rechecks the models on disk. invokeSuspend is a resumable state machine:
 * locals go into fields and state is set before each suspending call, and are read back on
 * resumption.
 */
package app.core;

import android.content.Context;
import android.util.Log;

import com.torvenix.translation.common.feature.translation.SelfHostedLanguagePackManifest;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

public final class SelfHostedPackPrepareTask extends SuspendLambda
      implements Function2<Object, Object, Object> {
   /**
    * Saved and restored around each suspension; the code here only ever stores 0.
    */
   public int retryCount;
   public Object scope;
   public final String language;
   public final Context appContext;
   public final PackDownloadCallback callback;
   public String currentLanguage;
   public Context context;
   /**
    * Resume label: 0 on first entry, 1 after the manifest fetch, 2 after the installer.
    */
   public int state;

   public SelfHostedPackPrepareTask(String language, Context appContext, PackDownloadCallback callback, Continuation continuation) {
      super(2, continuation);
      this.language = language;
      this.appContext = appContext;
      this.callback = callback;
   }

   @Override
   public final Continuation create(Object scope, Continuation continuation) {
      // Builds a fresh task with the same language, context and callback, and records the
      // launching scope on it.
      Context appContext = this.appContext;
      PackDownloadCallback callback = this.callback;
      SelfHostedPackPrepareTask downloader =
            new SelfHostedPackPrepareTask(this.language, appContext, callback, continuation);
      downloader.scope = scope;
      return downloader;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((SelfHostedPackPrepareTask) this
            .create((CoroutineScope)scope, (Continuation)continuation))
            .invokeSuspend(Unit.INSTANCE);
   }

   // State 0 checks and fetches the manifest, state 1 downloads the pack, state 2 verifies it.
   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      int state = this.state;
      String language = this.language;
      boolean downloaded = true;
      Object outcome;
      done: {
         Throwable failure;
         failed: {
            checked: {
               Context context;
               String currentLanguage;
               afterDownload: {
                  int retryCount;
                  // On resumption, result holds the suspended call's value or failure, and the
                  // saved context and language are restored.
                  if (state != 0) {
                     if (state != 1) {
                        if (state != 2) {
                           throw new IllegalStateException(StringFogDecoder.decryptString(new byte[]{},
                                 new byte[]{}));
                        }

                        context = this.context;
                        currentLanguage = this.currentLanguage;
                        try {
                           // Resumed after the installer, only a failure matters. Its value is
                           // unused, and control goes to the final model check.
                           ResultKt.throwOnFailure(result);
                           break afterDownload;
                        } catch (Throwable error) {
                           failure = error;
                           break failed;
                        }
                     }

                     retryCount = this.retryCount;
                     context = this.context;
                     currentLanguage = this.currentLanguage;
                     try {
                        // Resumed after the manifest fetch, result is the manifest and falls
                        // through to the manifest handling below.
                        ResultKt.throwOnFailure(result);
                     } catch (Throwable error) {
                        failure = error;
                        break failed;
                     }
                  } else {
                     // This check is outside the try, so a failure passed in on first entry is
                     // thrown to the caller instead of reaching the callback.
                     ResultKt.throwOnFailure(result);
                     context = this.appContext;
                     try {
                        LanguagePackManager manager = LanguagePackManager.INSTANCE;
                        // Nothing to download. Jumping to the outcome leaves downloaded true, so
                        // the callback gets onSuccess.
                        if (LanguagePackManager.isSpecialLanguage(language)
                              || LanguagePackManager
                              .downloadedModelsExist(manager, context, language)) {
                           break checked;
                        }

                        // Fields are saved and state is set to 1 before the call, because a
                        // suspended call resumes by re-entering invokeSuspend, which reads them
                        // back.
                        this.scope = null;
                        this.currentLanguage = language;
                        this.context = context;
                        this.retryCount = 0;
                        this.state = 1;
                        Object fetched =
                              LanguagePackManager.fetchDomesticManifest(manager, language, this);
                        if (fetched == suspended) {
                           return suspended;
                        }

                        result = fetched;
                        retryCount = 0;
                        currentLanguage = language;
                     } catch (Throwable error) {
                        failure = error;
                        break failed;
                     }
                  }

                  try {
                     SelfHostedLanguagePackManifest manifest = (SelfHostedLanguagePackManifest) result;
                     // A null manifest throws an IllegalStateException whose message ends with the
                     // language code, and that reaches the callback through onFailure.
                     if (manifest == null) {
                        throw new IllegalStateException(("\u670d\u52a1\u5668\u672a\u914d\u7f6e\u8bed\u8a00\u5305\u4e0b\u8f7d\u5730\u5740\uff0clanguage="
                              + currentLanguage).toString());
                     }

                     Log.i(StringFogDecoder.decryptString(new byte[]{}, new byte[]{}),
                           ""
                           + manifest.getUrl(), null);
                     this.scope = null;
                     this.currentLanguage = currentLanguage;
                     this.context = context;
                     this.retryCount = retryCount;
                     this.state = 2;
                     // State 2 and the saved fields let a suspended installer call resume straight
                     // into the final check.
                     if (BuildersKt.withContext(
                           Dispatchers.getIO(),
                           new SelfHostedPackInstaller(manifest, context, currentLanguage, null),
                           this
                     ) == suspended) {
                        return suspended;
                     }
                  } catch (Throwable error) {
                     failure = error;
                     break failed;
                  }
               }

               // Success is judged by the models actually present afterwards, not by the
               // installer's result.
               try {
                  downloaded = LanguagePackManager
                        .downloadedModelsExist(LanguagePackManager.INSTANCE, context,
                              currentLanguage);
               } catch (Throwable error) {
                  failure = error;
                  break failed;
               }
            }

            outcome = downloaded;
            break done;
         }

         // Each caught throwable becomes a Result failure, so the reporting below sees either a
         // Boolean or a Result.Failure.
         outcome = ResultKt.createFailure(failure);
      }

      boolean isFailure = outcome instanceof Result.Failure;
      PackDownloadCallback callback = this.callback;
      if (!isFailure) {
         // false means the install finished but the models are still missing; it is reported with
         // a fixed message.
         if ((Boolean) outcome) {
            callback.onSuccess();
         } else {
            callback.onFailure(StringFogDecoder.decryptString(new byte[]{},
                  new byte[]{}));
         }
      }

      Throwable error = outcome instanceof Result.Failure ? ((Result.Failure) outcome).exception : null;
      // A failure is logged with the language code and passed on as the exception's message, or as
      // a fixed fallback when that message is null.
      if (error != null) {
         Log.e(StringFogDecoder.decryptString(new byte[]{}, new byte[]{}),
               "\u81ea\u5efa\u672c\u5730\u8bed\u8a00\u5305\u4e0b\u8f7d\u5931\u8d25 -> code=".concat(language),
               error);
         String message = error.getMessage();
         callback.onFailure(message == null
               ? StringFogDecoder.decryptString(new byte[]{}, new byte[]{}) : message);
      }

      return Unit.INSTANCE;
   }
}
