package com.drarara.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Date;

import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.drarara.data.accountdata.Transaction;
import com.drarara.sql.AppDatabase;
import com.drarara.sql.data.accounting.AccountEntryDao;
import com.drarara.ui.accounting.AccountingWorkArea;
import com.jrefinery.report.preview.PreviewFrame;

/** The reports card and the accounting card's list print. */
public class ReportsCardTest {

    @Before
    public void newDatabase() throws Exception {
        File folder = Files.createTempDirectory("pmcard").toFile();
        AppDatabase.setDatabasePath(new File(folder, "db").getPath());
        AppDatabase.checkSingleInstance();
        AppDatabase.loadOrCreate();
    }

    @After
    public void closeDatabase() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                Window[] windows = Window.getWindows();
                for (int i = 0; i < windows.length; i++) {
                    windows[i].dispose();
                }
            }
        });
        AppDatabase.close();
        AppDatabase.resetDatabasePath();
    }

    private static TableModel shownReportData() throws Exception {
        PreviewFrame shown = null;
        Window[] windows = Window.getWindows();
        for (int i = 0; i < windows.length; i++) {
            if (windows[i] instanceof PreviewFrame && windows[i].isShowing()) {
                shown = (PreviewFrame) windows[i];
            }
        }
        assertNotNull("preview window", shown);
        for (int i = 0; i < 200 && !shown.getBase().getReportPane().isPaginated(); i++) {
            Thread.sleep(50);
        }
        return shown.getBase().getReport().getData();
    }

    @Test
    public void theAccountingListPrintsItsEntries() throws Exception {
        final AccountingWorkArea[] card = new AccountingWorkArea[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                card[0] = new AccountingWorkArea();
            }
        });
        Transaction t = new Transaction();
        t.setCheckNumber(1);
        t.setDescription("April rent");
        t.setDate(new Date());
        t.setAmount("900.00");
        t.setPaymentDueDate(new Date());
        t.setPaymentDue("900.00");
        t.setPaymentType("");
        t.setCategory("");
        AccountEntryDao.saveEntry(t);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // the card's print button on the list card
                card[0].onActivate();
                card[0].cancelChanges();
            }
        });
        TableModel data = shownReportData();
        assertEquals("April rent", data.getValueAt(0, 2));
        assertEquals("900.00", String.valueOf(data.getValueAt(0, 4)));
    }
}
