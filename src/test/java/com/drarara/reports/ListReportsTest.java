/*
 * Tests the plain list reports of the reports card against a new database: buildings, units and
 * tenants of a building, all tenants and all vendors. Setup saves Oak Court, unit "4" with Ann Lee
 * and her phone number, and vendor Ace Plumbing. The list tests run a named report through
 * ReportKit and read its cells. The last test checks every list of the card: each report name
 * appears once and maps to the report's own options panel.
 */
package com.drarara.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.table.TableModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.drarara.data.Building;
import com.drarara.data.Tenant;
import com.drarara.data.Vendor;
import com.drarara.sql.data.BuildingRepository;
import com.drarara.sql.data.TenantDao;
import com.drarara.sql.data.VendorDao;
import com.drarara.ui.reports.ReportDefinition;
import com.drarara.ui.reports.ReportPanel;
import com.drarara.ui.reports.building.BuildingReports;
import com.drarara.ui.reports.cashflow.CashflowReports;
import com.drarara.ui.reports.invoice.InvoiceReportRegistry;
import com.drarara.ui.reports.landlord.LandlordReports;
import com.drarara.ui.reports.other.OtherReports;
import com.drarara.ui.reports.tenant.TenantReportRegistry;
import com.drarara.ui.reports.unit.UnitReportGroup;
import com.drarara.ui.reports.workorder.WorkorderReportGroup;
import com.drarara.ui.reports.tenant.ReportCatalog;
import com.drarara.ui.reports.vendor.VendorReportGroup;

/** The list reports of the reports card: tenants, buildings, units, vendors. */
public class ListReportsTest {

    @Before
    public void data() throws Exception {
        ReportKit.open();
        Building b = new Building(true);
        b.setName("Oak Court");
        b.setAddress("12 Main St");
        b.setCity("Springfield");
        BuildingRepository.saveBuilding(b);
        Tenant t = ReportKit.tenantInNewUnit(b);
        // tenantInNewUnit has already saved the tenant, so it is saved again here to store the
        // phone number that the all-tenants list is expected to show in column 4.
        t.setPhoneNumber("555-1000");
        TenantDao.save(t);
        Vendor v = new Vendor();
        v.setName("Ace Plumbing");
        v.setFlags(1);
        VendorDao.saveVendor(v);
    }

    @After
    public void close() throws Exception {
        ReportKit.close();
    }

    @Test
    public void buildingsUnitsAndTenantsOfABuildingAreListed() throws Exception {
        BuildingReports list = new BuildingReports();
        TableModel buildings = ReportKit.run(ReportKit.report(list, "List all buildings"));
        assertEquals(1, buildings.getRowCount());
        assertEquals("Oak Court", ReportKit.cell(buildings, 0, 0));
        assertEquals("1", ReportKit.cell(buildings, 0, 5));
        // Unit and tenant reports for one building need "Oak Court" chosen in their selector.
        TableModel units = ReportKit.run(ReportKit.report(list, "List all units for a building"), "Oak Court");
        assertEquals("4", ReportKit.cell(units, 0, 0));
        assertEquals("Lee, Ann", ReportKit.cell(units, 0, 1));
        TableModel tenants = ReportKit.run(ReportKit.report(list, "List all tenants for one building"), "Oak Court");
        assertEquals(1, tenants.getRowCount());
        assertEquals("Lee, Ann", ReportKit.cell(tenants, 0, 0));
        assertEquals("4", ReportKit.cell(tenants, 0, 1));
    }

    @Test
    public void allTenantsAndAllVendorsAreListed() throws Exception {
        ReportCatalog list = new ReportCatalog();
        TableModel tenants = ReportKit.run(ReportKit.report(list, "List all tenants"));
        assertEquals(1, tenants.getRowCount());
        assertEquals("Lee, Ann", ReportKit.cell(tenants, 0, 0));
        assertEquals("555-1000", ReportKit.cell(tenants, 0, 4));
        // The same report is run again through Print, and the preview data is expected to hold the
        // tenant in row 0.
        assertEquals("Lee, Ann", ReportKit.cell(ReportKit.preview(ReportKit.report(list, "List all tenants")), 0, 0));
        TableModel vendors = ReportKit.run(ReportKit.report(new VendorReportGroup(), "List all vendors"));
        assertEquals("Ace Plumbing", ReportKit.cell(vendors, 0, 0));
    }

    /** The card shows a report's options under the report's name: every name of a list has its own panel. */
    @Test
    public void everyReportOfTheCardsListsHasItsOwnOptions() throws Exception {
        // Nine lists, each checked on its own.
        ReportPanel[] lists = {new TenantReportRegistry(), new BuildingReports(), new UnitReportGroup(), new VendorReportGroup(),
                new OtherReports(), new WorkorderReportGroup(), new InvoiceReportRegistry(), new LandlordReports(), new CashflowReports()};
        for (ReportPanel list : lists) {
            // A new set per list, so a name only has to be unique within its own list.
            java.util.Set<String> names = new java.util.HashSet<String>();
            for (Object report : list.getReportNames()) {
                // HashSet.add returns false for a name already seen, which fails the test with the
                // list and the repeated name.
                assertTrue(list + " lists " + report + " twice", names.add(report.toString()));
                // The map entry under the report's name must be the very panel object the
                // definition returns (== comparison), not an equal one.
                assertTrue(list.getClass().getSimpleName() + ": " + report, list.getReportPanels().get(report.toString()) == ((ReportDefinition) report).getReportPanel());
            }
        }
    }
}
