package com.rentetor.lwcgc;

import android.os.Bundle;
import android.widget.FrameLayout;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's launcher activity: starts the SDK classes that answer the game's JavaScript.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new SysTools().init(this);
        new TopOnSDK().init(this);
    }

    // the layout that holds the game view; ads are added to it and removed from it
    public FrameLayout getFrame() {
        return mFrameLayout;
    }
}
