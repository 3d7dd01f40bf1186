/*
 * A lazily created singleton that coordinates a translation session around a host adapter. Until
 * hostAdapter is set, its operations do nothing beyond stop's first log line. Once it is set, they
 * toggle or stop the shared LogReporter, write to android.util.Log and send report lines. The
 * enable and disable calls pass the current activity to ScreenCapture with a ReporterToggleTask,
 * clearReferences tears down the weakly held view and overlay, and stop hides the overlay window
 * before reporting the stop message.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.util.Log;

import com.github.megatronking.stringfog.xor.StringFogImpl;
import com.torvenix.translation.common.sandbox.SyncTranslateHostAdapter$1;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class TranslationManager {
   /**
    * The field is volatile so the double-checked creation in getInstance publishes a fully
    * initialized manager to other threads.
    */
   public static volatile TranslationManager INSTANCE;
   /**
    * The view is held weakly so this process-lifetime singleton does not keep it alive, and
    * clearReferences reads it as a CountdownView.
    */
   public WeakReference activityRef;
   public WeakReference dialogRef;
   /**
    * This field acts as the on switch: while it is null, the enable, disable, log and stop calls
    * skip their work.
    */
   public SyncTranslateHostAdapter$1 hostAdapter;
   public ArrayList pending;
   public SettingsDialogListener translator;
   public int mode;

   static {
      StringFogDecoder.decryptString(new byte[0], new byte[0]);
   }

   public static TranslationManager getInstance() {
      if (INSTANCE == null) {
         // The second null check inside the lock stops two threads that both saw null from each
         // creating a manager.
         synchronized(TranslationManager.class) {
            if (INSTANCE == null) {
               TranslationManager manager = new TranslationManager();
               // pending is filled in before the volatile write to INSTANCE, so no thread can see
               // the manager with a null list.
               manager.pending = new ArrayList();
               INSTANCE = manager;
            }
         }
      }

      return INSTANCE;
   }

   /**
    * The reporter's enabled flag is set even when no activity is current, and only the capture
    * step needs an activity.
    */
   public final void enableTranslation(boolean enabled) {
      if (this.hostAdapter != null) {
         LogReporter reporter = LogReporter.getInstance();
         reporter.enabled = enabled;
         Activity activity = ActivityTracker.getInstance().getCurrentActivity();
         Log.i(StringFogDecoder.decryptString(new byte[0], new byte[0]),
               StringFogDecoder.decryptString(new byte[0], new byte[0]) + activity);
         if (activity != null) {
            // The task gets the reporter, the activity and the flag. Its last argument, 1, is the
            // only difference from disableTranslation, which passes 0.
            ScreenCapture.captureActivity(activity, new ReporterToggleTask(reporter, activity, enabled, 1));
         }
      }

   }

   /**
    * This follows the same steps as enableTranslation, but the toggle task is built with 0 instead
    * of 1.
    */
   public final void disableTranslation(boolean enabled) {
      if (this.hostAdapter != null) {
         LogReporter reporter = LogReporter.getInstance();
         reporter.enabled = enabled;
         Activity activity = ActivityTracker.getInstance().getCurrentActivity();
         Log.i(StringFogDecoder.decryptString(new byte[0], new byte[0]),
               StringFogDecoder.decryptString(new byte[0], new byte[0]) + activity);
         if (activity != null) {
            ScreenCapture.captureActivity(activity, new ReporterToggleTask(reporter, activity, enabled, 0));
         }
      }

   }

   /**
    * Either reference may be null or already cleared, which yields null here, and each later step
    * checks for that.
    */
   public final void clearReferences() {
      Reference activityReference = this.activityRef;
      CountdownView countdownView;
      if (activityReference == null) {
         countdownView = null;
      } else {
         countdownView = (CountdownView)activityReference.get();
      }

      Reference dialogReference = this.dialogRef;
      OverlayHandle overlay;
      if (dialogReference == null) {
         overlay = null;
      } else {
         overlay = (OverlayHandle)dialogReference.get();
      }

      if (countdownView != null) {
         // The view is marked stopped, its key is set, and a PostTask for it is posted through
         // MainHandler.handler.
         countdownView.stopped = true;
         countdownView.setViewKey(true);
         MainHandler.handler.post(new PostTask(countdownView, 0));
         // An overlay still attached to the view takes precedence over the one from dialogRef. It
         // is detached from the view so that it is closed only once, below.
         OverlayHandle attachedOverlay = countdownView.overlay;
         if (attachedOverlay != null) {
            countdownView.overlay = null;
            overlay = attachedOverlay;
         }
      }

      if (overlay != null) {
         // dialogRef is cleared only when an overlay was closed, and activityRef is left as it is.
         overlay.close();
         this.dialogRef = null;
      }

   }

   /**
    * Writes a warning log with the event number, then reports a line built from the reporter's
    * label, its detail and the event.
    */
   public final void logEvent(int event) {
      if (this.hostAdapter != null) {
         LogReporter reporter = LogReporter.getInstance();
         Log.w(StringFogDecoder.decryptString(new byte[0], new byte[0]),
               StringFogDecoder.decryptString(new byte[0], new byte[0]) + event);
         reporter.report(StringFogDecoder.decryptString(new byte[0], new byte[0]) + reporter.label
               + StringFogDecoder.decryptString(new byte[0], new byte[0]) + reporter.detail
               + StringFogDecoder.decryptString(new byte[0], new byte[0]) + event);
      }

   }

   public final void logStatus(int status) {
      if (this.hostAdapter != null) {
         LogReporter reporter = LogReporter.getInstance();
         Log.w(StringFogDecoder.decryptString(new byte[0], new byte[0]),
               StringFogDecoder.decryptString(new byte[0], new byte[0]) + status);
         boolean flagSet = true;
         // Status 1 reads the controller's active flag and status 2 its verbose flag. Any other
         // status counts as set.
         if (status == 1) {
            if (getInstance().hostAdapter != null) {
               flagSet = IntervalController.getInstance().active;
            } else {
               flagSet = IntervalController.getInstance().active;
            }
         } else if (status == 2) {
            if (getInstance().hostAdapter != null) {
               flagSet = IntervalController.getInstance().verbose;
            } else {
               flagSet = IntervalController.getInstance().verbose;
            }
         }

         String state;
         // The flag chooses which of two state strings is appended as the last part of the report.
         if (flagSet) {
            state = StringFogDecoder.decryptString(new byte[0], new byte[0]);
         } else {
            state = StringFogDecoder.decryptString(new byte[0], new byte[0]);
         }

         reporter.report(StringFogDecoder.decryptString(new byte[0], new byte[0]) + reporter.label
               + StringFogDecoder.decryptString(new byte[0], new byte[0]) + reporter.detail
               + StringFogDecoder.decryptString(new byte[0], new byte[0]) + status
               + StringFogDecoder.decryptString(new byte[0], new byte[0]) + state);
      }

   }

   /**
    * The event is serialized with the shared Gson instance, and the resulting JSON is reported
    * after a prefix.
    */
   public final void logJson(EventKey event) {
      if (this.hostAdapter != null) {
         LogReporter reporter = LogReporter.getInstance();
         String json = JsonHolder.gson.toJson(event);
         Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
         reporter.report(StringFogDecoder.decryptString(new byte[0], new byte[0]).concat(json));
      }

   }

   /** The translation mode of the running session (0: realtime). */
   public final void updateMode(int mode) {
      this.mode = mode;
   }

   public final void stop() {
      byte[] encrypted = new byte[0];
      StringFogImpl stringFog = StringFogDecoder.stringFog;
      // The adapter is logged before the null check, so this line is written even when stop does
      // nothing else.
      Log.i(stringFog.decrypt(encrypted, new byte[0]),
            stringFog.decrypt(new byte[0], new byte[0]) + this.hostAdapter);
      if (this.hostAdapter != null) {
         LogReporter reporter = LogReporter.getInstance();
         Log.i(StringFogDecoder.decryptString(new byte[0], new byte[0]),
               StringFogDecoder.decryptString(new byte[0], new byte[0]).concat("true"));
         // The reporter is marked stopped and disabled before the window is hidden and the final
         // stop message is reported.
         reporter.stopped = true;
         reporter.enabled = false;
         OverlayWindow window = OverlayRegistry.window;
         // The registered overlay window is hidden only if it exists and is currently showing.
         if (window != null && window.showing) {
            window.hide();
         }

         reporter.report(LogReporter.STOP_MESSAGE);
      }

   }
}
