/*
 * Requests a set of runtime permissions and reports with one boolean whether all are granted.
 * reqPerm answers at once when nothing is missing. Otherwise it adds a headless fragment that asks
 * in onCreate, then removes itself and checks again when the result arrives.
 */
package com.torritor.sy.sdk.core.factory.util;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.torritor.sy.sdk.core.listener.BooleanCallback;

public class PermUtil {

    /**
     * 全部已授权时直接回调，否则通过无界面 Fragment 申请，结果为是否全部授权
     */
    public void reqPerm(Activity activity, String[] permissions, BooleanCallback callback) {
        // The fragment is built even when it is not added, so its allGranted check can be reused.
        PermFragment fragment = new PermFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        if (fragment.allGranted(activity)) {
            callback.result(true);
            return;
        }
        // commitAllowingStateLoss lets the add go ahead even after the activity has saved its
        // state.
        activity.getFragmentManager().beginTransaction().add(fragment, PermFragment.TAG).commitAllowingStateLoss();
    }

    public static class PermFragment extends Fragment {
        public static final String TAG = "sy-perm";
        private String[] permissions;
        private BooleanCallback callback;

        private boolean allGranted(Activity activity) {
            // An empty array counts as all granted.
            for (String permission : permissions) {
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // Removes itself before reporting and rechecks with checkSelfPermission instead of
            // reading grantResults, so a dismissed request with empty results still yields a
            // proper false.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            callback.result(allGranted(getActivity()));
        }
    }
}
