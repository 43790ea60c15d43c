// Stand-in for support-v4's FragmentManager: wraps a framework FragmentManager.
package android.support.v4.app;

public class FragmentManager {
    public static final int POP_BACK_STACK_INCLUSIVE = android.app.FragmentManager.POP_BACK_STACK_INCLUSIVE;

    final android.app.FragmentManager fragmentManager;

    FragmentManager(android.app.FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(fragmentManager.beginTransaction());
    }

    public void popBackStack(String name, int flags) {
        fragmentManager.popBackStack(name, flags);
    }

    public Fragment findFragmentByTag(String tag) {
        // A framework fragment with this tag gives null; support-v4 never holds those.
        return Fragment.of(fragmentManager.findFragmentByTag(tag));
    }
}
