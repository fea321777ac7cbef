/*
 * The view side of the home page: it receives the loaded channel list and a saveRegisterTime call.
 */
package app.novel.module.view.home;

import com.renlemex.base.mvp.BaseView;
import com.pelsavo.novel.bean.home.HomeChannelBean;
import java.util.ArrayList;

public interface HomeView extends BaseView {
    void onChannelsLoaded(ArrayList<HomeChannelBean> list);

    void saveRegisterTime();
}
