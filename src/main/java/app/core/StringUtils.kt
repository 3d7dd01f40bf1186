/*
 * The app's text helpers. formatPhone masks the middle four digits of an 11-digit phone number
 * for display: 13812345678 -> 138****5678. isEmpty: null or "".
 */
package app.core

object StringUtils {
    @JvmStatic
    fun formatPhone(phone: String): CharSequence =
        if (phone.length == 11) phone.substring(0, 3) + "****" + phone.substring(7) else phone

    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()
}
