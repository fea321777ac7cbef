/*
 * Keeps home page lists in the app's preference store as Gson JSON, one string per key. save
 * serialises any object under a key, and read parses it back with the given Type, falling back to
 * an empty list. The typed getters and setters fix the key and element type for each list. The
 * class and class-list keys append a tab or index, so each one gets its own entry.
 */
package com.pelsavo.novel.utils.other;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsavo.novel.app.MyApplication;
import com.pelsavo.novel.bean.book.BookItemBean;
import com.pelsavo.novel.bean.home.HomeClassTypeBean;
import com.renlemex.common.utils.AppReadFiled;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Lists of the home page kept as JSON in preferences, shown before the network answers.
 */
public class MyCacheUtils {
    /**
     * These strings are the stored keys. Renaming one leaves what was saved under the old name
     * unread.
     */
    public static final String GUESS_KEY = "zhuicailist";
    public static final String HOME_CLASS_KEY = "home_class_data_";
    public static final String HOME_CLASS_LIST_KEY = "home_class_list_data_";

    /**
     * The result is an unchecked ArrayList<T>, so type must describe a list of the element type
     * the caller expects.
     */
    public static <T> ArrayList<T> read(String key, Type type) {
        String json = AppReadFiled.getInstance().getString(MyApplication.getInstance(), key);
        if (!TextUtils.isEmpty(json)) {
            try {
                // Malformed JSON throws and is printed, and the JSON literal null parses to null.
                // Both fall through to an empty list, so callers never get null.
                ArrayList<T> list = new Gson().fromJson(json, type);
                if (list != null) return list;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new ArrayList<>();
    }

    public static void save(String key, Object list) {
        AppReadFiled.getInstance().saveString(MyApplication.getInstance(), key, new Gson().toJson(list));
    }

    public static ArrayList<BookItemBean> getGuessData() {
        // An anonymous TypeToken subclass keeps the generic element type that a plain class
        // literal would lose.
        return read(GUESS_KEY, new TypeToken<ArrayList<BookItemBean>>() {
        }.getType());
    }

    public static void saveGuessData(ArrayList<BookItemBean> list) {
        save(GUESS_KEY, list);
    }

    public static ArrayList<HomeClassTypeBean> getHomeClassData(String tab) {
        // With tab "3" the key becomes "home_class_data_3".
        return read(HOME_CLASS_KEY + tab, new TypeToken<ArrayList<HomeClassTypeBean>>() {
        }.getType());
    }

    public static void saveHomeClassData(ArrayList<HomeClassTypeBean> list, String tab) {
        save(HOME_CLASS_KEY + tab, list);
    }

    public static ArrayList<BookItemBean> getHomeClassListData(String index) {
        return read(HOME_CLASS_LIST_KEY + index, new TypeToken<ArrayList<BookItemBean>>() {
        }.getType());
    }

    public static void saveHomeClassListData(ArrayList<BookItemBean> list, String index) {
        save(HOME_CLASS_LIST_KEY + index, list);
    }
}
