package com.rentetor.lwcgc.service;

import android.content.Context;

/**
 * The base of the app's SDK classes: AppActivity creates each one and hands itself to init.
 */
public abstract class SDKClass {
    public abstract void init(Context context);
}
