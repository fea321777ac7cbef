/*
 * Builds, on first use, a map from route path to activity class. It lists the package's
 * activities, loads each class and reads the path of its Route annotation straight out of the
 * class's bytes. jumpPage looks a path up in that map and starts the activity from the application
 * context. The web helpers all end in the welfare page route, passing a type and a URL, usually
 * built from the init info's H5 base URL plus a page path.
 */
package com.renlemex.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.pelsavo.novel.app.MyApplication;
import com.renlemex.common.bean.QqjMineDataBean;

import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.HashMap;

import app.api.ApiPaths;

/**
 * Opens pages by route path. The path of an activity is the one its class carries in @Route; the
 * activities are the manifest's. @Route is kept only in the class file, so the path is read from
 * there. A page is started with the JSON as extra "json"; an unknown path is logged.
 */
public class RouteHelper {
    public static final String TAG = "RouteHelper";
    /**
     * The JVM type descriptor of the Route annotation as it appears in the constant pool; each
     * annotation's type entry is compared against it.
     */
    public static final String ROUTE_DESC = "Lcom/alibaba/android/arouter/facade/annotation/Route;";
    public static final String WELFARE_PAGE = "/qqjwelfare/activity";
    /**
     * Filled once by getRoutes and reused. After a failed scan it stays non-null, possibly partly
     * filled, so the scan is not retried.
     */
    public static HashMap<String, Class<?>> routes;

    public static void jumpPage(String path) {
        jumpPage(path, "");
    }

    /**
     * Opens the route with a type, sent as {"type": type}.
     */
    public static void jumpPage(String path, int type) {
        // The int is written into the JSON text directly, e.g. type 3 gives {"type":3}.
        jumpPage(path, "{\"type\":" + type + "}");
    }

    public static void jumpPage(String path, String json) {
        Context context = MyApplication.getInstance();
        // An empty path skips the route scan and is treated as unknown.
        Class<?> page = TextUtils.isEmpty(path) ? null : getRoutes(context).get(path);
        if (page == null) {
            Log.w(TAG, "no page for route " + path);
            return;
        }
        Intent intent = new Intent(context, page);
        // Needed because the context is the application, not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The "" from the one-argument overload means no extra is added.
        if (!TextUtils.isEmpty(json)) intent.putExtra("json", json);
        context.startActivity(intent);
    }

    /**
     * Synchronized so that two first callers cannot both scan or see a half-filled map.
     */
    public static synchronized HashMap<String, Class<?>> getRoutes(Context context) {
        if (routes == null) {
            routes = new HashMap<>();
            try {
                ActivityInfo[] activities = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
                if (activities != null) {
                    for (ActivityInfo info : activities) {
                        // A class that fails to load or parse throws out of the loop and ends the
                        // scan. Routes found before it stay in the map.
                        Class<?> cls = Class.forName(info.name);
                        String path = readRoutePath(cls);
                        // A later class with the same path replaces the earlier one.
                        if (path != null) routes.put(path, cls);
                    }
                }
            } catch (Exception e) {
                Log.w(TAG, "routes unreadable: " + e);
            }
        }
        return routes;
    }

    /**
     * The path of the class's @Route, read from its class file, or null.
     */
    public static String readRoutePath(Class<?> cls) throws Exception {
        // Loads the class-file resource by the class name, e.g. com.a.B becomes com/a/B.class. No
        // such resource means no route.
        InputStream stream = cls.getClassLoader().getResourceAsStream(cls.getName().replace('.', '/') + ".class");
        if (stream == null) return null;
        try (DataInputStream in = new DataInputStream(stream)) {
            // Skips the magic number, then the minor and major version.
            in.readInt();
            in.readUnsignedShort();
            in.readUnsignedShort();
            // The constant pool count is one more than the number of slots used; slot 0 is unused,
            // hence the loop starts at 1.
            int count = in.readUnsignedShort();
            Object[] pool = new Object[count];
            for (int i = 1; i < count; i++) {
                int tag = in.readUnsignedByte();
                switch (tag) {
                    // Only UTF-8 entries (tag 1) are kept, since annotation types, element names
                    // and string values all refer to them. Every other entry is read past by its
                    // fixed size.
                    case 1: pool[i] = in.readUTF(); break;
                    case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: in.readInt(); break;
                    // Long and double entries take two pool slots, so the index advances once
                    // more.
                    case 5: case 6: in.readLong(); i++; break;
                    case 7: case 8: case 16: case 19: case 20: in.readUnsignedShort(); break;
                    case 15: in.readUnsignedByte(); in.readUnsignedShort(); break;
                    // An unknown tag means the rest cannot be followed, so the result is no route
                    // rather than a misread.
                    default: return null;
                }
            }
            // Access flags, then the this-class and super-class indexes.
            in.readUnsignedShort();
            in.readUnsignedShort();
            in.readUnsignedShort();
            // Interfaces take one two-byte index each.
            in.skipBytes(2 * in.readUnsignedShort());
            // Two passes, fields then methods. Each member has access, name and descriptor (six
            // bytes), followed by its attributes.
            for (int member = 0; member < 2; member++) {
                int members = in.readUnsignedShort();
                for (int m = 0; m < members; m++) {
                    in.skipBytes(6);
                    skipAttributes(in);
                }
            }
            int attributes = in.readUnsignedShort();
            for (int a = 0; a < attributes; a++) {
                // Attribute names are UTF-8 pool entries, so the cast holds for a well-formed
                // class.
                String name = (String) pool[in.readUnsignedShort()];
                int length = in.readInt();
                // Only the class-level invisible annotations are searched, which is where an
                // annotation kept only in the class file is stored.
                if (!"RuntimeInvisibleAnnotations".equals(name)) {
                    in.skipBytes(length);
                    continue;
                }
                int annotations = in.readUnsignedShort();
                for (int n = 0; n < annotations; n++) {
                    String type = (String) pool[in.readUnsignedShort()];
                    int pairs = in.readUnsignedShort();
                    for (int p = 0; p < pairs; p++) {
                        String element = (String) pool[in.readUnsignedShort()];
                        int tag = in.readUnsignedByte();
                        // Only a string-valued ('s') path element of Route is taken. Its value
                        // index points to the UTF-8 entry holding the path text.
                        if (ROUTE_DESC.equals(type) && "path".equals(element) && tag == 's') {
                            return (String) pool[in.readUnsignedShort()];
                        }
                        // Every other pair must still be consumed so that the next element starts
                        // at the right byte.
                        skipElementValue(in, tag);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Each attribute is a name index and a four-byte length, followed by that many bytes.
     */
    public static void skipAttributes(DataInputStream in) throws Exception {
        int attributes = in.readUnsignedShort();
        for (int a = 0; a < attributes; a++) {
            in.readUnsignedShort();
            in.skipBytes(in.readInt());
        }
    }

    /**
     * Walks one annotation element value. Enums carry two indexes (4 bytes), while nested
     * annotations and arrays recurse. Every other tag, such as constants, classes and strings,
     * carries one index.
     */
    public static void skipElementValue(DataInputStream in, int tag) throws Exception {
        if (tag == 'e') {
            in.skipBytes(4);
        } else if (tag == '@') {
            in.readUnsignedShort();
            int pairs = in.readUnsignedShort();
            for (int p = 0; p < pairs; p++) {
                in.readUnsignedShort();
                skipElementValue(in, in.readUnsignedByte());
            }
        } else if (tag == '[') {
            int values = in.readUnsignedShort();
            for (int v = 0; v < values; v++) skipElementValue(in, in.readUnsignedByte());
        } else {
            in.readUnsignedShort();
        }
    }

    /**
     * Opens an H5 page of the app in the welfare web page; type tells the page what it shows.
     */
    public static void jumpWebPage(int type, String url) {
        jumpPage(WELFARE_PAGE, webJson(type, url));
    }

    /**
     * The welfare web page's extra "json": {"type": type, "url": url}.
     */
    public static String webJson(int type, String url) {
        try {
            // JSONObject quotes and escapes the URL. The hand-built JSON in jumpPage(String, int)
            // needs no escaping because it holds no string.
            return new JSONObject().put("type", type).put("url", url).toString();
        } catch (Exception e) {
            // If this "" is returned, jumpPage adds no extra and the welfare page falls back to
            // its default URL.
            return "";
        }
    }

    /**
     * Opens one of the app's H5 pages: 1 search, 6 messages, 10 the app centre.
     */
    public static void jumpWeb(Context context, int type) {
        // Any other type leaves page empty, so the bare H5 base URL is opened with that type.
        String page = "";
        if (type == 1) {
            page = ApiPaths.searchPage;
        } else if (type == 6) {
            page = ApiPaths.messagePage;
        } else if (type == 10) {
            page = ApiPaths.gameCenterPage;
        }
        jumpWebPage(type, QqjInitInfoHelper.getInstance().getH5BaseUrl(context) + page);
    }

    public static void jumpWebCustomerService(Context context) {
        // Sends type 7 with the service page under the H5 base URL.
        jumpWebPage(7, QqjInitInfoHelper.getInstance().getH5BaseUrl(context) + ApiPaths.servicePage);
    }

    public static void gotoWebPageForApp(Context context, String url) {
        jumpWebPage(4, url);
    }

    /**
     * The drawer's mine page for the bean's rows and colours.
     */
    public static Fragment getMineFragment(QqjMineDataBean bean) {
        return MineFragment.newInstance(bean);
    }
}
