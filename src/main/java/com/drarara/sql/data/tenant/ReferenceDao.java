/*
 * Stores tenant references in the reference table as TenantContact objects through static JDBC
 * calls. Reads build each contact with readReference and sort the array with TenantComparator.
 * saveReference updates rows that have a non-negative row id and inserts the others with an id
 * from TableIds. load, save and delete are per-tenant aliases that pass straight through to the
 * main methods.
 */
package com.drarara.sql.data.tenant;

import com.drarara.data.tenantdata.TenantContact;
import com.drarara.exception.AccessException;
import com.drarara.sql.AppDatabase;
import com.drarara.sql.TableIds;
import com.drarara.sql.data.DataAccessBase;
import com.drarara.utils.DebugLog;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Vector;

public class ReferenceDao extends TenantTableBase
{
	// Table fields.
	private static final String idColumn          = "id";
	private static final String nameColumn        = "name";
	private static final String addressColumn     = "address";
	private static final String cityColumn        = "city";
	private static final String stateColumn       = "state";
	private static final String countryColumn     = "country";
	private static final String zipColumn         = "zip";
	private static final String phoneNumberColumn = "phoneNumber";
	private static final String commentsColumn    = "comments";
	private static final String tenantIdColumn    = "tenantID";

        /**
	* Returns all the references in the database.
	* @return An array of references.
	* @exception AccessException
	*/
	public static TenantContact[] getAllReferences() throws AccessException {
		// The reference rows come back sorted by TenantComparator, not in table order.
		return readReferences(TenantTableBase.queryTable("reference"));
	}

        /**
	* Adds a new reference to the database or updates an existing record.
	* @param reference - Reference object.
	* @return The update status as a boolean.
	* @exception AccessException
	*/
	public static boolean saveReference(TenantContact reference) throws AccessException {
		// A row id of -1 or lower marks an unsaved reference that needs an insert, and anything
		// else is updated in place.
		if (reference.getRowId() > -1)
			return updateReference(reference);
		else
			return insertReference(reference);
	}

	/////////////////
        // Local privates //
     	/////////////////

	private static TenantContact[] readReferences(ResultSet rs) throws AccessException {
		try {
			Vector references = new Vector();

			while (rs.next()) {
				references.add(readReference(rs));
			}

			// Sorting happens after every row is read, so the order callers see comes from
			// TenantComparator and not from the query.
			Collections.sort(references, new com.drarara.ui.components.common.comparators.tenant.TenantComparator());
			return (TenantContact[])references.toArray(new TenantContact[references.size()]);
		}

		catch (SQLException sqle) {
			DebugLog.logException(sqle);
			throw new AccessException("Error loading references from the database");
		}

		finally {
			DataAccessBase.closeResultSet(rs);
		}
	}

	/**
        * Returns all the references for the specified tenant.
        * @param Tenant Id.
        * @return An array of references.
        * @exception AccessException
        */
	public static TenantContact[] getReferencesByTenant(int tenantId) throws AccessException {
		Connection conn = AppDatabase.getConnection();

		try {
			Statement stmt = conn.createStatement();
			try {
			// reference comes first in FROM, so "id" and other shared labels resolve to reference
			// columns. If no tenant has this id, the join returns nothing.
			ResultSet rs = stmt.executeQuery("SELECT * FROM reference, tenant WHERE reference."
					+ tenantIdColumn + "=" + tenantId + " AND tenant."
					+ idColumn + "=" + tenantId);
			TenantContact[] references = readReferences(rs);
			rs.close();
			return references;
			} finally {
				stmt.close();
			}
		}
		catch (SQLException sqle) {
			throw new AccessException(sqle.getMessage());
		}
	}

	private static boolean updateReference(TenantContact reference) throws AccessException {

	    	// A stored reference marked "delete" is deleted instead of updated.
	    	if (reference.getStatus() == "delete")
			return deleteReference(reference.getRowId());

		Connection conn = AppDatabase.getConnection();

		try {
			PreparedStatement stmt = conn.prepareStatement("UPDATE "
					+ "reference SET "
					+ "name=?, "
					+ "address=?, "
					+ "city=?, "
					+ "state=?, "
					+ "country=?, "
					+ "zip=?, "
					+ "phoneNumber=?, "
					+ "comments=?, "
					+ "tenantID=? "
					+ " WHERE id= ?");
			try {

			// Column-to-property mapping: address gets surname, city gets email, state gets
			// mobile, country gets landline, zip gets extension, phoneNumber gets notes, comments
			// gets title, and tenantID gets recordId. readReference reverses it.
			stmt.setString(1, reference.getName());
			stmt.setString(2, reference.getSurname());
			stmt.setString(3, reference.getEmail());
			stmt.setString(4, reference.getMobile());
			stmt.setString(5, reference.getLandline());
			stmt.setString(6, reference.getExtension());
			stmt.setString(7, reference.getNotes());
			stmt.setString(8, reference.getTitle());
			stmt.setInt(9, reference.getRecordId());
			stmt.setInt(10, reference.getRowId());
			return stmt.execute();
			} finally {
				stmt.close();
			}
		}
		catch (SQLException sqle) {
			throw new AccessException(sqle.getMessage());
		}
	}

	private static boolean insertReference(TenantContact reference) throws AccessException {

		// An unsaved reference marked "delete" has nothing stored, so success is returned at once.
		if (reference.getStatus() == "delete")
			return true;

		Connection conn = AppDatabase.getConnection();

		try {
			int id = TableIds.nextReferenceId();
			// The VALUES list is positional, so the ten parameters must follow the table's column
			// order: id, name, address, city, state, country, zip, phoneNumber, comments,
			// tenantID.
			PreparedStatement stmt = conn.prepareStatement("INSERT INTO reference VALUES(?,?,?,?,?,?,?,?,?,?)");
			stmt.setInt(1, id);
			stmt.setString(2, reference.getName());
			stmt.setString(3, reference.getSurname());
			stmt.setString(4, reference.getEmail());
			stmt.setString(5, reference.getMobile());
			stmt.setString(6, reference.getLandline());
			stmt.setString(7, reference.getExtension());
			stmt.setString(8, reference.getNotes());
			stmt.setString(9, reference.getTitle());
			stmt.setInt(10, reference.getRecordId());
			boolean result = stmt.execute();
			stmt.close();
			// The new id is written back only after execute returns, so a later save of the same
			// object takes the update path.
			reference.setRowId(id);
			return result;
		}

		catch (SQLException sqle) {
			throw new AccessException(sqle.getMessage());
		}
	}

	/**
        * Deletes the specified tenant reference.
        * @param reference Id.
        * @return The status as a boolean.
        * @exception AccessException
        */
	public static boolean deleteReference(int referenceId) throws AccessException {
		return DataAccessBase.deleteByIdChecked(referenceId, "reference");
	}

	public static void deleteReferencesByTenant(int tenantId)
	    throws AccessException
	{
		// References are found through the tenant join, so if the tenant row is already gone, none
		// are found and none are deleted.
		TenantContact[] refs = getReferencesByTenant(tenantId);

		for (int i = 0; i < refs.length; ++i) {
			deleteReference(refs[i].getRowId());
		}
	}

	    public static TenantContact getReference(int referenceId)
		throws AccessException
	{
		Connection conn = AppDatabase.getConnection();

		try {
			Statement stmt = conn.createStatement();
			try {
			ResultSet rs = stmt.executeQuery("SELECT * FROM reference WHERE id=" + referenceId);
			// The result of next() is not checked, so when no reference has this id, the column
			// reads throw and the error surfaces as AccessException.
			rs.next();
			TenantContact reference = readReference(rs);
			rs.close();
			return reference;
			} finally {
				stmt.close();
			}
		}

		catch (SQLException sqle) {
			DebugLog.logException(sqle);
			throw new AccessException(sqle.getMessage());
		}
	    }

	private static TenantContact readReference(ResultSet rs) throws SQLException {
		TenantContact reference = new TenantContact();

		// zip is read before country, but each one goes to its own property (extension and
		// landline), so reading order does not matter here.
		reference.setRowId(rs.getInt(idColumn));
		reference.setName(rs.getString(nameColumn));
		reference.setSurname(rs.getString(addressColumn));
		reference.setEmail(rs.getString(cityColumn));
		reference.setMobile(rs.getString(stateColumn));
		reference.setExtension(rs.getString(zipColumn));
		reference.setLandline(rs.getString(countryColumn));
		reference.setNotes(rs.getString(phoneNumberColumn));
		reference.setTitle(rs.getString(commentsColumn));
		reference.setRecordId(rs.getInt(tenantIdColumn));
		return reference;
	}

	// Names used by 003 TenantSql (its TenantPaymentSql): load and delete act per tenant.
	public static TenantContact[] load(int tenantId) throws AccessException {
		// load returns the sorted references for one tenant, and delete removes all references of
		// that tenant rather than a single row.
		return getReferencesByTenant(tenantId);
	}

	public static boolean save(TenantContact reference) throws AccessException {
		return saveReference(reference);
	}

	public static void delete(int tenantId) throws AccessException {
		deleteReferencesByTenant(tenantId);
	}
}
