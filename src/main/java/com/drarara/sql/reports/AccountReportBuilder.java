/*
 * Builds Swing TableModels for account-entry reports. Most public methods first call
 * shutdownDefaultDatabase when the backend is HSQLDB, then load a Vector of Transaction entries
 * through AccountEntryHelper and pass it to one private builder. rentTableModel instead finds the
 * id of the category named "Rent" and hands it to categoryTableModel. Each builder copies every
 * entry into a fixed-width Object row and wraps the rows in its own model class. The builders
 * differ in column count, column order and where the category name comes from, and every one puts
 * the amount due from formatDue in the last column.
 */
package com.drarara.sql.reports;

import com.drarara.data.accountdata.Transaction;
import com.drarara.data.utils.NameUtils;
import com.drarara.exception.AccessException;
import com.drarara.sql.DatabaseAccess;
import com.drarara.sql.data.accounting.CategoryDao;
import com.drarara.sql.helpers.AccountEntryHelper;
import com.drarara.sql.reports.tablemodels.AmountDueTotalModel;
import com.drarara.sql.reports.tablemodels.BuildingDueTableModel;
import com.drarara.sql.reports.tablemodels.BuildingUnitTableModel;
import com.drarara.sql.reports.tablemodels.DueCategorySubtotalsModel;
import com.drarara.sql.reports.tablemodels.DueSummaryModel;
import com.drarara.sql.reports.tablemodels.DueTenantSubtotalsModel;
import com.drarara.sql.reports.tablemodels.RentDueTotalsTableModel;
import com.drarara.sql.reports.tablemodels.TenantDueTableModel;
import com.drarara.sql.reports.tablemodels.UnitDueTableModel;
import com.drarara.sql.reports.tablemodels.UnitSubtotalTableModel;
import com.drarara.utils.IdListResolver;
import com.drarara.utils.MoneyUtils;

import java.util.Vector;

import javax.swing.table.TableModel;

public final class AccountReportBuilder extends ReportTableModels {

    /**
     * Rows have six columns and no category column, since every row shares the one category
     * requested.
     */
    public static TableModel categoryTableModel(final int categoryId) throws AccessException {
        if (DatabaseAccess.isHsqldb()) {
            DatabaseAccess.shutdownDefaultDatabase();
        }
        Vector vector = AccountEntryHelper.loadByCategory(categoryId);
        return accountTableModelDashed(vector);
    }

    public static TableModel allTableModel() throws AccessException {
        if (DatabaseAccess.isHsqldb()) {
            DatabaseAccess.shutdownDefaultDatabase();
        }
        Vector vector = AccountEntryHelper.loadAllUnpaid();
        return accountTableModel(vector);
    }

    public static TableModel rentTableModel() throws AccessException {
        // The category is matched by the exact name "Rent"; -1 means no such category, and the
        // method then throws before any shutdown or load runs.
        int rentId = CategoryDao.getIdByName("Rent");
        if (rentId == -1) {
            throw new AccessException("Could not find \"Rent\" category");
        }
        return categoryTableModel(rentId);
    }

    private static TableModel accountTableModel(Vector vector) {
        // Seven columns: due date, description, category, tenant, building, unit and amount due.
        // The row count equals the vector size, so an empty vector gives a model with zero rows.
        Object[][] rows = new Object[vector.size()][7];
        for (int i = 0; i < vector.size(); i++) {
            // The vector must hold only Transaction objects; any other element throws
            // ClassCastException and no model is built.
            Transaction entry = (Transaction) vector.elementAt(i);

            rows[i][0] = entry.getPaymentDueDate();
            rows[i][1] = entry.getDescription();
            rows[i][2] = entry.getCategoryName();
            // The tenant column joins first and last name with joinParts rather than storing
            // either part alone.
            rows[i][3] = IdListResolver.joinParts(entry.getTenantFirstName(), entry.getTenantLastName());
            // The building column passes the name first and the address second to firstNonBlank.
            rows[i][4] = NameUtils.firstNonBlank(entry.getBuildingName(), entry.getBuildingAddress());
            rows[i][5] = entry.getUnitNumber();
            rows[i][6] = formatDue(entry.getPaymentDue(), entry.getPaidAmountText(), "-");
        }
        return new AmountDueTotalModel(rows);
    }

    private static TableModel accountTableModelDashed(Vector vector) {
        // Same values as accountTableModel, but six columns: the category column is left out and
        // later columns move up one place.
        Object[][] rows = new Object[vector.size()][6];
        for (int i = 0; i < vector.size(); i++) {
            Transaction entry = (Transaction) vector.elementAt(i);

            rows[i][0] = entry.getPaymentDueDate();
            rows[i][1] = entry.getDescription();
            rows[i][2] = IdListResolver.joinParts(entry.getTenantFirstName(), entry.getTenantLastName());
            rows[i][3] = NameUtils.firstNonBlank(entry.getBuildingName(), entry.getBuildingAddress());
            rows[i][4] = entry.getUnitNumber();
            rows[i][5] = formatDue(entry.getPaymentDue(), entry.getPaidAmountText(), "-");
        }
        // Six columns in this order: the rent-due model (001's twin), not the seven-column building one.
        return new RentDueTotalsTableModel(rows);
    }

    public static TableModel landlordTableModel(int landlordId) throws AccessException {
        if (DatabaseAccess.isHsqldb()) {
            DatabaseAccess.shutdownDefaultDatabase();
        }
        Vector vector = AccountEntryHelper.loadByLandlord(landlordId);
        return accountTableModel(vector);
    }

    public static TableModel tenantEntriesTableModel() throws AccessException {
        if (DatabaseAccess.isHsqldb()) {
            DatabaseAccess.shutdownDefaultDatabase();
        }
        Vector vector = AccountEntryHelper.loadAllByCategories();
        return entryTableModelUndashed(vector);
    }

    public static TableModel buildingEntriesTableModel() throws AccessException {
        if (DatabaseAccess.isHsqldb()) {
            DatabaseAccess.shutdownDefaultDatabase();
        }
        Vector vector = AccountEntryHelper.loadAllByTenants();
        return entryTableModelDashed(vector);
    }

    public static TableModel tenantAllTableModel() throws AccessException {
        if (DatabaseAccess.isHsqldb()) {
            DatabaseAccess.shutdownDefaultDatabase();
        }
        Vector vector = AccountEntryHelper.loadAllByBuildings();
        return accountTableModelUndashed(vector);
    }

    public static TableModel buildingTableModel(int buildingId) throws AccessException {
        if (DatabaseAccess.isHsqldb()) {
            DatabaseAccess.shutdownDefaultDatabase();
        }
        Vector vector = AccountEntryHelper.loadByBuilding(buildingId);
        return categoryTableModelUndashed(vector);
    }

    public static TableModel tenantTableModel(int tenantId) throws AccessException {
        if (DatabaseAccess.isHsqldb()) {
            DatabaseAccess.shutdownDefaultDatabase();
        }
        Vector vector = AccountEntryHelper.loadByLandlord(tenantId);
        return categoryTableModelDashed(vector);
    }

    /**
     * Unit moves to the second column here, and the category name comes from a CategoryDao lookup
     * rather than from the entry.
     */
    private static TableModel accountTableModelUndashed(Vector vector) throws AccessException {
        Object[][] rows = new Object[vector.size()][7];
        for (int i = 0; i < vector.size(); i++) {
            Transaction entry = (Transaction) vector.elementAt(i);

            rows[i][0] = entry.getPaymentDueDate();
            rows[i][1] = entry.getUnitNumber();
            rows[i][2] = entry.getDescription();
            // One CategoryDao call per row, keyed by getCheckNumber; if any lookup throws
            // AccessException, the whole model is lost.
            rows[i][3] = CategoryDao.getById(entry.getCheckNumber()).getName();
            rows[i][4] = IdListResolver.joinParts(entry.getTenantFirstName(), entry.getTenantLastName());
            rows[i][5] = NameUtils.firstNonBlank(entry.getBuildingName(), entry.getBuildingAddress());
            rows[i][6] = formatDue(entry.getPaymentDue(), entry.getPaidAmountText(), "-");
        }
        return new UnitDueTableModel(rows);
    }

    private static TableModel categoryTableModelUndashed(Vector vector) throws AccessException {
        // Six columns: due date, unit, description, looked-up category, tenant and amount due,
        // with no building column.
        Object[][] rows = new Object[vector.size()][6];
        for (int i = 0; i < vector.size(); i++) {
            Transaction entry = (Transaction) vector.elementAt(i);

            rows[i][0] = entry.getPaymentDueDate();
            rows[i][1] = entry.getUnitNumber();
            rows[i][2] = entry.getDescription();
            rows[i][3] = CategoryDao.getById(entry.getCheckNumber()).getName();
            rows[i][4] = IdListResolver.joinParts(entry.getTenantFirstName(), entry.getTenantLastName());
            rows[i][5] = formatDue(entry.getPaymentDue(), entry.getPaidAmountText(), "-");
        }
        return new UnitSubtotalTableModel(rows);
    }

    private static TableModel categoryTableModelDashed(Vector vector) throws AccessException {
        // Seven columns with building in third place, ahead of description, and category looked up
        // per row.
        Object[][] rows = new Object[vector.size()][7];
        for (int i = 0; i < vector.size(); i++) {
            Transaction entry = (Transaction) vector.elementAt(i);

            rows[i][0] = entry.getPaymentDueDate();
            rows[i][1] = entry.getUnitNumber();
            rows[i][2] = NameUtils.firstNonBlank(entry.getBuildingName(), entry.getBuildingAddress());
            rows[i][3] = entry.getDescription();
            rows[i][4] = CategoryDao.getById(entry.getCheckNumber()).getName();
            rows[i][5] = IdListResolver.joinParts(entry.getTenantFirstName(), entry.getTenantLastName());
            rows[i][6] = formatDue(entry.getPaymentDue(), entry.getPaidAmountText(), "-");
        }
        return new BuildingDueTableModel(rows);
    }

    /**
     * Builds the same rows as entryTableModelUndashed; only the model class differs,
     * DueTenantSubtotalsModel here.
     */
    private static TableModel entryTableModelDashed(Vector entryList) throws AccessException {
        Object[][] rows = new Object[entryList.size()][7];
        for (int i = 0; i < entryList.size(); i++) {
            Transaction entry = (Transaction) entryList.elementAt(i);

            rows[i][0] = entry.getPaymentDueDate();
            rows[i][1] = entry.getDescription();
            rows[i][2] = CategoryDao.getById(entry.getCheckNumber()).getName();
            rows[i][3] = IdListResolver.joinParts(entry.getTenantFirstName(), entry.getTenantLastName());
            rows[i][4] = NameUtils.firstNonBlank(entry.getBuildingName(), entry.getBuildingAddress());
            rows[i][5] = entry.getUnitNumber();
            rows[i][6] = formatDue(entry.getPaymentDue(), entry.getPaidAmountText(), "-");
        }
        TableModel accountTableModel = new DueTenantSubtotalsModel(rows);
        return accountTableModel;
    }

    private static TableModel entryTableModelUndashed(Vector vector) throws AccessException {
        // Same seven columns as entryTableModelDashed, wrapped in DueCategorySubtotalsModel
        // instead.
        Object[][] rows = new Object[vector.size()][7];
        for (int i = 0; i < vector.size(); i++) {
            Transaction entry = (Transaction) vector.elementAt(i);

            rows[i][0] = entry.getPaymentDueDate();
            rows[i][1] = entry.getDescription();
            rows[i][2] = CategoryDao.getById(entry.getCheckNumber()).getName();
            rows[i][3] = IdListResolver.joinParts(entry.getTenantFirstName(), entry.getTenantLastName());
            rows[i][4] = NameUtils.firstNonBlank(entry.getBuildingName(), entry.getBuildingAddress());
            rows[i][5] = entry.getUnitNumber();
            rows[i][6] = formatDue(entry.getPaymentDue(), entry.getPaidAmountText(), "-");
        }
        TableModel accountTableModel = new DueCategorySubtotalsModel(rows);
        return accountTableModel;
    }

    public static TableModel buildingSummaryTableModel(int buildingId) throws AccessException {
        if (DatabaseAccess.isHsqldb()) {
            DatabaseAccess.shutdownDefaultDatabase();
        }
        Vector vector = AccountEntryHelper.loadByTenant(buildingId);
        return groupedEntryModelUndashed(vector);
    }

    public static TableModel tenantSummaryTableModel(int tenantId) throws AccessException {
        if (DatabaseAccess.isHsqldb()) {
            DatabaseAccess.shutdownDefaultDatabase();
        }
        Vector vector = AccountEntryHelper.loadByBuilding(tenantId);
        return groupedEntryModelDashed(vector);
    }

    private static TableModel groupedEntryModelUndashed(Vector entryList) {
        // Only the outer array is sized here; each row gets its own six-slot array inside the
        // loop, which gives the same shape as a [n][6] allocation.
        Object[][] rows = new Object[entryList.size()][];
        for (int i = 0; i < entryList.size(); i++) {
            rows[i] = new Object[6];
            Transaction entry = (Transaction) entryList.elementAt(i);

            rows[i][0] = entry.getPaymentDueDate();
            rows[i][1] = entry.getDescription();
            // Category here comes from the entry itself, so these summary builders make no
            // database call per row.
            rows[i][2] = entry.getCategoryName();
            rows[i][3] = NameUtils.firstNonBlank(entry.getBuildingName(), entry.getBuildingAddress());
            rows[i][4] = entry.getUnitNumber();
            rows[i][5] = formatDue(entry.getPaymentDue(), entry.getPaidAmountText(), "-");
        }
        return new BuildingUnitTableModel(rows);
    }

    private static TableModel groupedEntryModelDashed(Vector entryList) {
        // Six columns: due date, unit, description, category, tenant and amount due, with no
        // building column.
        Object[][] rows = new Object[entryList.size()][6];
        for (int i = 0; i < entryList.size(); i++) {
            Transaction entry = (Transaction) entryList.elementAt(i);

            rows[i][0] = entry.getPaymentDueDate();
            rows[i][1] = entry.getUnitNumber();
            rows[i][2] = entry.getDescription();
            rows[i][3] = entry.getCategoryName();
            rows[i][4] = IdListResolver.joinParts(entry.getTenantFirstName(), entry.getTenantLastName());
            rows[i][5] = formatDue(entry.getPaymentDue(), entry.getPaidAmountText(), "-");
        }
        return new TenantDueTableModel(rows);
    }

    /**
     * The amount still due on an entry: the amount billed less the amount paid, as amount text.
     * An NSF entry shows "NSF", and nothing billed shows the sign text.
     */
    private static String formatDue(String billed, String paid, String sign) {
        // The NSF check runs first, so "NSF" in either field wins even when nothing is billed.
        // Equals is called on the constant, so a null billed or paid value is safe here.
        if (Transaction.NSF_MARK.equals(billed) || Transaction.NSF_MARK.equals(paid)) {
            return Transaction.NSF_MARK;
        }
        // Every caller passes "-" as sign, so an empty or all-whitespace billed value shows a dash
        // rather than a zero amount.
        if (billed == null || billed.trim().length() == 0) {
            return sign;
        }
        // For example, billed "100" and paid "40" parse to 100 and 40, and the difference, 60, is
        // passed to formatAmount for display.
        return MoneyUtils.formatAmount(MoneyUtils.parseAmount(billed) - MoneyUtils.parseAmount(paid));
    }
}
