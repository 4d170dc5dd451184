package com.evnelia.color.pixel.digit.utils;

import android.app.Activity;

/**
 * Holds one static screen reference, which AppActivity.onCreate sets.
 */
public class ReflectUtils {

    /**
     * The game screen, finished by the anti-addiction exit.
     */
    public static Activity activity;
}
