package app.core

import android.content.Context
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.torvenix.qingyi.R
import com.market.synctranslate.translation.TranslationResult

/**
 * The sync translation's bubbles over the guest (moved from the R8-merged TranslationOverlayHolder,
 * its own part): one bubble per translated text at its place, a pin that opens the translation;
 * first is the window manager, second the bubbles shown, third the context.
 */
class TranslationBubbleOverlay {
    @JvmField
    var first: Any? = null
    @JvmField
    var second: Any? = null
    @JvmField
    var third: Any? = null

    fun showOverlays(
        translations: List<TranslationResult>,
        showAiDisclaimer: Boolean
    ) {
        clearOverlays()

        for (item in translations) {
            if (item.translatedText == null) continue
            
            val container = OverlayBubbleView(third as Context)
            container.expanded = false
            val ctx = container.getContext()
            
            val bounds = item.bounds
            val iconSize = container.dp(8)
            val gap = container.dp(2)

            val minWidth = bounds.width() + gap + iconSize
            val minHeight = Math.max(bounds.height(), iconSize)
            container.setMinimumWidth(minWidth)
            container.setMinimumHeight(minHeight)
            container.setClipChildren(false)
            container.setClipToPadding(false)

            val noView = View(ctx)
            container.addView(noView, FrameLayout.LayoutParams(bounds.width(), bounds.height()))

            val pin = ImageView(ctx)
            val reg = SyncTranslateContext.getInstance().context
            pin.setImageDrawable(if (reg != null) reg.resources.getDrawable(R.drawable.magic_icon_pin)
                else ShapeDrawable())
            pin.setScaleType(ImageView.ScaleType.FIT_CENTER)
            container.pinView = pin

            val pinLp = FrameLayout.LayoutParams(iconSize, iconSize)
            pinLp.gravity = Gravity.TOP or Gravity.LEFT
            container.pinView.setTranslationX((bounds.width() + gap).toFloat())
            container.pinView.setTranslationY((bounds.height() - iconSize) / 2f)
            container.addView(container.pinView, pinLp)

            container.textPanel = FrameLayout(ctx)
            
            val bg = GradientDrawable().apply {
                setColor(Color.argb(Math.max(40, Math.min(IntervalController.getInstance().maxSteps, 100)) * 255 / 100, 0, 0, 0))
                cornerRadius = container.dp(4).toFloat()
            }
            container.textPanel.background = bg
            container.textPanel.setPadding(container.dp(6), container.dp(4), container.dp(6), container.dp(4))
            container.textPanel.visibility = View.GONE

            val textView = TextView(ctx)
            var translatedText = item.translatedText
            if (showAiDisclaimer) {
                translatedText = StringBuilder().append(translatedText).append("\n")
                    .append(LocaleStrings.getLocalizedString(
                        StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf()),
                        R.string.sync_translate_ai_generated))
                    .toString()
            }
            textView.text = translatedText
            textView.setTextColor(Color.WHITE)
            textView.setTextSize(12f)
            container.textPanel.addView(textView)

            val panelLp = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            panelLp.gravity = Gravity.TOP or Gravity.LEFT
            container.textPanel.addOnLayoutChangeListener(AnchoredLayoutListener(container, bounds, iconSize, gap))
            container.addView(container.textPanel, panelLp)

            container.setOnClickListener(BubbleClickListener(container))

            val wmLp = WindowManager.LayoutParams().apply {
                width = WindowManager.LayoutParams.WRAP_CONTENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                type = WindowManager.LayoutParams.TYPE_APPLICATION
                flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                format = PixelFormat.TRANSLUCENT
                gravity = Gravity.START or Gravity.TOP
                x = item.bounds.left
                y = item.bounds.top
            }

            try {
                (first as WindowManager).addView(container, wmLp)
                (second as ArrayList<OverlayBubbleView>).add(container)
            } catch (e: Exception) { e.printStackTrace() }
        }
    }

    fun clearOverlays() {
        val overlays = second as ArrayList<OverlayBubbleView>
        for (overlay in overlays) {
            try {
                (first as WindowManager).removeViewImmediate(overlay)
            } catch (e: Exception) {}
        }
        overlays.clear()
    }

    companion object {
        @JvmField
        var sInstance: TranslationBubbleOverlay? = null

        @JvmStatic
        fun getInstance(context: Context): TranslationBubbleOverlay {
            if (sInstance == null) {
                sInstance = TranslationBubbleOverlay().apply {
                    second = ArrayList<OverlayBubbleView>()
                    third = context.applicationContext
                    first = context.getSystemService(StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf())) as WindowManager?
                }
            }
            return sInstance!!
        }
    }
}
