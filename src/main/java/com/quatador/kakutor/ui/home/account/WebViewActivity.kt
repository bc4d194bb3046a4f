/*
 * Loads the URL from the intent's "data" extra into a WebView with JavaScript enabled.
 */
package com.quatador.kakutor.ui.home.account

import android.os.Bundle
import com.quatador.kakutor.app.AppActivity
import com.quatador.kakutor.databinding.ActivityWebviewBinding

class WebViewActivity : AppActivity() {

    private var _binding: ActivityWebviewBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityWebviewBinding.inflate(layoutInflater)
        setContentView(_binding!!.root)

        val url: String? = intent.getStringExtra("data")

        _binding!!.webviewLayout.settings.javaScriptEnabled = true
        // If the extra is missing, onCreate returns early and the WebView stays blank.
        _binding!!.webviewLayout.loadUrl(url ?: return)

    }
}
