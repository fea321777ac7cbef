package modules.kit.base.support;

import android.content.Context;

import com.renlemex.common.QqjInitInfoHelper;
import com.renlemex.common.UserInfoHelper;

import java.util.HashMap;

public class AdConfigUtils {

    /**
     * Whether an ad goes before this action: ads are switched on and the user is not a member.
     */
    public static boolean isNeedAd(Context context, String position) {
        // position is not used, so the answer is the same for every action. Any ad_sw other than 1
        // means no ad.
        return QqjInitInfoHelper.getInstance().getInfo(context).ad_sw == 1 && !UserInfoHelper.getInstance().isVip(context);
    }

    /**
     * What an ad request says of where it shows: the book and chapter.
     */
    public static HashMap<String, String> getAdParams(String bookId, String chapterId) {
        // HashMap takes null values, so a null id is put as null.
        HashMap<String, String> map = new HashMap<>();
        map.put("book_id", bookId);
        map.put("chapter_id", chapterId);
        return map;
    }
}
