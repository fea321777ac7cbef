package com.pelsavo.novel.utils;

import android.content.Context;

import com.renlemex.common.QqjInitInfoHelper;
import com.renlemex.common.utils.AppReadFiled;

/**
 * App states kept in the init info and preferences.
 */
public class StateHelper {
    public static boolean isOpenWelfare(Context context) {
        // Welfare counts as open only when the switch is exactly 1.
        return QqjInitInfoHelper.getInstance().getWelfareSw(context) == 1;
    }

    /**
     * Whether the home list has been scrolled once; the home page records it as "dongyixtag".
     */
    public static boolean isScrollHome(Context context) {
        // Only the stored value 1 counts; any other value means no.
        return AppReadFiled.getInstance().getInt(context, "dongyixtag") == 1;
    }

    /**
     * Whether today's boutique reading task is done; the reader records it as "finish_boutique_task".
     */
    public static boolean isFinishBoutiqueBookTask(Context context) {
        return AppReadFiled.getInstance().getInt(context, "finish_boutique_task") == 1;
    }
}
