package com.pelsavo.novel.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class DownBookSercive extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("outline");
    }
}
