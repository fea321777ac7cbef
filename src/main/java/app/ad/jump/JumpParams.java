/*
 * A plain holder of an ad's target and tracking fields, filled through its Builder.
 */
package app.ad.jump;

/**
 * Where an ad or promotion leads: TYPE_JUMP opens the app or its link, TYPE_DOWNLOAD gets the app.
 */
public class JumpParams {
    public static final int TYPE_JUMP = 1;
    public static final int TYPE_DOWNLOAD = 2;

    public int type;
    public String from;
    public String appName;
    public String packageName;
    public String url;
    public String adInfo;
    public String advertiserId;
    public String planId;
    public String contentId;

    public static class Builder {
        /**
         * The builder writes straight into this one instance, so build returns the same object
         * every time and later setter calls still change it.
         */
        public JumpParams params = new JumpParams();

        /**
         * Each call overwrites all five target fields, including any passed as null.
         */
        public Builder setTarget(int type, String from, String appName, String packageName, String url) {
            params.type = type;
            params.from = from;
            params.appName = appName;
            params.packageName = packageName;
            params.url = url;
            return this;
        }

        /**
         * Overwrites all four ad fields the same way; setTarget and setAdInfo may be called in
         * either order.
         */
        public Builder setAdInfo(String adInfo, String advertiserId, String planId, String contentId) {
            params.adInfo = adInfo;
            params.advertiserId = advertiserId;
            params.planId = planId;
            params.contentId = contentId;
            return this;
        }

        public JumpParams build() {
            return params;
        }
    }
}
