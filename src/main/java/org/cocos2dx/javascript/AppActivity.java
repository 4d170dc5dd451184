/*
 * Game screen built on the engine's activity. On creation it publishes itself through two static
 * fields, starts the SDKs and ads, and lays a banner container over the top of the engine view.
 * The floating window is shown on each resume and hidden on each pause.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.evnelia.color.pixel.digit.sdk.ADManager;
import com.evnelia.color.pixel.digit.sdk.AdContainerView;
import com.evnelia.color.pixel.digit.sdk.SDKManager;
import com.evnelia.color.pixel.digit.utils.ReflectUtils;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game screen: the engine's activity with the SDKs started and a banner at the top.
 */
public class AppActivity extends Cocos2dxActivity {

    public static AppActivity Instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both static fields are set before the SDK calls below, so they already point here while
        // those calls run.
        Instance = this;
        ReflectUtils.activity = this;
        SDKManager.init(this);
        ADManager.getInstance().initAD();
        AdContainerView adContainerView = new AdContainerView(this);
        // addContentView adds the container on top of the existing content instead of replacing
        // it, and WRAP_CONTENT with Gravity.TOP pins it to the top edge.
        addContentView(adContainerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        adContainerView.displayTopAd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKManager.showFloatWindow(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKManager.hideFloatWindow(this);
    }
}
