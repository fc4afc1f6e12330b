/*
 * Wraps the content in one FrameLayout so a dimming mask and a menu can be drawn over it.
 * setDropDownMenu builds or rebuilds that stack. switchMenu and a tap on the mask only change the
 * visibility of the mask and the menu, and isShowing reads the menu's visibility. setDropDownMenu
 * must run before switchMenu has any effect.
 */
package com.sky.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A container that shows its content and, on demand, drops a menu view over the top of it.
 * setDropDownMenu stacks, from bottom to top: the content view, any children declared inside this
 * layout in XML, a dimming mask, and the menu. The mask and the menu stay hidden until switchMenu
 * opens the menu; a tap on the mask closes it.
 */
public class DropDownMenu extends LinearLayout {
    /**
     * 50% black over the content while the menu is open.
     */
    private static final int MASK_COLOR = 0x88000000;

    /**
     * Created by the first setDropDownMenu call and reused by later calls; after that it is this
     * layout's only direct child.
     */
    private FrameLayout containerView;
    private View maskView;
    private View menuView;
    private View contentView;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Installs contentView and the hidden menuView. Calling it again replaces both. Either may be
     * null.
     */
    public void setDropDownMenu(View menuView, View contentView) {
        if (containerView == null) {
            containerView = new FrameLayout(getContext());
            // Children from the XML move into the container, above the content view.
            List<View> declared = new ArrayList<>();
            // The children are copied into a list first, since each must leave this layout before
            // it can join the container.
            for (int i = 0; i < getChildCount(); i++) {
                declared.add(getChildAt(i));
            }
            removeAllViews();
            for (View child : declared) {
                containerView.addView(child, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            addView(containerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            // On later calls the previous menu, mask and content leave the container, while the
            // XML children stay where they are.
            containerView.removeView(this.menuView);
            containerView.removeView(maskView);
            containerView.removeView(this.contentView);
        }

        this.contentView = contentView;
        if (contentView != null) {
            // A view that still has a parent is removed from it first, because addView throws for
            // a view that already has one.
            detach(contentView);
            // Index 0 puts the content below the XML children and below everything added after it.
            containerView.addView(contentView, 0, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // A new mask is made on every call. While visible it covers the whole container and, being
        // clickable, takes taps meant for the content.
        maskView = new View(getContext());
        maskView.setBackgroundColor(MASK_COLOR);
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        maskView.setVisibility(GONE);
        containerView.addView(maskView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        this.menuView = menuView;
        if (menuView != null) {
            detach(menuView);
            // Hidden until switchMenu opens it. It is added after the mask so it draws above it.
            menuView.setVisibility(GONE);
            // Full width, as tall as its content, held at the top edge of the content.
            containerView.addView(menuView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * True while the menu is open.
     */
    public boolean isShowing() {
        // False whenever no menu has been installed.
        return menuView != null && menuView.getVisibility() == VISIBLE;
    }

    /**
     * Hides the menu and the mask. Does nothing when already closed.
     */
    public void closeMenu() {
        if (menuView != null) {
            menuView.setVisibility(GONE);
        }
        if (maskView != null) {
            maskView.setVisibility(GONE);
        }
    }

    /**
     * Toggles: closes the menu when it is open, otherwise opens it. Only the view installed by
     * setDropDownMenu can be shown; any other view is ignored.
     */
    public void switchMenu(View menuView) {
        // The check compares references, so it must be the same object that was installed.
        if (this.menuView == null || menuView != this.menuView) {
            return;
        }
        if (isShowing()) {
            closeMenu();
        } else {
            // maskView is never null here, because setDropDownMenu always creates the mask before
            // it stores a menu.
            maskView.setVisibility(VISIBLE);
            this.menuView.setVisibility(VISIBLE);
        }
    }

    private static void detach(View view) {
        // Views without a parent are left alone.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
