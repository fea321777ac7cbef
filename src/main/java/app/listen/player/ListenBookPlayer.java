/*
 * load builds the engine once and splits the read chapter of the current book into paragraphs, and
 * play turns on playing. Each finished utterance then posts next to the UI thread, which moves the
 * index forward and reports progress. Speech needs three things at once: playing is true, the
 * engine is ready, and there are paragraphs. Whichever of play, onInit or the chapter callback
 * completes last starts the first utterance. pause, stop and release turn playing off and stop the
 * engine.
 */
package app.listen.player;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;

import com.pelsavo.novel.bean.book.BookChapterBean;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.pagereader.db.BookRepository;
import com.pelsavo.novel.utils.book.ReadUtils;
import com.pelsavo.novel.utils.listen.OnPlayerEventListener;
import com.renlemex.base.thread.HandlerManager;

import java.util.ArrayList;
import java.util.List;

import app.support.ListenBookManager;

/**
 * Reads the current chapter of ListenBookManager's book aloud with the system's text-to-speech,
 * one paragraph after another; progress is the paragraph reached of the chapter's paragraphs.
 */
public class ListenBookPlayer implements TextToSpeech.OnInitListener {
    public final Context context;
    public TextToSpeech tts;
    /**
     * Set only in onInit; it stays false if the engine fails to start, and then nothing is spoken.
     */
    public boolean ready;
    public boolean playing;
    /**
     * The book the loaded paragraphs belong to; the chapter callback compares against it to drop
     * replies to an earlier load.
     */
    public String bookId = "";
    public final List<String> paragraphs = new ArrayList<>();
    /**
     * The position in paragraphs of the one being spoken or spoken next; 0 is the chapter title.
     */
    public int index;
    public OnPlayerEventListener listener;

    public ListenBookPlayer(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Prepares the engine and the chapter of the book that ListenBookManager holds.
     */
    public void load() {
        if (tts == null) {
            ready = false;
            // One engine per player: a later load reuses it and only reloads the text.
            tts = new TextToSpeech(context, this);
            tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String utteranceId) {
                }

                @Override
                public void onDone(String utteranceId) {
                    // The listener may be called on another thread, so next and pause are posted
                    // to the UI thread, where the player's state is changed.
                    HandlerManager.getInstance().postUiThread(() -> next());
                }

                @Override
                public void onError(String utteranceId) {
                    HandlerManager.getInstance().postUiThread(() -> pause());
                }
            });
        }
        bookId = ListenBookManager.getInstance().getBookId();
        // The reset comes before the early return, so the old text is cleared even when there is
        // no book.
        paragraphs.clear();
        index = 0;
        if (TextUtils.isEmpty(bookId)) return;
        CollBookBean book = BookRepository.getInstance().getCollBook(bookId);
        final String loading = bookId;
        // Uses the stored read chapter, or chapter 0 when the book is not in the repository.
        ReadUtils.loadChapter(bookId, book == null ? 0 : book.getRead_chapter(), new ReadUtils.ChapterCallback() {
            @Override
            public void onChapter(BookChapterBean chapter) {
                // If load ran again for another book before this reply came, the reply is ignored.
                if (!loading.equals(bookId)) return;
                if (chapter == null || chapter.content == null) {
                    pause();
                    return;
                }
                // The title is spoken first. Lines are trimmed and blank ones skipped, so content
                // "A\n\n B " gives title, "A", "B".
                paragraphs.add(chapter.title);
                for (String line : chapter.content.split("\n")) {
                    if (!line.trim().isEmpty()) paragraphs.add(line.trim());
                }
                speak();
            }
        });
    }

    public void play() {
        playing = true;
        if (listener != null) listener.onPlayerStart();
        speak();
    }

    /**
     * Speaks the current paragraph once the engine and the text are ready; past the last one the
     * chapter is done and playing stops at its start.
     */
    public void speak() {
        if (!playing || !ready || paragraphs.isEmpty()) return;
        if (index >= paragraphs.size()) {
            stop();
            return;
        }
        // QUEUE_FLUSH drops anything still queued; the utterance id is built as "p" plus the
        // index, for example "p3".
        tts.speak(paragraphs.get(index), TextToSpeech.QUEUE_FLUSH, null, "p" + index);
    }

    public void next() {
        if (!playing) return;
        index++;
        ListenBookManager.ListenProgressListener progress = ListenBookManager.getInstance().getProgressListener();
        // Reports (total, reached) after the increment: with 20 paragraphs, finishing index 19
        // gives onProgress(20, 20), and then speak stops the chapter.
        if (progress != null) progress.onProgress(paragraphs.size(), index);
        if (listener != null) listener.onProgress(paragraphs.size(), index);
        speak();
    }

    @Override
    public void onInit(int status) {
        ready = status == TextToSpeech.SUCCESS;
        speak();
    }

    public boolean isPlaying() {
        return playing;
    }

    public void pause() {
        playing = false;
        if (tts != null) tts.stop();
        if (listener != null) listener.onPlayerPause();
    }

    public void stop() {
        pause();
        // Resetting after pause means the next play starts again at the title.
        index = 0;
    }

    public void release() {
        pause();
        if (tts != null) {
            tts.shutdown();
            // Clearing the field lets a later load create a new engine.
            tts = null;
        }
    }
}
