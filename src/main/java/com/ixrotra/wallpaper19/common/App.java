package com.ixrotra.wallpaper19.common;

import com.viterbi.common.base.VTBApplication;

import con.hdsjj.dbfdg.R;

/**
 * The Application. channel, privacyUrl and termsUrl are settings, read from the values resources
 * (app_values.xml) when the app starts.
 */
public class App extends VTBApplication {

    public static String channel;
    public static String privacyUrl;
    public static String termsUrl;

    @Override
    public void onCreate() {
        // Read first, so that they are set for whatever the base class starts.
        channel = getString(R.string.app_channel);
        privacyUrl = getString(R.string.app_privacy_url);
        termsUrl = getString(R.string.app_terms_url);
        super.onCreate();
    }
}
