package com.pelsavo.novel.http;

/**
 * The book API's paths. BASE_URL stands for the API's base; HttpCall reads it as
 * ApiPaths.apiBaseUrl at request time, so the API can be pointed elsewhere while the app runs.
 */
public class HttpContents {
    /**
     * A marker, not a host: only HttpCall.resolve turns it into ApiPaths.apiBaseUrl, so a URL
     * built any other way keeps "api:" literally.
     */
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

    public static final String REGISTER_ID_URL = "muser/registerId";

    // category
    public static final String CLASSIFY_LIST_URL = "classify/list";
    public static final String CLASSIFY_TAGS_URL = "classify/tags";

    // shelf
    public static final String SHELF_LIST_URL = "shelf/list";
    public static final String SHELF_ADD_URL = "shelf/add";
    public static final String SHELF_READ_TASKS_URL = "shelf/readTasks";

    // books (chapter texts: ApiPaths.chapterDetailPath, read progress: ApiPaths.chapterFinishPath)
    public static final String BOOK_DETAIL_URL = "book/detail";
    public static final String BOOK_CHAPTERS_URL = "book/chapters";
    public static final String BOOK_RELATED_URL = "book/related";
    public static final String BOOK_RATE_URL = "book/rate";
    public static final String AUTHOR_INFO_URL = "author/info";
    /**
     * Ends with a slash so a file name can be appended.
     */
    public static final String BOOK_FILE_URL = "files/";

    // popups and floats
    public static final String POPUP_CONFIG_URL = "popup/config";
    public static final String POPUP_DETAIL_URL = "popup/detail";
    public static final String POPUP_SET_DAY_URL = "popup/setDay";
}
