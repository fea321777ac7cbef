/*
 * Checks runtime permissions and, when any is missing, asks for them through a headless fragment
 * added to the activity. The fragment gets the permissions and callback through public fields
 * before it is added. It requests them in onCreate and removes itself once the result arrives. It
 * then reports one boolean for the whole set.
 */
package com.pelsavo.novel.utils.other;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Runtime permissions: granted ones answer at once; others are asked for by a view-less fragment
 * that hears the answer.
 */
public class PermissionsUtils {
    /**
     * The two calendar permissions are asked for together, and the result is true only if both are
     * granted.
     */
    public static final String[] CALENDAR = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
    public static final int REQUEST_CODE = 0x5a1;

    public interface PressionCallBack {
        void call(boolean isRequestSuccess);
    }

    public static void requestCalendar(AppCompatActivity activity, PressionCallBack callBack) {
        request(activity, CALENDAR, callBack);
    }

    public static void request(AppCompatActivity activity, String[] permissions, PressionCallBack callBack) {
        // All permissions must already be granted to skip the request. If even one is missing, the
        // whole array is requested.
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callBack.call(true);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        fragment.callBack = callBack;
        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state, where a plain commit would throw.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "permissions").commitAllowingStateLoss();
    }

    public static class RequestFragment extends Fragment {
        public String[] permissions;
        public PressionCallBack callBack;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A fragment recreated by the framework comes back through its no-argument constructor
            // with these fields null, since they are not saved. It then removes itself without
            // requesting anything.
            if (permissions == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            // An empty result array, which Android gives when the request is interrupted, counts
            // as denied. Otherwise every entry must be granted.
            boolean granted = results.length > 0;
            for (int result : results) granted &= result == PackageManager.PERMISSION_GRANTED;
            // The fragment is removed before the callback runs, so a callback that asks again adds
            // a fresh fragment.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callBack != null) callBack.call(granted);
        }
    }
}
