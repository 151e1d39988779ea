/*
 * Tests the lease reports against a new database: expiring leases and security deposits, overall,
 * grouped by building and for one building, plus the rent roll table. Setup saves Oak Court, unit
 * "4" with tenant Ann Lee, and her lease from today to 200 days ahead with a 500.00 deposit and
 * 900.00 rent. The report tests go through ReportKit, which fills the period of 40 days back to
 * 400 ahead; the rent roll test calls the table builder directly.
 */
package com.drarara.reports;

import static org.junit.Assert.assertEquals;

import java.util.Date;

import javax.swing.table.TableModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.drarara.data.Building;
import com.drarara.data.Tenant;
import com.drarara.data.tenantdata.TenantSchedule;
import com.drarara.sql.data.BuildingRepository;
import com.drarara.sql.data.TenantDao;
import com.drarara.sql.data.tenant.LeaseDataAccess;
import com.drarara.sql.reports.LeaseReportTables;
import com.drarara.ui.reports.ReportDefinition;
import com.drarara.ui.reports.other.OtherReports;

/** The lease reports of the reports card: expiring leases and security deposits, overall, by building, for one building. */
public class LeaseReportsTest {

    /**
     * The list holding both the expiring-lease and the security-deposit reports, built anew in
     * each setup.
     */
    private OtherReports list;

    @Before
    public void lease() throws Exception {
        ReportKit.open();
        Building b = new Building(true);
        b.setName("Oak Court");
        b.setAddress("12 Main St");
        b.setCity("Springfield");
        BuildingRepository.saveBuilding(b);
        // Saves unit "4" in Oak Court and Ann Lee in it; her tenant and unit ids go onto the
        // lease.
        Tenant t = ReportKit.tenantInNewUnit(b);
        TenantSchedule l = new TenantSchedule();
        l.setTenantId(t.getId());
        l.setBuildingId(b.getId());
        l.setUnitId(t.getUnitId());
        l.setLeaseBeginDate(new Date());
        // 200 × 86,400,000 ms puts the lease end 200 days ahead, inside ReportKit's TO of 400
        // days, so the lease counts as expiring in the filled period.
        l.setLeaseEndDate(new Date(System.currentTimeMillis() + 200L * 86400000L));
        l.setSecurityDeposit("500.00");
        l.setAmount("900.00");
        l.setFlags(1);
        LeaseDataAccess.saveLease(l);
        list = new OtherReports();
    }

    @After
    public void close() throws Exception {
        ReportKit.close();
    }

    @Test
    public void expiringLeasesAreListedOverallByBuildingAndForOneBuilding() throws Exception {
        TableModel all = ReportKit.run(ReportKit.report(list, "List of expiring leases"));
        assertEquals(1, all.getRowCount());
        assertEquals("Lee, Ann", ReportKit.cell(all, 0, 2));
        assertEquals("Oak Court", ReportKit.cell(all, 0, 3));
        // Columns 2 to 6 hold tenant, building, unit "4", deposit and rent.
        assertEquals("4", ReportKit.cell(all, 0, 4));
        assertEquals("500.00", ReportKit.cell(all, 0, 5));
        assertEquals("900.00", ReportKit.cell(all, 0, 6));
        assertEquals(1, ReportKit.run(ReportKit.report(list, "List of expiring leases grouped by building")).getRowCount());
        // "Oak Court" picks the building in the report's selector.
        TableModel one = ReportKit.run(ReportKit.report(list, "List of expiring leases for a building"), "Oak Court");
        assertEquals(1, one.getRowCount());
        assertEquals("500.00", ReportKit.cell(one, 0, 4));
    }

    @Test
    public void aLeaseWithoutAnEndDateRunsInTheRentRollToTheReportsEndDate() throws Exception {
        // A second tenant with no unit, whose yearly lease has a begin date but no end date.
        Tenant t = new Tenant();
        t.setFirstName("Bo");
        t.setLastName("Ray");
        TenantDao.save(t);
        TenantSchedule l = new TenantSchedule();
        l.setTenantId(t.getId());
        l.setLeaseBeginDate(new Date());
        l.setFrequency("Yearly");
        l.setAmount("700.00");
        l.setFlags(1);
        LeaseDataAccess.saveLease(l);
        // the rent roll with only an end date entered (its start field left blank)
        TableModel roll = LeaseReportTables.tenantLeaseReport(null, ReportKit.TO);
        // Two rows are expected with Bo Ray's lease in the first, so the lease with no end date
        // appears when only TO is given.
        assertEquals(2, roll.getRowCount());
        assertEquals("Ray, Bo", ReportKit.cell(roll, 0, 2));
    }

    @Test
    public void securityDepositsAreListedOverallByBuildingAndForOneBuilding() throws Exception {
        TableModel all = ReportKit.run(ReportKit.report(list, "List of security deposits"));
        assertEquals(1, all.getRowCount());
        assertEquals("Lee, Ann", ReportKit.cell(all, 0, 0));
        // The overall deposits list puts the tenant in column 0 and the deposit in column 4.
        assertEquals("500.00", ReportKit.cell(all, 0, 4));
        TableModel byBuilding = ReportKit.run(ReportKit.report(list, "List of security deposits grouped by building"));
        assertEquals("Oak Court", ReportKit.cell(byBuilding, 0, 0));
        ReportDefinition forOne = ReportKit.report(list, "List of security deposits for one building");
        TableModel one = ReportKit.run(forOne, "Oak Court");
        assertEquals(1, one.getRowCount());
        // For one building, column 1 holds the building's address.
        assertEquals("12 Main St", ReportKit.cell(one, 0, 1));
        // The preview reuses forOne, whose options panel run has already set to Oak Court and the
        // period.
        assertEquals("500.00", ReportKit.cell(ReportKit.preview(forOne), 0, 4));
    }
}
