/*
 * Opens a URL inside a WebView, with the given title on the title bar. Both values arrive as
 * intent extras.
 */
package com.ja.openchat.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.ja.openchat.R;
import com.ja.openchat.views.TopNavigationBar;

/** Shows a web page under a title bar. */
public class PreviewWebViewActivity extends AppCompatActivity {

    public static void loadUrl(Context context, String title, String url) {
        // No new-task flag is added, so the context must be an Activity.
        context.startActivity(new Intent(context, PreviewWebViewActivity.class).putExtra("title", title).putExtra("url", url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_web_view);
        ((TopNavigationBar) findViewById(R.id.title_bar)).setTitle(getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.web_view);
        // A plain WebViewClient keeps link taps inside this WebView rather than handing them to a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
