/*
 * A callback that receives one int position.
 */
package app.novel.core.listener;

public interface ActionCallback {
    void call(int position);
}
