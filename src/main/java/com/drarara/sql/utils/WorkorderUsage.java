package com.drarara.sql.utils;

import com.drarara.data.Building;
import com.drarara.data.Tenant;
import com.drarara.exception.AccessException;
import com.drarara.sql.AppDatabase;
import com.drarara.sql.data.BuildingDataAccess;
import com.drarara.sql.data.BuildingUnitDao;
import com.drarara.sql.data.TenantDao;
import com.drarara.sql.data.tenant.LeaseDao;
import com.drarara.utils.DebugLog;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * WorkorderUsage can be called to find out whether an object is already in use by
 * workorders, account entries, invoices or other records.
 */
public class WorkorderUsage {

	/**
	 * Check if vendor appears in any workorder or account entry.
	 * @param vendorId Vendor to look for.
	 * @return True if vendor appears in a workorder or account entry, false if not.
	 */
	public static boolean isVendorInUse( int vendorId ) throws AccessException {
		// The check short-circuits, so the three account entry tables are queried only when no
		// workorder names the vendor.
		return hasWorkorderWhere(vendorId, "vendorID") || hasAccountEntryWhere(vendorId, "vendorID");
	}

	/**
	 * A landlord is in use when an invoice names it in the landlord column, or when the
	 * landlordBuilding table links it to any building.
	 */
	public static boolean isLandlordInUse( int landlordId ) throws AccessException {
		return hasInvoiceWhere(landlordId, "landlord") || hasLandlordBuildings(landlordId);
	}

	/**
	 * Check if category appears in any workorder or account entry.
	 * @param categoryId Category to look for.
	 * @return True if category appears in a workorder or account entry, false if not.
	 */
	public static boolean isCategoryInUse( int categoryId ) throws AccessException {
		return hasWorkorderWhere(categoryId, "categoryID") || hasAccountEntryWhere(categoryId, "categoryID");
	}

	/**
	 * Check if a workorder has a suggested account entry based on it.
	 * @param workorderId Defines the workorder to look for.
	 * @return True if a suggested entry is based off this workorder.
	 */
	public static boolean hasSuggestedAccountEntry( int workorderId ) throws AccessException {
		// Only suggestedAccountEntry is searched here. It is matched by workorderID, not by the
		// fields used in hasAccountEntryWhere.
		return hasRows("SELECT * FROM suggestedAccountEntry WHERE workorderID=" + workorderId);
	}

	/**
	 * Check if tenant appears in any workorder.
	 * @param tenantId Tenant to look for.
	 * @return True if tenant appears in a workorder, account entry or invoice, false if not.
	 */
	public static boolean isTenantInUse( int tenantId ) throws AccessException {
		// The checks run in order and stop at the first hit, so the later queries run only when
		// the earlier ones find nothing.
		if (hasWorkorderWhere(tenantId, "tenantID") || hasAccountEntryWhere(tenantId, "tenantID")) return(true);
		// A tenant whose credit score is anything other than -1 counts as in use, even with no
		// workorders or invoices.
		if (hasLinkedTenant(tenantId)) return(true);
		if (hasInvoiceWhere(tenantId, "tenant")) return(true);
		return(false);
	}

	/**
	 * Check if unit appears in any workorder or account entry.
	 * @param unitId Unit to look for.
	 * @return True if unit appears in a workorder or account entry, false if not.
	 */
	public static boolean isUnitInUse( int unitId ) throws AccessException {
		if (hasWorkorderWhere(unitId, "unitID") || hasAccountEntryWhere(unitId, "unitID")) return(true);
		// Besides workorders and entries, a unit is in use when a tenant record points at it or
		// when any lease names it.
		if (isTenantLinked(unitId)) return(true);
		if (hasTenantUnits(unitId)) return(true);
		return(false);
	}

	/**
	 * Check if a unit has any tenants assigned to it via a lease.
	 */
	private static boolean hasTenantUnits(int unitId) throws AccessException {
		return(LeaseDao.getLeasesByUnit(unitId).length > 0);
	}

	/**
	 * Check if a building has any tenants assigned to it via a lease.
	 */
	private static boolean hasTenantBuildings(int buildingId) throws AccessException {
		return(LeaseDao.getLeasesByBuilding(buildingId).length > 0);
	}
	/**
	 * Check if building appears in any workorder or account entry.
	 * @param buildingId Building to look for.
	 * @return True if building appears in a workorder or account entry, false if not.
	 */
	public static boolean isBuildingInUse( int buildingId ) throws AccessException {
		if (hasWorkorderWhere(buildingId, "buildingID") || hasAccountEntryWhere(buildingId, "buildingID")) return(true);
		// The building record is loaded only when no workorder or account entry refers to the
		// building.
		Building building = BuildingDataAccess.getBuilding(buildingId);
		if (hasTenantForBuilding(building)) return(true);
		if (hasBuildingLandlords(buildingId)) return(true);
		if (hasTenantBuildings(buildingId)) return(true);
		return(false);
	}

	/**
	 * Check the database if any units are linked to the specified building.
	 * @param buildingId Building id to look for.
	 * @return True if building has units linked to it.
	 */
	private static boolean hasRecords( int buildingId ) throws AccessException {
		if (BuildingDataAccess.countUnits(buildingId) > 0) {
			return true;
		}
		return false;
	}

	/**
	 * Check if the unit is linked to another record.
	 * @return True if this unit has a linked record.
	 */
	private static boolean hasLinkedRecord( int unitId ) throws AccessException {
		if (BuildingUnitDao.getUnitById(unitId).getLinkedId() != -1) return(true);
		return false;
	}

	/**
	 * Check if unit id is linked to a tenant.
	 * @return True if unit id is linked to tenant.
	 */
	private static boolean isTenantLinked( int unitId ) throws AccessException {
		Tenant tenant = TenantDao.getTenantByUnit(unitId);
		if (tenant != null) {
			// A row id of -1 marks a tenant that was not stored, so it does not count as linked.
			if (tenant.getRowId() != -1) return(true);
		}
		return(false);
	}

	/**
	 * Check if building is linked to a tenant.
	 * @return True if building is linked to tenant.
	 */
	private static boolean hasTenantForBuilding( Building building ) throws AccessException {
		// A single-unit building holds at most one tenant, looked up from the building itself. A
		// row id of -1 means no tenant was found.
		if (building.isSingleUnit()) {
			Tenant tenant = TenantDao.getTenantByBuilding(building);
			if (tenant != null) {
				if (tenant.getRowId() != -1) return(true);
			}
			return(false);
		}
		// A multi-unit building is in use when any tenant is returned. Null and an empty array
		// both mean there are none.
		Tenant[] tenants = TenantDao.getTenantsByBuilding(building.getRowId());
		if (tenants != null) {
			if (tenants.length > 0) return(true);
		}
		return(false);
	}

	/**
	 * Check if the tenant has a credit score set.
	 */
	private static boolean hasLinkedTenant( int tenantId ) throws AccessException {
		Tenant tenant = TenantDao.getTenantById(tenantId);
		// -1 marks a credit score that has not been set.
		if (tenant.getCreditScore() != -1) return(true);
		return(false);
	}

	/**
	 * Check if a record appears in any workorder.
	 * @param id ID of entry.
	 * @return True if the record appears in a workorder.
	 */
	private static boolean hasWorkorderWhere( int id, String field ) throws AccessException {
		// field is pasted into the SQL as a column name, so it must be a column of the workorder
		// table. Callers pass fixed names.
		return(hasRows("SELECT * FROM workorder WHERE " + field + "=" + id));
	}

	/**
	 * Check if a record appears in any invoice.
	 * @param id ID of entry.
	 * @return True if the record appears in an invoice.
	 */
	private static boolean hasInvoiceWhere( int id, String field ) throws AccessException {
		return(hasRows("SELECT * FROM invoice WHERE " + field + "=" + id));
	}

	/**
	 * Check if a landlord appears in the landlordBuilding table.
	 * @param id ID of entry.
	 * @return True if entry appears in landlordBuilding table.
	 */
	private static boolean hasLandlordBuildings( int id ) throws AccessException {
		return(hasRows("SELECT * FROM landlordBuilding WHERE landlordID=" + id));
	}

	/**
	 * Check if a building appears in the landlordBuilding table.
	 * @param id ID of entry.
	 * @return True if entry appears in landlordBuilding table.
	 */
	private static boolean hasBuildingLandlords( int id ) throws AccessException {
		return(hasRows("SELECT * FROM landlordBuilding WHERE buildingID=" + id));
	}

	/**
	 * Check if a record appears in any account entry.
	 * @param id ID of entry.
	 * @return True if the record appears in an account entry.
	 */
	private static boolean hasAccountEntryWhere( int id, String field ) throws AccessException {

		// Check the accountEntry table.
		if (hasRows("SELECT * FROM accountEntry WHERE " + field + "=" + id)) {
			return true;
		}

		// Check the scheduledAccountEntry table.
		if (hasRows("SELECT * FROM scheduledAccountEntry WHERE " + field + "=" + id)) {
			return true;
		}

		// Check the suggestedAccountEntry table.
		if (hasRows("SELECT * FROM suggestedAccountEntry WHERE " + field + "=" + id)) {
			return true;
		}

		// If none have rows, return false.
		return false;
	}

	/**
	 * Return true if the given query generates any results from the database.
	 */
	private static boolean hasRows(String query) throws AccessException {

		// Get database connection.
		Connection con = AppDatabase.getConnection();

		// Query the database.
		try (Statement stmt = con.createStatement();
				ResultSet rs = stmt.executeQuery(query)) {
			// Every row is read only to count it. Any count above zero gives true.
			int count = 0;

			// Count the results.
			while (rs.next()) {
				count ++;
			}

			// Close the statement.
			rs.close();
			stmt.close();

			// See if there's any results.
			if (count > 0) {
				return true;
			}

			// Return false if there's no rows.
			return false;
		} catch (SQLException ex) {
			DebugLog.logException(ex);
			// Any SQL failure, whatever table was queried, surfaces with this same message. The
			// underlying cause reaches only the debug log.
			throw new AccessException("Error loading workorders from the database");
		}
	}
}
