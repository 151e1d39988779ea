/*
 * Builds accounting report rows on a new database per test and checks their values, their totals
 * rows and what the report engine previews. Entries are saved as Transactions whose check number
 * carries the category id. Reports are picked by title from an AccountingReports list and run
 * through ReportKit with the choices as text, or shown in a PreviewFrame found among the open
 * windows and polled until paginated. Teardown disposes every window so that a preview left by one
 * test is not picked up by the next.
 */
package com.drarara.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Date;

import java.util.Hashtable;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.drarara.buildings.Screens;
import com.drarara.data.Building;
import com.drarara.data.BuildingUnit;
import com.drarara.data.accountdata.Transaction;
import com.drarara.sql.AppDatabase;
import com.drarara.sql.data.BuildingRepository;
import com.drarara.sql.data.BuildingUnitDao;
import com.drarara.sql.data.accounting.AccountEntryDao;
import com.drarara.sql.reports.AccountReportBuilder;
import com.drarara.sql.reports.ReportLoader;
import com.drarara.sql.reports.ReportTableModels;
import com.drarara.sql.reports.tablemodels.CellValue;
import com.drarara.sql.reports.tablemodels.ChargesTableModel;
import com.drarara.sql.reports.tablemodels.LedgerTableModel2;
import com.drarara.sql.utils.DateUtils;
import com.drarara.ui.components.common.models.EditableTableModel;
import com.drarara.ui.components.simpleComponents.DateField;
import com.drarara.ui.components.simpleComponents.comboBox.BuildingComboBox;
import com.drarara.ui.reports.ReportDefinition;
import com.drarara.ui.reports.accounting.AccountingReportList;
import com.drarara.ui.reports.accounting.AccountingReports;
import com.drarara.utils.ReportPreviewer;
import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.preview.PreviewFrame;

/** The accounting reports' rows and totals, and the preview through the report engine. */
public class AccountingReportsTest {

    /**
     * These are category ids passed to setCheckNumber, the field the reports read the category
     * from, as the Rent category shown for RENT confirms.
     */
    private static final int RENT = 1;
    private static final int MORTGAGE = 3;

    @Before
    public void newDatabase() throws Exception {
        File folder = Files.createTempDirectory("pmrep").toFile();
        AppDatabase.setDatabasePath(new File(folder, "db").getPath());
        AppDatabase.checkSingleInstance();
        AppDatabase.loadOrCreate();
    }

    /**
     * Windows are disposed on the event thread before the database closes. The preview tests take
     * any showing PreviewFrame and would otherwise find a frame left from an earlier test.
     */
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

    /**
     * Returns now minus the given days with the time of day kept; a negative count gives a future
     * date, so daysAgo(-20) is 20 days ahead.
     */
    private static Date daysAgo(int days) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, -days);
        return cal.getTime();
    }

    /**
     * Saves one entry with a paid date and amount and a due date and amount; payment type and
     * category text are left empty.
     */
    private static void entry(int category, String description, Date paid, String amountPaid, Date due, String amountDue)
            throws Exception {
        Transaction t = new Transaction();
        t.setCheckNumber(category);
        t.setDescription(description);
        t.setDate(paid);
        t.setAmount(amountPaid);
        t.setPaymentDueDate(due);
        t.setPaymentDue(amountDue);
        t.setPaymentType("");
        t.setCategory("");
        AccountEntryDao.saveEntry(t);
    }

    /**
     * Two entries give three rows, the last being the totals, with amount due in column 4 and
     * amount paid in column 5. Commas are stripped because the values carry grouping separators,
     * so 1,000.00 compares as 1000.00.
     */
    @Test
    public void allAccountingEntriesShowEachEntryAndTheTotals() throws Exception {
        entry(RENT, "March rent", daysAgo(10), "900.00", daysAgo(12), "1000.00");
        entry(MORTGAGE, "March mortgage", daysAgo(5), "400.00", daysAgo(5), "400.00");

        TableModel model = ReportTableModels.accountTableByDates(daysAgo(30), daysAgo(0));
        ((EditableTableModel) model).loadAll();
        assertEquals(3, model.getRowCount());
        assertEquals("AmountDue", model.getColumnName(4));
        int last = model.getRowCount() - 1;
        // the rent is income, the mortgage an expense: due 1000 - 400, paid 900 - 400
        assertEquals("600.00", ((CellValue) model.getValueAt(last, 4)).getValue().replace(",", ""));
        assertEquals("500.00", ((CellValue) model.getValueAt(last, 5)).getValue().replace(",", ""));
    }

    /**
     * An unpaid entry has the minimum date and an empty amount. Of the three rents, April is
     * unpaid and due 3 days ago, May is unpaid but due 20 days ahead, and March is paid, so only
     * April is late.
     */
    @Test
    public void lateRentsListTheUnpaidRentDueBeforeToday() throws Exception {
        entry(RENT, "April rent", DateUtils.getMinDate(), "", daysAgo(3), "1000.00");
        entry(RENT, "May rent", DateUtils.getMinDate(), "", daysAgo(-20), "1000.00");
        entry(RENT, "March rent", daysAgo(30), "1000.00", daysAgo(31), "1000.00");

        TableModel late = AccountReportBuilder.rentTableModel();
        assertEquals(1, late.getRowCount());
        assertEquals("April rent", late.getValueAt(0, 1));
        assertEquals("AmountDue", late.getColumnName(5));
        assertEquals("1000.00", late.getValueAt(0, 5).toString().replace(",", ""));
    }

    /**
     * Saves one unpaid rent of 1000.00, due 20 days ago, for unit 101 of a new building. It then
     * runs the late-entries reports with the building's name as the choice.
     */
    @Test
    public void lateEntriesForABuildingShowEachValueUnderItsHeading() throws Exception {
        Building b = new Building(true);
        b.setName("Oak Tower");
        BuildingRepository.saveBuilding(b);
        BuildingUnit u = new BuildingUnit("101");
        u.setBuildingId(b.getId());
        BuildingUnitDao.saveUnit(u);
        Transaction t = new Transaction();
        t.setCheckNumber(RENT);
        t.setDescription("November rent");
        t.setDate(DateUtils.getMinDate());
        t.setAmount("");
        t.setPaymentDueDate(daysAgo(20));
        t.setPaymentDue("1000.00");
        t.setPaymentType("");
        t.setCategory("");
        t.setBuildingId(b.getId());
        t.setUnitId(u.getId());
        AccountEntryDao.saveEntry(t);

        TableModel late = ReportKit.run(ReportKit.report(new AccountingReports(), "Late accounting entries for a building"), "Oak Tower");
        assertEquals(2, late.getRowCount());
        // The due date is shown in java.sql.Date text form, year-month-day, so it is compared with
        // the same conversion.
        assertEquals(DateUtils.toSqlDate(daysAgo(20)).toString(), ReportKit.cell(late, 0, ChargesTableModel.DATE_DUE_COLUMN));
        assertEquals("101", ReportKit.cell(late, 0, ChargesTableModel.UNIT_COLUMN));
        assertEquals("November rent", ReportKit.cell(late, 0, ChargesTableModel.DESCRIPTION_COLUMN));
        assertEquals("Rent", ReportKit.cell(late, 0, ChargesTableModel.CATEGORY_COLUMN));
        assertEquals("1000.00", ReportKit.cell(late, 0, ChargesTableModel.AMOUNT_DUE_COLUMN).replace(",", ""));
        // The grouped-by-unit version shows the category in column 3 of its first row.
        TableModel byUnit = ReportKit.run(ReportKit.report(new AccountingReports(), "Late accounting entries grouped by units for one building"), "Oak Tower");
        assertEquals("Rent", ReportKit.cell(byUnit, 0, 3));
    }

    /**
     * The run gives the entry plus a totals row, but the preview's data holds only the entry, so
     * the totals row is not printed.
     */
    @Test
    public void aGroupedByCategoryReportPrintsItsRowsLessTheTotalsRow() throws Exception {
        entry(RENT, "March rent", daysAgo(10), "900.00", daysAgo(12), "1000.00");
        ReportDefinition report = ReportKit.report(new AccountingReports(), "Accounting entries grouped by categories");
        assertEquals(2, ReportKit.run(report).getRowCount());
        TableModel printed = ReportKit.preview(report);
        assertEquals(1, printed.getRowCount());
        assertEquals("March rent", printed.getValueAt(0, 2));
    }

    /**
     * A landlord owning 60 percent of the building sees the 1000.00 revenue in column 4 and 1000 ×
     * 60% = 600 in column 6. The landlord choice is written as last name, comma, first name.
     */
    @Test
    public void revenuesByBuildingForALandlordApplyTheShareOwned() throws Exception {
        Building b = new Building(true);
        b.setName("Oak Tower");
        BuildingRepository.saveBuilding(b);
        Screens.landlordOwning(b, "Lana", "Lord", "60");
        Transaction t = new Transaction();
        t.setCheckNumber(RENT);
        t.setDescription("Dec rent 101");
        t.setDate(daysAgo(10));
        t.setAmount("1000.00");
        t.setPaymentType("");
        t.setCategory("");
        t.setBuildingId(b.getId());
        t.setFlags(1);
        AccountEntryDao.saveEntry(t);

        TableModel rows = ReportKit.run(ReportKit.report(new AccountingReports(),
                "Revenues grouped by building for one landlord (adjusted for % owned)"), "Lord, Lana");
        assertEquals("Oak Tower", ReportKit.cell(rows, 0, 3));
        assertEquals(1000.0, rows.getValueAt(0, 4));
        assertEquals(600.0, rows.getValueAt(0, 6));
    }

    /**
     * Loads the AccountingEntries layout from the classpath, gives it the table model and opens
     * its preview. It then checks that pages exist and that the report data holds the one entry.
     */
    @Test
    public void thePreviewWindowShowsTheComputedRows() throws Exception {
        entry(RENT, "March rent", daysAgo(10), "900.00", daysAgo(12), "1000.00");
        TableModel model = ReportTableModels.accountTableByDates(daysAgo(30), daysAgo(0));

        final JFreeReport report = ReportLoader.loadReport(ReportDefinition.class.getResource("/reports/AccountingEntries.xml"));
        report.setData(model);
        report.setProperty("reportTitle", "All Accounting entries");
        // as the print button does it, on the event thread
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                ReportDefinition.showPrintPreview(report);
            }
        });

        PreviewFrame shown = null;
        Window[] windows = Window.getWindows();
        for (int i = 0; i < windows.length; i++) {
            if (windows[i] instanceof PreviewFrame && windows[i].isShowing()) {
                shown = (PreviewFrame) windows[i];
            }
        }
        assertNotNull("preview window", shown);
        // The page count is read only once isPaginated is true or about ten seconds, 200 × 50 ms,
        // have passed.
        for (int i = 0; i < 200 && !shown.getBase().getReportPane().isPaginated(); i++) {
            Thread.sleep(50);
        }
        assertTrue(shown.getBase().getReportPane().getNumberOfPages() > 0);
        assertEquals(1, shown.getBase().getReport().getData().getRowCount());
        assertEquals("March rent", shown.getBase().getReport().getData().getValueAt(0, 2));
    }

    /**
     * Prints a single entry from parameters alone, with an empty ledger model as data. The layout
     * must fit on one page, and the description parameter must reach the report as a property.
     */
    @Test
    public void aSingleEntryPrintsItsValuesThroughTheEngine() throws Exception {
        final Hashtable params = new Hashtable();
        params.put("report.entry.description", "March rent");
        params.put("report.entry.amountDue", "1,000.00");
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                ReportPreviewer.showPrintPreview(new JPanel(), ReportDefinition.class.getResource("/reports/AccountingEntry.xml"),
                        new LedgerTableModel2(new String[0][]), params);
            }
        });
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
        assertEquals(1, shown.getBase().getReportPane().getNumberOfPages());
        assertEquals("March rent", shown.getBase().getReport().getProperty("report.entry.description"));
    }

    /**
     * Counts the components of the given type in the tree. A matching component's own children are
     * not searched, so matches nested inside it are not counted.
     */
    private static int count(Container c, Class type) {
        int n = 0;
        Component[] children = c.getComponents();
        for (int i = 0; i < children.length; i++) {
            if (type.isInstance(children[i])) {
                n++;
            } else if (children[i] instanceof Container) {
                n += count((Container) children[i], type);
            }
        }
        return n;
    }

    /**
     * The list is built on the event thread, and the one-element array carries it out of the
     * Runnable, which can only capture effectively final locals. The first selected report's
     * choice panel holds one building box and two date fields, and the Late rents report has a
     * panel too.
     */
    @Test
    public void theAccountingListShowsItsReportsEachWithItsChoices() throws Exception {
        final AccountingReportList[] list = new AccountingReportList[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                list[0] = new AccountingReportList();
            }
        });
        Object[] reports = list[0].getReportNames();
        assertTrue(reports.length > 50);
        assertEquals("Accounting entries for a building", list[0].getSelectedReport().toString());
        Container choices = (Container) list[0].getReportPanels().get("Accounting entries for a building");
        assertEquals(1, count(choices, BuildingComboBox.class));
        assertEquals(2, count(choices, DateField.class));
        choices = (Container) list[0].getReportPanels().get("Late rents");
        assertNotNull(choices);
    }
}
