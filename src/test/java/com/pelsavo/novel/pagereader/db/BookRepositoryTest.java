/*
 * Opens a greenDAO database through DaoMaster.DevOpenHelper and expects at least five tables whose
 * names contain _BEAN. It then stores a CollBookBean and a shelf entry through the BookRepository
 * singleton. Both are read back through a second BookRepository built on the same application,
 * with the name, read chapter, last-read time and shelf count compared.
 */
package com.pelsavo.novel.pagereader.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.bean.book.greendao.DaoMaster;

import org.greenrobot.greendao.database.Database;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BookRepositoryTest {

    @Test
    public void daoMasterCreatesTheTablesAndABookIsSavedAndReadBack() {
        Database db = new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), "tables.db").getWritableDb();
        try (Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name LIKE ?", new String[]{"%_BEAN%"})) {
            assertTrue(c.getCount() >= 5);
        }

        BookRepository repository = BookRepository.getInstance();
        // The book must be absent before the save, so the later reads show that the save worked.
        assertNull(repository.getCollBook("1001"));
        CollBookBean book = new CollBookBean();
        book.set_id("1001");
        book.setName("星河长明");
        book.setRead_chapter(3);
        book.setLastRead(1234L);
        repository.saveNewCollBook(book);
        // The second argument, 1, is the value getUserBookBean is later expected to report as
        // shelf.
        assertTrue(repository.saveUserBook(book, 1));

        BookRepository reopened = new BookRepository(RuntimeEnvironment.getApplication());
        CollBookBean read = reopened.getCollBook("1001");
        assertEquals("星河长明", read.getName());
        assertEquals(3, read.getRead_chapter());
        assertEquals(1234L, read.getLastRead());
        assertEquals(1, reopened.getUserBookBean("1001").shelf);
        assertEquals(1, reopened.getShelfBooks().size());
    }
}
