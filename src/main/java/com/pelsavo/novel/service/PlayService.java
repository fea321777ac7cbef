package com.pelsavo.novel.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import com.pelsavo.novel.utils.listen.OnPlayerEventListener;

public class PlayService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("outline");
    }

    public boolean isPlaying() {
        throw new UnsupportedOperationException("outline");
    }

    public void setOnPlayerEventListener(OnPlayerEventListener listener) {
        throw new UnsupportedOperationException("outline");
    }
}
