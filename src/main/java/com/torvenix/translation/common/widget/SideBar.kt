package com.torvenix.translation.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

/**
 * The letter index beside a list: touching a letter shows it in the given text view and tells the
 * listener, which scrolls the list to that section.
 */
class SideBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val letters = ('A'..'Z').map { it.toString() } + "#"
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        textAlign = Paint.Align.CENTER
        textSize = 11 * resources.displayMetrics.scaledDensity
    }
    private var textView: TextView? = null
    private var listener: ((String) -> Unit)? = null
    private var chosen = -1

    fun setTextView(textView: TextView) {
        this.textView = textView
    }

    fun setOnTouchingLetterChangedListener(listener: (String) -> Unit) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cell = height.toFloat() / letters.size
        letters.forEachIndexed { index, letter ->
            paint.isFakeBoldText = index == chosen
            canvas.drawText(letter, width / 2f, cell * index + cell * 0.75f, paint)
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val index = if (height > 0) (event.y / height * letters.size).toInt() else -1
        when (event.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                chosen = -1
                textView?.visibility = INVISIBLE
            }
            else -> if (index != chosen && index in letters.indices) {
                chosen = index
                listener?.invoke(letters[index])
                textView?.text = letters[index]
                textView?.visibility = VISIBLE
            }
        }
        invalidate()
        return true
    }
}
