/*
 * Builds an instruction screen in code: a vertical LinearLayout holds a bold title, a message and
 * a full-width rounded button, with colours from StringFogDecoder and dp sizes converted by
 * density. Tapping the button only finishes the activity.
 */
package com.torvenix.translation.common.feature.translation

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

import app.core.StringFogDecoder

import com.torvenix.qingyi.R

import androidx.appcompat.app.AppCompatActivity

internal class ScreenTranslationGuideActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val density = resources.displayMetrics.density
        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            // Padding is 20dp at the sides and 24dp at the top and bottom, truncated to whole
            // pixels.
            val horizontal = (20 * density).toInt()
            val vertical = (24 * density).toInt()
            setPadding(horizontal, vertical, horizontal, vertical)
        }
        root.addView(
            TextView(this).apply {
                text = getString(R.string.translation_guide_title)
                // TextView.setTextSize(float) takes sp, so the sizes 22, 15 and 16 scale with the
                // user's font setting.
                textSize = 22f
                setTypeface(typeface, Typeface.BOLD)
                setTextColor(Color.parseColor(StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf())))
            }
        )
        root.addView(
            TextView(this).apply {
                text = getString(R.string.translation_guide_message)
                textSize = 15f
                setTextColor(Color.parseColor(StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf())))
                // Adds 4px between lines on top of 1.1 times the normal line height.
                setLineSpacing(4f, 1.1f)
            },
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = (18 * density).toInt()
            }
        )
        root.addView(
            TextView(this).apply {
                text = getString(R.string.translation_guide_open_overlay_settings)
                gravity = Gravity.CENTER
                textSize = 16f
                setTextColor(Color.WHITE)
                // The 14dp top and bottom padding gives the button its height around the label.
                val middle = (14 * density).toInt()
                setPadding(0, middle, 0, middle)
                background = GradientDrawable().apply {
                    setColor(Color.parseColor(StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf())))
                    // The 8dp corner radius is converted to pixels for the drawable.
                    cornerRadius = 8 * density
                }
                setOnClickListener {
                    finish()
                }
            },
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = (24 * density).toInt()
            }
        )
        setContentView(root)
    }
}
