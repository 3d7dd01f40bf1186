/*
 * Shows toasts app-wide. Short messages reuse one shared Toast and multiline messages reuse a
 * second one, changing text or view instead of creating a new toast each time. Before every show,
 * hookToastHandler attempts to reflectively swap the toast's inner handler for a ToastHandlerGuard
 * built around it.
 */
package app.core

import android.app.Application
import android.content.Context
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.torvenix.qingyi.R
import java.lang.reflect.Field

object ToastUtils {


    /**
     * This toast is shared by showToastInContext, showShortToast and showBit32Toast. The first
     * call creates it and later calls only change its text, so a new message takes over the same
     * toast.
     */
    var toast: Toast? = null
    var multilineToast: Toast? = null

    /**
     * Casts whatever AppContextHolder holds to Application; any other type throws
     * ClassCastException.
     */
    val appContext: Application get() = AppContextHolder.get() as Application



    fun showToast(msg: String) {
        showToastInContext(appContext, msg)
    }

    fun showToast(context: Context?, msg: String) = showToastInContext(context, msg)

    fun show(context: Context?, msg: String) = showToastInContext(context, msg)

    /**
     * Uses the same shared toast, filled with the 32-bit import string resource.
     */
    fun showBit32Toast() {
        val context = appContext
        if (toast == null) {
            toast = Toast.makeText(context, R.string.import_local_app_32_bit, Toast.LENGTH_SHORT)
        } else {
            toast!!.setText(context.getString(R.string.import_local_app_32_bit))
        }
        hookToastHandler(toast)
        toast?.show()
    }

    @JvmStatic
    fun showToastInContext(context: Context?, str: String) {
        // A null context shows nothing. A non-null context only acts as a gate, since the toast is
        // always built from appContext.
        if (context == null) {
        } else {
            if (toast == null) {
                toast = Toast.makeText(appContext, str, Toast.LENGTH_SHORT)
            } else {
                toast!!.setText(str)
            }
            hookToastHandler(toast)
            toast?.show()
        }
    }

    @JvmStatic
    fun showMultilineToast(context: Context?, str: String?) {
        // Null, empty or whitespace-only text is ignored.
        if (context == null || str == null || str.isBlank()) {
        } else {
            if (multilineToast == null) {
                // The toast is created once from the application context, but a fresh layout is
                // inflated and set as its view on every call.
                multilineToast = Toast(context.applicationContext)
            }
            val view = View.inflate(context, R.layout.view_multiline_toast, null)
            (view.findViewById<View>(R.id.tv_toast_content) as TextView).text = str
            // Anchored at the bottom with a vertical offset of 180 and shown for the long
            // duration.
            multilineToast?.setGravity(Gravity.BOTTOM, 0, 180)
            multilineToast?.duration = Toast.LENGTH_LONG
            multilineToast?.view = view
            hookToastHandler(multilineToast)
            multilineToast?.show()
        }
    }

    /**
     * Any reflection failure is caught and printed, and the caller still shows the toast without
     * the wrapper.
     */
    fun hookToastHandler(toast: Toast?) {
        try {
            val mTNField: Field? = Toast::class.java.getDeclaredField("")
            mTNField!!.isAccessible = true
            val mTNObject = mTNField[toast]
            val handlerField = mTNObject!!.javaClass.getDeclaredField("mHandler")
            handlerField.isAccessible = true
            // Replaces the inner handler with a ToastHandlerGuard that wraps the original Handler.
            handlerField[mTNObject] = ToastHandlerGuard(handlerField[mTNObject] as Handler)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showShortToast(msg: String) {
        if (toast == null) {//判断是否是第一次进入
            toast = Toast.makeText(appContext,msg, Toast.LENGTH_SHORT)
        } else {
            toast!!.setText(msg)
        }
        hookToastHandler(toast)
        toast?.show()
    }

}
