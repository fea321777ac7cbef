/*
 * Singleton that holds the background listen-book player, the current book's id and name, and an
 * optional progress listener. startListenBook loads the player, creating one if none exists, and
 * checks the boolean stored under play_listen_book to decide whether to stop it. releasePlayer
 * drops the player entirely.
 */
package app.support;

import android.content.Context;

import com.renlemex.common.utils.AppReadFiled;

import app.listen.player.ListenBookPlayer;

public class ListenBookManager {
    public static ListenBookManager instance;
    public ListenBookPlayer player;
    public String bookId = "";
    public String bookName = "";

    /**
     * Receives progress as a total count and a page number. The manager only stores this listener
     * and returns it from getProgressListener.
     */
    public interface ListenProgressListener {
        void onProgress(int totalNumber, int page);
    }

    public ListenProgressListener progressListener;

    public static ListenBookManager getInstance() {
        if (instance == null) {
            instance = new ListenBookManager();
        }
        return instance;
    }

    //获取是否支持后台听书状态值
    public boolean isListenBookEnabled(Context context) {
        return AppReadFiled.getInstance().getBoolean(context, "play_listen_book");
    }

    //后台听书功能
    public void startListenBook(Context context) {
        if (player != null) {
            player.release();
        }
        if (player == null) {
            player = new ListenBookPlayer(context);
        }
        player.load();
        if (isListenBookEnabled(context)) {
            stopPlayer();

        }
    }

    public void stopPlayer() {
        if (player != null) {
            player.stop();
        }
    }

    public String getBookName() {
        return bookName;
    }

    public ListenProgressListener getProgressListener() {
        return progressListener;
    }

    public void pausePlayer() {
        player.pause();
    }

    /**
     * Clearing the field after release makes the next startListenBook construct a new player.
     */
    public void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public void setBookId(String id) {
        this.bookId = id;
    }

    public void setProgressListener(ListenProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }
}
