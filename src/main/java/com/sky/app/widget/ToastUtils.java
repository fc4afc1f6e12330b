/*
 * Shows a short toast from any thread. The calling thread is checked against the main looper. A
 * call from the main thread builds and shows the toast at once. Any other call is posted to one
 * shared main-thread Handler, which does the same work there.
 */
package com.sky.app.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short toasts from anywhere in the app. The application context is used, so a toast never keeps
 * an Activity alive after it closes.
 */
public class ToastUtils {

    /**
     * Bound to the main looper when the class loads, so every Runnable posted to it runs on the UI
     * thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    /**
     * Shows msg for Toast.LENGTH_SHORT. A null context (getActivity() of a detached fragment) shows
     * nothing. A call from a background thread is moved to the main thread.
     */
    public static void showToast(Context context, final String msg) {
        if (context == null) {
            return;
        }
        // Falls back to the given context when getApplicationContext returns null, so a context is
        // always available to makeText.
        final Context appContext = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
        // The looper check tells whether this call already runs on the main thread; if so the
        // toast is shown now rather than one message later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
        } else {
            // appContext and msg are final so this anonymous Runnable can capture them.
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
