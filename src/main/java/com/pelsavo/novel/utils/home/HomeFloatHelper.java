/*
 * Shows a floating promo window for the main screen's tabs 0, 2 and 3. loadType hides any float
 * already shown, skips tabs that get none in the current mode, and needs a saved float config for
 * the tab. It then shows cached details, or fetches them with that config's drogue id and
 * position. Fetched details are cached per tab in their own field, so a later visit shows them
 * without a request. One HomeFloatDialog is reused across tabs, and isShow records whether it was
 * filled for the current tab.
 */
package com.pelsavo.novel.utils.home;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.pelsavo.novel.MainActivity;
import com.pelsavo.novel.bean.base.ComBaseBean;
import com.pelsavo.novel.bean.home.HomeFloatDetailsBean;
import com.pelsavo.novel.bean.user.ReDialogConfigDataBean;
import com.pelsavo.novel.customview.floatbutton.home.HomeFloatDialog;
import com.pelsavo.novel.http.HttpCall;
import com.pelsavo.novel.http.HttpCallLinster;
import com.pelsavo.novel.http.HttpContents;
import com.pelsavo.novel.utils.StateHelper;
import com.pelsavo.novel.utils.user.RecommendDialogSaveUtils;

import java.util.HashMap;

public class HomeFloatHelper {
    public Context context;

    public HomeFloatDetailsBean homeBean;
    public HomeFloatDetailsBean welfareBean;
    public HomeFloatDetailsBean shelfBean;

    /**
     * Changed only by loadType after the mode filters pass; showFloat hands it to the dialog.
     */
    public int type = 0;//0书城，2福利，3书架
    public static final String HOME = "home";
    public static final String WELFARE = "welfare";
    public static final String SHELF = "shelf";

    /**
     * Maps a tab number to its config key; any other number, 1 and 4 included, gives the empty
     * string.
     */
    public static String getName(int type){
        String name = "";
        if(type==0){
            name = HOME;
        }else if(type==2){
            name = WELFARE;
        }else if(type==3){
            name = SHELF;
        }
        return name;
    }

    public boolean isShow = false;

    public HomeFloatDialog  homeFloatDialog;

    public HomeFloatHelper(Context context){
        this.context = context;
    }

    /**
     * Both values go out as string query parameters; on success the details are cached in the
     * field of the captured tab.
     */
    private void  postData(String drogueId, String position){
        HashMap map = new HashMap();
        map.put("drogue_id",drogueId);
        map.put("position",position);
        // The answer belongs to the tab that asked, even when another tab is shown by then.
        final int type = this.type;
        HttpCall.create().get(map, HttpContents.BASE_URL,
                HttpContents.HOME_FLOAT_DETAILS_URL,
                new TypeToken<ComBaseBean<HomeFloatDetailsBean>>() {
                }, new HttpCallLinster() {
                    @Override
                    public void success(ComBaseBean data) {
                        if (data != null) {
                            try {
                                HomeFloatDetailsBean object = (HomeFloatDetailsBean) data.getData();
                                if (object != null) {
                                    if(type==0){
                                        homeBean = object;
                                    }else if(type==2){
                                        welfareBean = object;
                                    }else if(type==3){
                                        shelfBean = object;
                                    }
                                    // The context must be a MainActivity; a failed cast throws
                                    // inside the try and is printed after the details are already
                                    // cached.
                                    if(((MainActivity)context).currentTab==type){
                                        showFloat(object);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void complete() {

                    }

                    @Override
                    public void errorMsg(String msg) {

                    }
                });
    }

    private void showFloat(HomeFloatDetailsBean object){
        if(homeFloatDialog==null){
            homeFloatDialog = new HomeFloatDialog(context);
        }
        // Passes the tab number held in the field so the dialog knows which tab it serves.
        homeFloatDialog.setData(type,object);
        isShow = true;

    }


    public void loadType( int type){

        // Hiding comes first, so switching to a tab without a float leaves none visible, even when
        // the method returns early.
        if (homeFloatDialog != null)
            homeFloatDialog.setViewGone();
        // Example: in normal mode tab 3 returns here before type and isShow change, so both keep
        // the values of the previous tab.
        if(StateHelper.isOpenWelfare(context)){
            if(type==1 || type==4){
                return;//福利模式下这些页面不显示悬浮窗
            }
        }else{
            if(type==1 || type==3){
                return;//普通模式下这些页面不显示悬浮窗
            }
        }
        isShow = false;
        this.type = type;
        ReDialogConfigDataBean bean = null;
        if(type==0){
            bean = RecommendDialogSaveUtils.getInstance().getFloatConfig(HOME);
        }else if(type==2){
            bean = RecommendDialogSaveUtils.getInstance().getFloatConfig(WELFARE);
        }else if(type==3){
            bean = RecommendDialogSaveUtils.getInstance().getFloatConfig(SHELF);
        }else{
            // Numbers that pass the mode filter but have no config key, such as 4 in normal mode,
            // end here.
            return;
        }
        // Without a saved config for the tab, no float is shown and no request is sent.
        if(bean==null){
            return;
        }
        if(type==0){
            if(homeBean!=null){
                showFloat(homeBean);
                return;
            }
        }else if(type==2){
            if(welfareBean!=null){
                showFloat(welfareBean);
                return;
            }
        }else if(type==3){
            if(shelfBean!=null){
                showFloat(shelfBean);
                return;
            }
        }
        // Concatenating with an empty string turns both config values into their string form; for
        // example, a drogue id of 12 becomes "12".
        postData(bean.getDrogueId()+"",bean.getPosition()+"");

    }

}
