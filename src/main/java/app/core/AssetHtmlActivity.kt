/*
 * A page that ships with the app (the privacy policy, the user agreement): extras "title" and
 * "url" (a file:///android_asset/ address).
 */
package app.core

import android.os.Bundle
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.torvenix.qingyi.R

class AssetHtmlActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_asset_html)
        findViewById<android.view.View>(R.id.btn_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra("title").orEmpty()
        findViewById<WebView>(R.id.web_view).loadUrl(intent.getStringExtra("url").orEmpty())
    }
}
