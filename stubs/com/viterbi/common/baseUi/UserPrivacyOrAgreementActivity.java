// Stand-in for the maker's base library (com.viterbi.common), written from its callers in the app.
package com.viterbi.common.baseUi;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import con.hdsjj.dbfdg.R;

/**
 * Shows the user agreement or the privacy policy in a WebView. Extras: "type" (a
 * {@link PRIVACY} name), and the page's address in "app_terms" (agreement) or "app_privacy"
 * (privacy); "replayAppName" heads the title when given.
 */
public class UserPrivacyOrAgreementActivity extends AppCompatActivity {

    public enum PRIVACY {
        agreement,
        privacy
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vtb_activity_privacy);
        findViewById(R.id.vtb_iv_left).setOnClickListener(v -> finish());

        boolean privacy = PRIVACY.privacy.name().equals(getIntent().getStringExtra("type"));
        String appName = getIntent().getStringExtra("replayAppName");
        String title = getString(privacy ? R.string.vtb_privacy_policy : R.string.vtb_user_agreement);
        if (!TextUtils.isEmpty(appName)) {
            title = appName + title;
        }
        ((TextView) findViewById(R.id.vtb_tv_title)).setText(title);

        String url = getIntent().getStringExtra(privacy ? "app_privacy" : "app_terms");
        WebView webView = findViewById(R.id.vtb_web_view);
        webView.setWebViewClient(new WebViewClient());
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }
}
