package pdfread.shartine.mobile.base

import android.os.Bundle
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import pdfread.shartine.mobile.R

/**
 * Shows a web page: the title from the key_title extra, the page from the key_link extra.
 */
class WebViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra("key_title")
        // Without a key_link extra onCreate returns early and the page stays blank; a missing
        // key_title shows an empty title.
        findViewById<WebView>(R.id.web_view).loadUrl(intent.getStringExtra("key_link") ?: return)
    }
}
