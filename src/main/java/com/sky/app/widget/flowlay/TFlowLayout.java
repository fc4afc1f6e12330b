/*
 * Subclasses the library FlowLayout without any change, giving the tag layout and adapter of this
 * package a type of their own.
 */
package com.sky.app.widget.flowlay;

import android.content.Context;
import android.util.AttributeSet;

import com.zhy.view.flowlayout.FlowLayout;

/**
 * Lays its children out in rows, starting a new row when the next child would pass the right
 * edge: the flow layout the app also uses directly, under the name its tag adapters take.
 */
public class TFlowLayout extends FlowLayout {

    /**
     * This form is for creating the view in code; the AttributeSet form below is the one that
     * layout inflation calls.
     */
    public TFlowLayout(Context context) {
        super(context);
    }

    public TFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
