/*
 * Stand-in for the Android-PickerView library's CustomListener, written from the app's calls:
 * AddEmployDetail passes one to TimePickerView.Builder.setLayoutRes to wire the buttons of its
 * own layout.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {

    /** Called once with the root of the inflated custom layout. */
    void customLayout(View v);
}
