package com.drarara.accounting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.drarara.data.accountdata.Transaction;
import com.drarara.sql.AppDatabase;
import com.drarara.sql.data.accounting.AccountEntryDao;
import com.drarara.sql.data.accounting.CategoryDao;
import com.drarara.ui.accounting.AccountingWorkArea;
import com.drarara.ui.accounting.accountingList.EntryTable;

/** The accounting jobs, driven through the accounting card's own panels (under Xvfb). */
public class AccountingJobsTest {

    @Before
    public void openDatabase() throws Exception {
        AppDatabase.setDatabasePath(new File(Files.createTempDirectory("pmdb").toFile(), "db").getPath());
        AppDatabase.checkSingleInstance();
        AppDatabase.loadOrCreate();
    }

    @After
    public void closeDatabase() throws Exception {
        AppDatabase.close();
        AppDatabase.resetDatabasePath();
    }

    private static Transaction entry(String description, String paid, String due, int categoryId) {
        Transaction t = new Transaction();
        t.setDescription(description);
        t.setPaidAmount(paid);
        t.setBilledAmount(due);
        t.setDatePaid(new Date());
        t.setDueDate(new Date(System.currentTimeMillis() - 5L * 24 * 3600 * 1000));
        t.setCheckNumber(categoryId);
        return t;
    }

    @Test
    public void entriesAreAddedEditedListedFilteredAndDeletedThroughTheCard() throws Exception {
        AccountingWorkArea card = new AccountingWorkArea();
        int rent = CategoryDao.getIdByName("Rent");
        card.startNewEntry();
        card.setAccountEntry(entry("March rent", "800", "1000", rent));
        card.saveEntry();
        Transaction[] all = AccountEntryDao.getAllEntries();
        assertEquals(1, all.length);
        assertEquals("March rent", all[0].getDescription());
        assertEquals(rent, all[0].getCheckNumber());

        Object[][] rows = new EntryTable(null).loadRows();
        assertEquals(2, rows.length);
        assertEquals("March rent", rows[0][EntryTable.columnDescription]);
        assertEquals("200.00", rows[0][EntryTable.columnRemaining]);
        assertEquals("5", rows[0][EntryTable.columnMarker]);

        // edit: the stored entry goes back through the form with a new description and an NSF payment
        Transaction stored = AccountEntryDao.getEntry(all[0].getId());
        stored.setDescription("March rent (NSF)");
        stored.setPaidAmount("NSF");
        card.setAccountEntry(stored);
        card.saveEntry();
        rows = new EntryTable(null).loadRows();
        assertEquals(2, rows.length);
        assertEquals("March rent (NSF)", rows[0][EntryTable.columnDescription]);
        assertEquals("NSF", rows[0][EntryTable.columnRemaining]);

        // filters: another category, or the other type, leave only the totals row
        card.startNewEntry();
        card.setAccountEntry(entry("Insurance", "120", "120", CategoryDao.getIdByName("Insurance")));
        card.saveEntry();
        EntryTable table = new EntryTable(null);
        assertEquals(3, table.loadRows().length);
        table.setAccountingType("Expense");
        assertEquals(2, table.loadRows().length);
        table.setAccountingType("All entries");
        table.setCategory(CategoryDao.getById(rent));
        assertEquals(2, table.loadRows().length);

        AccountEntryDao.deleteEntry(stored.getId());
        assertEquals(1, AccountEntryDao.getAllEntries().length);
    }
}
