/*
 * Checks the cash-flow reports on a fixture rebuilt before each test: one building, one tenant in
 * a new unit, and two entries dated today. The income entry is 900.00 for that tenant and the
 * expense is 100.00 with no tenant. Building and unit reports therefore net 800.00, while tenant
 * reports show 900.00. Reports are picked by title from a CashflowReports list and run or
 * previewed through ReportKit, with their choices given as text.
 */
package com.drarara.reports;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Date;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.drarara.data.Building;
import com.drarara.data.BuildingUnit;
import com.drarara.data.Tenant;
import com.drarara.data.accountdata.Category;
import com.drarara.data.accountdata.Transaction;
import com.drarara.sql.data.BuildingRepository;
import com.drarara.sql.data.BuildingUnitDao;
import com.drarara.sql.data.TenantDao;
import com.drarara.sql.data.accounting.AccountEntryDao;
import com.drarara.sql.data.accounting.CategoryDao;
import com.drarara.ui.reports.ReportDefinition;
import com.drarara.ui.reports.cashflow.CashflowReports;
import com.drarara.ui.reports.tenant.TenantReportRegistry;
import com.drarara.ui.reports.unit.UnitReportGroup;
import com.drarara.utils.DateUtil;
import com.jrefinery.report.preview.PreviewFrame;

/** The cash flow reports of the reports card. */
public class CashflowReportsTest {

    private CashflowReports list;
    private Building b;
    private Category rent;
    private Category repairs;

    @Before
    public void entries() throws Exception {
        ReportKit.open();
        b = new Building(true);
        b.setName("Oak Court");
        b.setAddress("12 Main St");
        BuildingRepository.saveBuilding(b);
        Tenant t = ReportKit.tenantInNewUnit(b);
        // The first income category and the first expense category of the new database stand for
        // rent and repairs.
        rent = (Category) CategoryDao.getIncomeCategories().elementAt(0);
        repairs = (Category) CategoryDao.getExpenseCategories().elementAt(0);
        entry(rent, "900.00", t.getId(), b.getId(), t.getUnitId());
        // Tenant -1 leaves the expense off every tenant, which is why tenant-grouped reports show
        // 900.00 rather than 800.00.
        entry(repairs, "100.00", -1, b.getId(), t.getUnitId());
        list = new CashflowReports();
    }

    /**
     * The category id goes in the check number and its name in the description, dated now.
     */
    private static void entry(Category c, String amount, int tenant, int building, int unit) throws Exception {
        Transaction e = new Transaction();
        e.setDate(new Date());
        e.setDescription(c.getName());
        e.setCheckNumber(c.getId());
        e.setAmount(amount);
        e.setTenantId(tenant);
        e.setBuildingId(building);
        e.setUnitId(unit);
        e.setFlags(1);
        AccountEntryDao.saveEntry(e);
    }

    @After
    public void close() throws Exception {
        ReportKit.close();
    }

    /** The row of the month (year, month and, before the amount, the group's name), then the total. */
    private TableModel month(String report) throws Exception {
        // Supplies the building, the unit numbered 4 and the tenant as choices. Each report must
        // give one month row plus the total, and the first cell of the month row is the current
        // year.
        TableModel m = ReportKit.run(ReportKit.report(list, report), "Oak Court", "4", "Lee, Ann");
        assertEquals(2, m.getRowCount());
        assertEquals(ReportKit.cell(m, 0, 0), new java.text.SimpleDateFormat("yyyy").format(new Date()));
        return m;
    }

    @Test
    public void overallCashflowNetsRevenuesAndExpenses() throws Exception {
        // The net of 900.00 income and 100.00 expense.
        assertEquals("800.00", ReportKit.cell(month("Cashflow"), 0, 2));
    }

    @Test
    public void cashflowIsGroupedByBuildingUnitAndTenant() throws Exception {
        TableModel b = month("Cashflow grouped by building");
        assertEquals("Oak Court", ReportKit.cell(b, 0, 2));
        assertEquals("800.00", ReportKit.cell(b, 0, 3));
        TableModel u = month("Cashflow grouped by unit for one building");
        assertEquals("4", ReportKit.cell(u, 0, 2));
        assertEquals("800.00", ReportKit.cell(u, 0, 3));
        // By tenant only the 900.00 income appears, as the expense has no tenant.
        TableModel t = month("Cashflow grouped by tenant");
        assertEquals("Lee, Ann", ReportKit.cell(t, 0, 2));
        assertEquals("900.00", ReportKit.cell(t, 0, 3));
    }

    @Test
    public void cashflowOfOneBuildingUnitAndTenant() throws Exception {
        assertEquals("800.00", ReportKit.cell(month("Cashflow for one building"), 0, 2));
        // The preview of the same report must print the value the run computed.
        assertEquals("800.00", ReportKit.cell(ReportKit.preview(ReportKit.report(list, "Cashflow for one building")), 0, 2));
        assertEquals("800.00", ReportKit.cell(month("Cashflow for one building unit"), 0, 2));
        assertEquals("900.00", ReportKit.cell(month("Cashflow for one tenant"), 0, 2));
    }

    @Test
    public void cashflowOfOneTenantPrintsFromTheTenantSection() throws Exception {
        // the preview opens only once the list's report title is set on it
        ReportDefinition r = ReportKit.report(new TenantReportRegistry(), "Cashflow for one tenant");
        ReportKit.run(r, "Lee, Ann");
        assertEquals("900.00", ReportKit.cell(ReportKit.preview(r), 0, 2));
    }

    /** A second unit, "5", in the building. */
    private int secondUnit() throws Exception {
        BuildingUnit u = new BuildingUnit("5");
        u.setBuildingId(b.getId());
        BuildingUnitDao.saveUnit(u);
        return u.getId();
    }

    @Test
    public void cashflowByTenantSortsTheTenantsByName() throws Exception {
        Tenant t = new Tenant();
        t.setFirstName("Bob");
        t.setLastName("Kay");
        t.setUnitId(secondUnit());
        t.setFlags(1);
        TenantDao.save(t);
        entry(rent, "500.00", t.getId(), b.getId(), t.getUnitId());
        TableModel m = ReportKit.run(ReportKit.report(list, "Cashflow grouped by tenant"));
        assertEquals("Kay, Bob", ReportKit.cell(m, 0, 2));
        assertEquals("500.00", ReportKit.cell(m, 0, 3));
        assertEquals("Lee, Ann", ReportKit.cell(m, 2, 2));
        assertEquals("900.00", ReportKit.cell(m, 2, 3));
    }

    @Test
    public void cashflowByUnitTotalsEachUnitOfOneMonth() throws Exception {
        // A 200.00 repair on unit 5 with no income there shows as -200.00 in that unit's row,
        // while the first unit keeps 800.00.
        entry(repairs, "200.00", -1, b.getId(), secondUnit());
        TableModel m = ReportKit.run(ReportKit.report(list, "Cashflow grouped by unit for one building"), "Oak Court");
        assertEquals("800.00", ReportKit.cell(m, 0, 3));
        assertEquals("5", ReportKit.cell(m, 2, 2));
        assertEquals("-200.00", ReportKit.cell(m, 2, 3));
    }

    @Test
    public void cashflowByUnitWithoutEntriesIsHeadedByUnit() throws Exception {
        // A building whose only unit has no entries must still head column 2 with Unit, both from
        // the cash-flow list and from the Unit section.
        Building elm = new Building(true);
        elm.setName("Elm House");
        BuildingRepository.saveBuilding(elm);
        BuildingUnit u = new BuildingUnit("1");
        u.setBuildingId(elm.getId());
        BuildingUnitDao.saveUnit(u);
        TableModel m = ReportKit.run(ReportKit.report(list, "Cashflow grouped by unit for one building"), "Elm House");
        assertEquals("Unit", m.getColumnName(2));
        // the Unit section builds the same report through its own model
        m = ReportKit.run(ReportKit.report(new UnitReportGroup(), "Cashflow grouped by unit for one building"), "Elm House");
        assertEquals("Unit", m.getColumnName(2));
    }

    /** Types each text into the next text field of the period, which then loses focus, as a user fills it. */
    private static int type(Container panel, String[] texts, int n) {
        // Walks the panel depth first, filling text fields in tree order and returning the next
        // index; texts must hold at least as many entries as there are fields. Each field's focus
        // listeners get focusLost directly, so no window focus is needed.
        for (Component c : panel.getComponents()) {
            if (c instanceof JTextField) {
                ((JTextField) c).setText(texts[n++]);
                for (FocusListener l : c.getFocusListeners()) {
                    l.focusLost(new FocusEvent(c, FocusEvent.FOCUS_LOST));
                }
            } else if (c instanceof Container) {
                n = type((Container) c, texts, n);
            }
        }
        return n;
    }

    /**
     * Types the period into the input panel, builds the model and prints it on the event thread,
     * wrapping checked exceptions because Runnable.run cannot throw them. The showing preview is
     * read for report.startDate and then disposed, and that value must equal the from text as
     * typed.
     */
    @Test
    public void typedPeriodHeadsThePreview() throws Exception {
        final ReportDefinition r = ReportKit.report(list, "Cashflow");
        String from = DateUtil.getDateFormat().format(ReportKit.FROM);
        type(r.getInputPanel(), new String[] {from, DateUtil.getDateFormat().format(ReportKit.TO)}, 0);
        r.createTableModel();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                try {
                    r.print();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        Object shown = null;
        for (Window w : Window.getWindows()) {
            if (w instanceof PreviewFrame && w.isShowing()) {
                shown = ((PreviewFrame) w).getBase().getReport().getProperty("report.startDate");
                w.dispose();
            }
        }
        assertEquals(from, shown);
    }
}
