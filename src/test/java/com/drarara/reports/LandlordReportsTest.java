/*
 * Tests the landlord reports against a new database: the buildings and tenants of one landlord,
 * and cash flow and revenues for that landlord. Setup saves building Oak Court, unit "4" with
 * tenant Ann Lee, landlord Bob Hart on that building, and a 900.00 entry in the first income
 * category for that tenant and unit. Each test runs a report through ReportKit, choosing "Hart,
 * Bob" in its selector and taking the period ReportKit fills.
 */
package com.drarara.reports;

import static org.junit.Assert.assertEquals;

import java.util.Date;

import javax.swing.table.TableModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.drarara.buildings.Screens;
import com.drarara.data.Building;
import com.drarara.data.Tenant;
import com.drarara.data.accountdata.Category;
import com.drarara.data.accountdata.Transaction;
import com.drarara.sql.data.BuildingRepository;
import com.drarara.sql.data.accounting.AccountEntryDao;
import com.drarara.sql.data.accounting.CategoryDao;
import com.drarara.ui.reports.cashflow.CashflowReports;
import com.drarara.ui.reports.landlord.LandlordReports;
import com.drarara.ui.reports.landlord.LandlordReportRegistry;

/** The landlord reports of the reports card: a landlord's buildings and tenants, and cash flow. */
public class LandlordReportsTest {

    @Before
    public void landlord() throws Exception {
        ReportKit.open();
        Building b = new Building(true);
        b.setName("Oak Court");
        b.setAddress("12 Main St");
        BuildingRepository.saveBuilding(b);
        Tenant t = ReportKit.tenantInNewUnit(b);
        // The tests later look for "Hart, Bob" in the report selectors, so they depend on this
        // landlord being tied to Oak Court.
        Screens.landlordOwning(b, "Bob", "Hart", "100");
        // The first income category of the new database; its id is stored on the entry through
        // setCheckNumber, as the revenue test does for its own entry.
        Category rent = (Category) CategoryDao.getIncomeCategories().elementAt(0);
        Transaction e = new Transaction();
        e.setDate(new Date());
        e.setDescription("Rent");
        e.setCheckNumber(rent.getId());
        e.setAmount("900.00");
        e.setTenantId(t.getId());
        e.setBuildingId(b.getId());
        e.setUnitId(t.getUnitId());
        e.setFlags(1);
        // This 900.00 entry, dated today, falls inside ReportKit's period of 40 days back to 400
        // days ahead, and is the figure both cash flow reports are expected to show.
        AccountEntryDao.saveEntry(e);
    }

    @After
    public void close() throws Exception {
        ReportKit.close();
    }

    @Test
    public void aLandlordsBuildingsAndTenantsAreListed() throws Exception {
        LandlordReportRegistry list = new LandlordReportRegistry();
        // The landlord is the only choice; fill picks every selector item whose shown text starts
        // with "Hart, Bob".
        TableModel buildings = ReportKit.run(ReportKit.report(list, "List all buildings for one landlord"), "Hart, Bob");
        assertEquals("Oak Court", ReportKit.cell(buildings, 0, 0));
        TableModel tenants = ReportKit.run(ReportKit.report(list, "List all tenants grouped by building for one landlord"), "Hart, Bob");
        assertEquals("Lee, Ann", ReportKit.cell(tenants, 0, 0));
        assertEquals("Oak Court", ReportKit.cell(tenants, 0, 1));
    }

    @Test
    public void aLandlordsCashflowOverallAndByBuilding() throws Exception {
        CashflowReports list = new CashflowReports();
        TableModel all = ReportKit.run(ReportKit.report(list, "Cashflow for one landlord"), "Hart, Bob");
        assertEquals("900.00", ReportKit.cell(all, 0, 2));
        TableModel byBuilding = ReportKit.run(ReportKit.report(list, "Cashflow grouped by building for one landlord"), "Hart, Bob");
        // Grouped by building, the building name moves into column 2 and the amount into column 3.
        assertEquals("Oak Court", ReportKit.cell(byBuilding, 0, 2));
        assertEquals("900.00", ReportKit.cell(byBuilding, 0, 3));
    }

    @Test
    public void revenuesByCategoryListOnlyTheLandlordsBuildings() throws Exception {
        // Elm House is saved with no landlord, so its 500.00 entry is tied to a building that
        // Hart, Bob does not have.
        Building other = new Building(true);
        other.setName("Elm House");
        BuildingRepository.saveBuilding(other);
        Transaction e = new Transaction();
        e.setDate(new Date());
        e.setDescription("Elm rent");
        e.setCheckNumber(((Category) CategoryDao.getIncomeCategories().elementAt(0)).getId());
        e.setAmount("500.00");
        e.setBuildingId(other.getId());
        AccountEntryDao.saveEntry(e);

        TableModel rows = ReportKit.run(ReportKit.report(new LandlordReports(), "Revenues grouped by category for one landlord"), "Hart, Bob");
        // Two rows are expected after the Elm House entry is saved, with the Oak Court Rent entry
        // in the first.
        assertEquals(2, rows.getRowCount());
        assertEquals("Rent", ReportKit.cell(rows, 0, 2));
    }
}
