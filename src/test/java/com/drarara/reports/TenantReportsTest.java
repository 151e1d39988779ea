/*
 * Exercises the tenant accounting reports against a database opened by ReportKit for each test,
 * with one tenant saved before every test. Entries are written straight through AccountEntryDao. A
 * report definition is then looked up by its title in a report list and run with the tenant's last
 * name as its option value. One test drives the report card through its Swing controls, reaching
 * the private selector and generate button of ReportPanel by reflection, and compares the card's
 * table with the printed preview.
 */
package com.drarara.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import javax.swing.table.TableModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.drarara.data.Tenant;
import com.drarara.data.accountdata.Category;
import com.drarara.data.accountdata.Transaction;
import com.drarara.sql.data.TenantDao;
import com.drarara.sql.data.accounting.AccountEntryDao;
import com.drarara.sql.data.accounting.CategoryDao;
import com.drarara.ui.reports.ReportDefinition;
import com.drarara.ui.reports.ReportPanel;
import com.drarara.ui.reports.accounting.AccountingReports;
import com.drarara.ui.reports.tenant.TenantReportRegistry;
import com.drarara.sql.utils.DateUtils;

/** The accounting reports for one tenant. */
public class TenantReportsTest {

    /**
     * Saved again by open() before each test, so every test starts with a tenant that already has
     * the id its entries point at.
     */
    private Tenant t;

    @Before
    public void open() throws Exception {
        ReportKit.open();
        t = new Tenant();
        t.setFirstName("Ann");
        t.setLastName("Lee");
        TenantDao.save(t);
    }

    @After
    public void close() throws Exception {
        ReportKit.close();
    }

    /**
     * Writes one entry of 100.00 dated now for the tenant. The category's id goes in through
     * setCheckNumber, so the caller's choice of category is all that sets the test's two entries
     * apart.
     */
    private static void entry(Tenant t, Category c, String description) throws Exception {
        Transaction e = new Transaction();
        e.setDate(new Date());
        e.setDescription(description);
        e.setCheckNumber(c.getId());
        e.setAmount("100.00");
        e.setTenantId(t.getId());
        AccountEntryDao.saveEntry(e);
    }

    @Test
    public void revenuesListTheTenantsIncomeAndExpensesItsExpenses() throws Exception {
        // Both entries use the first category of each kind, so they differ only in category and
        // description.
        entry(t, (Category) CategoryDao.getIncomeCategories().elementAt(0), "Rent");
        entry(t, (Category) CategoryDao.getExpenseCategories().elementAt(0), "Repair");

        AccountingReports list = new AccountingReports();
        TableModel revenues = ReportKit.run(ReportKit.report(list, "Revenues for a tenant"), "Lee");
        assertEquals(2, revenues.getRowCount());
        assertEquals("Rent", ReportKit.cell(revenues, 0, 2));
        ReportDefinition report = ReportKit.report(list, "Expenses for a tenant");
        TableModel expenses = ReportKit.run(report, "Lee");
        assertEquals(2, expenses.getRowCount());
        assertEquals("Repair", ReportKit.cell(expenses, 0, 2));
        // The preview of the expense report holds one row where its run model holds two, and its
        // first row is still the repair entry.
        TableModel printed = ReportKit.preview(report);
        assertEquals(1, printed.getRowCount());
        assertEquals("Repair", ReportKit.cell(printed, 0, 2));
    }

    @Test
    public void theLateEntriesOfATenantPrintEveryEntryAfterTheCardsGenerate() throws Exception {
        // Two entries that paid 0.00 of the 100.00 due five days before now (5 × 86400000 ms),
        // each dated with DateUtils.getMinDate().
        for (String description : new String[] {"May rent", "June rent"}) {
            Transaction e = new Transaction();
            e.setDate(DateUtils.getMinDate());
            e.setDescription(description);
            e.setCheckNumber(((Category) CategoryDao.getIncomeCategories().elementAt(0)).getId());
            e.setAmount("0.00");
            e.setPaymentDueDate(new Date(System.currentTimeMillis() - 5L * 86400000L));
            e.setPaymentDue("100.00");
            e.setTenantId(t.getId());
            AccountEntryDao.saveEntry(e);
        }
        final TenantReportRegistry card = new TenantReportRegistry();
        final ReportDefinition late = ReportKit.report(card, "Late accounting entries for a tenant");
        // invokeAndWait runs the selection and the click on the event dispatch thread and returns
        // only once they are done, so the assertions below read the finished table. A checked
        // exception inside is wrapped in RuntimeException, which makes invokeAndWait throw and the
        // test fail.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                try {
                    // The selector and the generate button are private fields of ReportPanel, read
                    // from the registry object itself, so renaming either field breaks this test
                    // at run time.
                    Field selector = ReportPanel.class.getDeclaredField("reportSelector");
                    selector.setAccessible(true);
                    ((JComboBox) selector.get(card)).setSelectedItem(late);
                    // Filled after the report is selected and before generate is clicked.
                    ReportKit.fill(late.getOptionsPanel(), "Lee");
                    Field generate = ReportPanel.class.getDeclaredField("generateButton");
                    generate.setAccessible(true);
                    ((JButton) generate.get(card)).doClick();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        // the card shows both entries and their totals row; the print leaves out only the totals
        assertEquals(3, card.getTableModel().getRowCount());
        // The preview holds one row fewer than the card's table.
        assertEquals(2, ReportKit.preview(late).getRowCount());
    }

    @Test
    public void aTenantWithNoLateEntriesGivesTheEmptyResultThePanelReads() throws Exception {
        ReportDefinition late = ReportKit.report(new TenantReportRegistry(), "Late accounting entries for a tenant");
        // This test saves no entries, so the tenant from open() has nothing that could be late.
        ReportKit.run(late, "Lee");
        // the report panel then shows "no data" and refuses to print (an empty print failed)
        assertTrue(late.isEmptyResult());
    }
}
