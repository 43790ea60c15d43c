// Stand-in for appcompat's AppCompatDelegate: vector drawables are native from SDK 21, so there is nothing to enable.
package android.support.v7.app;

public abstract class AppCompatDelegate {

    public static void setCompatVectorFromResourcesEnabled(boolean enabled) {
    }
}
