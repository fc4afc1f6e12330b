/*
 * Only onBackPressedSupport is declared here; the library's ISupportActivity also declares
 * getSupportDelegate, extraTransaction and more.
 */
package me.yokeyword.fragmentation;

/*
 * Stand-in for the Fragmentation library's ISupportActivity, written from the app's calls: the
 * activity's back handling, reached when no visible fragment consumes the back press.
 */
public interface ISupportActivity {

    void onBackPressedSupport();
}
