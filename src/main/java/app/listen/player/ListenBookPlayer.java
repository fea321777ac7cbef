package app.listen.player;

import android.content.Context;

public class ListenBookPlayer {
    public ListenBookPlayer(Context context) {
        throw new UnsupportedOperationException("outline");
    }

    public void load() {
        throw new UnsupportedOperationException("outline");
    }

    public void pause() {
        throw new UnsupportedOperationException("outline");
    }

    public void stop() {
        throw new UnsupportedOperationException("outline");
    }

    public void release() {
        throw new UnsupportedOperationException("outline");
    }
}
