/*
 * Tests the reports card and the accounting card's list print, each test on an empty database in a
 * new temporary folder. Swing components are built and driven on the event thread through
 * invokeAndWait, with results passed out in one-element arrays. The print tests find the showing
 * preview window and read the report data it holds. The landlord tests insert a landlord owning
 * 40% of a building with plain SQL, then check adjusted expenses and unadjusted revenues. The last
 * test opens every section of the card and selects each of its reports.
 */
package com.drarara.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.sql.Statement;
import java.io.File;
import java.nio.file.Files;
import java.util.Date;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.drarara.data.accountdata.Transaction;
import com.drarara.sql.AppDatabase;
import com.drarara.sql.DatabaseManager;
import com.drarara.sql.data.accounting.AccountEntryDao;
import com.drarara.sql.data.accounting.CategoryDao;
import com.drarara.data.accountdata.Category;
import com.drarara.ui.accounting.AccountingWorkArea;
import com.drarara.ui.components.simpleComponents.DateField;
import com.drarara.ui.components.simpleComponents.comboBox.TenantComboBox;
import com.drarara.ui.reports.ReportDefinition;
import com.drarara.ui.reports.ReportPanel;
import com.drarara.ui.reports.ReportsPanel;
import com.drarara.ui.reports.accounting.AccountingReports;
import com.jrefinery.report.preview.PreviewFrame;

/** The reports card and the accounting card's list print. */
public class ReportsCardTest {

    /**
     * The same database setup as ReportKit.open, under a folder named "pmcard".
     */
    @Before
    public void newDatabase() throws Exception {
        File folder = Files.createTempDirectory("pmcard").toFile();
        AppDatabase.setDatabasePath(new File(folder, "db").getPath());
        AppDatabase.checkSingleInstance();
        AppDatabase.loadOrCreate();
    }

    @After
    public void closeDatabase() throws Exception {
        // All windows, previews included, are disposed on the event thread before the database
        // closes, so no test finds a preview left by an earlier one.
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
     * Takes the last showing PreviewFrame among the windows, waits up to 200 × 50 ms = 10 s for
     * pagination, and returns its data; the frame stays open until teardown disposes it.
     */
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
        // A holder lets the card built on the event thread be used after invokeAndWait returns.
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
                card[0].printReport();
            }
        });
        TableModel data = shownReportData();
        // The printed list puts the description in column 2 and the amount in column 4.
        assertEquals("April rent", data.getValueAt(0, 2));
        assertEquals("900.00", String.valueOf(data.getValueAt(0, 4)));
    }

    /**
     * Depth-first search for the first JComboBox; a child container that holds one is searched a
     * second time to return it.
     */
    private static JComboBox firstCombo(Container c) {
        Component[] children = c.getComponents();
        for (int i = 0; i < children.length; i++) {
            if (children[i] instanceof JComboBox) {
                return (JComboBox) children[i];
            }
            if (children[i] instanceof Container && firstCombo((Container) children[i]) != null) {
                return firstCombo((Container) children[i]);
            }
        }
        return null;
    }

    /** How many components of that type the panel holds, at any depth. */
    private static int count(Container c, Class<?> type) {
        // A matching component is counted and not searched further, so a TenantComboBox is counted
        // once even if it holds other components.
        int n = 0;
        for (Component x : c.getComponents()) {
            n += type.isInstance(x) ? 1 : x instanceof Container ? count((Container) x, type) : 0;
        }
        return n;
    }

    @Test
    public void theAccountingSectionShowsTheTenantEntriesChoices() throws Exception {
        final JPanel[] shown = new JPanel[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // The panel is taken from the section's name-to-panel map, built on the event
                // thread.
                shown[0] = (JPanel) new AccountingReports().getReportPanels().get("Accounting entries for a tenant");
            }
        });
        // One tenant selector and two date fields, the tenant and the period.
        assertEquals(1, count(shown[0], TenantComboBox.class));
        assertEquals(2, count(shown[0], DateField.class));
    }

    /** Ann Lee owns 40% of Maple Court (building 5). */
    private static void landlordOwningFortyPercent() throws Exception {
        // Fixed ids tie the rows together: landlordBuilding links landlord 7 to building 5 with
        // the percentage stored as the text '40'.
        Statement st = DatabaseManager.getConnection().createStatement();
        st.executeUpdate("INSERT INTO landlord (id, firstName, lastName, type, isDeleted) VALUES (7, 'Ann', 'Lee', 0, false)");
        st.executeUpdate("INSERT INTO building (id, name, address, isDeleted) VALUES (5, 'Maple Court', '1 Main St', false)");
        st.executeUpdate("INSERT INTO landlordBuilding (id, landlordID, buildingID, percentage, isDeleted) VALUES (1, 7, 5, '40', false)");
        st.close();
    }

    @Test
    public void landlordExpensesAreAdjustedByThePercentageOwned() throws Exception {
        landlordOwningFortyPercent();
        Transaction t = new Transaction();
        t.setCheckNumber(3);
        t.setDescription("Roof repair");
        t.setDate(new Date());
        t.setAmount("200.00");
        t.setPaymentDueDate(new Date());
        t.setPaymentDue("200.00");
        t.setPaymentType("");
        t.setCategory("");
        t.setBuildingId(5);
        AccountEntryDao.saveEntry(t);

        // Holds the table built on the event thread.
        final TableModel[] rows = new TableModel[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                try {
                    // 001's accounting list, its report of the 001 name on 003's report
                    AccountingReports list = new AccountingReports();
                    ReportDefinition report = null;
                    Object[] reports = list.getReportNames();
                    // The loop does not stop at a match, so if a name appeared twice the last one
                    // would be used; with no match, report stays null and prepare throws, which
                    // invokeAndWait passes back wrapped in an InvocationTargetException.
                    for (int i = 0; i < reports.length; i++) {
                        if ("Expenses for a landlord (adjusted for % owned)".equals(reports[i].toString())) {
                            report = (ReportDefinition) reports[i];
                        }
                    }
                    report.prepare();
                    JComboBox landlords = firstCombo(report.getOptionsPanel());
                    // Index 1 is chosen rather than 0 and is expected to select the landlord row
                    // inserted above.
                    landlords.setSelectedIndex(1);
                    rows[0] = report.createTableModel();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        assertEquals("Roof repair", rows[0].getValueAt(0, 1));
        assertEquals("40", rows[0].getValueAt(0, 5));
        // 200.00 × 40% = 80.00, so the adjusted column is expected to hold 80, with the percentage
        // "40" in column 5.
        assertEquals(80.0, Double.parseDouble(String.valueOf(rows[0].getValueAt(0, 6))), 0.001);
    }

    @Test
    public void theAccountingSectionListsThePlainLandlordRevenuesOnce() throws Exception {
        landlordOwningFortyPercent();
        Category rent = (Category) CategoryDao.getIncomeCategories().elementAt(0);
        Transaction t = new Transaction();
        t.setCheckNumber(rent.getId());
        t.setDescription("May rent");
        t.setDate(new Date());
        t.setAmount("500.00");
        t.setBuildingId(5);
        t.setFlags(1);
        AccountEntryDao.saveEntry(t);
        AccountingReports list = new AccountingReports();
        int listed = 0;
        // Counts exact name matches, so the revenue report must be listed exactly once.
        for (Object r : list.getReportNames()) {
            listed += r.toString().equals("Revenues for a landlord") ? 1 : 0;
        }
        assertEquals(1, listed);
        ReportDefinition report = ReportKit.report(list, "Revenues for a landlord");
        // ReportKit.run below passes no choices, so fill only types the period and leaves this
        // hand-made landlord selection in place.
        firstCombo(report.getOptionsPanel()).setSelectedIndex(1);
        TableModel rows = ReportKit.run(report);
        assertEquals("May rent", rows.getValueAt(0, 2));
        // The plain revenue report shows the full 500.00; adjusted by the 40% share it would be
        // 200.00.
        assertEquals("500.00", String.valueOf(rows.getValueAt(0, 5)));
    }

    /**
     * Finds the selector whose items include that exact object (== comparison), searching child
     * containers depth-first.
     */
    private static JComboBox selectorOf(Container c, Object item) {
        Component[] children = c.getComponents();
        for (int i = 0; i < children.length; i++) {
            if (children[i] instanceof JComboBox) {
                JComboBox box = (JComboBox) children[i];
                for (int k = 0; k < box.getItemCount(); k++) {
                    if (box.getItemAt(k) == item) {
                        return box;
                    }
                }
            } else if (children[i] instanceof Container && selectorOf((Container) children[i], item) != null) {
                return selectorOf((Container) children[i], item);
            }
        }
        return null;
    }

    @Test
    public void theReportsCardListsItsSectionsAndEachReportOpensWithItsChoices() throws Exception {
        // Ten section keys, each opened in turn on one card.
        final String[] keys = { ReportsPanel.ACCOUNTING_KEY, ReportsPanel.CASHFLOW_KEY, ReportsPanel.WORKORDER_KEY,
                ReportsPanel.TENANT_KEY, ReportsPanel.VENDOR_KEY, ReportsPanel.LANDLORD_KEY, ReportsPanel.BUILDING_KEY,
                ReportsPanel.UNIT_KEY, ReportsPanel.INVOICE_KEY, ReportsPanel.OTHER_KEY };
        final int[] opened = new int[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                ReportsPanel card = new ReportsPanel();
                for (int s = 0; s < keys.length; s++) {
                    card.navigateTo(keys[s]);
                    // navigateTo makes the keyed section the current panel, which each key must
                    // resolve to a ReportPanel.
                    ReportPanel section = (ReportPanel) card.getCurrentPanel();
                    Object[] reports = section.getReportNames();
                    assertTrue(keys[s], reports.length > 0);
                    // The selector is found through the section's first report, then used for all
                    // of its reports.
                    JComboBox selector = selectorOf(section, reports[0]);
                    for (int r = 0; r < reports.length; r++) {
                        // choosing a report shows its choices and its empty table
                        selector.setSelectedItem(reports[r]);
                        // Assertions inside invokeAndWait come back wrapped in an
                        // InvocationTargetException, which still fails the test.
                        assertEquals(reports[r], section.getSelectedReport());
                        assertNotNull(reports[r].toString(), section.getReportPanels().get(reports[r].toString()));
                        opened[0]++;
                    }
                }
            }
        });
        // More than 100 reports must have been opened over all ten sections.
        assertTrue(opened[0] > 100);
    }
}
