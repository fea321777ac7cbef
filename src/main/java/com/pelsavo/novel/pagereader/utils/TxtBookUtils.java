/*
 * Imports a UTF-8 txt file as a shelf book. split cuts the text into titled chapters, and
 * importBook stores each chapter and the book through BookRepository, puts the book on the shelf,
 * shows a toast and posts a BookEvent. If reading or saving fails, it shows a failure toast and
 * returns null.
 */
package com.pelsavo.novel.pagereader.utils;

import android.content.Context;

import com.pelsavo.novel.app.MyApplication;
import com.pelsavo.novel.bean.book.BookChapterBean;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.pagereader.db.BookRepository;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.regex.Pattern;

import modules.novelapp.main.event.BookEvent;

/**
 * Imports a txt file as a local book (bookType 2) on the shelf: the text is cut into chapters at
 * their headings ("第…章"), or into parts of CHAPTER_SIZE characters when it has none.
 */
public class TxtBookUtils {
    /**
     * A heading is a whole line, optionally indented, made of 第, a numeral and one of 章节回卷, then
     * at most 30 more characters; longer lines stay in the body.
     */
    public static final Pattern HEADING = Pattern.compile("^\\s*第[0-9零一二三四五六七八九十百千万两]+[章节回卷].{0,30}$");
    public static final int CHAPTER_SIZE = 5000;
    public static TxtBookUtils instance;

    public static TxtBookUtils getInstance() {
        if (instance == null) {
            instance = new TxtBookUtils();
        }
        return instance;
    }

    /**
     * The chapters of the text: titles and texts, in order.
     */
    public static ArrayList<String[]> split(String text) {
        ArrayList<String[]> chapters = new ArrayList<>();
        String title = null;
        StringBuilder body = new StringBuilder();
        for (String line : text.split("\r?\n")) {
            if (HEADING.matcher(line).matches()) {
                // Text before the first heading becomes a chapter titled 序章 only when it holds
                // more than whitespace. For "序\n第一章 开始\nA\n第二章 后来\nB" the result is [序章, "序\n"],
                // [第一章 开始, "A\n"], [第二章 后来, "B\n"].
                if (title != null || body.toString().trim().length() > 0) {
                    chapters.add(new String[]{title == null ? "序章" : title, body.toString()});
                }
                title = line.trim();
                body.setLength(0);
            } else {
                body.append(line).append('\n');
            }
        }
        if (title != null) {
            chapters.add(new String[]{title, body.toString()});
            return chapters;
        }
        String all = body.toString();
        // Without headings, the text is cut every 5000 characters, newlines included: 12000
        // characters give 第1节, 第2节 and 第3节 of 5000, 5000 and 2000 characters. An empty file still
        // gives one part holding "\n".
        for (int start = 0, n = 1; start < all.length(); start += CHAPTER_SIZE, n++) {
            chapters.add(new String[]{"第" + n + "节", all.substring(start, Math.min(all.length(), start + CHAPTER_SIZE))});
        }
        return chapters;
    }

    /**
     * Stores the file's book and chapters, puts it on the shelf and tells the shelf; returns the
     * book, or null when the file cannot be read.
     */
    public CollBookBean importBook(Context context, String path) {
        try {
            File file = new File(path);
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            ArrayList<String[]> chapters = split(text);
            String name = file.getName().replaceAll("\\.txt$", "");
            CollBookBean book = new CollBookBean();
            // The id comes from the path's hash, so importing the same path again gives the same
            // book id and chapter ids, and insertOrReplace overwrites the earlier rows.
            book.set_id("local_" + Integer.toHexString(file.getAbsolutePath().hashCode()));
            book.setName(name);
            book.setBookType(2);
            book.setBookPath(file.getAbsolutePath());
            book.setChapter_count(String.valueOf(chapters.size()));
            book.setLastRead(System.currentTimeMillis());
            BookRepository repository = BookRepository.getInstance();
            for (int i = 0; i < chapters.size(); i++) {
                BookChapterBean chapter = new BookChapterBean();
                chapter.id = book.get_id() + "_" + i;
                chapter.bookId = book.get_id();
                // Chapter numbers start at 0 and follow the order split returned.
                chapter.chapter_num = i;
                chapter.title = chapters.get(i)[0];
                chapter.content = chapters.get(i)[1];
                repository.saveChapter(chapter);
            }
            repository.saveUserBook(book, 1);
            MyApplication.getInstance().showToast("《" + name + "》已导入书架");
            EventBus.getDefault().post(new BookEvent(17));
            return book;
        } catch (Exception e) {
            e.printStackTrace();
            MyApplication.getInstance().showToast("导入失败");
            return null;
        }
    }
}
