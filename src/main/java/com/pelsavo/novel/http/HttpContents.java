package com.pelsavo.novel.http;

/**
 * The book API's paths. BASE_URL stands for the API's base; HttpCall reads it as
 * ApiPaths.apiBaseUrl at request time, so the API can be pointed elsewhere while the app runs.
 */
public class HttpContents {
    public static final String BASE_URL = "api:";

    // rank boards
    public static final String TUIJIAN_BANG_URL = "rank/recommend";
    public static final String WANBEN_BANG_URL = "rank/finish";
    public static final String RESOU_BANG_URL = "rank/hotSearch";
    public static final String HEIMA_BANG_URL = "rank/darkHorse";
    public static final String PAOPAO_BANG_URL = "rank/soaring";

    // home channel pages
    public static final String HOME_CHANNEL_URL = "home/channels";
    public static final String HOME_JINGXUAN_URL = "home/selected";
    public static final String HOME_BOOKCLASSLIST_URL = "home/bookSet";
    public static final String GUSSLIKE_URL = "home/guessLike";
    public static final String HOME_RANK_URL = "home/rankTypes";
    public static final String HOME_BOOKCLASSTYPE_URL = "home/classTypes";
    public static final String HOME_CLASSTYPE_BOOKS_URL = "home/classTypeBooks";
    public static final String HOME_FLOAT_DETAILS_URL = "float/details";
    public static final String HOME_FLOAT_CLOSE_URL = "float/close";

    // shelf, book and popups
    public static final String SHELF_LIST_URL = "shelf/list";
    public static final String SHELF_ADD_URL = "shelf/add";
    public static final String BOOK_RATE_URL = "book/rate";
    public static final String POPUP_SET_DAY_URL = "popup/setDay";
}
