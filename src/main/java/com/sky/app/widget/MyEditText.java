/*
 * An EditText subclass that adds no behaviour. Its three constructors pass straight to EditText,
 * so it can be created from code, from XML, or from XML with a default style attribute.
 */
package com.sky.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The phone field of the account screens: a plain EditText.
 */
public class MyEditText extends EditText {

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
