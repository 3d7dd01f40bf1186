package app.core

import android.os.CountDownTimer
import com.torvenix.aitranslation.SplashActivity
import com.torvenix.qingyi.R

/** The splash countdown: shows the seconds left on the skip button, then opens the home screen. */
class SplashCountDownTimer(private val activity: SplashActivity, millis: Int) :
    CountDownTimer(millis.toLong(), 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        val seconds = ((millisUntilFinished + 999) / 1000).toInt()
        (activity.binding as ActivitySplashBinding).advOpenTimeTv.text =
            activity.getString(R.string.splash_skip, seconds)
    }

    override fun onFinish() {
        activity.navigateToMain()
    }
}
