package com.evnelia.color.pixel.digit.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evnelia.color.pixel.digit.R;
import com.evnelia.color.pixel.digit.sdk.ADManager;

import org.cocos2dx.javascript.AppActivity;

/**
 * Launcher: shows the splash ad in splash_container, then opens the game screen.
 */
public class SplashActivity extends Activity {

    /**
     * Set when the splash ad is clicked; coming back to the splash then goes on to the game.
     */
    public boolean isClickAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // What the splash ad does decides when toNextActivity runs: the tests open the game at
        // once on a failed load, and after the dismissal otherwise.
        ADManager.getInstance().showSplashAD(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A resume that comes before any click stays on the splash.
        if (isClickAd) {
            toNextActivity();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops a pending dismissal, so the game is not opened a second time after this screen is
        // gone.
        ADManager.getInstance().destroySplash();
        super.onDestroy();
    }

    public void toNextActivity() {
        startActivity(new Intent(this, AppActivity.class));
        // finish keeps the splash out of the back stack.
        finish();
    }
}
