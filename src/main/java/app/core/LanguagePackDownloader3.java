package app.core;

import android.content.Context;
import android.util.Log;

import com.market.synctranslate.translation.SelfHostedLanguagePackManifest;

public final class LanguagePackDownloader3 extends BoundedMarker6
      implements SuspendFunction2 {
   public int retryCount;
   public Object scope;
   public final String language;
   public final Context appContext;
   public final DownloadCallback callback;
   public String currentLanguage;
   public Context context;
   public int state;

   public LanguagePackDownloader3(String language, Context appContext, DownloadCallback callback, TaskContinuation continuation) {
      super(2, continuation);
      this.language = language;
      this.appContext = appContext;
      this.callback = callback;
   }

   @Override
   public final TaskContinuation create(Object scope, TaskContinuation continuation) {
      Context appContext = this.appContext;
      DownloadCallback callback = this.callback;
      LanguagePackDownloader3 downloader =
            new LanguagePackDownloader3(this.language, appContext, callback, continuation);
      downloader.scope = scope;
      return downloader;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((LanguagePackDownloader3) this
            .create((TaskScope)scope, (TaskContinuation)continuation))
            .invokeSuspend(UnitValue.INSTANCE);
   }

   // State 0 checks and fetches the manifest, state 1 downloads the pack, state 2 verifies it.
   @Override
   public final Object invokeSuspend(Object result) {
      TaskScope coroutineScope = (TaskScope)this.scope;
      SuspendSignal suspended = SuspendSignal.COROUTINE_SUSPENDED;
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
                  if (state != 0) {
                     if (state != 1) {
                        if (state != 2) {
                           throw new IllegalStateException(Companion.decode(new byte[]{},
                                 new byte[]{}));
                        }

                        context = this.context;
                        currentLanguage = this.currentLanguage;
                        try {
                           ResultUtils.throwOnFailure(result);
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
                        ResultUtils.throwOnFailure(result);
                     } catch (Throwable error) {
                        failure = error;
                        break failed;
                     }
                  } else {
                     ResultUtils.throwOnFailure(result);
                     context = this.appContext;
                     try {
                        LanguagePackManager manager = LanguagePackManager.INSTANCE;
                        if (LanguagePackManager.isSpecialLanguage(language)
                              || LanguagePackManager
                              .isModelDownloaded(manager, context, language)) {
                           break checked;
                        }

                        this.scope = null;
                        this.currentLanguage = language;
                        this.context = context;
                        this.retryCount = 0;
                        this.state = 1;
                        Object fetched =
                              LanguagePackManager.fetchPackManifest(manager, language, this);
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
                     if (manifest == null) {
                        throw new IllegalStateException(("\u670d\u52a1\u5668\u672a\u914d\u7f6e\u8bed\u8a00\u5305\u4e0b\u8f7d\u5730\u5740\uff0clanguage="
                              + currentLanguage).toString());
                     }

                     Log.i(Companion.decode(new byte[]{}, new byte[]{}),
                           ""
                           + manifest.getUrl(), null);
                     this.scope = null;
                     this.currentLanguage = currentLanguage;
                     this.context = context;
                     this.retryCount = retryCount;
                     this.state = 2;
                     TaskDispatcher ioDispatcher = DispatcherProvider.io;
                     if (CoroutineLauncher.withContext(
                           DispatcherPool.IO,
                           new LanguagePackDownloader2(manifest, context, currentLanguage, null),
                           this
                     ) == suspended) {
                        return suspended;
                     }
                  } catch (Throwable error) {
                     failure = error;
                     break failed;
                  }
               }

               try {
                  downloaded = LanguagePackManager
                        .isModelDownloaded(LanguagePackManager.INSTANCE, context,
                              currentLanguage);
               } catch (Throwable error) {
                  failure = error;
                  break failed;
               }
            }

            outcome = downloaded;
            break done;
         }

         outcome = ResultUtils.createFailure(failure);
      }

      boolean isFailure = outcome instanceof FailureResult;
      DownloadCallback callback = this.callback;
      if (!isFailure) {
         if ((Boolean) outcome) {
            callback.onSuccess();
         } else {
            callback.onFailure(Companion.decode(new byte[]{},
                  new byte[]{}));
         }
      }

      Throwable error = ResultExtractor.exceptionOrNull(outcome);
      if (error != null) {
         Log.e(Companion.decode(new byte[]{}, new byte[]{}),
               "\u81ea\u5efa\u672c\u5730\u8bed\u8a00\u5305\u4e0b\u8f7d\u5931\u8d25 -> code=".concat(language),
               error);
         String message = error.getMessage();
         callback.onFailure(message == null
               ? Companion.decode(new byte[]{}, new byte[]{}) : message);
      }

      return UnitValue.INSTANCE;
   }
}
