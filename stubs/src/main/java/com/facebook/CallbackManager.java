// Stand-in for Facebook SDK's CallbackManager: hands an activity result to the callback registered for its request code.
package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new Impl();
        }
    }

    class Impl implements CallbackManager {
        private final Map<Integer, CallbackManager> callbacks = new HashMap<>();

        public void registerCallback(int requestCode, CallbackManager callback) {
            callbacks.put(requestCode, callback);
        }

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            CallbackManager callback = callbacks.get(requestCode);
            return callback != null && callback.onActivityResult(requestCode, resultCode, data);
        }
    }
}
