/*
 * Restores the continue-reading prompt. It reads the last-read book id saved under "lasttimeread",
 * looks that book up in BookRepository, and attaches a LastReadView to the given FrameLayout. One
 * shared instance tracks in isShow whether the prompt is up, and the view's callback clears that
 * flag.
 */
package com.pelsavo.novel.utils.book;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.renlemex.common.utils.AppReadFiled;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.customview.book.read.LastReadView;
import com.pelsavo.novel.pagereader.db.BookRepository;

import app.novel.core.listener.ActionCallback;

public class ShowLastTimeReadUtils {
    public LastReadView lastReadView;
    public boolean isShow = false;
    public static ShowLastTimeReadUtils showLastTimeReadUtils;

    public static ShowLastTimeReadUtils getInstance(){
        if(showLastTimeReadUtils==null){
            showLastTimeReadUtils = new ShowLastTimeReadUtils();
        }
        return showLastTimeReadUtils;
    }

    public void hideView(){
        if(lastReadView!=null){
            lastReadView.setGone();
        }
    }

    public boolean isShow() {
        return isShow;
    }

    /**
     * If no id is stored or the book is missing from the repository, lastReadView and isShow are
     * left as an earlier call set them.
     */
    public void sowLastTimeRead(Context context,FrameLayout mainFrl){
        String bookId = AppReadFiled.getInstance().getString(context, "lasttimeread");
        if(!TextUtils.isEmpty(bookId)){
            CollBookBean collBookBean = BookRepository.getInstance().getCollBook(bookId);
            if(collBookBean!=null){
                lastReadView = new LastReadView(context,collBookBean);
                lastReadView.setDialog(mainFrl, new ActionCallback() {
                    @Override
                    public void call(int position) {
                        isShow = false;
                    }
                });
                // Set right after attaching; the callback resets it to false for any position it
                // receives.
                isShow = true;
            }
        }
    }
}
