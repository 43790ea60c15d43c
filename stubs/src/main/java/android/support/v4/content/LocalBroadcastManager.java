// Stand-in for support-v4's LocalBroadcastManager: unregisters from the given context, where the app registered it.
package android.support.v4.content;

import android.content.BroadcastReceiver;
import android.content.Context;

public final class LocalBroadcastManager {
    private final Context context;

    private LocalBroadcastManager(Context context) {
        this.context = context;
    }

    public static LocalBroadcastManager getInstance(Context context) {
        return new LocalBroadcastManager(context);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException notRegistered) {
            // already unregistered, as the real one ignores unknown receivers
        }
    }
}
