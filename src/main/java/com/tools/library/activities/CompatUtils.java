/*
 * Thin wrappers over two newer platform calls that only pass their arguments through.
 */
package com.tools.library.activities;

import android.content.Intent;
import android.window.OnBackInvokedDispatcher;

import android.window.OnBackInvokedCallback;

import java.io.File;
import java.io.Serializable;

/** Helpers for newer platform APIs. */
public final class CompatUtils {
    public static Serializable getSerializableExtraCompat(Intent intent, String name) {
        // The typed lookup asks for File, so an extra of any other Serializable type yields null.
        return intent.getSerializableExtra(name, File.class);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        dispatcher.registerOnBackInvokedCallback(1000000, callback);
    }
}
