/*
 * Connects the game's script to the platform layer through an activity. onCreate stores the
 * activity in instance, installs a JsJavaBridge as the bridge callback and then lets PlatformSDK
 * set up. Every later lifecycle, result, new-intent, configuration, permission, state-saving and
 * back-press callback runs the superclass first and then forwards to the matching PlatformSDK
 * method. The activity is passed along wherever that method takes one.
 */
package com.cocos.game;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.cocos.lib.CocosActivity;
import com.cocos.lib.JsbBridge;

/**
 * The game's activity: registers the script bridge and hands its callbacks to PlatformSDK.
 */
public class AppActivity extends CocosActivity {
    /**
     * Set on every onCreate, so it names the last AppActivity created; AppHost's shutdown hook
     * reads it.
     */
    public static AppActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        // The bridge callback is installed before PlatformSDK.onCreate runs, so script calls made
        // during that setup already reach JsJavaBridge.
        JsbBridge.setCallback(new JsJavaBridge());
        PlatformSDK.onCreate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        PlatformSDK.onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        PlatformSDK.onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        PlatformSDK.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PlatformSDK.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        PlatformSDK.onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PlatformSDK.onDestroy(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PlatformSDK.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PlatformSDK.onNewIntent(this, intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        PlatformSDK.onConfigurationChanged(newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PlatformSDK.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        PlatformSDK.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // PlatformSDK hears of the press only after the superclass has handled it.
        super.onBackPressed();
        PlatformSDK.onBackPressed();
    }
}
