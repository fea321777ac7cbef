/*
 * Shows a confirm dialog built from a fixed layout. The constructor inflates the layout, finds its
 * four text views and routes both buttons to this class's onClick. The setters then fill in the
 * texts and the button colour. A click on either button reports to the listener, if one is set,
 * and then closes the dialog.
 */
package app.share.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelsavo.novel.R;

/**
 * Title, message, cancel and confirm; either button tells the listener and closes the dialog.
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {
    public interface Listener {
        void onConfirm();

        void onCancel();
    }

    public TextView tvTitle;
    public TextView tvMessage;
    public TextView tvCancel;
    public TextView tvConfirm;
    public Listener listener;

    public ConfirmDialog(Context context) {
        // The Mydialog style sets the dialog's look. setContentView must run before the
        // findViewById calls, because they find nothing until the layout is set.
        super(context, R.style.Mydialog);
        setContentView(R.layout.confirm_dialog_layout);
        tvTitle = findViewById(R.id.tv_title_confirm_dialog);
        tvMessage = findViewById(R.id.tv_message_confirm_dialog);
        tvCancel = findViewById(R.id.tv_cancel_confirm_dialog);
        tvConfirm = findViewById(R.id.tv_confirm_confirm_dialog);
        // Both buttons share the one onClick below, which tells them apart by identity.
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    /**
     * An empty title hides the title line.
     */
    public void setTitleAndMessage(String title, String message) {
        tvTitle.setText(title);
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        tvMessage.setText(message);
    }

    public void setButtonColor(int color) {
        tvCancel.setTextColor(color);
        tvConfirm.setTextColor(color);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Any view other than tvConfirm counts as cancel, so the else branch covers tvCancel.
            if (v == tvConfirm) {
                listener.onConfirm();
            } else {
                listener.onCancel();
            }
        }
        // Runs whether or not a listener is set, so a click with no listener still closes the
        // dialog.
        dismiss();
    }
}
