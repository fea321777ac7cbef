package app.welfare.action;

import android.content.Context;

import com.pelsavo.novel.utils.user.AppEventHttpUtils;

import org.greenrobot.eventbus.EventBus;

import app.core.welfare.event.H5Message;

/**
 * A task the H5 page triggers (bridge type 18): reported to the server's event log, then the page
 * is told it started.
 */
public class WelfareTaskManager {
    /**
     * One shared instance, created on the first getInstance call.
     */
    public static WelfareTaskManager instance;

    public static WelfareTaskManager getInstance() {
        if (instance == null) {
            instance = new WelfareTaskManager();
        }
        return instance;
    }

    public void start(Context context) {
        AppEventHttpUtils.send("welfare", 18);
        // H5Message type 1 carries {"task":"start"}, posted on the default EventBus for the page's
        // subscriber.
        H5Message message = new H5Message(1);
        message.setData("{\"task\":\"start\"}");
        EventBus.getDefault().post(message);
    }
}
