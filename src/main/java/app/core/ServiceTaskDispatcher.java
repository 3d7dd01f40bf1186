/*
 * Runs one of several app startup and lookup jobs, chosen by the kind passed to the constructor,
 * and returns its result from invoke. Jobs range from launching startup tasks on a thread pool to
 * reflective SQLite method lookups and creating translation helpers; kinds 0, 2, 3, 4 and 9 return
 * Unit, and unknown kinds return Boolean.TRUE.
 */
package app.core;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;
import android.util.Log;

import com.torvenix.aitranslation.MainActivity;
import com.torvenix.translation.common.data.network.ApiMarket;
import com.torvenix.translation.common.feature.home.ImportLocalAppActivity;
import com.torvenix.translation.common.feature.translation.ImageTranslationActivity;
import com.torvenix.translation.common.feature.translation.ScreenTranslationOverlayService;
import com.torvenix.translation.common.feature.translation.SelfHostedTranslationLanguagePackRepository;
import com.torvenix.translation.common.feature.translation.TranslatorSettingsDialogActivity;

import java.lang.reflect.Method;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public final class ServiceTaskDispatcher implements NoArgFunction {
  public final int kind;

  public ServiceTaskDispatcher(final int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke() {
    final Unit unit;
    final Object obj;
    int i = kind;
    unit = Unit.INSTANCE;
    switch (i) {
      case 0:
        // Replaces App.initializer with a kind-2 dispatcher before the startup work is submitted.
        App.initializer = new ServiceTaskDispatcher(2);
        try {
          final Future[] futures = new Future[5];
          final ExecutorService executor = ThreadPools.fixedThreadPool;
          // Five StartupTask jobs are submitted in the order 4, 5, 6, 0, 1, and their futures go
          // to a DispatchRunnable posted on the main handler.
          futures[0] = executor.submit(new StartupTask(4));
          futures[1] = executor.submit(new StartupTask(5));
          futures[2] = executor.submit(new StartupTask(6));
          futures[3] = executor.submit(new StartupTask(0));
          futures[4] = executor.submit(new StartupTask(1));
          // If any submit throws, the post is skipped and the error is swallowed; invoke still
          // returns Unit.
          App.mainHandler.post(new DispatchRunnable(1, futures));
        } catch (Exception e) {
        }

        obj = unit;
        break;
      case 1:
        obj = App.createValue();
        break;
      case 2: {
        final App app = App.instance;
        obj = unit;
        break;
      }
      case 3: {
        // The log text is produced at call time by StringFogDecoder; case 4 does the same at
        // warning level.
        final String message = StringFogDecoder.stringFog.decrypt(new byte[]{}, new byte[]{});
        Log.d(Logging.TAG, message);
        obj = unit;
        break;
      }
      case 4: {
        final String message = StringFogDecoder.stringFog.decrypt(new byte[]{}, new byte[]{});
        Log.w(Logging.TAG, message);
        obj = unit;
        break;
      }
      case 5: {
        Method method = null;
        try {
          // getThreadSession is looked up reflectively and made accessible; any Throwable leaves
          // the result null.
          final Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession");
          declaredMethod.setAccessible(true);
          method = declaredMethod;
        } catch (Throwable e) {
        }
        obj = method;
        break;
      }
      case 6: {
        Method method = null;
        try {
          // Reads the lazily computed thread-session Method, then looks up beginTransaction on
          // that method's return type.
          final Method threadSession = (Method) ((LazyValue) SqliteReflection.threadSessionMethod).getValue();
          if (threadSession != null) {
            final Class<?> sessionClass = threadSession.getReturnType();
            if (sessionClass != null) {
              final Class[] parameterTypes = new Class[4];
              parameterTypes[0] = Integer.TYPE;
              parameterTypes[1] = SQLiteTransactionListener.class;
              parameterTypes[2] = Integer.TYPE;
              parameterTypes[3] = CancellationSignal.class;
              // The parameter types must match exactly (int, SQLiteTransactionListener, int,
              // CancellationSignal), or getDeclaredMethod throws and null is returned.
              method = sessionClass.getDeclaredMethod("beginTransaction", parameterTypes);
            }
          }
        } catch (Throwable e) {
        }
        obj = method;
        break;
      }
      case 7: {
        final LanguageCodeLimit limit = ImageTranslationActivity.LANGUAGE_CODE_LIMIT;
        // Each call builds a new LanguageDetector; case 8 likewise builds a new
        // ImageTextProcessor.
        obj = new LanguageDetector();
        break;
      }
      case 8: {
        final LanguageCodeLimit limit = ImageTranslationActivity.LANGUAGE_CODE_LIMIT;
        obj = new ImageTextProcessor();
        break;
      }
      case 9: {
        final int requestCode = ImportLocalAppActivity.requestCode;
        obj = unit;
        break;
      }
      case 10:
        // Returns whatever PermissionChecker.checkPermissions yields, unchanged.
        obj = PermissionChecker.checkPermissions();
        break;
      case 11: {
        final String tag = MainActivity.TAG;
        obj = new SelfHostedTranslationLanguagePackRepository();
        break;
      }
      // case 12 (the home settings dialog's AI-mode guard) moved to AiModeGuard
      // case 13 (the home settings dialog's save check) moved to HomeSettingsSaveCheck
      // case 14 (the overlay service's language detector) moved to OverlayLanguageDetectorFactory
      // case 15 (the overlay service's pack repository) moved to OverlayPackRepositoryFactory
      // cases 16, 17 (the translator settings dialogs' AI-mode guard) moved to AiModeGuard
      default:
        // Covers every kind not listed above, including any negative value.
        obj = Boolean.TRUE;
        break;
    }

    return obj;
  }
}
