/*
 * Stand-in of the Cocos2d-x JavaScript bridge: there is no script engine here, so each statement
 * handed to the game is written to the log under the tag "evalString".
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "evalString";

    public static void evalString(String value) {
        Log.i(TAG, value);
    }
}
