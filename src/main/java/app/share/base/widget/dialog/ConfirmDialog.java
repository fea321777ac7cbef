package app.share.base.widget.dialog;

import android.content.Context;
import android.app.Dialog;

public class ConfirmDialog extends Dialog {
    public interface Listener {
        void onConfirm();

        void onCancel();
    }

    public ConfirmDialog(Context context) {
        super(context);
        throw new UnsupportedOperationException("outline");
    }

    public void setTitleAndMessage(String title, String message) {
        throw new UnsupportedOperationException("outline");
    }

    public void setButtonColor(int color) {
        throw new UnsupportedOperationException("outline");
    }

    public void setListener(Listener listener) {
        throw new UnsupportedOperationException("outline");
    }
}
