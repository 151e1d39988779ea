/*
 * Builds Swing table models for vacant-unit, lease-expiry, security-list and rent-roll reports
 * from rows fetched through VacantUnitReports, LeaseDataAccess and BuildingRepository. Each report
 * copies fields into row arrays, formatting dates with SqlDateUtils and amounts with MoneyUtils,
 * and passes the array to a report-specific table model. Rent-roll reports send leases through
 * collectLeaseEntries, which steps each lease forward one payment period at a time and writes the
 * due dates onto the fetched schedules. It throws ChainedException for a lease that has neither
 * its own end date nor a report end date, and every rent-roll caller answers that with a dialog
 * and an empty model.
 */
package com.drarara.sql.reports;

import com.drarara.data.Building;
import com.drarara.data.reportdata.ReportSettings;
import com.drarara.data.reportdata.TenantReportData;
import com.drarara.data.tenantdata.TenantSchedule;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.DatabaseAccess;
import com.drarara.sql.data.BuildingRepository;
import com.drarara.sql.data.reports.VacantUnitReports;
import com.drarara.sql.data.tenant.LeaseDataAccess;
import com.drarara.sql.reports.tablemodels.leases.LeaseByBuildingTableModel;
import com.drarara.sql.reports.tablemodels.leases.LeaseTableModel;
import com.drarara.sql.reports.tablemodels.other.BuildingVacantUnitTableModel;
import com.drarara.sql.reports.tablemodels.other.GroupedRentRollTableModel;
import com.drarara.sql.reports.tablemodels.other.RentRollTableModel;
import com.drarara.sql.reports.tablemodels.other.UnitRentRollTableModel;
import com.drarara.sql.reports.tablemodels.other.VacantUnitTableModel;
import com.drarara.sql.reports.tablemodels.securityList.BuildingSubtotalTableModel;
import com.drarara.sql.reports.tablemodels.securityList.TenantTotalTableModel;
import com.drarara.sql.utils.SqlDateUtils;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.reports.all.comparators.ArrayColumnComparator;
import com.drarara.utils.MoneyUtils;
import com.drarara.utils.DateUtils;
import com.drarara.data.utils.NameUtils;
import com.drarara.utils.ObjectListLoader;
import com.drarara.utils.PaymentPeriods;
import com.drarara.utils.ReferenceNames;
import com.drarara.utils.StringUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.table.TableModel;

public final class LeaseReportTables {
    public static TableModel otherReportByBuilding(int buildingId) throws AccessException {
        // The buildingId goes to findVacantUnitsByLandlord, while otherSummaryByBuilding uses
        // findVacantUnitsByBuilding with the same id.
        ReportSettings[] reports = VacantUnitReports.findVacantUnitsByLandlord(buildingId);
        return toOtherReportModel(reports);
    }

    private static TableModel toOtherReportModel(ReportSettings[] list) {
        String[][] rows = new String[list.length][];
        for (int i = 0; i < list.length; i++) {
            rows[i] = new String[7];
            // Column 0 is NameUtils.firstNonBlank of title and subtitle. When that yields the
            // subtitle, the same text also appears in column 2.
            rows[i][0] = NameUtils.firstNonBlank(list[i].getTitle(), list[i].getSubtitle());
            rows[i][1] = list[i].getHeader();
            rows[i][2] = list[i].getSubtitle();
            rows[i][3] = list[i].getFooter();
            rows[i][4] = list[i].getColumnLabel();
            rows[i][5] = list[i].getFilter();
            rows[i][6] = list[i].getSourceName();
        }
        return new VacantUnitTableModel(rows);
    }

    /**
     * Shares toOtherReportModel, so this report and otherReportByBuilding have the same
     * seven-column layout.
     */
    public static TableModel allOtherReport() throws AccessException {
        return toOtherReportModel(VacantUnitReports.findAllVacantUnits());
    }

    public static TableModel otherSummaryByBuilding(int buildingId) throws AccessException {
        ReportSettings[] reports = VacantUnitReports.findVacantUnitsByBuilding(buildingId);
        // Six columns: the same fields as toOtherReportModel minus the title column, which is why
        // this report gets a different table model.
        String[][] rows = new String[reports.length][];
        for (int i = 0; i < reports.length; i++) {
            rows[i] = new String[6];
            rows[i][0] = reports[i].getHeader();
            rows[i][1] = reports[i].getSubtitle();
            rows[i][2] = reports[i].getFooter();
            rows[i][3] = reports[i].getColumnLabel();
            rows[i][4] = reports[i].getFilter();
            rows[i][5] = reports[i].getSourceName();
        }
        return new BuildingVacantUnitTableModel(rows);
    }

    public static TableModel leaseReportByBuilding(int buildingId, Date fromDate, Date toDate) throws AccessException {
        // On HSQLDB the default database is shut down before the fetch. leaseReportByDateRange
        // does the same, but the rent-roll reports do not.
        if (DatabaseAccess.isHsqldb()) DatabaseAccess.shutdownDefaultDatabase();

        TenantSchedule[] tenants = LeaseDataAccess.getExpiringLeasesForBuilding(buildingId, fromDate, toDate);
        Vector rows = new Vector();
        for (int i = 0; i < tenants.length; i++) {
            // Row order must match LeaseTableModel's columns. Code and note both go through
            // MoneyUtils.formatAmount, so both are shown as amounts.
            Object[] row = new Object[6];
            row[0] = SqlDateUtils.formatDate(tenants[i].getStartDate());
            row[1] = SqlDateUtils.formatDate(tenants[i].getEndDate());
            row[2] = ObjectListLoader.formatName(tenants[i].getAlias(), tenants[i].getSlug());
            row[3] = tenants[i].getFallback();
            row[4] = MoneyUtils.formatAmount(tenants[i].getCode());
            row[5] = MoneyUtils.formatAmount(tenants[i].getNote());
            rows.add(row);
        }
        return new LeaseTableModel(toRowArray(rows));
    }

    public static TableModel leaseReportByDateRange(Date fromDate, Date toDate) throws AccessException {
        if (DatabaseAccess.isHsqldb()) DatabaseAccess.shutdownDefaultDatabase();

        TenantSchedule[] tenants = LeaseDataAccess.getExpiringLeases(fromDate, toDate);
        Vector rows = new Vector();
        for (int i = 0; i < tenants.length; i++) {
            // Same fields as leaseReportByBuilding, with the preferred name inserted at index 3.
            // Every later index moves up by one, giving the seven columns
            // LeaseByBuildingTableModel expects.
            Object[] row = new Object[7];
            row[0] = SqlDateUtils.formatDate(tenants[i].getStartDate());
            row[1] = SqlDateUtils.formatDate(tenants[i].getEndDate());
            row[2] = ObjectListLoader.formatName(tenants[i].getAlias(), tenants[i].getSlug());
            row[3] = tenants[i].getPreferredName();
            row[4] = tenants[i].getFallback();
            row[5] = MoneyUtils.formatAmount(tenants[i].getCode());
            row[6] = MoneyUtils.formatAmount(tenants[i].getNote());
            rows.add(row);
        }
        return new LeaseByBuildingTableModel(toRowArray(rows));
    }

    public static TableModel securityListByBuilding(int buildingId) throws AccessException {
        Vector rows = new Vector();
        Vector tenants = LeaseDataAccess.getTenantsForBuilding(buildingId);
        for (int i = 0; i < tenants.size(); i++) {
            TenantSchedule tenant = (TenantSchedule) tenants.elementAt(i);
            // Only tenants whose priority equals buildingId survive. For example, with buildingId
            // 4, priorities 4 pass and 7 or -1 are skipped. Because -1 is rejected first, a
            // buildingId of -1 yields no rows.
            if (tenant.getPriority() == -1 || tenant.getPriority() != buildingId) continue;
            // Blank codes and codes that parse to 0 are both left out, so only nonzero amounts are
            // listed. The displayed amount is formatted from the original string, not from the
            // parsed double.
            if (StringUtils.isBlank(tenant.getCode())) continue;
            double code = MoneyUtils.parseAmount(tenant.getCode());
            if (code == 0) continue;
            Object[] row = new Object[5];
            row[0] = ObjectListLoader.formatName(tenant.getAlias(), tenant.getSlug());
            row[1] = tenant.getLabel();
            row[2] = tenant.getTitle();
            row[3] = tenant.getOwner();
            row[4] = MoneyUtils.formatAmount(tenant.getCode());
            rows.add(row);
        }
        return new TenantTotalTableModel(toRowArray(rows));
    }

    public static TableModel sortedSecurityList() throws AccessException {
        Vector tenants = LeaseDataAccess.getAllTenants();
        // Sorts the vector from getAllTenants in place by preferred name with String.compareTo,
        // which orders by character code. For example, "Zed" sorts before "abe".
        Collections.sort(tenants, new Comparator() {
            public final int compare(Object a, Object b) {
                return ((TenantSchedule) a).getPreferredName().compareTo(((TenantSchedule) b).getPreferredName());
            }
        });
        Vector rows = new Vector();
        for (int i = 0; i < tenants.size(); i++) {
            TenantSchedule tenant = (TenantSchedule) tenants.elementAt(i);
            if (StringUtils.isBlank(tenant.getCode())) continue;
            double code = MoneyUtils.parseAmount(tenant.getCode());
            if (code == 0) continue;
            Object[] row = new Object[6];
            // Column 0 holds the Building object returned for the tenant's priority, not a string.
            // This costs one repository lookup per listed tenant.
            row[0] = BuildingRepository.getById(tenant.getPriority());
            row[1] = ObjectListLoader.formatName(tenant.getAlias(), tenant.getSlug());
            row[2] = tenant.getLabel();
            row[3] = tenant.getTitle();
            row[4] = tenant.getOwner();
            row[5] = MoneyUtils.formatAmount(tenant.getCode());
            rows.add(row);
        }
        return new BuildingSubtotalTableModel(toRowArray(rows));
    }

    public static TableModel securityListAll() throws AccessException {
        Vector rows = new Vector();
        // Uses getActiveTenants with no sort and no building column, so rows stay in fetch order
        // and reuse the five-column TenantTotalTableModel of securityListByBuilding.
        Vector tenants = LeaseDataAccess.getActiveTenants();
        for (int i = 0; i < tenants.size(); i++) {
            TenantSchedule tenant = (TenantSchedule) tenants.elementAt(i);
            if (StringUtils.isBlank(tenant.getCode())) continue;
            double code = MoneyUtils.parseAmount(tenant.getCode());
            if (code == 0) continue;
            Object[] row = new Object[5];
            row[0] = ObjectListLoader.formatName(tenant.getAlias(), tenant.getSlug());
            row[1] = tenant.getLabel();
            row[2] = tenant.getTitle();
            row[3] = tenant.getOwner();
            row[4] = MoneyUtils.formatAmount(tenant.getCode());
            rows.add(row);
        }
        return new TenantTotalTableModel(toRowArray(rows));
    }

    public static TableModel tenantLeaseReport(Date fromDate, Date toDate) throws AccessException {
        Vector leases;
        // Only a ChainedException from collectLeaseEntries is caught. Its message carries the
        // tenant name for the dialog, and the report comes back empty. Other ReportedExceptions
        // reach the caller.
        try {
            TenantSchedule[] tenants = LeaseDataAccess.getLeases(fromDate, toDate);
            leases = collectLeaseEntries(tenants, fromDate, toDate);
        } catch (ChainedException e) {
            MessageBox.showTitledMessage("At least one lease will never terminate.\n\nPlease enter in either a an \"End date\" for \nthis report or for the lease for\n\nTenant: " + e.getMessage() + "\n\n", "Error Generating Report");
            return new RentRollTableModel(toRowArray(new Vector()));
        }
        
        Iterator it = leases.iterator();
        Vector rows = new Vector();
        while (it.hasNext()) {
            TenantReportData tenant = (TenantReportData) it.next();
            // RentRollTableModel.COLUMN_COUNT must be at least 8, since indices 0 to 7 are filled.
            Object[] row = new Object[RentRollTableModel.COLUMN_COUNT];
            row[0] = tenant.getPreferredName();
            row[1] = tenant.getFallback();
            row[2] = ObjectListLoader.formatName(tenant.getAlias(), tenant.getSlug());
            row[3] = tenant.getUnitName();
            // The date shown is the due date of one payment period produced by
            // collectLeaseEntries, not the lease start.
            row[4] = SqlDateUtils.formatDate(tenant.getDueDate());
            row[5] = MoneyUtils.formatAmount(tenant.getCode());
            row[6] = MoneyUtils.formatAmount(tenant.getAmount());
            row[7] = MoneyUtils.formatAmount(tenant.getNote());
            rows.add(row);
        }
        return new RentRollTableModel(toRowArray(rows));
    }

    public static TableModel tenantLeaseReportByBuilding(int buildingId, Date fromDate, Date toDate) throws AccessException {
        Vector leases;
        // Same failure handling as tenantLeaseReport, but the empty result is a
        // UnitRentRollTableModel.
        try {
            TenantSchedule[] tenants = LeaseDataAccess.getLeasesForBuilding(buildingId, fromDate, toDate);
            leases = collectLeaseEntries(tenants, fromDate, toDate);
        } catch (ChainedException e) {
            MessageBox.showTitledMessage("At least one lease will never terminate.\n\nPlease enter in either a an \"End date\" for \nthis report or for the lease for\n\nTenant: " + e.getMessage() + "\n\n", "Error Generating Report");
            return new UnitRentRollTableModel(toRowArray(new Vector()));
        }
        
        Iterator it = leases.iterator();
        Vector rows = new Vector();
        while (it.hasNext()) {
            TenantReportData tenant = (TenantReportData) it.next();
            // UnitRentRollTableModel.COLUMN_COUNT must be at least 7. The layout is the rent roll
            // without the preferred-name column, so each index sits one lower.
            Object[] row = new Object[UnitRentRollTableModel.COLUMN_COUNT];
            row[0] = tenant.getFallback();
            row[1] = ObjectListLoader.formatName(tenant.getAlias(), tenant.getSlug());
            row[2] = tenant.getUnitName();
            row[3] = SqlDateUtils.formatDate(tenant.getDueDate());
            row[4] = MoneyUtils.formatAmount(tenant.getCode());
            row[5] = MoneyUtils.formatAmount(tenant.getAmount());
            row[6] = MoneyUtils.formatAmount(tenant.getNote());
            rows.add(row);
        }
        return new UnitRentRollTableModel(toRowArray(rows));
    }

    public static TableModel buildingLeaseReport(Date fromDate, Date toDate) throws AccessException {
        Vector buildings = BuildingRepository.getAll();
        // Passing false puts each tenant's preferred name in column 0 of the grouped rows.
        return buildLeaseRows(buildings, fromDate, toDate, false);
    }

    public static TableModel buildingsLeaseReport(int buildingId, Date fromDate, Date toDate) throws AccessException {
        Vector buildings = BuildingRepository.getBuildingsFor(buildingId);
        // Passing true puts the building name from ReferenceNames in column 0 for every building
        // that getBuildingsFor returns.
        return buildLeaseRows(buildings, fromDate, toDate, true);
    }

    /**
     * Buildings are processed one at a time, each with its own lease query. Their rows are
     * appended as consecutive blocks in the order the vector gives.
     */
    private static TableModel buildLeaseRows(Vector buildings, Date fromDate, Date toDate, boolean tenantsOnly) throws AccessException {
        Iterator it = buildings.iterator();
        Vector rows = new Vector();
        while (it.hasNext()) {
            Building building = (Building) it.next();
            Vector leases;
            try {
                TenantSchedule[] tenants = LeaseDataAccess.getLeasesForBuilding(building.getId(), fromDate, toDate);
                leases = collectLeaseEntries(tenants, fromDate, toDate);
            } catch (ChainedException e) {
                // A ChainedException for any building discards rows already built for earlier
                // buildings and returns an empty grouped model.
                MessageBox.showTitledMessage("At least one lease will never terminate.\n\nPlease enter in either a an \"End date\" for \nthis report or for the lease for\n\nTenant: " + e.getMessage() + "\n\n", "Error Generating Report");
                return new GroupedRentRollTableModel(toRowArray(new Vector()));
            }
            
            Iterator leaseIt = leases.iterator();
            Vector buildingLeaseRows = new Vector();
            while (leaseIt.hasNext()) {
                TenantReportData tenant = (TenantReportData) leaseIt.next();
                Object[] row = new Object[GroupedRentRollTableModel.COLUMN_COUNT];
                // The tenantsOnly flag selects column 0: the building name looked up from the
                // tenant's priority when true, the tenant's preferred name when false.
                row[0] = tenantsOnly ? ReferenceNames.getBuildingName(tenant.getPriority()) : tenant.getPreferredName();
                row[1] = tenant.getFallback();
                row[2] = ObjectListLoader.formatName(tenant.getAlias(), tenant.getSlug());
                row[3] = tenant.getUnitName();
                row[4] = SqlDateUtils.formatDate(tenant.getDueDate());
                row[5] = MoneyUtils.formatAmount(tenant.getCode());
                row[6] = MoneyUtils.formatAmount(tenant.getAmount());
                row[7] = MoneyUtils.formatAmount(tenant.getNote());
                buildingLeaseRows.add(row);
            }
            // Sorts only this building's rows, with ArrayColumnComparator on column 4, the
            // formatted due date. Blocks of different buildings are never mixed.
            Collections.sort(buildingLeaseRows, new ArrayColumnComparator(4));
            rows.addAll(buildingLeaseRows);
        }
        return new GroupedRentRollTableModel(toRowArray(rows));
    }

    /**
     * Returns true when boundary is null, or when dueDate falls before or on the boundary's day.
     * For example, with a boundary of March 3, a due date of March 3 passes and March 4 fails. The
     * null test differs from the SqlDateUtils.isUnset test that collectLeaseEntries applies to the
     * same toDate.
     */
    private static boolean isInRangeOrOpen(Date dueDate, Date boundary) {
        if (boundary == null) return true;
        if (DateUtils.isBefore(dueDate, boundary)) return true;
        if (DateUtils.isSameDay(dueDate, boundary)) return true;
        return false;
    }

    /**
     * Inclusive of the end day, like isInRangeOrOpen. An unset endDate means open-ended.
     */
    private static boolean overlapsRange(Date dueDate, Date endDate) {
        if (SqlDateUtils.isUnset(endDate)) return true;
        if (DateUtils.isBefore(dueDate, endDate)) return true;
        if (DateUtils.isSameDay(dueDate, endDate)) return true;
        return false;
    }

    /**
     * Expands each lease into one TenantReportData per payment period, starting at the lease start
     * and advancing by the period named in the remark. Only periods inside the report range are
     * kept. Example: a lease starting Jan 1 whose period adds one month, fromDate Jan 15, toDate
     * Mar 15, no lease end. Jan 1 is stepped past, Feb 1 and Mar 1 are added, and Apr 1 fails
     * isInRangeOrOpen and ends the loop.
     */
    private static Vector collectLeaseEntries(TenantSchedule[] tenants, Date fromDate, Date toDate) throws ChainedException {
        Vector rows = new Vector();
        for (int i = 0; i < tenants.length; i++) {
            // The remark is the period passed to PaymentPeriods.addPeriod. A tenant with a blank
            // remark yields no rows and is never checked for a missing end date.
            if (StringUtils.isBlank(tenants[i].getRemark())) continue;
            // a lease without an end date needs an end date for the report
            if (SqlDateUtils.isUnset(tenants[i].getEndDate()) && SqlDateUtils.isUnset(toDate)) {
                // Throwing abandons every tenant, including rows already gathered. The message is
                // the formatted tenant name that callers place in the dialog.
                throw new ChainedException(ObjectListLoader.formatName(tenants[i].getAlias(), tenants[i].getSlug()));
            }

            // an open report start falls back to today and stays so for the following leases
            if (SqlDateUtils.isUnset(tenants[i].getStartDate()) && SqlDateUtils.isUnset(fromDate)) {
                fromDate = DateUtils.now();
            }
            TenantSchedule tenant = tenants[i];
            // tenant and periodTenant both refer to tenants[i], so the due date is written onto
            // the fetched schedule itself. After the loop it holds the first date past the range.
            tenant.setDueDate(tenants[i].getStartDate());
            // Continues while the due date is on or before toDate (or toDate is null) and on or
            // before the lease end (or the end is unset). Both checks include the day itself.
            while (isInRangeOrOpen(tenants[i].getDueDate(), toDate)
                    && overlapsRange(tenants[i].getDueDate(), tenants[i].getEndDate())) {
                TenantReportData row = TenantReportData.fromTenant(tenants[i]);
                // Periods before fromDate are still stepped through so later periods land on the
                // right dates, but only those DateUtils.isBetween accepts are added.
                if (DateUtils.isBetween(row.getDueDate(), fromDate, toDate)) rows.add(row);
                TenantSchedule periodTenant = tenants[i];
                // Advances the schedule by one period. Each turn of the loop reads this updated
                // due date.
                periodTenant.setDueDate(PaymentPeriods.addPeriod(tenants[i].getDueDate(), tenants[i].getRemark()));
            }
        }
        return rows;
    }

    /**
     * Each element must be an Object[] row or the cast fails. An empty vector gives a zero-length
     * array, which the rent-roll callers use for their empty models.
     */
    private static Object[][] toRowArray(Vector rows) {
        Object[][] data = new Object[rows.size()][];
        for (int i = 0; i < rows.size(); i++) data[i] = (Object[]) rows.elementAt(i);
        return data;
    }
}
