package com.drarara.sql.utils;

import com.drarara.data.Building;
import com.drarara.data.BuildingUnit;
import com.drarara.data.Tenant;
import com.drarara.exception.AccessException;
import com.drarara.sql.DatabaseAccess;
import com.drarara.sql.data.BuildingRepository;
import com.drarara.sql.data.BuildingUnitDao;
import com.drarara.sql.data.TenantSql;
import com.drarara.sql.data.tenant.LeaseDataAccess;
import com.drarara.utils.AppLogger;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Static checks of whether an ID appears in other tables. Each check returns true at the first
 * table with a match, so later queries run only when the earlier ones find nothing.
 */
public final class ReferenceChecker
{
    /**
     * Checks to see if the given vendor is referenced anywhere in the database such as in an account
     * entry or a workorder.
     *
     * @param id the ID of the vendor to check for references.
     * @return <CODE>true</CODE> if the vendor is referenced anywhere; <CODE>false</CODE> otherwise.
     * @throws AccessException if a database error occurs.
     */
    public static boolean isVendorReferenced(int id) throws AccessException
    {
        if (hasWorkorderMatch(id, "vendorID"))
            return true;
        if (hasAccountEntryMatch(id, "vendorID"))
            return true;
        return false;
    }

    /** The name some callers use for isVendorReferenced. */
    public static boolean isVendorInUse(int id) throws AccessException
    {
        return isVendorReferenced(id);
    }

    /**
     * Checks to see if the given landlord is referenced anywhere in the database.
     *
     * @param id the ID of the landlord to check for references.
     * @return <CODE>true</CODE> if the landlord is referenced anywhere; <CODE>false</CODE> otherwise.
     * @throws AccessException if a database error occurs.
     */
    public static boolean isLandlordReferenced(int id) throws AccessException
    {
        // A landlord counts as referenced by either an invoice row or a landlordBuilding row.
        if (hasInvoiceMatch(id, "landlord"))
            return true;
        if (isLandlordInBuildings(id))
            return true;
        return false;
    }

    /**
     * Checks to see if the given category is referenced anywhere in the database.
     *
     * @param id the ID of the category to check for references.
     * @return <CODE>true</CODE> if the category is referenced anywhere; <CODE>false</CODE> otherwise.
     * @throws AccessException if a database error occurs.
     */
    public static boolean isCategoryReferenced(int id) throws AccessException
    {
        if (hasWorkorderMatch(id, "categoryID"))
            return true;
        if (hasAccountEntryMatch(id, "categoryID"))
            return true;
        return false;
    }

    /**
     * Checks to see if the given workorder has suggested account entries pending for it.
     *
     * @param id the ID of the workorder to check for references
     * @return <CODE>true</CODE> if the workorder has suggested account entries; <CODE>false</CODE>
     *         otherwise.
     * @throws AccessException if a database error occurs.
     */
    private static boolean hasWorkorderSuggestedEntries(int id) throws AccessException
    {
        String query = "SELECT * FROM suggestedAccountEntry WHERE workorderID=" + id;
        return hasRows(query);
    }

    /**
     * Checks to see if the given tenant is referenced anywhere in the database.
     *
     * @param id the ID of the tenant to check for references.
     * @return <CODE>true</CODE> if the tenant is referenced anywhere; <CODE>false</CODE> otherwise.
     * @throws AccessException if a database error occurs.
     */
    public static boolean isTenantReferenced(int id) throws AccessException
    {
        if (hasWorkorderMatch(id, "tenantID"))
            return true;
        if (hasAccountEntryMatch(id, "tenantID"))
            return true;
        if (hasTenantLinks(id))
            return true;
        // In invoice the tenant column is named "tenant", not "tenantID".
        if (hasInvoiceMatch(id, "tenant"))
            return true;
        return false;
    }

    /**
     * Checks to see if the given unit is referenced anywhere in the database.
     *
     * @param id the ID of the unit to check for references.
     * @return <CODE>true</CODE> if the unit is referenced anywhere; <CODE>false</CODE> otherwise.
     * @throws AccessException if a database error occurs.
     */
    public static boolean isUnitReferenced(int id) throws AccessException
    {
        if (hasWorkorderMatch(id, "unitID"))
            return true;
        if (hasAccountEntryMatch(id, "unitID"))
            return true;
        // A tenant record on the unit, or a rental reported by TenantContactSql, also counts as a
        // reference.
        if (hasTenantRecord(id))
            return true;
        if (hasUnitRentals(id))
            return true;
        return false;
    }

    /**
     * Returns <CODE>true</CODE> if the given unit has any rentals associated with it.
     *
     * @param id the identifier of the unit to check.
     * @return <CODE>true</CODE> if the unit has any rentals; <CODE>false</CODE> otherwise.
     * @throws AccessException if an error occurs while querying the database.
     */
    private static boolean hasUnitRentals(int id) throws AccessException
    {
        int[] rows = LeaseDataAccess.getUnitRentals(id);
        return (rows.length > 0);
    }

    /**
     * Returns <CODE>true</CODE> if the given building has any rentals associated with it.
     *
     * @param id the identifier of the building to check.
     * @return <CODE>true</CODE> if the building has any rentals; <CODE>false</CODE> otherwise.
     * @throws AccessException if an error occurs while querying the database.
     */
    private static boolean hasBuildingRentals(int id) throws AccessException
    {
        int[] rows = LeaseDataAccess.getBuildingRentals(id);
        return (rows.length > 0);
    }

    /**
     * Checks to see if the given building is referenced anywhere in the database.
     *
     * @param id the ID of the building to check for references.
     * @return <CODE>true</CODE> if the building is referenced anywhere; <CODE>false</CODE> otherwise.
     * @throws AccessException if a database error occurs.
     */
    public static boolean isBuildingReferenced(int id) throws AccessException
    {
        if (hasWorkorderMatch(id, "buildingID"))
            return true;
        if (hasAccountEntryMatch(id, "buildingID"))
            return true;
        // The Building object is loaded here because a combined building looks up its tenant by
        // the object rather than by ID.
        Building building = BuildingRepository.getBuilding(id);
        if (hasTenantsInBuilding(building))
            return true;
        // Make sure the building has no landlords associated with it.
        if (isBuildingLandlordReferenced(id))
            return true;
        // Rentals are checked last, after the landlordBuilding query.
        if (hasBuildingRentals(id))
            return true;
        return false;
    }

    /**
     * Returns true if the building DAO reports any rows for the given building.
     *
     * @param id the identifier of the building to check.
     * @return true if the count is greater than zero.
     * @throws AccessException if an error occurs while querying the database.
     */
    private static boolean hasBuildingRows(int id) throws AccessException
    {
        int numRows = BuildingRepository.countRows(id);
        return (numRows > 0);
    }

    /**
     * Returns true if the unit loaded for the given ID has a floor area set.
     *
     * @param id the identifier of the unit to check.
     * @return true if the unit's floor area is not -1.
     * @throws AccessException if an error occurs while querying the database.
     */
    private static boolean hasBuildingUnitRecord(int id) throws AccessException
    {
        BuildingUnit unit = BuildingUnitDao.getUnit(id);
        // A floor area of -1 is taken to mean that no unit record was found.
        return (unit.getFloorArea() != -1);
    }

    /**
     * Returns true if there is a tenant record for the given unit.
     *
     * @param id the identifier of the unit to check.
     * @return true if the unit is associated with a tenant.
     * @throws AccessException if an error occurs while querying the database.
     */
    private static boolean hasTenantRecord(int id) throws AccessException
    {
        // See if there are entrys in tenant for this unit.
        Tenant tenant = TenantSql.getTenantForUnit(id);
        // Both a null tenant and a tenant with ID -1 mean there is no tenant for this unit.
        return ((tenant != null) && (tenant.getId() != -1));
    }

    /**
     * A combined building is checked for a single tenant. Any other building is checked for a list
     * of tenants, where null or empty means none.
     */
    private static boolean hasTenantsInBuilding(Building building) throws AccessException
    {
        // See if there is a tenant in this building.
        if (building.isSingleUnit())
        {
            // Combined building: look for a single tenant.
            Tenant tenant = TenantSql.getTenantForBuilding(building);
            return ((tenant != null) && (tenant.getId() != -1));
        }
        else
        {
            // Get the tenants for the building; if there are zero, then there are no tenants.
            Tenant[] tenants = TenantSql.getTenantsForBuilding(building.getId());
            return ((tenants != null) && (tenants.length > 0));
        }
    }

    private static boolean hasTenantLinks(int id) throws AccessException
    {
        Tenant tenant = TenantSql.loadTenant(id);
        // A link ID of -1 means the tenant has no link.
        return (tenant.getLinkId() != -1);
    }

    /**
     * Determines whether the database contains a workorder that refers to the given ID in the given
     * column name.
     *
     * @param id         the ID that might be associated with a workorder.
     * @param columnName the field to look in for the ID.
     * @return <CODE>true</CODE> if the database has a workorder that refers to the given ID;
     *         <CODE>false</CODE> otherwise.
     * @throws AccessException if there is a database error.
     */
    private static boolean hasWorkorderMatch(int id, String columnName) throws AccessException
    {
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT * FROM workorder WHERE ");
        // columnName is placed into the SQL verbatim and must name a column of workorder. An
        // unknown name fails as a SQLException and surfaces as a AccessException.
        builder.append(columnName);
        builder.append("=");
        builder.append(id);
        return hasRows(builder.toString());
    }

    /**
     * Determines whether the database contains a invoice record that refers to the given ID in the
     * given column name.
     *
     * @param id         the ID to search for in the database.
     * @param columnName the name of the column to search in.
     * @return <CODE>true</CODE> if the database has a invoice entry that refers to the given ID;
     *         <CODE>false</CODE> otherwise.
     * @throws AccessException if there is a problem while querying the database.
     */
    private static boolean hasInvoiceMatch(int id, String columnName) throws AccessException
    {
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT * FROM invoice WHERE ");
        builder.append(columnName);
        builder.append("=");
        builder.append(id);
        return hasRows(builder.toString());
    }

    /**
     * Determines whether the database contains a landlordBuilding record that refers to the given
     * landlord ID.  The landlord might still be referenced via an invoice.
     *
     * @param id the ID to check for.
     * @return <CODE>true</CODE> if the database has an entry in landlordBuilding for this landlord
     *         ID; <CODE>false</CODE> otherwise.
     * @throws AccessException if there is a problem while querying the database.
     */
    private static boolean isLandlordInBuildings(int id) throws AccessException
    {
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT * FROM landlordBuilding WHERE ");
        builder.append("landlordID");
        builder.append("=");
        builder.append(id);
        return hasRows(builder.toString());
    }

    /**
     * Determines whether the database contains a landlordBuilding record that refers to the given
     * building ID.
     *
     * @param id the ID to check for.
     * @return <CODE>true</CODE> if the database has an entry in landlordBuilding for this building
     *         ID; <CODE>false</CODE> otherwise.
     * @throws AccessException if there is a problem while querying the database.
     */
    private static boolean isBuildingLandlordReferenced(int id) throws AccessException
    {
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT * FROM landlordBuilding WHERE ");
        builder.append("buildingID");
        builder.append("=");
        builder.append(id);
        return hasRows(builder.toString());
    }

    /**
     * Determines whether the database contains an account entry that refers to the given ID in the
     * given column name.
     *
     * @param id         the ID that might be associated with an account entry.
     * @param columnName the field to look in for the ID.
     * @return <CODE>true</CODE> if the database has an account entry that refers to the given ID;
     *         <CODE>false</CODE> otherwise.
     * @throws AccessException if there is a database error.
     */
    private static boolean hasAccountEntryMatch(int id, String columnName) throws AccessException
    {
        // Posted, scheduled and suggested entries are searched in that order, and a match in any
        // one counts. columnName must exist in all three tables.
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT * FROM accountEntry WHERE ");
        builder.append(columnName);
        builder.append("=");
        builder.append(id);
        if (hasRows(builder.toString()))
            return true;
        builder = new StringBuilder();
        builder.append("SELECT * FROM scheduledAccountEntry WHERE ");
        builder.append(columnName);
        builder.append("=");
        builder.append(id);
        if (hasRows(builder.toString()))
            return true;
        builder = new StringBuilder();
        builder.append("SELECT * FROM suggestedAccountEntry WHERE ");
        builder.append(columnName);
        builder.append("=");
        builder.append(id);
        if (hasRows(builder.toString()))
            return true;
        return false;
    }

    /**
     * Determines whether the given query returns any rows.
     *
     * @param query a SQL statement used to query the database.
     * @return <CODE>true</CODE> if at least one row was found; <CODE>false</CODE> otherwise.
     * @throws AccessException if there is a database error.
     */
    private static boolean hasRows(String query) throws AccessException
    {
        // Every row is read and counted, although only whether the count is above zero is
        // returned.
        boolean rowsFound = false;
        Connection connection = DatabaseAccess.getConnection();
        try (Statement statement = connection.createStatement();
             ResultSet result = statement.executeQuery(query))
        {
            int count = 0;
            while (result.next())
                count++;
            result.close();
            statement.close();
            rowsFound = (count > 0);
        }
        catch (SQLException error)
        {
            AppLogger.logException(error);
            // The same message is thrown for every query. The SQLException detail goes only to the
            // log.
            throw new AccessException("Error loading workorders from the database");
        }

        return rowsFound;
    }
}
