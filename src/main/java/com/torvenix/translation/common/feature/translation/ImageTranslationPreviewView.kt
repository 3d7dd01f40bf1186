/*
 * Draws a translated image preview: the bitmap is fitted and centred in the view, turned a quarter
 * turn when wider than tall, and each translated block is painted over its recognised area as a
 * rounded box whose font shrinks to fit. The setters store state and call invalidate, and onDraw
 * then recomputes the image rectangle and draws the image, the blocks and an optional hint, in
 * that order. drawTranslationBlocks maps block bounds from bitmap pixels into a target rectangle
 * and widens them. drawTranslatedText sizes the text and pushes each box down past boxes already
 * painted in the same pass. exportRenderedImage reuses the block drawing on an offscreen bitmap
 * and saves it on the IO dispatcher.
 */
package com.torvenix.translation.common.feature.translation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.widget.Toast

import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import app.core.BitmapSaveCoroutine

import app.core.ScreenTranslationTextResult
import app.core.StringFogDecoder
import app.core.TranslationBlock

import com.torvenix.qingyi.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Only the (Context, AttributeSet) constructor exists, so the view is meant to be inflated from a
 * layout.
 */
class ImageTranslationPreviewView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    /**
     * Converts the dp constants used below into pixels.
     */
    private val density = resources.displayMetrics.density
    /**
     * Reused by updateImageRect on every draw, which returns this same object, so a returned rect
     * changes on the next draw.
     */
    private val imageRect = RectF()
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // Fill behind each translated block; the colour string comes from StringFogDecoder.
        color = Color.parseColor(StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf()))
        style = Paint.Style.FILL
    }
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // Outline drawn over the same rounded rect as the fill, 1dp wide.
        color = Color.parseColor(StringFogDecoder.stringFog.decrypt(byteArrayOf(), byteArrayOf()))
        style = Paint.Style.STROKE
        strokeWidth = 1f * density
    }
    /**
     * Shared by measuring and layout; its textSize is overwritten for each block, so whatever size
     * is left from an earlier call has no meaning.
     */
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.LEFT
        isFakeBoldText = true
    }
    private val hintBackgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // Semi-transparent fill behind the hint label.
        color = 0x99000000.toInt()
        style = Paint.Style.FILL
    }
    private val hintTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.LEFT
        isFakeBoldText = true
    }
    private val hintRect = RectF()

    /**
     * Image currently shown; null makes onDraw and exportRenderedImage do nothing. Assigning it
     * directly does not call invalidate, unlike setImage.
     */
    var bitmap: Bitmap? = null
    /**
     * Blocks drawn over the image; only entries with non-blank translatedText are painted.
     */
    private var translations: List<ScreenTranslationTextResult> = emptyList()
    /**
     * When false only the image is drawn, both on screen and in exports.
     */
    private var showTranslated = true
    private var showAiGeneratedHint = false

    /**
     * Each setter replaces its state and calls invalidate so the next onDraw shows it.
     */
    fun setTranslations(value: List<ScreenTranslationTextResult>) {
        translations = value
        invalidate()
    }

    fun setShowTranslated(value: Boolean) {
        showTranslated = value
        invalidate()
    }

    fun setShowAiGeneratedHint(value: Boolean) {
        showAiGeneratedHint = value
        invalidate()
    }

    /** Shows a new image; its earlier blocks go. */
    fun setImage(
        originalBitmap: Bitmap,
        overlayBitmap: Bitmap?,
        renderedBitmap: Bitmap?,
        textContents: List<ScreenTranslationTextResult>,
        translatedContent: List<ScreenTranslationTextResult>?
    ) {
        // A rendered bitmap, when given, is shown instead of the original.
        bitmap = renderedBitmap ?: originalBitmap
        // Translated results take precedence over the recognised text; blocks with blank
        // translatedText are skipped at draw time.
        translations = translatedContent ?: textContents
        invalidate()
    }

    /** The recognised blocks, not translated yet (nothing is drawn for them). */
    fun setRecognizedBlocks(blocks: List<ScreenTranslationTextResult>) {
        translations = blocks
        invalidate()
    }

    /**
     * Saves what the preview shows, at the image's own size (the image, plus the translations
     * while they are shown), to the gallery as a JPEG, and tells the result.
     */
    fun exportRenderedImage() {
        val preview = bitmap ?: return
        // Rendering at the bitmap's own pixel size with fullRect makes the block scale factors 1,
        // so bounds map one to one; the image is drawn unturned even when landscape, and no AI
        // hint is added.
        val rendered = Bitmap.createBitmap(preview.width, preview.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(rendered)
        val fullRect = RectF(0f, 0f, preview.width.toFloat(), preview.height.toFloat())
        drawImage(canvas, preview, fullRect, false)
        if (showTranslated) {
            drawTranslationBlocks(canvas, preview.width, preview.height, fullRect)
        }
        // Saving needs an ImageTranslationActivity as host; in any other context the rendered
        // bitmap is built and dropped without a message.
        val activity = context as? ImageTranslationActivity ?: return
        // The view tree's lifecycle owner is preferred, with the activity as fallback, so the save
        // is cancelled along with that lifecycle.
        val owner = findViewTreeLifecycleOwner() ?: activity
        owner.lifecycleScope.launch {
            @Suppress("UNCHECKED_CAST")
            val save = BitmapSaveCoroutine(activity, rendered, null) as suspend CoroutineScope.() -> Uri?
            val uri = withContext(Dispatchers.IO, save)
            // After withContext the coroutine is back on the lifecycle scope's main-thread
            // dispatcher, so the toast is shown from the main thread.
            Toast.makeText(
                context,
                if (uri != null) R.string.translation_image_export_success else R.string.translation_image_export_failed,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val preview = bitmap ?: return
        val targetRect = updateImageRect(preview)
        val landscape = isLandscape(preview)
        drawImage(canvas, preview, targetRect, landscape)
        if (showTranslated) {
            drawTranslations(canvas, preview.width, preview.height, targetRect, landscape)
            // The hint appears only when at least one block exists and every block has translated
            // text.
            if (showAiGeneratedHint && translations.isNotEmpty() && translations.none { it.translatedText.isNullOrBlank() }) {
                drawAiGeneratedHint(canvas, targetRect)
            }
        }
    }

    /**
     * Fits the image inside the view while keeping its aspect ratio, and centres it; a landscape
     * bitmap has its sides swapped because it is displayed turned. Example: a 1080x1920 view and a
     * 2000x1000 bitmap give a swapped size of 1000x2000, a scale of min(1.08, 0.96) = 0.96, and a
     * 960x1920 area at left 60, top 0.
     */
    private fun updateImageRect(preview: Bitmap): RectF {
        val viewWidth = width.toFloat()
        val viewHeight = height.toFloat()
        // Before layout the size is zero; the empty rect makes the drawing methods return early.
        if (viewWidth <= 0f || viewHeight <= 0f) {
            imageRect.setEmpty()
            return imageRect
        }
        val imageWidth = if (isLandscape(preview)) preview.height else preview.width
        val imageHeight = if (isLandscape(preview)) preview.width else preview.height
        val scale = min(viewWidth / imageWidth, viewHeight / imageHeight)
        val drawWidth = imageWidth * scale
        val drawHeight = imageHeight * scale
        val left = (viewWidth - drawWidth) / 2f
        val top = (viewHeight - drawHeight) / 2f
        imageRect.set(left, top, left + drawWidth, top + drawHeight)
        return imageRect
    }

    private fun drawAiGeneratedHint(canvas: Canvas, imageRect: RectF) {
        if (imageRect.isEmpty) return
        val text = context.getString(R.string.translation_ai_generated_hint)
        hintTextPaint.textSize = spToPx(14f)
        val paddingX = 8f * density
        val paddingY = 4f * density
        val margin = 12f * density
        val textWidth = hintTextPaint.measureText(text)
        val metrics = hintTextPaint.fontMetrics
        val textHeight = metrics.descent - metrics.ascent
        val boxWidth = textWidth + paddingX * 2f
        val boxHeight = textHeight + paddingY * 2f
        // Anchors the box at the bottom-right corner, inset by margin; the max keeps it at least
        // margin from the top-left, so on an image smaller than the box it overflows right and
        // down.
        val left = max(imageRect.left + margin, imageRect.right - boxWidth - margin)
        val top = max(imageRect.top + margin, imageRect.bottom - boxHeight - margin)
        hintRect.set(left, top, left + boxWidth, top + boxHeight)
        canvas.drawRoundRect(hintRect, paddingY, paddingY, hintBackgroundPaint)
        // Ascent is negative, so the baseline at top + paddingY - ascent puts the glyph tops
        // paddingY below the box top.
        canvas.drawText(text, left + paddingX, top + paddingY - metrics.ascent, hintTextPaint)
    }

    private fun drawTranslations(
        canvas: Canvas,
        imageWidth: Int,
        imageHeight: Int,
        imageRect: RectF,
        rotateToDisplay: Boolean
    ) {
        if (translations.isEmpty() || imageRect.isEmpty) return
        // For a turned image the canvas gets the same translate, scale, quarter turn and shift as
        // drawImage, so blocks are drawn in unturned bitmap pixels (target 0..width, 0..height)
        // and land on the turned picture.
        if (rotateToDisplay) {
            val save = canvas.save()
            canvas.translate(imageRect.left, imageRect.top)
            canvas.scale(imageRect.width() / imageHeight, imageRect.height() / imageWidth)
            canvas.rotate(90f)
            canvas.translate(0f, -imageHeight.toFloat())
            drawTranslationBlocks(canvas, imageWidth, imageHeight, RectF(0f, 0f, imageWidth.toFloat(), imageHeight.toFloat()))
            canvas.restoreToCount(save)
            return
        }
        drawTranslationBlocks(canvas, imageWidth, imageHeight, imageRect)
    }

    /**
     * Builds one painted rectangle per non-blank translation in target coordinates, sorts them,
     * then draws each one, rotated when the block is tilted. occupiedRects collects the boxes
     * painted so far in this pass.
     */
    private fun drawTranslationBlocks(canvas: Canvas, imageWidth: Int, imageHeight: Int, imageRect: RectF) {
        val scaleX = imageRect.width() / imageWidth
        val scaleY = imageRect.height() / imageHeight
        val occupiedRects = mutableListOf<RectF>()
        val sortedTranslations = translations
            .mapNotNull { translation ->
                val text = translation.translatedText.orEmpty()
                if (text.isBlank()) return@mapNotNull null
                // Normalises into (-180, 180]: 270 becomes -90 and -200 becomes 160.
                var angle = translation.rotationDegrees % 360f
                if (angle > 180f) angle -= 360f
                if (angle <= -180f) angle += 360f
                val bounds = translation.bounds
                val sourceRect = RectF(
                    bounds.left.toFloat(),
                    bounds.top.toFloat(),
                    bounds.right.toFloat(),
                    bounds.bottom.toFloat()
                )
                // Maps bitmap-pixel bounds into the target rect using the per-axis scale.
                val expandedRect = RectF(
                    imageRect.left + sourceRect.left * scaleX,
                    imageRect.top + sourceRect.top * scaleY,
                    imageRect.left + sourceRect.right * scaleX,
                    imageRect.top + sourceRect.bottom * scaleY
                )
                // 文本块向外扩张一点。
                expandedRect.inset(-(2f * density), -(1f * density))
                // The inflated box is clamped back inside the image area.
                expandedRect.left = max(expandedRect.left, imageRect.left)
                expandedRect.top = max(expandedRect.top, imageRect.top)
                expandedRect.right = min(expandedRect.right, imageRect.right)
                expandedRect.bottom = min(expandedRect.bottom, imageRect.bottom)
                val displayText = text.trim()
                // Width the text needs on one line at the 4sp floor, plus 3dp padding per side, at
                // least 40dp; it only serves as a lower bound for widening narrow boxes.
                val estimatedWidth = if (displayText.isBlank()) 0f else {
                    textPaint.textSize = spToPx(4f)
                    max(textPaint.measureText(displayText) + 3f * density * 2f, 40f * density)
                }
                val targetWidth = max(estimatedWidth, expandedRect.width())
                // Example: a 30px box with a 50px target grows 10px per side; if its left edge
                // then lies 4px outside imageRect, both edges shift right by 4px, and the final
                // clamps trim a box wider than imageRect.
                val paintedRect = if (targetWidth <= expandedRect.width()) {
                    RectF(expandedRect)
                } else {
                    val overflow = targetWidth - expandedRect.width()
                    val distributedOverflow = overflow / 2f
                    var left = expandedRect.left - distributedOverflow
                    var right = expandedRect.right + distributedOverflow
                    if (left < imageRect.left) {
                        right += imageRect.left - left
                        left = imageRect.left
                    }
                    if (right > imageRect.right) {
                        left -= right - imageRect.right
                        right = imageRect.right
                    }
                    RectF(
                        max(left, imageRect.left),
                        expandedRect.top,
                        min(right, imageRect.right),
                        expandedRect.bottom
                    )
                }
                // Keeps the untrimmed text; the trimmed copy is used only for measuring.
                TranslationBlock(paintedRect, text, angle)
            }
            .sortedWith(compareBy<TranslationBlock> { it.rect.top }.thenBy { it.rect.left })

        sortedTranslations.forEach { item ->
            val source = item.rect
            // Boxes under 4px in either direction are skipped.
            if (source.width() < 4f || source.height() < 4f) {
                return@forEach
            }
            var angle = item.angle % 360f
            if (angle > 180f) angle -= 360f
            if (angle <= -180f) angle += 360f
            // Tilts within 2 degrees of level are drawn unrotated.
            val rotated = abs(angle) > 2f
            val text = item.text
            if (rotated) {
                val save = canvas.save()
                // Rotates around the box centre; near-vertical tilts get width and height swapped
                // so the text lays out along the rotated axis.
                canvas.rotate(angle, source.centerX(), source.centerY())
                drawTranslatedText(canvas, source.rotateRectForAngle(angle), text, imageRect.rotateRectForAngle(angle), occupiedRects)
                canvas.restoreToCount(save)
            } else {
                drawTranslatedText(canvas, source, text, imageRect, occupiedRects)
            }
        }
    }

    private fun drawTranslatedText(
        canvas: Canvas,
        source: RectF,
        text: String,
        maxRect: RectF,
        occupiedRects: MutableList<RectF>
    ) {
        val clipInset = 3f * density
        val clipPadding = 2f * density
        // The floor of 1 keeps StaticLayout from getting a zero or negative width on very narrow
        // boxes.
        val availableWidth = (source.width() - clipInset * 2f).toInt().coerceAtLeast(1)
        val availableHeight = (source.height() - clipPadding * 2f).toInt().coerceAtLeast(1)
        // Serves as the smallest font size the search below may use.
        val maxTextSize = spToPx(4f)
        // Starts at 72% of the box height, clamped to 4..18sp. With a scaled density of 2.0, a
        // 50px box gives 36px, which is also the 18sp cap.
        var textSize = (source.height() * 0.72f).coerceIn(spToPx(4f), spToPx(18f))
        var layout: StaticLayout
        // Shrinks in 0.5sp steps until the layout fits the available height; once the size drops
        // below the floor, it lays out at the floor and stops, even if the text is still too tall.
        while (true) {
            if (textSize < maxTextSize) {
                // 已缩到最小字号时按最小字号排版。
                textPaint.textSize = maxTextSize
                layout = createLayout(availableWidth, text)
                break
            }
            textPaint.textSize = textSize
            layout = createLayout(availableWidth, text)
            if (layout.height <= availableHeight) break
            textSize -= spToPx(0.5f)
        }
        // 文字高于原区域时，上下扩展背景并限制在可用范围内。
        val neededHeight = max(layout.height + clipPadding * 2f, source.height())
        val expanded = if (neededHeight <= source.height()) {
            RectF(source)
        } else {
            val half = (neededHeight - source.height()) / 2f
            var top = source.top - half
            var bottom = source.bottom + half
            if (top < maxRect.top) {
                bottom += maxRect.top - top
                top = maxRect.top
            }
            if (bottom > maxRect.bottom) {
                top -= bottom - maxRect.bottom
                bottom = maxRect.bottom
            }
            RectF(source.left, max(top, maxRect.top), source.right, min(bottom, maxRect.bottom))
        }
        val background = RectF(expanded)
        // Each earlier box that overlaps horizontally by at least 20% of the narrower width, and
        // meets this one vertically (including a clipPadding gap), pushes it down until its top
        // sits clipPadding below that box. Example: boxes 100px and 60px wide overlapping by 15px
        // give 0.25, so the push applies; a 10px overlap gives about 0.17 and is ignored.
        for (occupied in occupiedRects) {
            val overlapWidth = min(background.right, occupied.right) - max(background.left, occupied.left)
            if (overlapWidth <= 0f) continue
            // The max with 1 avoids dividing by zero for zero-width boxes.
            val overlapRatio = overlapWidth / max(min(background.width(), occupied.width()), 1f)
            if (overlapRatio < 0.20f) continue
            if (background.top < occupied.bottom + clipPadding && background.bottom > occupied.top) {
                background.offset(0f, occupied.bottom + clipPadding - background.top)
            }
        }
        // Keeps the box inside maxRect; the top check runs last, so a box taller than maxRect
        // stays top-aligned, and shifting up can move it back over a box it was pushed past.
        if (background.bottom > maxRect.bottom) {
            background.offset(0f, maxRect.bottom - background.bottom)
        }
        if (background.top < maxRect.top) {
            background.offset(0f, maxRect.top - background.top)
        }
        // Corners are rounded to 18% of the shorter side.
        val cornerRadius = min(background.width(), background.height()) * 0.18f
        canvas.drawRoundRect(background, cornerRadius, cornerRadius, backgroundPaint)
        canvas.drawRoundRect(background, cornerRadius, cornerRadius, borderPaint)

        val save = canvas.save()
        // Clipping keeps text laid out at the floor size from spilling outside its box.
        canvas.clipRect(background)
        // Text starts 3dp in from the left edge; vertically it is centred but kept at least
        // clipPadding from the top, so an over-tall layout is cut at the bottom.
        canvas.translate(
            background.left + clipInset,
            background.top + max((background.height() - layout.height) / 2f, clipPadding)
        )
        layout.draw(canvas)
        canvas.restoreToCount(save)
        // A copy is stored so later blocks in this pass are pushed past this one.
        occupiedRects.add(RectF(background))
    }

    /**
     * Uses textPaint's current size, so callers set textSize first; lines are centred, with no
     * extra font padding, simple breaking and no hyphenation.
     */
    private fun createLayout(width: Int, text: String): StaticLayout {
        return StaticLayout.Builder.obtain(text, 0, text.length, textPaint, width)
            .setAlignment(Layout.Alignment.ALIGN_CENTER)
            .setIncludePad(false)
            .setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE)
            .setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_NONE)
            .build()
    }

    /**
     * SP conversion includes the user's font scale as well as density.
     */
    private fun spToPx(value: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, resources.displayMetrics)
    }

    /**
     * Square images count as portrait and are not turned.
     */
    private fun isLandscape(preview: Bitmap): Boolean {
        return preview.width > preview.height
    }

    /**
     * Returns this unchanged unless the angle is within 35 degrees of ±90; otherwise it returns a
     * rect with the same centre and width and height swapped. Example: 80 gives |80 - 90| = 10, so
     * it swaps; 45 gives 45, so it is unchanged.
     */
    private fun RectF.rotateRectForAngle(angle: Float): RectF {
        val absAngle = abs(abs(angle) - 90f)
        if (absAngle > 35f) {
            return this
        }
        val centerX = centerX()
        val centerY = centerY()
        val halfWidth = height() / 2f
        val halfHeight = width() / 2f
        return RectF(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight)
    }

    companion object {
        /**
         * Uses only its arguments. Upright bitmaps are stretched into imageRect. Turned ones are
         * drawn a quarter turn clockwise: after rotate(90), drawing at (0, -height) fills a
         * height-wide, width-tall area at the origin, which the scale fits to imageRect.
         */
        private fun drawImage(
            canvas: Canvas,
            preview: Bitmap,
            imageRect: RectF,
            rotateToDisplay: Boolean
        ) {
            if (!rotateToDisplay) {
                canvas.drawBitmap(preview, null, imageRect, null)
                return
            }
            val save = canvas.save()
            canvas.translate(imageRect.left, imageRect.top)
            canvas.scale(imageRect.width() / preview.height, imageRect.height() / preview.width)
            canvas.rotate(90f)
            canvas.drawBitmap(preview, 0f, -preview.height.toFloat(), null)
            canvas.restoreToCount(save)
        }
    }
}
