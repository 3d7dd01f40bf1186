/*
 * SaveImageDialog's two buttons. Code 0 draws the dialog's card (user name and password) into a
 * bitmap and saves it as a PNG in Pictures/AiTranslation (through MediaStore on Android 10 and up,
 * else as a file), then says whether that worked. Code 1 ("set account") closes the dialog and
 * runs its callback.
 */
package app.core

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.view.View
import android.widget.Toast
import com.torvenix.qingyi.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DialogClickListener(private val dialog: SaveImageDialog, private val code: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (code != 0) {
            dialog.dismiss()
            dialog.callback?.invoke()
            return
        }
        val card = dialog.binding.root
        val bitmap = Bitmap.createBitmap(card.width.coerceAtLeast(1), card.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        card.draw(Canvas(bitmap))
        val context = dialog.context
        val fileName = "account_" + System.currentTimeMillis() + ".png"
        dialog.scope.launch {
            val saved = withContext(Dispatchers.IO) {
                runCatching {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) SaveImageDialog.saveToMediaStore(context, bitmap, fileName)
                    else SaveImageDialog.saveToPictures(context, bitmap, fileName)
                }.getOrDefault(false)
            }
            Toast.makeText(context, if (saved) R.string.save_image_success else R.string.save_image_failed, Toast.LENGTH_SHORT).show()
        }
    }
}
