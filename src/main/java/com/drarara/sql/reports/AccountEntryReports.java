/*
 * Turns lists of AccountRecord objects from AccountEntryQueries into Swing TableModels for
 * accounting reports. Each public create method fetches one list and hands it to a private
 * builder, which copies chosen fields of each record into an Object[][] of fixed width and wraps
 * it in a specific table model class. Builders fill cells by index rather than in statement order,
 * so the index alone fixes a column's meaning and must match the model it is wrapped in. Amount
 * cells come from formatCategoryAmount, given the formatted expected amount, the category's
 * expense flag and a dash.
 */
package com.drarara.sql.reports;

import com.drarara.data.accountdata.AccountRecord;
import com.drarara.data.utils.BuildingNames;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.accounting.CategoryData;
import com.drarara.sql.helpers.AccountEntryQueries;
import com.drarara.sql.reports.tablemodels.BuildingChargeTableModel;
import com.drarara.sql.reports.tablemodels.BuildingSubtotalTableModel;
import com.drarara.sql.reports.tablemodels.ChargeListTableModel;
import com.drarara.sql.reports.tablemodels.ChargeTotalTableModel;
import com.drarara.sql.reports.tablemodels.DueAmountTableModel;
import com.drarara.sql.reports.tablemodels.DueSubtotalByCategoryModel;
import com.drarara.sql.reports.tablemodels.DueSubtotalByTenantModel;
import com.drarara.sql.reports.tablemodels.DueSummaryModel;
import com.drarara.sql.reports.tablemodels.UnitSubtotalTableModel;

import java.util.Vector;

import javax.swing.table.TableModel;

/**
 * Creates TableModels for accounting
 * 
 */
public final class AccountEntryReports extends ReportTableModels
{
	/**
	 * Due entries of one category; buildSummaryModelDashed has no category column, and every row
	 * here shares the same category.
	 */
	public static TableModel createCategoryTable(int categoryID)
		throws AccessException
	{
		Vector v = AccountEntryQueries.getCategoryEntries(categoryID);
		return buildSummaryModelDashed(v);
	}

	/**
	 * All due entries, sorted by account code, in the seven-column DueAmountTableModel layout that
	 * includes the category name.
	 */
	public static TableModel createDueTable() throws AccessException
	{
		Vector v = AccountEntryQueries.getDueEntries();
		return buildSummaryModel(v);
	}

	public static TableModel createRentTable() throws AccessException
	{
		// findIdByName returns -1 when no category has exactly this name. That case becomes a
		// AccessException rather than an empty table.
		int categoryID = CategoryData.findIdByName("Rent");
		if (categoryID == -1)
			throw new AccessException("Could not find \"Rent\" category");

		return createCategoryTable(categoryID);
	}

	/**
	 * Columns: 0 due date, 1 description, 2 category name, 3 tenant full name, 4 building short
	 * name, 5 unit name, 6 amount. Each record needs tenant, unit, building and category set, as
	 * readEntryWithJoins does with all four flags; an empty Vector yields a model with zero rows.
	 */
	private static TableModel buildSummaryModel(Vector accountEntries)
	{
		Object[][] rowData = new Object[accountEntries.size()][];
		for (int i = 0; i < accountEntries.size(); i++)
		{
			rowData[i] = new Object[7];
			AccountRecord entry = (AccountRecord) accountEntries.elementAt(i);

			rowData[i][0] = entry.getFormattedDueDate();
			rowData[i][4] = entry.getBuilding().getShortName();
			rowData[i][6] = formatCategoryAmount(entry.getFormattedExpectedAmount(),
				entry.getCategory().isExpense(), "-");

			rowData[i][1] = entry.getDescription();
			rowData[i][3] = entry.getTenant().getFullName();
			rowData[i][5] = entry.getUnit().getName();
			rowData[i][2] = entry.getCategory().getName();
		}

		return new DueAmountTableModel(rowData);
	}

	/**
	 * Six columns: 0 due date, 1 description, 2 tenant, 3 building, 4 unit, 5 amount; the category
	 * is not shown.
	 */
	private static TableModel buildSummaryModelDashed(Vector accountEntries)
	{
		Object[][] rowData = new Object[accountEntries.size()][];
		for (int i = 0; i < accountEntries.size(); i++)
		{
			rowData[i] = new Object[6];
			AccountRecord entry = (AccountRecord) accountEntries.elementAt(i);

			rowData[i][0] = entry.getFormattedDueDate();
			rowData[i][3] = entry.getBuilding().getShortName();
			rowData[i][5] = formatCategoryAmount(entry.getFormattedExpectedAmount(),
				entry.getCategory().isExpense(), "-");

			rowData[i][1] = entry.getDescription();
			rowData[i][2] = entry.getTenant().getFullName();
			rowData[i][4] = entry.getUnit().getName();
		}

		return new DueSummaryModel(rowData);
	}

	// The building id is not used; all due entries are listed
	public static TableModel createRentTableFor(int bid) throws AccessException
	{
		Vector v = AccountEntryQueries.getDueEntriesOrdered();
		return buildSummaryModel(v);
	}

	/** The form LateEntriesForLandlordReport calls createRentTableFor in. */
	public static TableModel createRentTable(int id) throws AccessException
	{
		return createRentTableFor(id);
	}

	/**
	 * This table and the two below draw on the same due-entry query through different
	 * AccountEntryQueries methods; only the builder and the table model differ.
	 */
	public static TableModel createUnitTable() throws AccessException
	{
		Vector v = AccountEntryQueries.getDueEntriesByUnit();
		return buildLedgerModelBlank(v);
	}

	public static TableModel createBuildingReportTable() throws AccessException
	{
		Vector v = AccountEntryQueries.getDueEntriesByBuilding();
		return buildLedgerModelDashed(v);
	}

	public static TableModel createTenantReportTable() throws AccessException
	{
		Vector v = AccountEntryQueries.getDueEntriesByTenant();
		return buildSummaryModelBlank(v);
	}

	/**
	 * Uses getBuildingEntries, whose records carry tenant, unit and category but no building
	 * summary, and buildDetailModelBlank reads only those fields.
	 */
	public static TableModel createTenantTable(int buildingID)
		throws AccessException
	{
		Vector v = AccountEntryQueries.getBuildingEntries(buildingID);
		return buildDetailModelBlank(v);
	}

	/**
	 * buildDetailModelDashed reads the building short name, so it needs records from a query that
	 * joins building, as getDueEntriesOrdered does.
	 */
	public static TableModel createUnitReportTable(int buildingID)
		throws AccessException
	{
		Vector v = AccountEntryQueries.getDueEntriesOrdered();
		return buildDetailModelDashed(v);
	}

	/**
	 * Columns: 0 due date, 1 unit, 2 description, 3 the category object, 4 tenant, 5 building, 6
	 * amount. Column 3 holds what getCategory returns rather than its name, so how it shows
	 * depends on BuildingSubtotalTableModel and the table's renderer.
	 */
	private static TableModel buildSummaryModelBlank(Vector records)
		throws AccessException
	{
		Object[][] rowData = new Object[records.size()][];
		for (int i = 0; i < records.size(); i++)
		{
			AccountRecord entry = (AccountRecord) records.elementAt(i);

			rowData[i] = new Object[7];

			rowData[i][0] = entry.getFormattedDueDate();
			rowData[i][4] = entry.getTenant().getFullName();
			rowData[i][5] = entry.getBuilding().getShortName();

			rowData[i][1] = entry.getUnit().getName();
			rowData[i][2] = entry.getDescription();
			rowData[i][3] = entry.getCategory();
			rowData[i][6] = formatCategoryAmount(entry.getFormattedExpectedAmount(),
				entry.getCategory().isExpense(), "-");
		}

		return new BuildingSubtotalTableModel(rowData);
	}

	/**
	 * Six columns: 0 due date, 1 unit, 2 description, 3 category name, 4 tenant, 5 amount.
	 */
	private static TableModel buildDetailModelBlank(Vector records)
		throws AccessException
	{
		Object[][] rowData = new Object[records.size()][];
		for (int i = 0; i < records.size(); i++)
		{
			AccountRecord entry = (AccountRecord) records.elementAt(i);

			rowData[i] = new Object[6];

			rowData[i][0] = entry.getFormattedDueDate();
			rowData[i][4] = entry.getTenant().getFullName();

			rowData[i][1] = entry.getUnit().getName();
			rowData[i][2] = entry.getDescription();
			rowData[i][3] = entry.getCategory().getName();
			rowData[i][5] = formatCategoryAmount(entry.getFormattedExpectedAmount(),
				entry.getCategory().isExpense(), "-");
		}

		return new UnitSubtotalTableModel(rowData);
	}

	/**
	 * Columns: 0 due date, 1 unit, 2 building short name, 3 description, 4 the category object, 5
	 * tenant, 6 amount.
	 */
	private static TableModel buildDetailModelDashed(Vector records)
		throws AccessException
	{
		Object[][] rowData = new Object[records.size()][];
		for (int i = 0; i < records.size(); i++)
		{
			AccountRecord entry = (AccountRecord) records.elementAt(i);

			rowData[i] = new Object[7];

			rowData[i][0] = entry.getFormattedDueDate();
			rowData[i][5] = entry.getTenant().getFullName();

			rowData[i][1] = entry.getUnit().getName();
			rowData[i][3] = entry.getDescription();
			rowData[i][4] = entry.getCategory();
			rowData[i][6] = formatCategoryAmount(entry.getFormattedExpectedAmount(),
				entry.getCategory().isExpense(), "-");
			rowData[i][2] = entry.getBuilding().getShortName();
		}

		return new BuildingChargeTableModel(rowData);
	}

	/**
	 * Columns: 0 due date, 1 description, 2 category name, 3 tenant, 4 building, 5 unit, 6 amount,
	 * wrapped in DueSubtotalByTenantModel.
	 */
	private static TableModel buildLedgerModelDashed(Vector records)
		throws AccessException
	{
		Object[][] rowData = new Object[records.size()][];
		for (int i = 0; i < records.size(); i++)
		{
			rowData[i] = new Object[7];
			AccountRecord entry = (AccountRecord) records.elementAt(i);

			rowData[i][0] = entry.getFormattedDueDate();
			rowData[i][3] = entry.getTenant().getFullName();
			rowData[i][4] = entry.getBuilding().getShortName();
			rowData[i][5] = entry.getUnit().getName();
			rowData[i][1] = entry.getDescription();
			rowData[i][2] = entry.getCategory().getName();
			rowData[i][6] = formatCategoryAmount(entry.getFormattedExpectedAmount(),
				entry.getCategory().isExpense(), "-");
		}

		return new DueSubtotalByTenantModel(rowData);
	}

	/**
	 * Same layout as buildLedgerModelDashed except that column 2 holds the category object instead
	 * of its name, and the rows go into DueSubtotalByCategoryModel.
	 */
	private static TableModel buildLedgerModelBlank(Vector records)
		throws AccessException
	{
		Object[][] rowData = new Object[records.size()][];
		for (int i = 0; i < records.size(); i++)
		{
			rowData[i] = new Object[7];
			AccountRecord entry = (AccountRecord) records.elementAt(i);

			rowData[i][0] = entry.getFormattedDueDate();
			rowData[i][3] = entry.getTenant().getFullName();
			rowData[i][4] = entry.getBuilding().getShortName();
			rowData[i][5] = entry.getUnit().getName();
			rowData[i][1] = entry.getDescription();
			rowData[i][2] = entry.getCategory();
			rowData[i][6] = formatCategoryAmount(entry.getFormattedExpectedAmount(),
				entry.getCategory().isExpense(), "-");
		}

		return new DueSubtotalByCategoryModel(rowData);
	}


	/**
	 * Uses getTenantEntries, whose records come from readEntry: unit number in the extra notes,
	 * building and category set, no tenant or unit. buildTotalsModelBlank reads exactly those
	 * fields.
	 */
	public static TableModel createCategoryReportTable(int p_tenantID)
		throws AccessException
	{
		Vector v = AccountEntryQueries.getTenantEntries(p_tenantID);
		return buildTotalsModelBlank(v);
	}

	/**
	 * getBuildingEntries supplies tenant, unit and category, which are the fields
	 * buildTotalsModelDashed reads.
	 */
	public static TableModel createBuildingReportTableByUnit(int bid)
		throws AccessException
	{
		Vector v = AccountEntryQueries.getBuildingEntries(bid);
		return buildTotalsModelDashed(v);
	}

	/**
	 * Columns: 0 due date, 1 description, 2 category name, 3 building name from
	 * BuildingNames.displayName, 4 extra notes (the unit number set by readEntry), 5 amount.
	 */
	private static TableModel buildTotalsModelBlank(Vector v)
	{
		Object[][] rowData = new Object[v.size()][];
		for (int i = 0; i < v.size(); i++)
		{
			rowData[i] = new Object[6];
			AccountRecord entry = (AccountRecord) v.elementAt(i);

			rowData[i][0] = entry.getFormattedDueDate();
			rowData[i][5] = formatCategoryAmount(entry.getFormattedExpectedAmount(),
				entry.getCategory().isExpense(), "-");

			rowData[i][1] = entry.getDescription();
			rowData[i][3] = BuildingNames.displayName(entry.getBuilding());
			rowData[i][4] = entry.getExtraNotes();
			rowData[i][2] = entry.getCategory().getName();
		}

		return new ChargeListTableModel(rowData);
	}

	/**
	 * Columns: 0 due date, 1 unit, 2 description, 3 category name, 4 tenant, 5 amount.
	 */
	private static TableModel buildTotalsModelDashed(Vector v)
	{
		Object[][] rowData = new Object[v.size()][];
		for (int i = 0; i < v.size(); i++)
		{
			rowData[i] = new Object[6];
			AccountRecord entry = (AccountRecord) v.elementAt(i);

			rowData[i][0] = entry.getFormattedDueDate();
			rowData[i][5] = formatCategoryAmount(entry.getFormattedExpectedAmount(),
				entry.getCategory().isExpense(), "-");

			rowData[i][2] = entry.getDescription();
			rowData[i][4] = entry.getTenant().getFullName();
			rowData[i][1] = entry.getUnit().getName();
			rowData[i][3] = entry.getCategory().getName();
		}

		return new ChargeTotalTableModel(rowData);
	}
	
}
