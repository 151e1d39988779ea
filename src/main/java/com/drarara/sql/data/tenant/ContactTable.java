/*
 * Reads and writes rows of the contact table as TenantContact objects, through static methods
 * only. Every load passes its result set to readContacts, which builds each contact with
 * readRecord, sorts them with TenantComparator and closes the set. save sends a contact to update
 * or insert by its row id, and both of those first check the deletion status, so one call can
 * insert, update, delete or skip a record. The tenantID column is carried as the contact's record
 * id, which loadByTenant and deleteByTenant use to act on one tenant's contacts.
 */
package com.drarara.sql.data.tenant;

import com.drarara.data.tenantdata.TenantContact;
import com.drarara.exception.AccessException;
import com.drarara.sql.AppDatabase;
import com.drarara.sql.TableIds;
import com.drarara.sql.data.DataAccessBase;
import com.drarara.ui.components.common.comparators.tenant.TenantComparator;
import com.drarara.utils.DebugLog;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Vector;

public class ContactTable extends TenantTableBase {

	/**
	 * Column names shared by update's SQL and readRecord; insert gives no column list and so
	 * depends on the table's column order instead.
	 */
	private static final String ID_COLUMN = "id";

	private static final String NAME_COLUMN = "name";

	private static final String ADDRESS_COLUMN = "address";

	private static final String CITY_COLUMN = "city";

	private static final String STATE_COLUMN = "state";

	private static final String COUNTRY_COLUMN = "country";

	private static final String ZIP_COLUMN = "zip";

	private static final String PHONE_NUMBER_COLUMN = "phoneNumber";

	private static final String COMMENTS_COLUMN = "comments";

	private static final String TENANT_ID_COLUMN = "tenantID";

	/**
	 * Creates a ContactTable object
	 *
	 */
	public ContactTable() {
	}

	/**
	 *
	 * @return TenantNote[]
	 * @throws AccessException
	 */
	public static TenantContact[] loadAll() throws AccessException {
		// queryTable supplies the rows of the contact table; readContacts closes the result set
		// whether or not reading it fails, so nothing is left open here.
		ResultSet resultSet = queryTable("contact");
		return (readContacts(resultSet));
	}

	/**
	 *
	 * @param contact
	 *                TenantNote
	 * @return boolean
	 * @throws AccessException
	 */
	public static boolean save(TenantContact contact) throws AccessException {
		// A row id above -1 means the contact was stored before, because insert writes the new id
		// back onto it. Example: a new contact with row id -1 goes to insert; if TableIds hands
		// out 12, the row id becomes 12 and the next save goes to update.
		if (contact.getRowId() > -1) {
			return (update(contact));
		} else {
			return (insert(contact));
		}
	}

	/**
	 *
	 * @param resultSet
	 *                ResultSet
	 * @return TenantNote[]
	 * @throws AccessException
	 */
	private static TenantContact[] readContacts(ResultSet resultSet)
			throws AccessException {
		try {
			// Rows are gathered first so they can be sorted before being copied into an array of
			// exactly the row count; a query with no rows gives an empty array, not null.
			Vector<TenantContact> data = new Vector();
			while (resultSet.next()) {
				TenantContact contact = readRecord(resultSet);
				data.add(contact);
			}
			Collections.sort(data, new TenantComparator());
			TenantContact[ ] contacts = new TenantContact[data.size()] ;
			data.toArray(contacts) ;
			return contacts;
		} catch (SQLException ex) {
			// The SQL detail is logged and replaced by a general message, and the finally block
			// still closes the result set.
			DebugLog.logException(ex);
			throw new AccessException("Error loading contacts from the database");
		} finally {
			DataAccessBase.closeResultSet(resultSet);
		}
	}

	/**
	 *
	 * @param tenantID
	 *                int
	 * @return TenantNote[]
	 */
	public static TenantContact[] loadByTenant(int tenantID)
			throws AccessException {
		TenantContact[] contacts;
		ResultSet resultSet;
		// The join keeps contact rows whose tenantID equals the given id and pairs each with the
		// tenant row of that id, so if no such tenant row exists the result is empty even when
		// contacts carry that tenantID.
		Connection connection = AppDatabase.getConnection();
		try {
			Statement statement = connection.createStatement();
			resultSet = statement.executeQuery("SELECT * FROM contact, tenant"
					+ " WHERE contact." + TENANT_ID_COLUMN + "=" + tenantID
					+ " AND tenant.id" + "=" + tenantID);
			// readContacts has already closed the result set; closing it again is allowed by JDBC
			// and has no effect.
			contacts = readContacts(resultSet);
			resultSet.close();
			statement.close();
		} catch (SQLException ex) {
			// Unlike update and insert, this failure is not logged; only the SQL message goes into
			// the AccessException.
			throw (new AccessException(ex.getMessage()));
		}
		return (contacts);
	}

	/**
	 *
	 * @param contact
	 *                TenantNote
	 * @return boolean
	 */
	private static boolean update(TenantContact contact)
			throws AccessException {
		// a record marked for deletion is removed instead of updated
		if (contact.getStatus() == "delete") {
			// The delete's result becomes save's result, and no UPDATE is run for this contact.
			return (deleteById(contact.getRowId()));
		}
		boolean status;
		Connection connection = AppDatabase.getConnection();
		try {
			// Fields are written to columns in a fixed pairing: surname into address, email into
			// city, mobile into state, landline into country, extension into zip, notes into
			// phoneNumber and title into comments. readRecord reads each column back into the same
			// field, so a save followed by a load keeps the values in place.
			PreparedStatement statement = connection
					.prepareStatement("UPDATE contact SET " +
							NAME_COLUMN + "=?, " +
							ADDRESS_COLUMN + "=?, " +
							CITY_COLUMN + "=?, " +
							STATE_COLUMN + "=?, " +
							COUNTRY_COLUMN + "=?, " +
							ZIP_COLUMN + "=?, " +
							PHONE_NUMBER_COLUMN + "=?, " +
							COMMENTS_COLUMN + "=?, "
							+ TENANT_ID_COLUMN + "=?" + " WHERE " + ID_COLUMN + "= ?");
			statement.setString(1, contact.getName());
			statement.setString(2, contact.getSurname());
			statement.setString(3, contact.getEmail());
			statement.setString(4, contact.getMobile());
			statement.setString(5, contact.getLandline());
			statement.setString(6, contact.getExtension());
			statement.setString(7, contact.getNotes());
			statement.setString(8, contact.getTitle());
			statement.setInt(9, contact.getRecordId());
			// The last placeholder is the WHERE id, so only the row with this contact's row id
			// changes; tenantID is rewritten from the record id too, so a changed record id moves
			// the contact to another tenant.
			statement.setInt(10, contact.getRowId());
			// execute returns true only when the statement yields a result set; an UPDATE yields a
			// count, so this normally returns false even when a row was changed.
			status = statement.execute();
			statement.close();
		} catch (SQLException ex) {
			DebugLog.logException(ex);
			throw new AccessException(ex.getMessage());
		}
		return (status);
	}

	/**
	 *
	 * @param contact
	 *                TenantNote
	 * @return boolean
	 */
	private static boolean insert(TenantContact contact)
			throws AccessException {
		// a record marked for deletion is never stored
		if (contact.getStatus() == "delete") {
			// Success is reported though nothing was written, and the row id is left as it was.
			return (true);
		}
		boolean status;
		Connection connection = AppDatabase.getConnection();
		try {
			// The new id is taken before the INSERT runs but written to the contact only after
			// execute succeeds, so if the insert fails the contact keeps its old row id and a
			// later save tries an insert again.
			int id = TableIds.nextContactId();
			PreparedStatement statement = connection
					.prepareStatement("INSERT INTO contact " + "VALUES(?,?,?,?,?,?,?,?,?,?)");
			statement.setInt(1, id);
			statement.setString(2, contact.getName());
			statement.setString(3, contact.getSurname());
			statement.setString(4, contact.getEmail());
			statement.setString(5, contact.getMobile());
			statement.setString(6, contact.getLandline());
			statement.setString(7, contact.getExtension());
			statement.setString(8, contact.getNotes());
			statement.setString(9, contact.getTitle());
			statement.setInt(10, contact.getRecordId());
			status = statement.execute();
			statement.close();
			contact.setRowId(id);
		} catch (SQLException ex) {
			DebugLog.logException(ex);
			throw new AccessException(ex.getMessage());
		}
		return (status);
	}

	/**
	 *
	 * @param contactID
	 *                int
	 * @return boolean
	 * @throws AccessException
	 */
	public static boolean deleteById(int contactID)
			throws AccessException {
		return DataAccessBase.deleteByIdChecked(contactID,"contact");
	}

	/**
	 *
	 * @param tenantID
	 *                int
	 * @throws AccessException
	 */
	public static void deleteByTenant(int tenantID)
			throws AccessException {
		// get a list of contacts for the tenant, and delete them
		TenantContact[ ] contacts = loadByTenant(tenantID) ;
		// Each contact is deleted by its own row id and the results are ignored; if one delete
		// throws, the contacts after it stay in the table.
		for (int iter = 0 ; iter < contacts.length ; iter++) {
			deleteById(contacts[iter].getRowId()) ;
		}
	}

	/**
	 *
	 * @param rowId
	 *                int
	 * @return TenantNote
	 */
	public static TenantContact loadById(int rowId)
			throws AccessException {
		Connection connection = AppDatabase.getConnection();
		TenantContact contact;
		try {
			Statement statement = connection.createStatement();
			// The inner finally closes the statement on both paths, and JDBC closes its result set
			// along with it.
			try {
				ResultSet resultSet = statement
						.executeQuery("SELECT * FROM contact WHERE "
								+ ID_COLUMN + "=" + rowId);
				// next's result is not checked, so this assumes the id exists and reads only the
				// first matching row.
				resultSet.next();
				contact = readRecord(resultSet);
				resultSet.close();
			} finally {
				statement.close();
			}
		} catch (SQLException ex) {
			DebugLog.logException(ex);
			throw new AccessException(ex.getMessage());
		}
		return (contact);
	}

	/**
	 *
	 * @param resultSet
	 *                ResultSet
	 * @return TenantNote
	 * @throws SQLException
	 */
	private static TenantContact readRecord(ResultSet resultSet)
			throws SQLException {
		TenantContact contact = new TenantContact();
		// Columns are read by name, and each lands in the same field that update and insert write
		// it from, for example zip into extension and country into landline.
		contact.setRowId(resultSet.getInt(ID_COLUMN));
		contact.setName(resultSet.getString(NAME_COLUMN));
		contact.setSurname(resultSet.getString(ADDRESS_COLUMN));
		contact.setEmail(resultSet.getString(CITY_COLUMN));
		contact.setMobile(resultSet.getString(STATE_COLUMN));
		contact.setExtension(resultSet.getString(ZIP_COLUMN));
		contact.setLandline(resultSet.getString(COUNTRY_COLUMN));
		contact.setNotes(resultSet.getString(PHONE_NUMBER_COLUMN));
		contact.setTitle(resultSet.getString(COMMENTS_COLUMN));
		contact.setRecordId(resultSet.getInt(TENANT_ID_COLUMN));
		return (contact);
	}

	// Names used by the 002 DatabaseConverter (its ContactDao).
	public static TenantContact[] getContacts() throws AccessException {
		return loadAll();
	}

	public static boolean saveAll(TenantContact[] contacts) throws AccessException {
		// As in the other saveAll methods, a failed save stops the loop with an exception.
		for (int i = 0; i < contacts.length; i++)
			save(contacts[i]);
		// The save results are ignored, so true comes back whenever no exception was thrown,
		// including for records that were skipped or deleted.
		return true;
	}

	// Names used by 003 TenantSql (its TenantAlertSql): load and delete act per tenant.
	public static TenantContact[] load(int tenantID) throws AccessException {
		return loadByTenant(tenantID);
	}

	public static void delete(int tenantID) throws AccessException {
		deleteByTenant(tenantID);
	}
}
