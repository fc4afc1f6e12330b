/*
 * updateSupportVisible recomputes visibility on resume, pause, hidden change and user-visible
 * hint; the fragment counts as visible only when it is resumed, not hidden, hinted visible and
 * inside a visible parent. Callbacks fire only on a change, and onLazyInitView gets the onCreate
 * state before the first visible of each view. After that, while the fragment is added, its
 * SupportFragment children re-evaluate themselves.
 */
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/*
 * Stand-in for the Fragmentation library's SupportFragment, written from the app's calls: a
 * support-library Fragment that tells itself when it really comes on or goes off screen
 * (onLazyInitView once per view, then onSupportVisible / onSupportInvisible), whether that is
 * because it resumed or paused, was shown or hidden (showHideFragment), became the current page of
 * a ViewPager, or its parent fragment did; and that can pop its child back stack to a class.
 */
public class SupportFragment extends Fragment implements ISupportFragment {

    private boolean resumedForSupport;
    private boolean supportVisible;
    private boolean lazyInitDone;
    private Bundle createdState;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createdState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumedForSupport = true;
        updateSupportVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumedForSupport = false;
        updateSupportVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateSupportVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateSupportVisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        lazyInitDone = false;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onSupportVisible() {
    }

    @Override
    public void onSupportInvisible() {
    }

    @Override
    public boolean isSupportVisible() {
        return supportVisible;
    }

    /** Back press handling; true consumes it. By default the press goes on to the activity. */
    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    /**
     * Pops the child fragment manager back to the newest entry named with the class's name
     * (entries are named so by whoever adds them), also popping that entry when
     * includeTargetFragment is true. Does nothing if no entry has that name.
     */
    public void popToChild(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        if (!isAdded()) {
            return;
        }
        FragmentManager manager = getChildFragmentManager();
        String name = targetFragmentClass.getName();
        for (int i = manager.getBackStackEntryCount() - 1; i >= 0; i--) {
            if (name.equals(manager.getBackStackEntryAt(i).getName())) {
                if (!manager.isStateSaved()) {
                    manager.popBackStack(name, includeTargetFragment ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
                }
                return;
            }
        }
    }

    private void updateSupportVisible() {
        boolean visible = resumedForSupport && !isHidden() && getUserVisibleHint() && parentVisible();
        if (visible == supportVisible) {
            return;
        }
        supportVisible = visible;
        if (visible) {
            if (!lazyInitDone) {
                lazyInitDone = true;
                onLazyInitView(createdState);
            }
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
        if (isAdded()) {
            List<Fragment> children = new ArrayList<>(getChildFragmentManager().getFragments());
            for (Fragment child : children) {
                if (child instanceof SupportFragment) {
                    ((SupportFragment) child).updateSupportVisible();
                }
            }
        }
    }

    private boolean parentVisible() {
        Fragment parent = getParentFragment();
        if (parent == null) {
            return true;
        }
        if (parent instanceof SupportFragment) {
            return ((SupportFragment) parent).supportVisible;
        }
        return !parent.isHidden() && parent.getUserVisibleHint();
    }
}
