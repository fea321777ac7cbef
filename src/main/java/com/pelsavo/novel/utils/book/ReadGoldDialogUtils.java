/*
 * Queues reward popups and shows them one at a time in a single GetGoldDialog, closing each one
 * about three seconds after it appears. show appends to list, and only when the dialog is idle
 * does it show the head item and attach the dismiss listener. That listener cancels the timer,
 * drops the head, shows the next item and posts a BookEvent. The timer thread does not touch the
 * dialog itself: it sends a message to mHandler, whose callback dismisses the dialog, and that
 * dismissal in turn runs the listener.
 */
package com.pelsavo.novel.utils.book;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.pelsavo.novel.bean.book.GoldDialogData;
import com.pelsavo.novel.customview.dialog.read.GetGoldDialog;
import com.pelsavo.novel.utils.home.WeakRefHandler;

import modules.novelapp.main.event.BookEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class ReadGoldDialogUtils {
    public Context context;
    public Timer timer;
    public int count = 0;
    public GetGoldDialog dialog;
    public final static int GOLD_TYPE = 1;
    public final static int RED_ENVELOPES_TYPE = 2;
    public final static int NO_AD_TYPE = 3;
    public final static int WITHDRAWAL_TYPE = 4;

    public ArrayList<GoldDialogData> list = new ArrayList<>();

    public ReadGoldDialogUtils(Context context) {
        this.context = context;
    }

    /**
     * Shows the head of the queue without removing it, so index 0 is the item on screen while the
     * dialog is up; the head is removed only on dismiss. An empty queue shows nothing and starts
     * no timer.
     */
    private void showDataDialog() {
        if (list.size() > 0) {
            GoldDialogData data = list.get(0);
            dialog.show();
            dialog.showType(data.price, data.type);
            startDismissTimer();
        }
    }

    private void startDismissTimer() {
        // Resetting count gives each item its full three ticks: the first run is 1000 ms after
        // scheduling and later runs follow every 1000 ms, so count reaches 3 about 3 s after the
        // item appears.
        count = 0;
        // The task cancels its own timer, never a newer one that the field holds by then.
        final Timer current = new Timer();
        timer = current;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (++count >= 3) {
                    mHandler.sendEmptyMessage(1);
                    current.cancel();
                }
            }
        }, 1000, 1000);
    }

    public void show(GoldDialogData data) {
        if (dialog == null) {
            dialog = new GetGoldDialog(context);
        }
        // An item added while the dialog is showing only waits in the queue; the dismiss listener
        // picks it up later.
        list.add(data);
        if (!dialog.isShowing()) {
            showDataDialog();
            // The listener is set each time the dialog starts from idle, replacing any earlier one
            // on the same dialog.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    if (list.size() > 0)
                        list.remove(0);
                    showDataDialog();
                    // Posted after every dismiss, including the last one, when the queue is
                    // already empty.
                    EventBus.getDefault().post(new BookEvent(10));
                }
            });
        }
    }

    /**
     * Ignores msg.what and dismisses whatever is showing; an exception from dismiss is printed and
     * swallowed.
     */
    public Handler.Callback mCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
    };
    /**
     * Field initializers run in textual order, so mCallback must be declared above this line or a
     * null callback would be passed here.
     */
    public Handler mHandler = new WeakRefHandler(mCallback);

}
