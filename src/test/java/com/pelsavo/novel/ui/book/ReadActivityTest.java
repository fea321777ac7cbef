/*
 * Opens ReadActivity for book 1003, saved with three chapters, and a BookConfig parsed from JSON.
 * Its tests check the boutique reading task, the next button's use of a stored chapter, the listen
 * flow through ListenBookActivity and PlayService with text-to-speech, and listening when no
 * server answers. reader() saves the book first and waits for a chapter title, so each test that
 * uses it starts with a chapter shown. tearDown re-points the API at the test server.
 */
package com.pelsavo.novel.ui.book;

import static com.pelsavo.novel.TestHelper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelsavo.novel.R;
import com.pelsavo.novel.app.MyApplication;
import com.pelsavo.novel.app.TestMyApplication;
import com.pelsavo.novel.bean.book.BookChapterBean;
import com.pelsavo.novel.bean.book.BookConfig;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.pagereader.db.BookRepository;
import com.pelsavo.novel.service.PlayService;
import com.pelsavo.novel.utils.StateHelper;
import com.pelsavo.novel.utils.listen.PlayAppHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.util.List;

import app.api.ApiPaths;

@RunWith(RobolectricTestRunner.class)
public class ReadActivityTest {

    /**
     * Saves the book before launching so the reader can find it in BookRepository, and passes it
     * together with the parsed config as extras.
     */
    public static ActivityController<ReadActivity> reader(String config) {
        CollBookBean book = new CollBookBean();
        book.set_id("1003");
        book.setName("长街灯火");
        book.setChapter_count("3");
        BookRepository.getInstance().saveNewCollBook(book);
        Intent intent = new Intent(MyApplication.getInstance(), ReadActivity.class)
                .putExtra("book", book).putExtra("config", new Gson().fromJson(config, BookConfig.class));
        ActivityController<ReadActivity> controller = Robolectric.buildActivity(ReadActivity.class, intent).setup();
        idleUntil(() -> controller.get().titleTv.getText().length() > 0);
        return controller;
    }

    @Test
    public void boutiqueReadingCountsTowardTheDaysTask() {
        ActivityController<ReadActivity> controller = reader("{\"bookId\":\"1003\",\"type\":18,\"tasktime\":\"1\"}");
        // Two 35-second runs with a pause between them: after the first run the task is still
        // open, after the second it is done, so reading time from both resumed spans adds up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(35));
        controller.pause();
        assertFalse(StateHelper.isFinishBoutiqueBookTask(controller.get()));
        controller.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(35));
        controller.pause();
        assertTrue(StateHelper.isFinishBoutiqueBookTask(controller.get()));
    }

    @Test
    public void nextShowsTheStoredChapterBeforeTheServersOne() {
        ReadActivity activity = reader("{\"bookId\":\"1003\",\"type\":0}").get();
        BookChapterBean stored = new BookChapterBean();
        stored.id = "1003_1";
        stored.bookId = "1003";
        stored.chapter_num = 1;
        stored.title = "第二章 长街";
        stored.content = "已下载的正文";
        // Saved after the reader opened, at chapter_num 1, the chapter after the one shown.
        BookRepository.getInstance().saveChapter(stored);
        activity.findViewById(R.id.read_next_tv).performClick();
        // The stored text is shown right after the click, with no looper run, so it appears before
        // any server answer could arrive.
        assertEquals("已下载的正文", activity.contentTv.getText().toString());
        assertEquals(1, BookRepository.getInstance().getCollBook("1003").getRead_chapter());
    }

    @Test
    public void theListenButtonOpensListeningWhichReadsTheChapterAloud() {
        ReadActivity activity = reader("{\"bookId\":\"1003\",\"type\":0}").get();
        activity.readFloatView.linstenIv.performClick();
        // The click sets listening as it starts ListenBookActivity.
        assertTrue(activity.listening);
        Intent page = shadowOf(activity).getNextStartedActivity();
        ListenBookActivity listen = Robolectric.buildActivity(ListenBookActivity.class, page).setup().get();
        assertEquals("长街灯火", ((TextView) listen.findViewById(R.id.listen_name_tv)).getText().toString());
        listen.playTv.performClick();
        // The service is built from the intent that the play button queued.
        ServiceController<PlayService> controller = Robolectric.buildService(PlayService.class, shadowOf(listen).getNextStartedService())
                .create().startCommand(0, 1);
        PlayService service = controller.get();
        // Creating and starting the service registers it with PlayAppHelper, which later tests
        // clear on destroy.
        assertSame(service, PlayAppHelper.get().getPlayService());
        // the button follows pause, play again and the chapter's end
        String play = listen.getString(R.string.listen_play);
        String pause = listen.getString(R.string.listen_pause);
        assertEquals(pause, listen.playTv.getText().toString());
        listen.playTv.performClick();
        assertEquals(play, listen.playTv.getText().toString());
        listen.playTv.performClick();
        // Delivers the start queued by the second play click as start id 2, after which the button
        // must read pause again.
        controller.startCommand(0, 2);
        assertEquals(pause, listen.playTv.getText().toString());
        ShadowTextToSpeech tts = shadowOf(service.player.tts);
        // Reports a successful engine init by hand, so the service can begin speaking.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        idleUntil(() -> !tts.getSpokenTextList().isEmpty() && !service.isPlaying());
        List<String> spoken = tts.getSpokenTextList();
        assertEquals("第一章 十八岁的夏天", spoken.get(0));
        // The first utterance is the chapter title; the chapter is spoken in 14 pieces, after
        // which playing stops and the button reads play again.
        assertEquals(14, spoken.size());
        assertEquals(play, listen.playTv.getText().toString());
        controller.destroy();
        // Destroying the service clears PlayAppHelper's reference and shuts the speech engine
        // down.
        assertNull(PlayAppHelper.get().getPlayService());
        assertTrue(tts.isShutdown());
    }

    @Test
    public void listeningWithoutTheServerPausesAndTheButtonSaysPlay() {
        // No server answers at this address, so the chapter load fails and the service must end up
        // not playing.
        ApiPaths.apiBaseUrl = "http://127.0.0.1:9/";
        Intent page = new Intent(MyApplication.getInstance(), ListenBookActivity.class).putExtra("bookid", "1004");
        ListenBookActivity listen = Robolectric.buildActivity(ListenBookActivity.class, page).setup().get();
        listen.playTv.performClick();
        ServiceController<PlayService> controller = Robolectric.buildService(PlayService.class, shadowOf(listen).getNextStartedService())
                .create().startCommand(0, 1);
        idleUntil(() -> !controller.get().isPlaying());
        assertEquals(listen.getString(R.string.listen_play), listen.playTv.getText().toString());
        controller.destroy();
    }

    @After
    public void tearDown() {
        TestMyApplication.server();
    }
}
