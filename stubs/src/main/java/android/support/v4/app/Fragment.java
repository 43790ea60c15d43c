// Stand-in for support-v4's Fragment: carried through the framework FragmentManager by a framework fragment (Host).
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

// Not itself an android.app.Fragment: that class makes getActivity() and getFragmentManager() final, so a subclass
// could not return the support types that the code and Glide's SupportRequestManagerFragment link against.
public class Fragment {
    Host host = new Host();

    public Fragment() {
        Bundle arguments = new Bundle();
        arguments.putString("fragment", getClass().getName());
        host.setArguments(arguments);
        host.fragment = this;
    }

    static Fragment of(android.app.Fragment fragment) {
        return fragment instanceof Host ? ((Host) fragment).fragment : null;
    }

    public Context getContext() {
        return host.getContext();
    }

    public FragmentActivity getActivity() {
        return (FragmentActivity) host.getActivity();
    }

    public FragmentManager getFragmentManager() {
        android.app.FragmentManager fragmentManager = host.getFragmentManager();
        return fragmentManager == null ? null : new FragmentManager(fragmentManager);
    }

    public FragmentManager getChildFragmentManager() {
        return new FragmentManager(host.getChildFragmentManager());
    }

    public Fragment getParentFragment() {
        return of(host.getParentFragment());
    }

    public void startActivity(Intent intent) {
        host.startActivity(intent);
    }

    public void setHasOptionsMenu(boolean hasMenu) {
        host.setHasOptionsMenu(hasMenu);
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        host.setUserVisibleHint(isVisibleToUser);
    }

    public void onAttach(Context context) {
        if (context instanceof Activity) {
            onAttach((Activity) context);
        }
    }

    public void onAttach(Activity activity) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    public void onLowMemory() {
    }

    // The framework fragment that carries a support Fragment; after a restore it rebuilds it from its class name.
    public static class Host extends android.app.Fragment {
        Fragment fragment;

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            if (fragment == null) {
                try {
                    fragment = (Fragment) Class.forName(getArguments().getString("fragment")).getConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    // A subclass without a public no-argument constructor fails here with a plain
                    // RuntimeException, where support-v4 throws its
                    // Fragment.InstantiationException.
                    throw new RuntimeException(e);
                }
                fragment.host = this;
            }
            fragment.onAttach(context);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            fragment.onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return fragment.onCreateView(inflater, container, savedInstanceState);
        }

        @Override
        public void onStart() {
            super.onStart();
            fragment.onStart();
        }

        @Override
        public void onResume() {
            super.onResume();
            fragment.onResume();
        }

        @Override
        public void onStop() {
            super.onStop();
            fragment.onStop();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            fragment.onDestroy();
        }

        @Override
        public void onDetach() {
            super.onDetach();
            fragment.onDetach();
        }

        @Override
        public void onLowMemory() {
            super.onLowMemory();
            fragment.onLowMemory();
        }
    }
}
