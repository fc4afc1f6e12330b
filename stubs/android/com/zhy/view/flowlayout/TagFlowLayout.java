package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;

import java.util.LinkedHashSet;
import java.util.Set;

/*
 * Stand-in for the FlowLayout library's TagFlowLayout, written from the app's calls: a FlowLayout
 * filled from a TagAdapter. Each tag view sits in a checkable frame whose checked state the tag
 * shares (duplicateParentState), so state_checked selectors apply; a tap toggles the tag and
 * onSelected then gets the set of selected positions. Selections are unlimited unless the XML
 * sets an integer attribute named max_select (read by name; 1 makes a tap move the selection).
 */
public class TagFlowLayout extends FlowLayout {

    /**
     * Kept only in memory here, while the library's TagFlowLayout also saves the selected
     * positions in its instance state.
     */
    private final Set<Integer> selectedPositions = new LinkedHashSet<>();
    private int maxSelect = -1;
    private OnSelectListener selectListener;

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("max_select".equals(attrs.getAttributeName(i))) {
                    maxSelect = attrs.getAttributeIntValue(i, -1);
                }
            }
        }
    }

    /** Replaces all tags with the adapter's and clears the selection. */
    public void setAdapter(TagAdapter adapter) {
        removeAllViews();
        // Every tag starts unselected here, while the library preselects the positions given to
        // the adapter's setSelectedList.
        selectedPositions.clear();
        for (int i = 0; i < adapter.tagCount(); i++) {
            @SuppressWarnings("unchecked")
            View tag = adapter.getView(this, i, adapter.tagAt(i));
            final TagView box = new TagView(getContext());
            ViewGroup.LayoutParams tagParams = tag.getLayoutParams();
            MarginLayoutParams boxParams = tagParams == null
                    ? new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                    : (MarginLayoutParams) generateLayoutParams(tagParams);
            tag.setDuplicateParentStateEnabled(true);
            box.addView(tag, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            final int position = i;
            box.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClicked(box, position);
                }
            });
            addView(box, boxParams);
        }
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        selectListener = onSelectListener;
    }

    private void onTagClicked(TagView box, int position) {
        if (box.isChecked()) {
            box.setChecked(false);
            selectedPositions.remove(position);
        } else if (maxSelect == 1 && selectedPositions.size() == 1) {
            int previous = selectedPositions.iterator().next();
            ((TagView) getChildAt(previous)).setChecked(false);
            selectedPositions.clear();
            box.setChecked(true);
            selectedPositions.add(position);
        } else if (maxSelect > 0 && selectedPositions.size() >= maxSelect) {
            return;
        } else {
            box.setChecked(true);
            selectedPositions.add(position);
        }
        if (selectListener != null) {
            selectListener.onSelected(new LinkedHashSet<>(selectedPositions));
        }
    }

    private static final class TagView extends FrameLayout implements Checkable {

        private static final int[] CHECKED_STATE = {android.R.attr.state_checked};
        private boolean checked;

        TagView(Context context) {
            super(context);
        }

        @Override
        public void setChecked(boolean checked) {
            if (this.checked != checked) {
                this.checked = checked;
                refreshDrawableState();
            }
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            setChecked(!checked);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            int[] state = super.onCreateDrawableState(extraSpace + 1);
            if (checked) {
                mergeDrawableStates(state, CHECKED_STATE);
            }
            return state;
        }
    }
}
