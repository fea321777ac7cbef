/*
 * A generic result callback: the result on success, or an int code and message on error.
 */
package app.share.base.callback;

public interface ApiCallback<T> {
    void onSuccess(T results);

    void onError(int code, String msg);
}
