/*
 * Only these five methods are declared here; the library's ISupportFragment also has
 * getSupportDelegate, extraTransaction and others.
 */
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.support.annotation.Nullable;

/*
 * Stand-in for the Fragmentation library's ISupportFragment, written from the app's calls: the
 * type SupportActivity's methods take, and the callbacks a SupportFragment gets. onLazyInitView
 * comes once per view, just before the first onSupportVisible; onSupportVisible and
 * onSupportInvisible follow whether the fragment is really on screen (resumed, not hidden,
 * user-visible, and inside a visible parent); onBackPressedSupport returns true to consume a
 * back press.
 */
public interface ISupportFragment {

    void onLazyInitView(@Nullable Bundle savedInstanceState);

    void onSupportVisible();

    void onSupportInvisible();

    boolean isSupportVisible();

    boolean onBackPressedSupport();
}
