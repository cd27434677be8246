/*
 * Shows the privacy policy by loading AppConstant.PRIVACY_POLICY into the layout's WebView.
 */
package com.talnedor.greetings;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

public class PolicyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        WebView webView = (WebView) findViewById(R.id.webView);
        webView.loadUrl(AppConstant.PRIVACY_POLICY);
    }
}
