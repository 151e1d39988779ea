/*
 * Builds Swing table models for lease, vacant-unit, security-deposit and rent-roll reports. Each
 * report fetches records through the data-access classes, formats each record into an array of
 * cells and wraps the rows in a report-specific table model. Several public methods are one-line
 * aliases that forward to another method here. The rent-roll methods expand each lease into its
 * individual due dates with expandLease or expandLeases, stepping the lease's start date forward
 * by its payment frequency, so the lease objects they receive are left with an advanced start
 * date. Rows are gathered in Vectors and turned into the two-dimensional arrays the models take by
 * toRowArray.
 */
package com.drarara.sql.reports;

import com.drarara.data.reportdata.ReportSettings;
import com.drarara.data.reportdata.TenantReportData;
import com.drarara.data.tenantdata.TenantSchedule;
import com.drarara.data.utils.BuildingNames;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.DatabaseManager;
import com.drarara.sql.data.reports.VacantUnitReports;
import com.drarara.sql.data.tenant.LeaseDataAccess;
import com.drarara.sql.reports.tablemodels.leases.LeaseByBuildingTableModel;
import com.drarara.sql.reports.tablemodels.leases.LeaseTableModel;
import com.drarara.sql.reports.tablemodels.other.RentRollUnitTotalModel;
import com.drarara.sql.reports.tablemodels.other.BuildingVacantUnitTableModel;
import com.drarara.sql.reports.tablemodels.other.RentRollModel;
import com.drarara.sql.reports.tablemodels.other.RentRollBuildingSubtotalModel;
import com.drarara.sql.reports.tablemodels.other.VacantUnitTableModel;
import com.drarara.sql.reports.tablemodels.securityList.SecurityDepositTableModel;
import com.drarara.sql.reports.tablemodels.securityList.SecurityDepositListTableModel;
import com.drarara.sql.utils.DateUtils;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.utils.DateUtil;
import com.drarara.utils.MoneyUtils;
import com.drarara.utils.ObjectListLoader;
import com.drarara.utils.PaymentPeriods;
import com.drarara.utils.StringUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.table.TableModel;

/**
 * @info This class is designed for encapsulating all the logic associated with the lease report on the
 *       client-side.
 */

public final class LeaseReports
{
    
    /**
     * Fetches settings through the by-landlord lookup using the given id and renders them with the
     * shared seven-column layout of reportRowModel.
     */
    public static TableModel leaseModelForTenant(int tenantId) throws AccessException
    {
        ReportSettings[] vm = VacantUnitReports.findVacantUnitsByLandlord(tenantId);
        
        return reportRowModel(vm);
    }
    
    /**
     * Builds one seven-cell row per record, with column 0 coming from BuildingNames.firstNonBlank
     * over title and subtitle, so the subtitle can appear both there and in column 2. An empty
     * input array yields a model with no rows.
     */
    private static TableModel reportRowModel(ReportSettings[] vm)
    {
        String[][] rows = new String[vm.length][];
        
        for (int i = 0; i < vm.length; i++) 
        {
            rows[i] = new String[7];
            
            rows[i][0] = BuildingNames.firstNonBlank(vm[i].getTitle(), vm[i].getSubtitle());
            rows[i][1] = vm[i].getHeader();
            rows[i][2] = vm[i].getSubtitle();
            rows[i][3] = vm[i].getFooter();
            rows[i][4] = vm[i].getColumnLabel();
            rows[i][5] = vm[i].getFilter();
            rows[i][6] = vm[i].getSourceName();
            
        }
        
        return new VacantUnitTableModel(rows);
    }
    
    /**
     * Same seven-column layout as leaseModelForTenant, filled from every record instead of those
     * for one id.
     */
    public static TableModel allReportModel() throws AccessException
    {
        ReportSettings[] vm = VacantUnitReports.findAllVacantUnits();
        
        return reportRowModel(vm);
    }

    /**
     * Uses the by-building lookup and leaves out the combined name column, so each row has six
     * cells in the order header, subtitle, footer, column label, filter, source name.
     */
    public static TableModel reportModelForTenant(int tenantId) throws AccessException
    {
        ReportSettings[] vm = VacantUnitReports.findVacantUnitsByBuilding(tenantId);
        
        String[][] rows = new String[vm.length][];
        
        for (int i = 0; i < vm.length; i++) 
        {
            rows[i] = new String[6];
            
            rows[i][0] = vm[i].getHeader();
            rows[i][1] = vm[i].getSubtitle();
            rows[i][2] = vm[i].getFooter();
            rows[i][3] = vm[i].getColumnLabel();
            rows[i][4] = vm[i].getFilter();
            rows[i][5] = vm[i].getSourceName();
            
        }
        
        return new BuildingVacantUnitTableModel(rows);
    }
    
 
    /** 001's name for leaseModelForTenantPeriod. */
    public static TableModel leaseTableForProperty(int tenantId, Date start, Date end) throws AccessException
    {
        return leaseModelForTenantPeriod(tenantId, start, end);
    }

    public static TableModel leaseModelForTenantPeriod(int tenantId, Date start, Date end) throws AccessException
    {
        // Reconnects before querying if the connection was closed; most other report methods here
        // query without this check, leaseModelForPeriod being the exception.
        if (DatabaseManager.isClosed())
        {
            DatabaseManager.connect();
        }
        
        TenantSchedule[] lm = LeaseDataAccess.getLeasesByBuildingAndDates(tenantId, start, end);
        
        Vector rows = new Vector();
        
        for (int i = 0; i < lm.length; i++) 
        {
            // Six cells: start date, end date, formatted name, unit, deposit and amount, with
            // dates and money passed through the display formatters before they reach the model.
            Object[] row = new Object[6];
        
            row[0] = DateUtils.formatDate(lm[i].getStartDate());
            row[1] = DateUtils.formatDate(lm[i].getEndDate());
            row[2] = ObjectListLoader.formatName(lm[i].getFirstName(), lm[i].getLastName());
            row[3] = lm[i].getUnitNumber();
            row[4] = MoneyUtils.formatMoney(lm[i].getSecurityDeposit());
            row[5] = MoneyUtils.formatMoney(lm[i].getAmount());
            
            rows.add(row);
            
       } 
    
        return new LeaseTableModel(toRowArray(rows));
    }
    
    /** 001's name for leaseModelForPeriod. */
    public static TableModel leaseTableByDate(Date start, Date end) throws AccessException
    {
        return leaseModelForPeriod(start, end);
    }

    public static TableModel leaseModelForPeriod(Date start, Date end) throws AccessException
    {
        if (DatabaseManager.isClosed())
        {
            DatabaseManager.connect();
        }
        
        TenantSchedule[] lm = LeaseDataAccess.getLeasesEndingInRange(start, end);
        
        Vector rows = new Vector();
        
        for (int i = 0; i < lm.length; i++) 
        {
            // Seven cells, laid out like leaseModelForTenantPeriod but with the lease's sort key
            // inserted at column 3 between name and unit.
            Object[] row = new Object[7];
        
            row[0] = DateUtils.formatDate(lm[i].getStartDate());
            row[1] = DateUtils.formatDate(lm[i].getEndDate());
            row[2] = ObjectListLoader.formatName(lm[i].getFirstName(), lm[i].getLastName());
            row[3] = lm[i].getSortKey();
            row[4] = lm[i].getUnitNumber();
            row[5] = MoneyUtils.formatMoney(lm[i].getSecurityDeposit());
            row[6] = MoneyUtils.formatMoney(lm[i].getAmount());
            
            rows.add(row);
            
       } 
    
        return new LeaseByBuildingTableModel(toRowArray(rows));
    }
    
    /** 001's name for securityDepositModelForTenant. */
    public static TableModel securityListForProperty(int tenantId) throws AccessException
    {
        return securityDepositModelForTenant(tenantId);
    }

    /**
     * Lists only leases whose building id equals the argument. Rows with building id -1 are skipped
     * first, so passing -1 yields no rows.
     */
    public static TableModel securityDepositModelForTenant(int tenantId) throws AccessException
    {
        Vector rows = new Vector();
        
        Vector leases = LeaseDataAccess.getBuildingLeaseRows(tenantId);
        
        for (int i = 0; i < leases.size(); i++) 
        {
            TenantSchedule l = (TenantSchedule) leases.elementAt(i);
            
            if (l.getBuildingId() == -1) 
            {
               continue;  
            }
            
            if (l.getBuildingId() == tenantId)
            {
               // A deposit that is blank or that parses to zero is left out, so only leases
               // holding a non-zero deposit are listed.
               if (StringUtils.isBlank(l.getSecurityDeposit())) 
               {
                   continue;
               }
            
                
                double amount = MoneyUtils.parseMoney(l.getSecurityDeposit());
                
                if (amount == 0)
                {
                   continue;
                }
               
                // Five cells: tenant name, then the building's address, city and state, then the
                // deposit formatted for display.
                Object[] row = new Object[5];
               
                row[0] = ObjectListLoader.formatName(l.getFirstName(), l.getLastName());
                row[1] = l.getBuilding().getAddress();
                row[2] = l.getBuilding().getCity();
                row[3] = l.getBuilding().getState();
                row[4] = MoneyUtils.formatMoney(l.getSecurityDeposit());
               
                rows.add(row);
                
            }
        }
        
        return new SecurityDepositTableModel(toRowArray(rows));
        
    }
    
    /** 001's name for securityListModel. */
    public static TableModel securityList() throws AccessException
    {
        return securityListModel();
    }

    public static TableModel securityListModel() throws AccessException
    {
        Vector rows = LeaseDataAccess.getAllLeaseDetails();
        
        // Sorts the fetched Vector in place by each lease's sort key, so rows come out in
        // ascending sort-key order before the deposit filter runs.
        Collections.sort(rows, new Comparator() 
        {

            public int compare(Object o1, Object o2)
            {
                
                TenantSchedule r1 = (TenantSchedule) o1;
                TenantSchedule r2 = (TenantSchedule) o2;
                
                return r1.getSortKey().compareTo(r2.getSortKey());
            }
            
        });
        
        Vector data = new Vector();
        
        for (int i = 0; i < rows.size(); i++) 
        {
            TenantSchedule l = (TenantSchedule) rows.elementAt(i);
        
            // Same blank-or-zero deposit filter as the other deposit reports.
            if (StringUtils.isBlank(l.getSecurityDeposit()))
            {
                continue;
            }
            
            double amount = MoneyUtils.parseMoney(l.getSecurityDeposit());
            
            if (amount == 0)
            {
               continue;
            }
            
           
            Object[] row = new Object[6];
            
            // Column 0 holds the building object itself rather than text, ahead of the same five
            // cells the simpler deposit list uses; SecurityDepositListTableModel receives it as
            // is.
            row[0] = l.getBuilding();
            row[1] = ObjectListLoader.formatName(l.getFirstName(), l.getLastName());
            row[2] = l.getBuilding().getAddress();
            row[3] = l.getBuilding().getCity();
            row[4] = l.getBuilding().getState();
            row[5] = MoneyUtils.formatMoney(l.getSecurityDeposit());
               
            data.add(row);
            
        }
        
        return new SecurityDepositListTableModel(toRowArray(data));
    }
    
    /** 001's name for securityDepositModel. */
    public static TableModel securityListSimple() throws AccessException
    {
        return securityDepositModel();
    }

    /**
     * Lists every lease with a non-zero deposit across all buildings, unsorted, using a nested
     * form of the same filter.
     */
    public static TableModel securityDepositModel() throws AccessException
    {
        Vector rows = new Vector();
        
        Vector leases = LeaseDataAccess.getAllLeaseRows();
        
        for (int i = 0; i < leases.size(); i++) 
        {
            TenantSchedule l = (TenantSchedule) leases.elementAt(i);
        
            if (!StringUtils.isBlank(l.getSecurityDeposit())) 
            {
                double amount = MoneyUtils.parseMoney(l.getSecurityDeposit());
                
                if (amount != 0)
                {
                    Object[] row = new Object[5];
                   
                    row[0] = ObjectListLoader.formatName(l.getFirstName(), l.getLastName());
                    row[1] = l.getBuilding().getAddress();
                    row[2] = l.getBuilding().getCity();
                    row[3] = l.getBuilding().getState();
                    row[4] = MoneyUtils.formatMoney(l.getSecurityDeposit());
                   
                    rows.add(row);
                }
            }
        }
        
        return new SecurityDepositTableModel(toRowArray(rows));
        
    }
    
    
    public static TableModel leaseSummaryModel(Date start, Date end) throws AccessException
    {
        Vector periods = null;
        
        try 
        {
            // The leases are expanded into one entry per due date that falls inside start to end.
            // If a lease has no end date and the report has no end date either, the whole
            // expansion is aborted.
            TenantSchedule[] lm = LeaseDataAccess.getLeasesInDateRange(start, end);
            
            periods = expandLeases(lm, start, end);
        }
        catch (ChainedException e) 
        {
            // The exception message carries the tenant's formatted name, shown after the Tenant
            // label. An empty model of the same type is returned, so the caller still gets a
            // usable table.
            MessageDialogs.showError("At least one lease will never terminate.\n\n" +
                    "Please enter in either a an \"End date\" for \n" +
                    "this report or for the lease for\n\n" +
                    "Tenant: " + e.getMessage() + "\n\n", "Error Generating Report");
            
            return new RentRollModel(toRowArray(new Vector()));
            
        }
        
        Iterator i = periods.iterator();
        
        Vector rows = new Vector();
        
        while (i.hasNext()) 
        {
            TenantReportData period = (TenantReportData) i.next();
        
            // Rows are sized by RentRollModel.columnCount and indices 0 through 7 are filled, so
            // that count must be at least 8.
            Object[] row = new Object[RentRollModel.columnCount];
           
            row[0] = period.getBuildingName();
            row[1] = period.getUnitName();
            row[2] = ObjectListLoader.formatName(period.getFirstName(), period.getLastName());
            row[3] = period.getPhone();
            row[4] = DateUtils.formatDate(period.getDueDate());
            row[5] = MoneyUtils.formatMoney(period.getAmount());
            row[6] = MoneyUtils.formatMoney(period.getSecurityDeposit());
            row[7] = MoneyUtils.formatMoney(period.getLateFee());
            
            rows.add(row);
        }
        
        return new RentRollModel(toRowArray(rows));
    }
    
    public static TableModel reportModelForTenantSummary(int tenantId, Date start, Date end) throws AccessException
    {
        Vector periods = null;
        
        try 
        {
            // Same expansion as leaseSummaryModel, limited to the leases the by-landlord query
            // returns for this id.
            TenantSchedule[] lm = LeaseDataAccess.getLeasesByLandlordAndDates(tenantId, start, end);
            
            periods = expandLeases(lm, start, end);
        }
        catch (ChainedException e) 
        {
           
            MessageDialogs.showError("At least one lease will never terminate.\n\n" +
                                     "Please enter in either a an \"End date\" for \n" +
                                     "this report or for the lease for\n\n" +
                                     "Tenant: " + e.getMessage() + "\n\n", "Error Generating Report");
            
            return new RentRollUnitTotalModel(toRowArray(new Vector()));
        }
        
        Iterator i = periods.iterator();
        
        Vector rows = new Vector();
        
        while (i.hasNext()) 
        {
            TenantReportData period = (TenantReportData) i.next();
        
            // Drops the building column of the full summary; indices 0 through 6 are filled, so
            // RentRollUnitTotalModel.columnCount must be at least 7.
            Object[] row = new Object[RentRollUnitTotalModel.columnCount];
           
            row[0] = period.getUnitName();
            row[1] = ObjectListLoader.formatName(period.getFirstName(), period.getLastName());
            row[2] = period.getPhone();
            row[3] = DateUtils.formatDate(period.getDueDate());
            row[4] = MoneyUtils.formatMoney(period.getAmount());
            row[5] = MoneyUtils.formatMoney(period.getSecurityDeposit());
            row[6] = MoneyUtils.formatMoney(period.getLateFee());
            
            rows.add(row);
        }
        
        return new RentRollUnitTotalModel(toRowArray(rows));
    }
    
    
    /**
     * isComplete is true here, so column 0 of each row is the building name.
     */
    public static TableModel rentScheduleModel(Date start, Date end) throws AccessException
    {
        TenantSchedule[] lm = LeaseDataAccess.getLeasesOverlappingDates(start, end);
    
        return rentRowModel(lm, start, end, true);
    }
    
    /**
     * isComplete is false here, so column 0 holds the tenant id from each period instead of a
     * building name.
     */
    public static TableModel rentScheduleModelForTenant(int tenantId, Date start, Date end) throws AccessException
    {
        TenantSchedule[] lm = LeaseDataAccess.getLeasesByBuildingInDateRange(tenantId, start, end);
    
        return rentRowModel(lm, start, end, false);
    }
    
    /**
     * Expands each lease separately and appends one row per due date. If any lease fails to
     * expand, the dialog is shown and the rows already built for earlier leases are discarded in
     * favour of an empty model.
     */
    private static TableModel rentRowModel(TenantSchedule[] lm, Date start, Date end, boolean isComplete)
    {
        Vector rows = new Vector();
        
        for (int i = 0; i < lm.length; i++) 
        {
            Vector periods = new Vector();
            
            try 
            {
                periods = expandLease(lm[i], start, end);
            }
            catch (ChainedException e) 
            {
                MessageDialogs.showError("At least one lease will never terminate.\n\n" +
                        "Please enter in either a an \"End date\" for \n" +
                        "this report or for the lease for\n\n" +
                        "Tenant: " + e.getMessage() + "\n\n", "Error Generating Report");
                
                return new RentRollBuildingSubtotalModel(toRowArray(new Vector()));
            }
            
            Iterator period = periods.iterator();
            
            
            while (period.hasNext()) 
            {
                TenantReportData lp = (TenantReportData) period.next();
                
                Object[] row = new Object[RentRollBuildingSubtotalModel.columnCount];
               
                if (isComplete)
                {
                    row[0] = lp.getBuildingName();
                    
                }
                else 
                {
                    row[0] = lp.getTenantId();
                }
                
                row[1] = lp.getUnitName();
                row[2] = ObjectListLoader.formatName(lp.getFirstName(), lp.getLastName());
                row[3] = lp.getPhone();
                row[4] = DateUtils.formatDate(lp.getDueDate());
                row[5] = MoneyUtils.formatMoney(lp.getAmount());
                row[6] = MoneyUtils.formatMoney(lp.getSecurityDeposit());
                row[7] = MoneyUtils.formatMoney(lp.getLateFee());
                
                rows.add(row);
            }
            
        }
        
        // Sorting happens only after all leases are expanded, with the comparator told which kind
        // of value column 0 holds.
        Collections.sort(rows, new RowNameComparator(isComplete));
        
        return new RentRollBuildingSubtotalModel(toRowArray(rows));
    }
    
    // A missing or empty report end date never stops the lease's due dates
    private static boolean isActiveInPeriod(Date leaseEnd, Date end)
    {
        // Compares by calendar day. With end on the 31st, a date on the 31st or earlier keeps the
        // loop going, and the 1st of the next month stops it.
        if (end == null || DateUtils.isEmptyDate(end))
        {
            return true;
        }
        else if (DateUtil.isBefore(leaseEnd, end) ||
                 DateUtil.isSameDay(leaseEnd, end))
        {
            return true;
        }
        
        return false;
    }
    
    // Checks the next due date against the lease's end date; a lease without an end date runs on
    private static boolean overlapsPeriod(Date nextDue, Date leaseOld)
    {
        if (leaseOld == null || DateUtils.isEmptyDate(leaseOld))
        {
            return true;
        }
        
        // Inclusive of the end date itself: for a lease ending on the 15th, a due date on the 15th
        // still counts.
        if ( DateUtil.isBefore(nextDue, leaseOld) ||
             DateUtil.isSameDay(nextDue, leaseOld))
        {
            return true;
        }
        
        return false;
    }
    
    // Steps through each lease's due dates from its start date and keeps the periods inside the report range
    private static Vector expandLeases(TenantSchedule[] leases, Date start, Date end) throws ChainedException
    {

        Vector periods = new Vector();
        
        for (int i = 0; i < leases.length; i++) 
        {
            // A lease with no payment frequency has no due dates and is skipped.
            if (StringUtils.isBlank(leases[i].getFrequency())) 
            {
                continue;
            }
            
            // Without an end date on either the lease or the report, the loop below would have no
            // stopping point, so the tenant's name is thrown instead. Periods gathered for earlier
            // leases are lost with the exception.
            if (DateUtils.isEmptyDate(leases[i].getEndDate()) && DateUtils.isEmptyDate(end))
            {
                ChainedException e = new ChainedException(ObjectListLoader.formatName(leases[i].getFirstName(), leases[i].getLastName()));
                throw e;
            }
            else if (DateUtils.isEmptyDate(leases[i].getStartDate()) && DateUtils.isEmptyDate(start))
            {
                // When both the lease start and the report start are empty, the report range is
                // taken to start today.
                start = DateUtil.today();
            }
            
            Date oldLease = leases[i].getStartDate();
            
            leases[i].setStartDate(oldLease);
            
            // Walks due dates forward from the lease's start and ends once the current date passes
            // the report end or the lease end, whichever is given and earlier. For example, with a
            // lease from Jan 1 to Mar 15, a report from Jan 15 to Dec 31 and monthly steps, it
            // visits Jan 1 (outside the range, not kept), Feb 1 and Mar 1 (kept), then stops at
            // Apr 1.
            while (isActiveInPeriod(leases[i].getStartDate(), end) && overlapsPeriod(leases[i].getStartDate(), leases[i].getEndDate()))
            {
                
                // The period is taken from the lease while its start date holds the current due
                // date.
                TenantReportData period = TenantReportData.fromLease(leases[i]);
                
                if (DateUtil.isInPeriod(period.getDueDate(), start, end))
                {
                    periods.add(period);
                }
                
                // Advances the lease's own start date, so the caller's TenantSchedule objects end
                // the call holding the first due date past the loop's end.
                oldLease = PaymentPeriods.nextDueDate(leases[i].getStartDate(), leases[i].getFrequency());
                leases[i].setStartDate(oldLease);
            }
            
        }
        
        return periods;
    }
    
    /**
     * Single-lease form of expandLeases with the same stop rules. A blank frequency returns an
     * empty Vector instead of skipping, and the missing-end-date case throws before any period is
     * built.
     */
    private static Vector expandLease(TenantSchedule lease, Date start, Date end) throws ChainedException
    {
        Vector periods = new Vector();
        
        if (StringUtils.isBlank(lease.getFrequency())) 
        {
            return periods;
        }
        
        if (DateUtils.isEmptyDate(lease.getEndDate()) && DateUtils.isEmptyDate(end))
        {
            ChainedException e = new ChainedException(ObjectListLoader.formatName(lease.getFirstName(), lease.getLastName()));
            throw e;
        }
        else if (DateUtils.isEmptyDate(lease.getStartDate()) && DateUtils.isEmptyDate(start))
        {
            start = DateUtil.today();
        }
        
        Date oldLease = lease.getStartDate();
        
        lease.setStartDate(oldLease);
        
        // Steps the lease's start date forward exactly as expandLeases does, leaving it past the
        // last visited due date.
        while (isActiveInPeriod(lease.getStartDate(), end) && overlapsPeriod(lease.getStartDate(), lease.getEndDate()))
        {
            TenantReportData period = TenantReportData.fromLease(lease);
            
            if (DateUtil.isInPeriod(period.getDueDate(), start, end))
            {
                periods.add(period);
            }
            
            oldLease = PaymentPeriods.nextDueDate(lease.getStartDate(), lease.getFrequency());
            lease.setStartDate(oldLease);
        }
        
        return periods;
    }
    
    /**
     * Each Vector element must be an Object[] or the cast throws ClassCastException. The row
     * arrays are placed into the result without copying, and an empty Vector gives a zero-length
     * array.
     */
    private static Object[][] toRowArray(Vector rows)
    {
        Object[][] data = new Object[rows.size()][];
        
        for (int i = 0; i < rows.size(); i++) 
        {
            data[i] = (Object[]) rows.elementAt(i);
        }
        
        return data;
    }
    
}
