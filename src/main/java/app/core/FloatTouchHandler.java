package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.github.megatronking.stringfog.xor.StringFogImpl;

/**
 * Touch handling of the floating translate window (FloatTranslateView's handler): a press starts
 * the long-press timer, a move beyond 50 px cancels it, and a release snaps the window to the
 * nearer screen edge and keeps its height ratio and side in the window's preferences. Moved out of
 * the R8-merged AdListenerAdapter (its kind 3).
 */
public final class FloatTouchHandler implements TouchHandler
{
  public final FloatingWindowHelper target;

  public FloatTouchHandler(FloatingWindowHelper target)
  {
    this.target = target;
  }

  @Override
  public void onTouch(MotionEvent event)
  {
    int action = event.getAction();
    FloatingWindowHelper controller = target;
    boolean dockedLeft = true;
    switch (action)
    {
    case 0: 
    {
      byte[] data = {};
      StringFogImpl fog = StringFogDecoder.stringFog;
      Log.e(fog.decrypt(data, new byte[]{}), fog.decrypt(new byte[]{}, new byte[]{}));
      controller.touchX = event.getRawX();
      controller.touchY = event.getRawY();
      controller.dragging = true;
      controller.handler.postDelayed(controller.task, 1_000L);
      break;
    }
    case 2: 
    {
      byte[] data = {};
      StringFogImpl fog = StringFogDecoder.stringFog;
      Log.e(fog.decrypt(data, new byte[]{}), fog.decrypt(new byte[]{}, new byte[]{}));
      float dx = Math.abs(event.getRawX() - controller.touchX);
      float dy = Math.abs(event.getRawY() - controller.touchY);
      if (!(dx > 50.0F) && !(dy > 50.0F)) {
        return;
      }
      controller.dragging = false;
      controller.handler.removeCallbacks(controller.task);
      return;
    }
    case 1: 
    case 3: 
    {
      byte[] data = {};
      StringFogImpl fog = StringFogDecoder.stringFog;
      Log.e(fog.decrypt(data, new byte[]{}), fog.decrypt(new byte[]{}, new byte[]{}));
      controller.dragging = false;
      controller.handler.removeCallbacks(controller.task);
      if (controller.layoutParams == null) {
        break;
      }
      fog.decrypt(new byte[]{}, new byte[]{});
      if (controller.windowManager != null)
      {
        DisplayMetrics metrics = new DisplayMetrics();
        controller.windowManager.getDefaultDisplay().getMetrics(metrics);
        controller.screenWidth = metrics.widthPixels;
        controller.screenHeight = metrics.heightPixels;
      }
      // Snap the view to the nearest screen edge
      WindowManager.LayoutParams params = controller.layoutParams;
      if (params.x > controller.screenWidth / 2)
      {
        View floatView = controller.contentView;
        int halfWidth = floatView != null ? floatView.getMeasuredWidth() / 2 : 10;
        controller.layoutParams.x = controller.screenWidth - halfWidth;
        dockedLeft = false;
      }
      else
      {
        params.x = 0;
      }
      fog.decrypt(new byte[]{}, new byte[]{});
      controller.clampPosition();
      controller.updateLayout();
      Context context = controller.activity;
      if (context != null)
      {
        float ratio = (float) controller.layoutParams.y / controller.screenHeight;
        String ratioKey = fog.decrypt(new byte[]{}, new byte[]{});
        if (!TextUtils.isEmpty(ratioKey))
        {
          SharedPreferences.Editor editor = context.getSharedPreferences(PrefsConfig.PREFS_NAME, Context.MODE_PRIVATE).edit();
          editor.putFloat(ratioKey, ratio);
          editor.apply();
        }
        Context activity = controller.activity;
        String sideKey = fog.decrypt(new byte[]{}, new byte[]{});
        if ((activity != null) && (!TextUtils.isEmpty(sideKey)))
        {
          SharedPreferences.Editor editor = activity.getSharedPreferences(PrefsConfig.PREFS_NAME, Context.MODE_PRIVATE).edit();
          editor.putBoolean(sideKey, dockedLeft);
          editor.apply();
        }
      }
      break;
    }
    default: 
      break;
    }
  }
}
