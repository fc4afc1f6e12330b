/*
 * Watches every global layout of the activity's decor view and compares the visible window height
 * with the last height it accepted. The first layout only records a baseline. Later changes beyond
 * the threshold call the listener and become the new baseline. setListener creates the watcher and
 * attaches the listener in one step. This class never removes the layout listener.
 */
package com.sky.app.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard comes up or goes away: the window's visible height shrinking by
 * more than 200 px is a keyboard shown, growing back by as much is a keyboard hidden.
 */
public class SoftKeyBoardListener {
    private static final int THRESHOLD = 200;

    private final View rootView;
    /**
     * 0 until the first layout; 0 means no baseline has been recorded yet.
     */
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener listener;

    public SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                // Before a listener is set, changes are ignored and the baseline stays where it
                // is.
                if (listener == null || rootViewVisibleHeight == visibleHeight) {
                    return;
                }
                // For example, a visible height dropping from 1800 px to 1100 px is a 700 px
                // shrink, reported as keyBoardShow(700).
                if (rootViewVisibleHeight - visibleHeight > THRESHOLD) {
                    listener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                    rootViewVisibleHeight = visibleHeight;
                } else if (visibleHeight - rootViewVisibleHeight > THRESHOLD) {
                    listener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                    rootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }

    private void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener listener) {
        this.listener = listener;
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        // The watcher stays reachable through the view tree, which holds its layout listener, and
        // the listener holds the watcher.
        new SoftKeyBoardListener(activity).setOnSoftKeyBoardChangeListener(listener);
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
