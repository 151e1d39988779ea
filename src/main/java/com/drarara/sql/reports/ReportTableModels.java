/*
 * Converts account entries loaded through AccountEntryDao into Swing TableModel objects for
 * reports. Each public build method runs one DAO query and passes the records to a private row
 * builder, and each one-line alias forwards to a build method. A row builder fixes the column
 * layout and the TableModel subclass. Its sign argument decides how type 0 category amounts
 * appear: "-" puts a minus on those without one, "" leaves them unsigned, and any leading minus is
 * dropped in both cases. Amounts become strings through formatCategoryAmount or
 * formatAmountByType, or Doubles through parseAmount. All methods are static and share no state.
 */
package com.drarara.sql.reports;

import com.drarara.data.accountdata.AccountRecord;
import com.drarara.data.accountdata.Category;
import com.drarara.data.utils.NameUtils;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.accounting.AccountEntryDao;
import com.drarara.sql.reports.tablemodels.DualSubtotalTableModel;
import com.drarara.sql.reports.tablemodels.CategorySubtotalTotalsModel;
import com.drarara.sql.reports.tablemodels.PaymentSummaryTableModel;
import com.drarara.sql.reports.tablemodels.PaymentSubtotalByCategoryModel;
import com.drarara.sql.reports.tablemodels.PaymentsSummaryModel;
import com.drarara.sql.reports.tablemodels.SubtotalByKeyModel;
import com.drarara.sql.reports.tablemodels.SubtotalByNameModel;
import com.drarara.sql.reports.tablemodels.TotalsTableModel;
import com.drarara.utils.MoneyUtils;
import com.drarara.utils.StringUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.table.TableModel;

public class ReportTableModels
{    
  
    
/** ========================================================================
* Builds the payment summary table model, formatting amounts by the
* category's type code
* @param  accounts to process
* @return table model for JFreeReport
*/
    private static TableModel buildSummaryModel (Vector accounts)
    {
        // There is one row per record, in the DAO's order, and each row has six cells. The
        // category type is read before formatAmountByType runs, so getCategory() must be non-null
        // for every record, even one whose amount is blank or "NSF". With the fixed "-" sign, a
        // type 0 amount "25.00" shows as MoneyUtils.format("-25.00") and "-25.00" shows as
        // MoneyUtils.format("25.00").
        Object[][] data = new Object[accounts.size()][];
    
        for (int i = 0; i < accounts.size(); i ++)
        {
            AccountRecord account = (AccountRecord)accounts.elementAt(i);
            data[i] = new Object[6];
            data[i][0] =  account.getFormattedDueDate();
            data[i][1] =  account.getFormattedDatePaid();
            data[i][2] =  account.getDescription();
            data[i][3] =  formatAmountByType(account.getFormattedExpectedAmount(),account.getCategory().getType(),"-");
            data[i][4] =  formatAmountByType(account.getFormattedAmount(),account.getCategory().getType(),"-");
            data[i][5] =  formatAmountByType(account.getBalance(),account.getCategory().getType(),"-");
        }
        return new PaymentSummaryTableModel(data);
    }
    
    /**
     * This builds the eight-column, unit-keyed SubtotalByKeyModel of buildAccountModel, not
     * buildSummaryModel's six-column layout. The "-" sign prefixes a minus to type 0 amounts that
     * lack one.
     */
    private static TableModel buildSummaryModelDashed (Vector accounts)
    {
        return buildAccountModel(accounts, "-");
    }

    /**
     * With the blank sign, type 0 amounts lose any leading minus and gain none, so they print as
     * absolute values. For example, "-30.00" and "30.00" both go to MoneyUtils.format("30.00").
     */
    private static TableModel buildSummaryModelBlank (Vector accounts)
    {
        return buildAccountModel(accounts, "");
    }
    
    /**
     * These two wrappers build the building-keyed SubtotalByNameModel layout and differ only in
     * how type 0 amounts are signed.
     */
    private static TableModel buildDetailModelBlank (Vector accounts)
    {
        return buildDetailModel(accounts, "");
    }
    
    private static TableModel buildDetailModelDashed (Vector accounts)
    {
        return buildDetailModel(accounts, "-");
    }
    
    /**
     * This layout has eight cells and is keyed by building rather than unit. Cell 0 is
     * NameUtils.firstNonBlank of the building's name and address, so getBuilding() must be
     * non-null for every record. Cell 4 holds the Category object itself, not a formatted name.
     * The three amount cells use the record's category for signing; that category is consulted
     * only for amounts that are neither blank nor "NSF".
     */
    private static TableModel buildDetailModel (Vector accounts, String sign)
    {
        Object[][] data = new Object[accounts.size()][];
    
        for (int i = 0; i < accounts.size(); i ++)
        {
            AccountRecord account = (AccountRecord)accounts.elementAt(i);
            data[i] = new Object[8];
            data[i][0] =  NameUtils.firstNonBlank(account.getBuilding().getName(), account.getBuilding().getAddress());
            data[i][1] =  account.getFormattedDueDate();
            data[i][2] =  account.getFormattedDatePaid();
            data[i][3] =  account.getDescription();
            data[i][4] =  account.getCategory();
            data[i][5] =  formatTextAmount(account.getFormattedExpectedAmount(),account.getCategory(), sign);
            data[i][6] =  formatTextAmount(account.getFormattedAmount(),account.getCategory(), sign);
            data[i][7] =  formatTextAmount(account.getBalance(),account.getCategory(), sign);
        }
        return new SubtotalByNameModel(data);
    }
    
    /**
     * The cells match buildDetailModel except cell 0, which is the unit's name. getUnit() must
     * therefore be non-null for every record. The rows go to SubtotalByKeyModel.
     */
    private static TableModel buildAccountModel (Vector accounts, String sign)
    {
        Object[][] data = new Object[accounts.size()][];
    
        for (int i = 0; i < accounts.size(); i ++)
        {
            AccountRecord account = (AccountRecord)accounts.elementAt(i);
            data[i] = new Object[8];
            data[i][0] =  account.getUnit().getName();
            data[i][1] =  account.getFormattedDueDate();
            data[i][2] =  account.getFormattedDatePaid();
            data[i][3] =  account.getDescription();
            data[i][4] =  account.getCategory();
            data[i][5] =  formatCategoryAmount(account.getFormattedExpectedAmount(),account.getCategory(), sign);
            data[i][6] =  formatCategoryAmount(account.getFormattedAmount(),account.getCategory(), sign);
            data[i][7] =  formatCategoryAmount(account.getBalance(),account.getCategory(), sign);
        }
        return new SubtotalByKeyModel(data);
    }

    /**
     * This layout has seven cells and no unit or building column, so it needs only dates,
     * description, category and amounts from each record. It is reached through toTableModel with
     * "-" and buildAccountModelBlank with "".
     */
    private static TableModel buildCategoryModel (Vector accounts, String sign)
    {
        Object[][] data = new Object[accounts.size()][];

        for (int i = 0; i < accounts.size(); i ++)
        {
            AccountRecord account = (AccountRecord)accounts.elementAt(i);
            data[i] = new Object[7];
            data[i][0] =  account.getFormattedDueDate();
            data[i][1] =  account.getFormattedDatePaid();
            data[i][2] =  account.getDescription();
            data[i][3] =  account.getCategory();
            data[i][4] =  formatCategoryAmount(account.getFormattedExpectedAmount(),account.getCategory(), sign);
            data[i][5] =  formatCategoryAmount(account.getFormattedAmount(),account.getCategory(), sign);
            data[i][6] =  formatCategoryAmount(account.getBalance(),account.getCategory(), sign);
        }
        return new TotalsTableModel(data);
    }

    // amounts are wrapped in the report library's numeric type
    private static TableModel buildArrayModel (AccountRecord[] accounts, String sign)
    {

        // This is the array counterpart of buildCategoryModel, with the same seven cells in the
        // same positions. The assignments below are not in index order, but each fills its own
        // slot. A null array throws NullPointerException at accounts.length, and a zero-length
        // array gives an empty TotalsTableModel.
        Object[][] data = new Object[accounts.length][];

        for (int i = 0; i < accounts.length; i ++)
        {

            data[i] = new Object[7];
            data[i][1] =  accounts[i].getFormattedDatePaid();
            data[i][0] =  accounts[i].getFormattedDueDate();
            data[i][2] =  accounts[i].getDescription();
            data[i][3] =  accounts[i].getCategory();

            // Each amount is formatted before it is wrapped. An "NSF" amount therefore reaches the
            // wrapper unchanged, and a blank amount arrives as "0.00".
            data[i][5] =  new com.jrefinery.report.types.NsfAwareNumber(formatCategoryAmount(accounts[i].getFormattedAmount(),accounts[i].getCategory(), sign));
            data[i][4] =  new com.jrefinery.report.types.NsfAwareNumber(formatCategoryAmount(accounts[i].getFormattedExpectedAmount(),accounts[i].getCategory(), sign));
            data[i][6] =  new com.jrefinery.report.types.NsfAwareNumber(formatCategoryAmount(accounts[i].getBalance(),accounts[i].getCategory(), sign));
        }
        return new TotalsTableModel(data);
    }
    
    /**
     * The cells are the same seven as in buildCategoryModel, but they feed
     * CategorySubtotalTotalsModel. This builder is reached only through buildDetailModelDashedAlt
     * and buildDetailModelBlankAlt.
     */
    private static TableModel buildLedgerModel (Vector accounts, String sign)
    {
        Object[][] data = new Object[accounts.size()][];
    
        for (int i = 0; i < accounts.size(); i ++)
        {
            AccountRecord account = (AccountRecord)accounts.elementAt(i);
            data[i] = new Object[7];
            data[i][0] =  account.getFormattedDueDate();
            data[i][1] =  account.getFormattedDatePaid();
            data[i][2] =  account.getDescription();
            data[i][3] =  account.getCategory();
            data[i][4] =  formatCategoryAmount(account.getFormattedExpectedAmount(),account.getCategory(), sign);
            data[i][5] =  formatCategoryAmount(account.getFormattedAmount(),account.getCategory(), sign);
            data[i][6] =  formatCategoryAmount(account.getBalance(),account.getCategory(), sign);
        }
        return new CategorySubtotalTotalsModel(data);
    }

    /**
     * These two wrappers go to buildEnumModel and its PaymentSubtotalByCategoryModel, whose amount
     * cells are Doubles rather than strings.
     */
    private static TableModel buildTotalsModelBlank (Vector accounts)
    {
        return buildEnumModel (accounts, "");
    }

    private static TableModel buildTotalsModelDashed (Vector accounts)
    {
        return buildEnumModel( accounts, "-");        
    }
      
    private static TableModel buildFlowModelDashed (Vector accounts)
    {
        return buildFlowModel (accounts, "-");
    }
    
    private static TableModel buildFlowModelBlank (Vector accounts)
    {
        return buildFlowModel (accounts, "");
    }

    
    /**
     * Unlike the string builders, this one turns amounts into Doubles through parseAmount, which
     * has no "NSF" case. Cell 5 carries getSharePercent() as returned. Cell 3 is the building's
     * name-or-address text, so getBuilding() must be non-null. The rows go to
     * DualSubtotalTableModel.
     */
    private static TableModel buildFlowModel (Vector accounts, String sign)
    {
        Object[][] data = new Object[accounts.size()][];
    
        for (int i = 0; i < accounts.size(); i ++)
        {
            AccountRecord account = (AccountRecord)accounts.elementAt(i);
            data[i] = new Object[7];
            data[i][0] =  account.getFormattedDatePaid();
            data[i][1] =  account.getDescription();
            data[i][2] =  account.getCategory();
            data[i][3] =  NameUtils.firstNonBlank(account.getBuilding().getName(),
                            account.getBuilding().getAddress());

            // The shared amount in cell 6 is signed by the same category type and sign as the full
            // amount in cell 4. The two cells of one row therefore always carry matching sign
            // treatment.
            data[i][4] = parseAmount(account.getFormattedAmount(),account.getCategory().getType(),sign);
            data[i][5] = account.getSharePercent();
            data[i][6] = parseAmount(account.getSharedAmount(),account.getCategory().getType(),sign);
        }
        return new DualSubtotalTableModel(data);
    }
    
    
    
    /**
     * This walks the vector with an Enumeration and its own counter i. The counter must advance
     * once per element so that rows fill the array sized from size(). The vector must not grow
     * during the walk, or the next row index runs past the array. Cell 3 holds the Building object
     * itself, where buildFlowModel stores text.
     */
    private static TableModel buildEnumModel (Vector accounts, String sign)
    {
        Object[][] data = new Object[accounts.size()][];
        Enumeration accountEn = accounts.elements();
        int i = 0;
        while (accountEn.hasMoreElements())
        {
            AccountRecord account = (AccountRecord)accountEn.nextElement();
            data[i] = new Object[7];
            data[i][0] =  account.getFormattedDatePaid();
            data[i][1] =  account.getDescription();
            data[i][2] =  account.getCategory();
            data[i][3] =  account.getBuilding();

            data[i][4] = parseAmount(account.getFormattedAmount(),account.getCategory().getType(),sign);
            data[i][5] = account.getSharePercent();
            data[i][6] = parseAmount(account.getSharedAmount(),account.getCategory().getType(),sign);
            i++;
        }
        return new PaymentSubtotalByCategoryModel(data);
    }

    /**
     * This routes to buildTotalsModel, not buildLedgerModel. The ledger-named wrappers therefore
     * produce PaymentsSummaryModel rows with Double amounts and a share percent.
     */
    private static TableModel buildLedgerModelDashed (Vector accounts)
    {
        return buildTotalsModel( accounts, "-");

    }

    private static TableModel buildLedgerModelBlank (Vector accounts)
    {
        return buildTotalsModel( accounts, "");
    }


    /**
     * The cells are identical to buildEnumModel's: Building object in cell 3, Double amounts in
     * cells 4 and 6, and share percent in cell 5. They are filled by index and go to
     * PaymentsSummaryModel.
     */
    private static TableModel buildTotalsModel (Vector accounts, String sign)
    {
        Object[][] data = new Object[accounts.size()][];
    
        for (int i = 0; i < accounts.size(); i ++)
        {
            AccountRecord account = (AccountRecord)accounts.elementAt(i);
            data[i] = new Object[7];
            data[i][0] =  account.getFormattedDatePaid();
            data[i][1] =  account.getDescription();
            data[i][2] =  account.getCategory();
            data[i][3] =  account.getBuilding();

            data[i][4] = parseAmount(account.getFormattedAmount(),account.getCategory().getType(),sign);
            data[i][5] = account.getSharePercent();
            data[i][6] = parseAmount(account.getSharedAmount(),account.getCategory().getType(),sign);
        }
        return new PaymentsSummaryModel(data);
    }




    
    /**
     * The detail-named Alt wrappers route to buildLedgerModel and its CategorySubtotalTotalsModel,
     * not to buildDetailModel.
     */
    private static TableModel buildDetailModelDashedAlt (Vector accounts){
        return buildLedgerModel( accounts, "-");
    }
    
    private static TableModel buildDetailModelBlankAlt (Vector accounts)
    {
        return buildLedgerModel( accounts, "");
    }

    /**
     * This is the blank-sign form of buildCategoryModel. The "-" form of the same builder is the
     * public toTableModel.
     */
    private static TableModel buildAccountModelBlank (Vector accounts)
    {
        return buildCategoryModel( accounts, "");
    }
    
    

    /**
     * This is the default conversion used by many of the date, unit, tenant and vendor builders
     * below. It produces a seven-column TotalsTableModel with "-" applied to type 0 amounts.
     */
    public static TableModel toTableModel (Vector accounts) 
    {
        return buildCategoryModel( accounts, "-");
    }
    
    /**
     * This takes array input and uses the same "-" sign as toTableModel. Its amount cells hold
     * wrapped values; see buildArrayModel.
     */
    public static TableModel toTableModelFromArray (AccountRecord[] accounts) 
    {
        return buildArrayModel( accounts, "-");
    }
    
    
        
    /**
     * formatAmount, formatAmountWith and formatEntryAmount all end in formatCategoryAmount on the
     * record's formatted amount. The Category passed in decides the sign handling, not
     * account.getCategory().
     */
    private static String formatAmount(AccountRecord account, Category pc)
    {
        return formatEntryAmount(account, pc, "-");
    }

    private static String formatAmountWith(AccountRecord account, Category pc, String sign)
    {
        return formatEntryAmount(account, pc, sign);
    }

    private static String formatEntryAmount(AccountRecord account, Category pc, String sign)
    {
        return formatCategoryAmount(account.getFormattedAmount(), pc, sign);
    }
    /**
     * This passes its arguments straight to formatCategoryAmount. The parameter named account is
     * the amount string.
     */
    private static String formatTextAmount(String account, Category pc, String sign)
    {
        return formatCategoryAmount(account, pc, sign);
    }

    public static String formatCategoryAmount(String amount, Category pc, String sign)
    {
        String s = amount;
        // "NSF" is returned before the blank check and before pc is read. A null category is
        // therefore tolerated only for "NSF" and blank amounts.
        if ("NSF".equals(s))
            return s;
        
        if (StringUtils.isBlank(s))
            return "0.00";
        
        // Only type 0 is sign-adjusted. With sign "-", "12.50" becomes MoneyUtils.format("-12.50")
        // and "-12.50" becomes MoneyUtils.format("12.50"). With sign "", both become
        // MoneyUtils.format("12.50"). Any other type code goes to MoneyUtils.format as given.
        if (pc.getType() == 0)
        {
            if (s.startsWith("-"))
                return MoneyUtils.format(s.substring(1));
            else
                return MoneyUtils.format(sign + s);
        }
        else
        {
            return MoneyUtils.format(s);
        }
    }

    /**
     * true maps to type code 0, which is sign-adjusted, and false maps to type code 1, which
     * passes through. Blank and "NSF" amounts are handled by formatAmountByType.
     */
    public static String formatCategoryAmount(String amount, boolean isExpense, String sign)
    {
        return formatAmountByType(amount, isExpense ? 0 : 1, sign);
    }

    /**
     * The rules match formatCategoryAmount, but the type code is passed as an int, so no Category
     * object is needed. For example, pmtType 0 with sign "-" turns "100" into
     * MoneyUtils.format("-100"), while pmtType 2 gives MoneyUtils.format("100").
     */
    public static String formatAmountByType(String amount, int pmtType, String sign)
    {
        if (StringUtils.isBlank(amount))
            return "0.00";
        else if ("NSF".equals(amount))
            return "NSF";
        else if (pmtType == 0)
        {
            if (amount.startsWith("-"))
                return MoneyUtils.format(amount.substring(1));
            else
                return MoneyUtils.format(sign + amount);
        }
        else
            return MoneyUtils.format(amount);
    }

    /**
     * This is the Double counterpart used by the flow, enum and totals builders. Only type 0 gets
     * a blank check, which returns 0.0, and sign handling: "-20.00" loses its minus, and "20.00"
     * with sign "-" parses as "-20.00". Other types go to MoneyUtils.toAmount untouched, blank
     * included.
     */
    private static Double parseAmount(String s, int pmtType, String sign)
    {
        if (pmtType == 0)
        {
            if (StringUtils.isBlank(s))
                return new Double(0.00);
            else if (s.startsWith("-"))
                return new Double(MoneyUtils.format(s.substring(1)));
            else
                return new Double(MoneyUtils.toAmount(sign + s));
        }
        else
            return new Double(MoneyUtils.toAmount(s));
    }

    /**
     * A blank amount gives 0.0 for any type. Type 0 amounts are always negated, whatever sign a
     * caller might want: "15.00" parses as "-15.00", and "-15.00" parses as "15.00".
     */
    private static Double parseAmountValue(String s, int pmtType)
    {
        if (StringUtils.isBlank(s))
            return new Double(0.00);
        if (pmtType == 0)
        {
            Double d;
            // Negating "0.00" gives "-0.00", which can parse to -0.0. Double.compareTo ranks -0.0
            // below 0.0 and reports equality only for -0.0 itself. The check below therefore
            // catches just that value and replaces it with +0.0. An input of "-0.00" already
            // yields +0.0 after its minus is stripped.
            if (s.startsWith("-"))
                d = new Double(MoneyUtils.toAmount(s.substring(1)));
            else
                d = new Double(MoneyUtils.toAmount("-" + s));
            // never hand back negative zero
            if (d.compareTo(new Double(-0.00)) == 0)
                return new Double(0.00);
            else return d;
        }
        else
            return new Double(MoneyUtils.toAmount(s));
    }





/**
 * ===================================================================
 * Builds the PaymentSummaryTableModel based on the category
 * @param accountId id to filter by
 * @return  Returns the summary table model
 * @exception  AccessException if the entries cannot be loaded
 */
    public static TableModel buildCurrentModel(int accountId) throws AccessException 
    {
        // accountId is passed to findByCategory, and the rows use buildSummaryModel's six-column
        // layout with the sign fixed to "-".
        Vector accounts = AccountEntryDao.findByCategory(accountId);
        return buildSummaryModel(accounts);
    }


    /** 003's name for buildPeriodModel. */
    public static TableModel accountTableByPeriod(int accountId, Date startDate, Date endDate) throws AccessException {
        return buildPeriodModel(accountId, startDate, endDate);
    }

    public static TableModel buildPeriodModel(int accountId, Date startDate, Date endDate) throws AccessException
    {
        // This is the same six-column summary as buildCurrentModel, with the entries narrowed by
        // the DAO to startDate and endDate.
        Vector accounts = AccountEntryDao.findByCategoryAndDates(accountId, startDate, endDate);
        return buildSummaryModel(accounts);
    }


    /** 003's name for buildDateRangeModel. */
    public static TableModel accountTableByDates(Date startDate, Date endDate) throws AccessException {
        return buildDateRangeModel(startDate, endDate);
    }

    public static TableModel buildDateRangeModel(Date startDate, Date endDate) throws AccessException 
    {
        // The empty string fills findByDatesWhere's third argument. buildFilteredRangeModel passes
        // a caller's value in the same place, and buildSortedRangeModel reuses this exact call
        // before sorting.
        Vector accounts = AccountEntryDao.findByDatesWhere(startDate, endDate, "");
        return toTableModel(accounts);
    }

    /** 003's name for buildCategoryRangeModel. */
    public static TableModel accountTableByRange(String unitId, String landlordId, Category category) throws AccessException {
        return buildCategoryRangeModel(unitId, landlordId, category);
    }

    public static TableModel buildCategoryRangeModel(String unitId, String landlordId, Category category) throws AccessException 
    {
        // The DAO returns an array here, so the array path builds the model, and the amount cells
        // hold wrapped values rather than plain strings.
        AccountRecord[] accounts = AccountEntryDao.findByFilters(unitId, landlordId, category);
        return toTableModelFromArray(accounts);
    }

    /** 003's name for buildRangeSummaryModel. */
    public static TableModel accountTableByDateRange(Date startDate, Date endDate) throws AccessException {
        return buildRangeSummaryModel(startDate, endDate);
    }

    public static TableModel buildRangeSummaryModel(Date startDate, Date endDate) throws AccessException  
    {
        // This gives the same TotalsTableModel layout as buildDateRangeModel; only the DAO query
        // differs.
        Vector accounts = AccountEntryDao.findIncomeByDatesUnsorted(startDate, endDate);
        return toTableModel(accounts);
    }


    /** 003's name for buildRangeDetailModel. */
    public static TableModel detailTableByDates(Date startDate, Date endDate) throws AccessException {
        return buildRangeDetailModel(startDate, endDate);
    }

    public static TableModel buildRangeDetailModel(Date startDate, Date endDate) throws AccessException  
    {
        Vector accounts = AccountEntryDao.findExpensesByDates(startDate, endDate);
        // This uses buildCategoryModel with a blank sign, so type 0 amounts print without a minus
        // whether or not they had one.
        return buildAccountModelBlank(accounts);
    }


    /** 003's name for buildPeriodSummaryModel. */
    public static TableModel categoryTableByPeriod(int buildingID, Date startDate, Date endDate) throws AccessException {
        return buildPeriodSummaryModel(buildingID, startDate, endDate);
    }

    public static TableModel buildPeriodSummaryModel(int buildingID, Date startDate, Date endDate) throws AccessException  
    {
        Vector accounts = AccountEntryDao.findExpensesByBuilding(buildingID, startDate, endDate);
        // This is the unit-keyed, eight-column layout with a blank sign, so every record must have
        // a unit. buildPeriodUnitModel runs the same query into the seven-column TotalsTableModel
        // instead.
        return buildSummaryModelBlank(accounts);
    }


    /** 003's name for buildPeriodCategoryModel. */
    public static TableModel summaryTableByPeriod(int landlordID, Date startDate, Date endDate) throws AccessException {
        return buildPeriodCategoryModel(landlordID, startDate, endDate);
    }

    public static TableModel buildPeriodCategoryModel(int landlordID, Date startDate, Date endDate) throws AccessException  
    {
        Vector accounts = AccountEntryDao.findIncomeByBuildingUnit(landlordID, startDate, endDate);
        // This is the unit-keyed layout with "-". buildPeriodDetailModel and buildPeriodCodeModel
        // run the same DAO query into other layouts.
        return buildSummaryModelDashed(accounts);
    }

    /** 003's name for buildPeriodLedgerModel. */
    public static TableModel categoryMapByPeriod(int buildingID, Date startDate, Date endDate) throws AccessException {
        return buildPeriodLedgerModel(buildingID, startDate, endDate);
    }

    public static TableModel buildPeriodLedgerModel(int buildingID, Date startDate, Date endDate) throws AccessException  
    {
        Vector accounts = AccountEntryDao.findUnitEntriesSortedByDate(buildingID, startDate, endDate);
        // This uses the same builder as buildPeriodCategoryModel, fed by the date-sorted unit
        // query, so rows appear in the order that query returns.
        return buildSummaryModelDashed(accounts);
    }

    /** 003's name for buildPeriodTotalsModel. */
    public static TableModel entryTableByPeriod(int landlordID, Date startDate, Date endDate) throws AccessException {
        return buildPeriodTotalsModel(landlordID, startDate, endDate);
    }

    public static TableModel buildPeriodTotalsModel(int landlordID, Date startDate, Date endDate) throws AccessException  
    {
        Vector accounts = AccountEntryDao.loadLandlordEntries(landlordID, startDate, endDate);
        // This is the building-keyed SubtotalByNameModel with "-", so getBuilding() must be
        // non-null for every record.
        return buildDetailModelDashed(accounts);
    }

    /** 003's name for buildPeriodFlowModel. */
    public static TableModel groupedEntryByPeriod(int buildingID, Date startDate, Date endDate) throws AccessException {
        return buildPeriodFlowModel(buildingID, startDate, endDate);
    }

    public static TableModel buildPeriodFlowModel(int buildingID, Date startDate, Date endDate) throws AccessException  
    {
        Vector accounts = AccountEntryDao.findLandlordIncomeWithBuildings(buildingID,  startDate, endDate);
        // This makes the same DAO call as buildPeriodFilteredModel but builds the building-keyed
        // SubtotalByNameModel instead of CategorySubtotalTotalsModel.
        return buildDetailModelDashed(accounts);
    }

    /** 003's name for buildPeriodEnumModel. */
    public static TableModel entryDetailByPeriod(int buildingID, Date startDate, Date endDate) throws AccessException {
        return buildPeriodEnumModel(buildingID, startDate, endDate);
    }

    public static TableModel buildPeriodEnumModel(int buildingID, Date startDate, Date endDate) throws AccessException  
    {
        Vector accounts = AccountEntryDao.findLandlordExpensesWithBuildings(buildingID,  startDate, endDate);
        // This is the building-keyed layout with a blank sign, so type 0 amounts are shown
        // unsigned.
        return buildDetailModelBlank(accounts);
    }

    /** 003's name for buildPeriodGroupModel. */
    public static TableModel groupedEntryByAccount(int landlordID, Date startDate, Date endDate) throws AccessException {
        return buildPeriodGroupModel(landlordID, startDate, endDate);
    }

    public static TableModel buildPeriodGroupModel(int landlordID, Date startDate, Date endDate) throws AccessException  
    {
        Vector accounts = AccountEntryDao.findLandlordEntries(landlordID, startDate, endDate);
        // The ledger-named wrapper leads to buildTotalsModel, which yields a PaymentsSummaryModel
        // with Double amounts and share percent, signed with "-".
        return buildLedgerModelDashed(accounts);
    }

    /** 003's name for buildPeriodAccountModel. */
    public static TableModel entryModelByAccount(int landlordID, Date startDate, Date endDate) throws AccessException {
        return buildPeriodAccountModel(landlordID, startDate, endDate);
    }

    public static TableModel buildPeriodAccountModel(int landlordID, Date startDate, Date endDate) throws AccessException  
    {
        Vector accounts = AccountEntryDao.findLandlordEntriesByReportAmount(landlordID, startDate, endDate);
        // This produces a DualSubtotalTableModel with Double amounts. Because of parseAmount, each
        // record's amount and shared amount must be parseable by MoneyUtils.
        return buildFlowModelDashed(accounts);
    }

    /** 003's name for buildPeriodAltAccountModel. */
    public static TableModel entryModelByCategory(int landlordID, Date startDate, Date endDate) throws AccessException {
        return buildPeriodAltAccountModel(landlordID, startDate, endDate);
    }

    public static TableModel buildPeriodAltAccountModel(int landlordID, Date startDate, Date endDate) throws AccessException  
    {
        Vector accounts = AccountEntryDao.findLandlordIncomeByReportAmount(landlordID, startDate, endDate);
        // This is the same flow layout and sign as buildPeriodAccountModel over the income query.
        return buildFlowModelDashed(accounts);
    }

    /** 003's name for buildPeriodAltLedgerModel. */
    public static TableModel entryModelByGroup(int landlordID, Date startDate, Date endDate) throws AccessException {
        return buildPeriodAltLedgerModel(landlordID, startDate, endDate);
    }

    public static TableModel buildPeriodAltLedgerModel(int landlordID, Date startDate, Date endDate) throws AccessException  
    {
        Vector accounts = AccountEntryDao.findLandlordExpensesByReportAmount(landlordID, startDate, endDate);
        // This is the flow layout with a blank sign, so type 0 Doubles come out without their
        // minus.
        return buildFlowModelBlank(accounts);
    }



    /** 003's name for buildPeriodRowModel. */
    public static TableModel accountSummaryByPeriod(int landlordID, Date startDate, Date endDate) throws AccessException {
        return buildPeriodRowModel(landlordID, startDate, endDate);
    }

    public static TableModel buildPeriodRowModel(int landlordID, Date startDate, Date endDate) throws AccessException  
    {
        Vector accounts = AccountEntryDao.findLandlordEntriesDefault(landlordID, startDate, endDate);
        return toTableModel(accounts);
    }

    /** 003's name for buildPeriodDashedModel. */
    public static TableModel accountDetailByPeriod(int landlordID, Date startDate, Date endDate) throws AccessException {
        return buildPeriodDashedModel(landlordID, startDate, endDate);
    }

    public static TableModel buildPeriodDashedModel(int landlordID, Date startDate, Date endDate) throws AccessException  
    {
        // the % owned columns need each entry's building and percentage, which findLandlordIncome
        // does not read: the same entries (type 1, same order) with them
        Vector accounts = AccountEntryDao.findLandlordEntriesByType(landlordID, startDate, endDate, 1);
        // parseAmount adjusts only type 0 categories, so the "-" here changes a row only when its
        // category type is 0.
        return buildLedgerModelDashed(accounts);
    }

    /** 003's name for buildPeriodBlankModel. */
    public static TableModel categoryDetailByPeriod(int landlordID, Date startDate, Date endDate) throws AccessException {
        return buildPeriodBlankModel(landlordID, startDate, endDate);
    }

    public static TableModel buildPeriodBlankModel(int landlordID, Date startDate, Date endDate) throws AccessException  
    {
        // as buildPeriodDashedModel: the type 0 entries with their building and percentage
        Vector accounts = AccountEntryDao.findLandlordEntriesByType(landlordID, startDate, endDate, 0);
        // With the blank sign, type 0 amounts such as "-80.00" and "80.00" both lose any minus
        // before they become Doubles.
        return buildLedgerModelBlank(accounts);
    }

    /** 003's name for buildPeriodOtherModel. */
    public static TableModel categoryDetailByAccount(int landlordID, Date startDate, Date endDate) throws AccessException {
        return buildPeriodOtherModel(landlordID, startDate, endDate);
    }

    public static TableModel buildPeriodOtherModel(int landlordID, Date startDate, Date endDate) throws AccessException {
        Vector accounts = AccountEntryDao.findLandlordIncomeEntries(landlordID, startDate, endDate);
        // This is buildCategoryModel with a blank sign, the same as buildPeriodOtherModelAlt
        // below, which differs only in its query.
        return buildAccountModelBlank(accounts);
    }

    /** 003's name for buildPeriodOtherModelAlt. */
    public static TableModel categoryDetailByGroup(int landlordID, Date startDate, Date endDate) throws AccessException {
        return buildPeriodOtherModelAlt(landlordID, startDate, endDate);
    }

    public static TableModel buildPeriodOtherModelAlt(int landlordID, Date startDate, Date endDate) throws AccessException  
    {
        Vector accounts = AccountEntryDao.findLandlordExpenseEntries(landlordID, startDate, endDate);
        return buildAccountModelBlank(accounts);
    }

    /** 003's name for buildPeriodNestedModel. */
    public static TableModel accountDetailByGroup(int landlordID, Date startDate, Date endDate) throws AccessException {
        return buildPeriodNestedModel(landlordID, startDate, endDate);
    }

    public static TableModel buildPeriodNestedModel(int landlordID, Date startDate, Date endDate) throws AccessException  
    {
        Vector accounts = AccountEntryDao.findLandlordExpensesByCategoryName(landlordID, startDate, endDate);
        // The Alt wrapper leads to buildLedgerModel, so rows go to CategorySubtotalTotalsModel
        // with a blank sign.
        return buildDetailModelBlankAlt(accounts);
    }

    /** 003's name for buildPeriodMappedModel. */
    public static TableModel accountDetailByCategory(int buildingID, Date startDate, Date endDate) throws AccessException {
        return buildPeriodMappedModel(buildingID, startDate, endDate);
    }

    public static TableModel buildPeriodMappedModel(int buildingID, Date startDate, Date endDate) throws AccessException  
    {
        Vector accounts = AccountEntryDao.findLandlordEntriesByCategoryName(buildingID, startDate, endDate);
        // buildingID is passed on to the DAO as given, and the rows use buildLedgerModel with "-".
        return buildDetailModelDashedAlt(accounts);
    }

    /** 003's name for buildPeriodFilteredModel. */
    public static TableModel accountDetailByEntry(int landlordID, Date startDate, Date endDate) throws AccessException {
        return buildPeriodFilteredModel(landlordID, startDate, endDate);
    }

    public static TableModel buildPeriodFilteredModel(int landlordID, Date startDate, Date endDate) throws AccessException  
    {
        Vector accounts = AccountEntryDao.findLandlordIncomeWithBuildings(landlordID, startDate, endDate);
        // This uses the same DAO call as buildPeriodFlowModel, but into the seven-column
        // CategorySubtotalTotalsModel with no building column.
        return buildDetailModelDashedAlt(accounts);
    }


    /** 003's name for buildPeriodLinesModel. */
    public static TableModel accountTableByEntry(int vendorID, Date startDate, Date endDate) throws AccessException {
        return buildPeriodLinesModel(vendorID, startDate, endDate);
    }

    public static TableModel buildPeriodLinesModel(int vendorID, Date startDate, Date endDate) throws AccessException  
    {
        Vector accounts = AccountEntryDao.findByVendorAndDates(vendorID,startDate,endDate);
        // The vendor's entries go through the default toTableModel, which uses a TotalsTableModel
        // with "-".
        return toTableModel(accounts);
    }

    /** 003's name for buildPeriodUnitModel. */
    public static TableModel categoryDetailByEntry(int buildingid, Date startDate, Date endDate) throws AccessException {
        return buildPeriodUnitModel(buildingid, startDate, endDate);
    }

    public static TableModel buildPeriodUnitModel(int buildingid, Date startDate, Date endDate) throws AccessException
    {
        Vector accounts = AccountEntryDao.findExpensesByBuilding(buildingid,  startDate, endDate);
        // This repeats buildPeriodSummaryModel's query but uses the seven-column
        // buildCategoryModel layout with a blank sign instead of the unit-keyed one.
        return buildAccountModelBlank(accounts);
    }

    /** 003's name for buildPeriodRevenueModel. */
    public static TableModel categoryDetailByCode(int buildingid, Date startDate, Date endDate) throws AccessException {
        return buildPeriodRevenueModel(buildingid, startDate, endDate);
    }

    public static TableModel buildPeriodRevenueModel(int buildingid, Date startDate, Date endDate) throws AccessException  
    {
        Vector accounts = AccountEntryDao.findExpensesByUnit(buildingid,  startDate, endDate);
        // This is the per-unit expense query in the seven-column blank-sign layout.
        // buildPeriodCodeGroupModel sends the same query to buildLedgerModel.
        return buildAccountModelBlank(accounts);
    }

    /** 003's name for buildPeriodExpenseModel. */
    public static TableModel accountTableByCode(int buildingid, Date startDate, Date endDate) throws AccessException {
        return buildPeriodExpenseModel(buildingid, startDate, endDate);
    }

    public static TableModel buildPeriodExpenseModel(int buildingid, Date startDate, Date endDate) throws AccessException  
    {
        Vector accounts = AccountEntryDao.findIncomeByUnit(buildingid,  startDate, endDate);
        // The per-unit income query goes through toTableModel. buildPeriodCodeFlowModel sends it
        // to buildLedgerModel instead.
        return toTableModel(accounts);
    }

    /** 003's name for buildPeriodIncomeModel. */
    public static TableModel accountTableByTag(int buildingid, Date startDate, Date endDate) throws AccessException {
        return buildPeriodIncomeModel(buildingid, startDate, endDate);
    }

    public static TableModel buildPeriodIncomeModel(int buildingid, Date startDate, Date endDate) throws AccessException
    {
        Vector accounts = AccountEntryDao.findByBuildingAndDates(buildingid, startDate, endDate);
        return toTableModel(accounts);
    }

    /** 003's name for buildPeriodBalanceModel. */
    public static TableModel accountTableByKind(int tenantid, Date startDate, Date endDate) throws AccessException {
        return buildPeriodBalanceModel(tenantid, startDate, endDate);
    }

    public static TableModel buildPeriodBalanceModel(int tenantid, Date startDate, Date endDate) throws AccessException
    {
        Vector accounts = AccountEntryDao.findByTenantAndDates(tenantid, startDate, endDate);
        // The tenant's entries use the default toTableModel layout, the same as the unit and
        // building variants around it.
        return toTableModel(accounts);
    }

    /** 003's name for buildPeriodTrialModel. */
    public static TableModel accountTableByStatus(int unitid, Date startDate, Date endDate) throws AccessException {
        return buildPeriodTrialModel(unitid, startDate, endDate);
    }

    public static TableModel buildPeriodTrialModel(int unitid, Date startDate, Date endDate) throws AccessException  
    {
        Vector accounts = AccountEntryDao.findByUnitAndDates(unitid, startDate, endDate);
        return toTableModel(accounts);
    }

    /** 003's name for buildPeriodDetailModel. */
    public static TableModel accountTableByType(int buildingID, Date startDate, Date endDate) throws AccessException {
        return buildPeriodDetailModel(buildingID, startDate, endDate);
    }

    public static TableModel buildPeriodDetailModel(int buildingID, Date startDate, Date endDate) throws AccessException
    {
        Vector accounts = AccountEntryDao.findIncomeByBuildingUnit(buildingID, startDate, endDate);
        // This is the same query as buildPeriodCategoryModel, but in the seven-column
        // TotalsTableModel without a unit column.
        return toTableModel(accounts);
    }




    /** 003's name for buildSortedRangeModel. */
    public static TableModel sortedAccountTable(Date startDate, Date endDate, Comparator comparator) throws AccessException {
        return buildSortedRangeModel(startDate, endDate, comparator);
    }

    public static TableModel buildSortedRangeModel(Date startDate, Date endDate, Comparator comparator) throws AccessException
    {
        Vector accounts = AccountEntryDao.findByDatesWhere(startDate, endDate, "");
        // Collections.sort reorders the DAO's vector in place before any row is built, so the
        // comparator alone decides row order. A null comparator falls back to natural ordering,
        // which requires the records to be Comparable.
        Collections.sort(accounts, comparator);
        return toTableModel(accounts);
    }

    /** 003's name for buildFilteredRangeModel. */
    public static TableModel accountTableByFilter(Date startDate, Date endDate, String sql) throws AccessException {
        return buildFilteredRangeModel(startDate, endDate, sql);
    }

    public static TableModel buildFilteredRangeModel(Date startDate, Date endDate, String sql) throws AccessException
    {
        // sql is passed to findByDatesWhere unchanged; this call differs from buildDateRangeModel
        // only in that argument.
        Vector accounts = AccountEntryDao.findByDatesWhere(startDate, endDate, sql);
        return toTableModel(accounts);
    }


    /** 003's name for buildPeriodCodeModel. */
    public static TableModel summaryByGroup(int landlordID, Date startDate, Date endDate) throws AccessException {
        return buildPeriodCodeModel(landlordID, startDate, endDate);
    }

    public static TableModel buildPeriodCodeModel(int landlordID, Date startDate, Date endDate) throws AccessException  
    {
        Vector accounts = AccountEntryDao.findIncomeByBuildingUnit(landlordID, startDate, endDate);
        // This is the same query as buildPeriodCategoryModel, routed through the Alt wrapper into
        // CategorySubtotalTotalsModel with "-".
        return buildDetailModelDashedAlt(accounts);
    }

    /** 003's name for buildPeriodCodeSummaryModel. */
    public static TableModel groupedSummaryByPeriod(int buildingID, Date startDate, Date endDate) throws AccessException {
        return buildPeriodCodeSummaryModel(buildingID, startDate, endDate);
    }

    public static TableModel buildPeriodCodeSummaryModel(int buildingID, Date startDate, Date endDate) throws AccessException
    {
        Vector accounts = AccountEntryDao.findExpensesByBuilding(buildingID, startDate, endDate);
        // This is the building expense query in the CategorySubtotalTotalsModel layout with a
        // blank sign.
        return buildDetailModelBlankAlt(accounts);
    }

    /** 003's name for buildPeriodCodeDetailModel. */
    public static TableModel summaryByAccount(int identifier, Date startDate, Date endDate) throws AccessException {
        return buildPeriodCodeDetailModel(identifier, startDate, endDate);
    }

    public static TableModel buildPeriodCodeDetailModel(int identifier, Date startDate, Date endDate) throws AccessException
    {
        Vector accounts = AccountEntryDao.findByUnitAndDates(identifier, startDate, endDate);
        // identifier is passed to findByUnitAndDates, and the rows go to
        // CategorySubtotalTotalsModel with "-".
        return buildDetailModelDashedAlt(accounts);
    }


    /** 003's name for buildPeriodCodeFlowModel. */
    public static TableModel summaryByCategory(int buildingID, Date startDate, Date endDate) throws AccessException {
        return buildPeriodCodeFlowModel(buildingID, startDate, endDate);
    }

    public static TableModel buildPeriodCodeFlowModel(int buildingID, Date startDate, Date endDate) throws AccessException
    {
        Vector accounts = AccountEntryDao.findIncomeByUnit(buildingID, startDate, endDate);
        return buildDetailModelDashedAlt(accounts);
    }

    /** 003's name for buildPeriodCodeGroupModel. */
    public static TableModel groupedSummaryByAccount(int buildingID, Date startDate, Date endDate) throws AccessException {
        return buildPeriodCodeGroupModel(buildingID, startDate, endDate);
    }

    public static TableModel buildPeriodCodeGroupModel(int buildingID, Date startDate, Date endDate) throws AccessException
    {
        Vector accounts = AccountEntryDao.findExpensesByUnit(buildingID, startDate, endDate);
        return buildDetailModelBlankAlt(accounts);
    }


    /** 003's name for buildPeriodCodeAccountModel. */
    public static TableModel summaryByEntry(int unitID, Date startDate, Date endDate) throws AccessException {
        return buildPeriodCodeAccountModel(unitID, startDate, endDate);
    }

    public static TableModel buildPeriodCodeAccountModel(int unitID, Date startDate, Date endDate) throws AccessException
    {
        Vector accounts = AccountEntryDao.findByBuildingAndDates(unitID, startDate, endDate);
        // unitID is passed to findByBuildingAndDates as given, and the rows use the Alt ledger
        // layout with "-".
        return buildDetailModelDashedAlt(accounts);
    }

    /** 003's name for buildPeriodCodeRowModel. */
    public static TableModel listByAccount(int landlordID, Date startDate, Date endDate) throws AccessException {
        return buildPeriodCodeRowModel(landlordID, startDate, endDate);
    }

    public static TableModel buildPeriodCodeRowModel(int landlordID, Date startDate, Date endDate) throws AccessException
    {
        Vector accounts = AccountEntryDao.findLandlordEntriesByReportDate(landlordID, startDate, endDate);
        // This goes through buildEnumModel, so cells 4 to 6 are Doubles and share percent, and
        // cell 3 holds the Building object.
        return buildTotalsModelDashed(accounts);
    }

    /** 003's name for buildPeriodCodeLedgerModel. */
    public static TableModel listByCategory(int landlordID, Date startDate, Date endDate) throws AccessException {
        return buildPeriodCodeLedgerModel(landlordID, startDate, endDate);
    }

    public static TableModel buildPeriodCodeLedgerModel(int landlordID, Date startDate, Date endDate) throws AccessException
    {
        Vector accounts = AccountEntryDao.findLandlordIncomeByReportDate(landlordID, startDate, endDate);
        return buildTotalsModelDashed(accounts);
    }

    /** 003's name for buildPeriodCodeTotalsModel. */
    public static TableModel listByGroup(int landlordID, Date startDate, Date endDate) throws AccessException {
        return buildPeriodCodeTotalsModel(landlordID, startDate, endDate);
    }

    public static TableModel buildPeriodCodeTotalsModel(int landlordID, Date startDate, Date endDate) throws AccessException
    {
        Vector accounts = AccountEntryDao.findLandlordExpensesByReportDate(landlordID, startDate, endDate);
        // This is the enum layout with a blank sign, so type 0 Doubles have any minus removed.
        return buildTotalsModelBlank(accounts);
    }


    /** 003's name for buildDateRangeFlowModel. */
    public static TableModel summaryByDates(Date startDate, Date endDate) throws AccessException {
        return buildDateRangeFlowModel(startDate, endDate);
    }

    public static TableModel buildDateRangeFlowModel(Date startDate, Date endDate) throws AccessException
    {
        Vector accounts = AccountEntryDao.findAllByDates(startDate, endDate);
        // All entries in the range go to CategorySubtotalTotalsModel with "-". Unlike
        // buildDateRangeModel, the query here is findAllByDates.
        return buildDetailModelDashedAlt(accounts);
    }

    /** 003's name for buildDateRangeEnumModel. */
    public static TableModel summaryByRange(Date startDate, Date endDate) throws AccessException {
        return buildDateRangeEnumModel(startDate, endDate);
    }

    public static TableModel buildDateRangeEnumModel(Date startDate, Date endDate) throws AccessException
    {
        Vector accounts = AccountEntryDao.findIncomeByDatesUnsorted(startDate, endDate);
        // This is the same unsorted income query as buildRangeSummaryModel, built into
        // CategorySubtotalTotalsModel instead of TotalsTableModel.
        return buildDetailModelDashedAlt(accounts);
    }

    /** 003's name for buildDateRangeGroupModel. */
    public static TableModel groupedSummaryByDates(Date startDate, Date endDate) throws AccessException {
        return buildDateRangeGroupModel(startDate, endDate);
    }

    public static TableModel buildDateRangeGroupModel(Date startDate, Date endDate) throws AccessException
    {
        Vector accounts = AccountEntryDao.findExpensesByDates(startDate, endDate);
        // This is the date-range expense query with a blank sign. buildRangeDetailModel sends the
        // same query into TotalsTableModel.
        return buildDetailModelBlankAlt(accounts);
    }






}
