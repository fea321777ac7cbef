package app.auth;

/**
 * Social sign-in result; type 2 WeChat, 3 QQ, 4 Weibo.
 */
public interface AuthCallback {
    /**
     * Success: token and uid come from the platform that type names.
     */
    void onLogin(int type, String token, String uid);

    void cancel();

    void onFailure(String msg);
}
