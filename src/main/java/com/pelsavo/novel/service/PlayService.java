/*
 * Keeps one ListenBookPlayer for the service's whole lifetime and registers the service in
 * PlayAppHelper so other code can reach it. Each start reloads the player only when needed, takes
 * the current listener again and plays. onDestroy releases the player and clears the registration
 * only if it still points to this instance.
 */
package com.pelsavo.novel.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.pelsavo.novel.utils.listen.OnPlayerEventListener;
import com.pelsavo.novel.utils.listen.PlayAppHelper;

import app.listen.player.ListenBookPlayer;
import app.support.ListenBookManager;

/**
 * Listening that goes on beside the screens: each start plays ListenBookManager's book, loading
 * it first when it is another book than the one loaded.
 */
public class PlayService extends Service {
    public ListenBookPlayer player;

    @Override
    public void onCreate() {
        super.onCreate();
        player = new ListenBookPlayer(this);
        PlayAppHelper.get().playService = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Reloads when no tts exists yet or when the manager's book id differs from the player's.
        // Otherwise the book already loaded is played as it is.
        if (player.tts == null || !player.bookId.equals(ListenBookManager.getInstance().getBookId())) {
            player.load();
        }
        // The listener is read from PlayAppHelper on every start, so a listener set there after
        // onCreate still reaches the player.
        player.listener = PlayAppHelper.get().listener;
        player.play();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public void setOnPlayerEventListener(OnPlayerEventListener listener) {
        player.listener = listener;
    }

    @Override
    public void onDestroy() {
        player.release();
        // This check stops an older instance that is being destroyed from clearing a newer
        // instance's registration.
        if (PlayAppHelper.get().playService == this) {
            PlayAppHelper.get().playService = null;
        }
        super.onDestroy();
    }
}
