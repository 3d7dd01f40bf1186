/*
 * The Mine page's "about": the app's name and its version.
 */
package app.core

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.torvenix.qingyi.R

class AboutAppActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_app)
        findViewById<android.view.View>(R.id.btn_back).setOnClickListener { finish() }
        val versionName = runCatching {
            packageManager.getPackageInfo(packageName, 0).versionName.orEmpty()
        }.getOrDefault("").ifEmpty { "1.0.0" }
        findViewById<TextView>(R.id.tv_version).text = getString(R.string.profile_mine_version_template, versionName)
    }
}
