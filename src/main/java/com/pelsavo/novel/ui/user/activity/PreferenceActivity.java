/*
 * Shows the home channel names as tappable rows, the stored preference colored apart from the
 * rest. Names come from the stored "homechannel" JSON, at most the first three, or from the string
 * array preference_channels when that gives none. A tap stores the row's index as the preference
 * through QqjInitInfoHelper and closes the page.
 */
package com.pelsavo.novel.ui.user.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.home.HomeChannelBean;
import com.renlemex.common.QqjInitInfoHelper;
import com.renlemex.common.app.BaseAppActivity;
import com.renlemex.common.utils.AppReadFiled;

import java.util.ArrayList;
import java.util.List;

/**
 * 偏好设置: the home channels, the chosen one marked; a tap makes it the home page's channel.
 */
public class PreferenceActivity extends BaseAppActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.activity_preference_layout;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.title_text)).setText(R.string.preference_title);
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        LinearLayout list = findViewById(R.id.preference_list);
        List<String> names = channelNames();
        // The preference is an index into the names list; an index outside it marks no row.
        int chosen = QqjInitInfoHelper.getInstance().getPreference(this);
        for (int i = 0; i < names.size(); i++) {
            // The click lambda needs a final copy of the loop index.
            final int index = i;
            TextView row = (TextView) getLayoutInflater().inflate(R.layout.welfare_row_layout, list, false);
            row.setText(names.get(i));
            row.setTextColor(getResources().getColor(i == chosen ? R.color.fe7033 : R.color.c2b3138));
            row.setOnClickListener(v -> {
                // Stores the row's position, not the channel's name, so the meaning of the index
                // follows the channels' order.
                QqjInitInfoHelper.getInstance().setPreference(this, index);
                finish();
            });
            list.addView(row);
        }
    }

    /**
     * The names of the stored home channels that have a home page, or 精选/男生/女生 when none are stored.
     */
    public List<String> channelNames() {
        List<String> names = new ArrayList<>();
        String data = AppReadFiled.getInstance().getString(this, "homechannel");
        try {
            if (!TextUtils.isEmpty(data)) {
                List<HomeChannelBean> channels = new Gson().fromJson(data, new TypeToken<ArrayList<HomeChannelBean>>() {
                }.getType());
                // HmHomeFragment builds pages for the first three channels only
                for (int i = 0; i < channels.size() && i <= 2; i++) names.add(channels.get(i).getVal());
            }
        } catch (Exception e) {
            // Unparsable JSON is only logged; with no names gathered the fallback below applies.
            e.printStackTrace();
        }
        // Covers no stored data, an empty channel list and a parse failure alike.
        if (names.isEmpty()) {
            for (String name : getResources().getStringArray(R.array.preference_channels)) names.add(name);
        }
        return names;
    }
}
