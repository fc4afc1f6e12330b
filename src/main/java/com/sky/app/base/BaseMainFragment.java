/*
 * Holds only a nested callback interface; the class has no state or behaviour.
 */
package com.sky.app.base;

/**
 * The tab roots' link to the main screen.
 */
public class BaseMainFragment {

    /** Implemented by the main screen: brings the first tab back. */
    public interface OnBackToFirstListener {
        void onBackToFirstFragment();
    }
}
