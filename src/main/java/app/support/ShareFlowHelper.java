/*
 * Guards a share or file pick behind the permissions in PERMISSIONS. requestPermission checks that
 * it has an activity, hands the request to PermissionsUtils and maps that call's single boolean
 * result onto the callback.
 */
package app.support;

import android.Manifest;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.pelsavo.novel.utils.other.PermissionsUtils;

/**
 * A share or file pick that needs the camera and storage: onSuccess once they are granted,
 * onCancel when refused.
 */
public class ShareFlowHelper {
    public static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public interface ShareFlowCallback {
        void onSuccess();

        /**
         * Called only when the context is not an AppCompatActivity. The default body does nothing,
         * so a caller that does not override it gets no signal.
         */
        default void onFailure() {
        }

        default void onCancel() {
        }
    }

    public static void requestPermission(Context context, final ShareFlowCallback callback) {
        // PermissionsUtils needs an AppCompatActivity. Any other context, such as the application
        // context, ends at onFailure without asking the user.
        if (!(context instanceof AppCompatActivity)) {
            callback.onFailure();
            return;
        }
        PermissionsUtils.request((AppCompatActivity) context, PERMISSIONS, new PermissionsUtils.PressionCallBack() {
            @Override
            public void call(boolean isRequestSuccess) {
                if (isRequestSuccess) {
                    callback.onSuccess();
                } else {
                    callback.onCancel();
                }
            }
        });
    }
}
