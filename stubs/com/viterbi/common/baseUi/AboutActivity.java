// Stand-in for the maker's base library (com.viterbi.common), written from its callers in the app.
package com.viterbi.common.baseUi;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import con.hdsjj.dbfdg.R;

/**
 * The app's icon, name and version.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vtb_activity_about);
        findViewById(R.id.vtb_iv_left).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.vtb_tv_title)).setText(R.string.vtb_about_title);

        ApplicationInfo info = getApplicationInfo();
        PackageManager pm = getPackageManager();
        ((ImageView) findViewById(R.id.vtb_iv_icon)).setImageDrawable(info.loadIcon(pm));
        ((TextView) findViewById(R.id.vtb_tv_app_name)).setText(info.loadLabel(pm));
        String version;
        try {
            version = pm.getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = null;
        }
        ((TextView) findViewById(R.id.vtb_tv_version)).setText(getString(R.string.vtb_version, version == null ? "" : version));
    }
}
