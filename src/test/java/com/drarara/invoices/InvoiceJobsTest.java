/*
 * Runs the invoice jobs against a new database made in a fresh temporary folder before each test
 * and closed after it. Tests either call the DAOs and InvoiceService directly or drive
 * InvoiceWorkArea's entry panel. They locate components in its Swing tree by class and action
 * command, click them on the event thread, then read the stored rows back through the DAOs.
 * Payment tests open the payment dialog asynchronously, poll the window list until it shows, fill
 * its fields, and close it either with OK or with its close box.
 */
package com.drarara.invoices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Date;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.drarara.data.Invoice;
import com.drarara.data.invoicedata.InvoiceHeader;
import com.drarara.data.invoicedata.InvoiceLine;
import com.drarara.data.invoicedata.InvoiceLinePayment;
import com.drarara.data.invoicedata.RecurringInvoice;
import com.drarara.data.resouces.InvoiceService;
import com.drarara.sql.AppDatabase;
import com.drarara.sql.data.InvoiceDao;
import com.drarara.sql.data.invoice.InvoicePaymentDao;
import com.drarara.sql.data.invoice.ScheduledInvoiceDao;
import com.drarara.sql.data.invoice.SuggestedInvoiceDao;
import com.drarara.ui.components.simpleComponents.DatePickerField;
import com.drarara.ui.components.simpleComponents.EditTextField;
import com.drarara.ui.components.simpleComponents.jtextfieldValidators.DecimalField;
import com.drarara.ui.invoices.InvoiceWorkArea;
import com.drarara.ui.invoices.components.ImportedInvoiceTable;
import com.drarara.ui.invoices.components.InvoicePaymentDialog;
import com.drarara.ui.invoices.invoices.InvoiceViewPanel;

/** The invoice jobs: invoices with their lines and totals, payments, schedules and suggestions. */
public class InvoiceJobsTest {

    /**
     * Each test gets its own new temporary folder, so the database starts empty; onlyInvoice and
     * the zero-count checks depend on that empty start.
     */
    @Before
    public void openDatabase() throws Exception {
        File folder = Files.createTempDirectory("pmdb").toFile();
        AppDatabase.setDatabasePath(new File(folder, "db").getPath());
        AppDatabase.checkSingleInstance();
        AppDatabase.loadOrCreate();
    }

    /**
     * Closing and resetting the path after every test leaves the next setup free to point the
     * database at its own new folder.
     */
    @After
    public void closeDatabase() throws Exception {
        AppDatabase.close();
        AppDatabase.resetDatabasePath();
    }

    /**
     * Returns midnight of today shifted by the given number of days, so dates compare equal with
     * stored dates whatever the time of the run. For example, at 15:40 daysFromToday(0) is today
     * at 00:00:00.000 and daysFromToday(-7) is midnight a week earlier, with Calendar.add carrying
     * across month ends.
     */
    private static Date daysFromToday(int days) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DATE, days);
        return c.getTime();
    }

    /**
     * Stamps the line with today's date and the description, and puts the amount text in its note.
     * It returns the same line so it can go straight into add; the totals asserted later are sums
     * of these amounts, such as 1200.50 + 50 = 1250.50.
     */
    private static InvoiceLine line(InvoiceLine line, String description, String amount) {
        line.setDate(daysFromToday(0));
        line.setDescription(description);
        line.setNote(amount);
        return line;
    }

    /**
     * Searches depth first and returns the first component that is an instance of type and, when
     * command is not null, whose action command equals it; the cast means a non-null command is
     * only for button types. Each component is tested before its children are searched, and null
     * comes back when nothing matches.
     */
    private static Component find(Container c, Class type, String command) {
        Component[] children = c.getComponents();
        for (int i = 0; i < children.length; i++) {
            if (type.isInstance(children[i]) && (command == null
                    || command.equals(((AbstractButton) children[i]).getActionCommand()))) {
                return children[i];
            }
            if (children[i] instanceof Container) {
                Component found = find((Container) children[i], type, command);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Fails the test unless exactly one invoice is stored, then returns that invoice.
     */
    private static Invoice onlyInvoice() throws Exception {
        Invoice[] invoices = InvoiceDao.getAllInvoices();
        assertEquals(1, invoices.length);
        return invoices[0];
    }

    /**
     * Two lines of 1200.50 and 50 must total 1250.50, and the issue date set 30 days ahead must
     * come back unchanged.
     */
    @Test
    public void anInvoiceIsAddedWithItsLinesEditedAndDeleted() throws Exception {
        InvoiceWorkArea area = new InvoiceWorkArea();
        InvoiceViewPanel entry = area.getEntryPanel(InvoiceWorkArea.ENTRY_KEY);
        area.showNewEntry();
        Invoice invoice = entry.getInvoice();
        invoice.setDueDate(daysFromToday(0));
        invoice.setPaymentDate(daysFromToday(1));
        invoice.setIssueDate(daysFromToday(30));
        invoice.getLines().add(line(new InvoiceLine(), "Rent", "1200.50"));
        invoice.getLines().add(line(new InvoiceLine(), "Parking", "50"));
        entry.setInvoice(invoice);
        area.saveEntry();

        Invoice saved = onlyInvoice();
        assertEquals("1250.50", saved.getTotalText());
        assertEquals(daysFromToday(30), saved.getIssueDate());

        // edit: the invoice date typed in the entry form is saved
        entry.loadInvoice(saved);
        ((DatePickerField) find(entry, DatePickerField.class, null)).setDate(daysFromToday(5));
        // The due date read back is the day set in the first DatePickerField found, so the first
        // picker in tree order is the due-date field.
        area.saveEntry();
        assertEquals(daysFromToday(5), onlyInvoice().getDueDate());
        assertEquals(2, onlyInvoice().getLines().size());

        // Deleting the invoice must remove it and leave no payment rows under its row id.
        InvoiceDao.deleteInvoice(saved.getRowId());
        assertEquals(0, InvoiceDao.getAllInvoices().length);
        assertEquals(0, InvoicePaymentDao.findByInvoiceId(saved.getRowId()).length);
    }

    /**
     * Three invoices take discount percents 5, 6, 6 and term days 7, 7, 8. The lookups by tenant
     * 5, tenant 6 and landlord 8 find one, two and one of them, so these two fields hold the
     * tenant and landlord ids here.
     */
    @Test
    public void theTenantAndLandlordTabsListOnlyTheirOwnInvoices() throws Exception {
        for (int i = 0; i < 3; i++) {
            Invoice invoice = new Invoice();
            invoice.setDiscountPercent(i == 0 ? 5 : 6);
            invoice.setTermDays(i == 2 ? 8 : 7);
            invoice.getLines().add(line(new InvoiceLine(), "Rent", "100"));
            InvoiceDao.saveInvoice(invoice);
        }
        assertEquals(1, InvoiceDao.findByTenant(5).size());
        assertEquals(2, InvoiceDao.findByTenant(6).size());
        assertEquals(1, InvoiceDao.getLandlordInvoices(8).size());
        assertEquals("100.00", ((Invoice) InvoiceDao.findByTenant(5).elementAt(0)).getTotalText());
    }

    @Test
    public void aPaymentIsRecordedThroughItsDialogAndRemoved() throws Exception {
        InvoiceWorkArea area = new InvoiceWorkArea();
        final InvoiceViewPanel entry = area.getEntryPanel(InvoiceWorkArea.ENTRY_KEY);
        area.showNewEntry();
        entry.getInvoice().getLines().add(line(new InvoiceLine(), "Rent", "900"));
        entry.setInvoice(entry.getInvoice());

        // Opens the dialog for a 25.25 payment; clicking OK adds it to the 900 rent line, giving
        // 925.25.
        final Window paymentDialog = typePayment(entry, "25.25");
        assertNotNull("payment dialog", paymentDialog);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                ((AbstractButton) find(paymentDialog, AbstractButton.class, "dialogs/ok")).doClick();
            }
        });
        // An empty task waited on with invokeAndWait returns only after the events the OK click
        // queued ahead of it have run, so the save sees the dialog's result.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
        area.saveEntry();
        assertEquals("925.25", onlyInvoice().getTotalText());

        // remove the first payment (sorted by date, both today: the rent)
        final ImportedInvoiceTable payments = (ImportedInvoiceTable) find(entry, ImportedInvoiceTable.class, null);
        // Row 0 is selected and remove is clicked in one event-thread task, so the button acts on
        // that selection.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                payments.getTable().setRowSelectionInterval(0, 0);
                ((AbstractButton) find(entry, AbstractButton.class, "remove")).doClick();
            }
        });
        area.saveEntry();
        // After the removal one line remains on the invoice and one payment row is stored for it.
        assertEquals(1, onlyInvoice().getLines().size());
        assertEquals(1, InvoicePaymentDao.findByInvoiceId(onlyInvoice().getRowId()).length);
    }

    /**
     * Clicks the panel's new button through invokeLater, so this thread stays free while the
     * click's handler opens the dialog. It polls every window up to 200 times at 50 ms, about ten
     * seconds, for a showing InvoicePaymentDialog. It then fills the dialog's first date, text and
     * decimal fields on the event thread with today, Fee and the amount, and returns the dialog,
     * or null if none showed.
     */
    private static Window typePayment(final InvoiceViewPanel entry, final String amount) throws Exception {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                ((AbstractButton) find(entry, AbstractButton.class, "new")).doClick();
            }
        });
        Window dialog = null;
        for (int i = 0; i < 200 && dialog == null; i++) {
            Window[] windows = Window.getWindows();
            for (int w = 0; w < windows.length; w++) {
                if (windows[w] instanceof InvoicePaymentDialog && windows[w].isShowing()) {
                    dialog = windows[w];
                }
            }
            Thread.sleep(50);
        }
        final Window paymentDialog = dialog;
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                ((DatePickerField) find(paymentDialog, DatePickerField.class, null)).setDate(daysFromToday(0));
                ((EditTextField) find(paymentDialog, EditTextField.class, null)).setText("Fee");
                ((DecimalField) find(paymentDialog, DecimalField.class, null)).setText(amount);
            }
        });
        return paymentDialog;
    }

    /**
     * The second dialog's 10 must not be added: the total stays 900 + 25.25 = 925.25 when that
     * dialog is closed through its close box after the first was confirmed with OK.
     */
    @Test
    public void aPaymentDialogClosedByItsCloseBoxAfterAnOkAddsNothing() throws Exception {
        InvoiceWorkArea area = new InvoiceWorkArea();
        InvoiceViewPanel entry = area.getEntryPanel(InvoiceWorkArea.ENTRY_KEY);
        area.showNewEntry();
        entry.getInvoice().getLines().add(line(new InvoiceLine(), "Rent", "900"));
        entry.setInvoice(entry.getInvoice());

        final Window first = typePayment(entry, "25.25");
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                ((AbstractButton) find(first, AbstractButton.class, "dialogs/ok")).doClick();
            }
        });
        final Window second = typePayment(entry, "10");
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // A WINDOW_CLOSING event is what the window's close box sends, so the dialog
                // closes without any of its buttons being used.
                second.dispatchEvent(new WindowEvent(second, WindowEvent.WINDOW_CLOSING));
            }
        });
        // Waits until the events from the close have run before saving.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
        area.saveEntry();
        assertEquals("925.25", onlyInvoice().getTotalText());
    }

    /**
     * A weekly schedule started 14 days ago falls due 14 days ago, 7 days ago and today, hence
     * three suggestions. The line's amount is changed from 75 to 80 after the first save, so the
     * suggestion must show 80.00.
     */
    @Test
    public void aScheduleSuggestsInvoicesUpToTodayThatAreAcceptedOrDismissed() throws Exception {
        RecurringInvoice schedule = new RecurringInvoice();
        schedule.setFrequency("Weekly");
        schedule.setStartDate(daysFromToday(-14));
        schedule.getLines().add(line(new InvoiceLinePayment(), "Cleaning", "75"));
        ScheduledInvoiceDao.save(schedule);
        // edit the schedule's line
        RecurringInvoice stored = ScheduledInvoiceDao.findById(schedule.getRowId());
        ((InvoiceLine) stored.getLines().elementAt(0)).setNote("80");
        ScheduledInvoiceDao.save(stored);

        InvoiceHeader[] suggested = InvoiceService.loadInvoices();
        assertEquals(3, suggested.length);
        assertEquals("80.00", suggested[0].getTotalText());
        assertEquals(daysFromToday(-7), suggested[1].getDueDate());
        // opening the list again suggests nothing twice
        assertEquals(3, InvoiceService.loadInvoices().length);

        // One suggestion is saved as an invoice and one is passed to updateInvoice. Afterwards one
        // invoice of 80.00 is stored and one of the three suggestions remains.
        InvoiceService.saveInvoice(suggested[0]);
        InvoiceService.updateInvoice(suggested[1]);
        assertEquals("80.00", onlyInvoice().getTotalText());
        assertEquals(1, SuggestedInvoiceDao.getAll().length);

        // Deleting the schedule by its row id leaves no schedules stored.
        ScheduledInvoiceDao.deleteById(schedule.getRowId());
        assertEquals(0, ScheduledInvoiceDao.getAll().length);
    }
}
