/*
 * A dialog that shows a progress layout in a fixed style.
 */
package com.sky.app.widget;

import android.app.Dialog;
import android.content.Context;

import com.sky.app.R;

public class ProgressLoadingDialog extends Dialog {

    public ProgressLoadingDialog(Context context) {
        super(context,R.style.dialog_bgcolor2);
        init();
    }

    private void init() {
        setContentView(R.layout.ut_progress_bar);
    }

    /**
     * Calls Dialog.dismiss only while the dialog is showing, so a second dismiss call does
     * nothing.
     */
    @Override
    public void dismiss() {
        if(isShowing()){
            super.dismiss();
        }
    }
}
