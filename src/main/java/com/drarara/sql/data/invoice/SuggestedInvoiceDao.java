/*
 * Stores InvoiceHeader objects in the suggestedInvoice table and passes their lines to
 * SuggestedPaymentDao. loadAll maps every row, sorts with IntValueComparator, then fetches each
 * header's lines by its row id, and getAll returns that list as an array. findById loads a single
 * header without its lines. save writes the header first, then stamps its row id on every line as
 * the allocation ref before saving the lines. Column names differ from the properties they hold:
 * startDate holds the paid date, endDate the issue date and scheduledInvoiceID the header's
 * number.
 */
package com.drarara.sql.data.invoice;

import com.drarara.data.invoicedata.InvoiceHeader;
import com.drarara.data.invoicedata.InvoiceLineAllocation;
import com.drarara.exception.AccessException;
import com.drarara.sql.AppDatabase;
import com.drarara.sql.TableIds;
import com.drarara.sql.data.DataAccessBase;
import com.drarara.ui.components.common.comparators.IntValueComparator;
import com.drarara.utils.DebugLog;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Vector;

/**
 * SuggestedInvoiceDao.
 *
 *
 */
@SuppressWarnings("unchecked")
public class SuggestedInvoiceDao extends DataAccessBase {

	/**
	 * Public column names used by mapRow. insert writes by position in the order id, date, type,
	 * landlord, tenant, startDate, endDate, scheduledInvoiceID.
	 */
	public static final String ID14 = "id";
	
	public static final String DATE = "date";

	public static final String TYPE = "type";

	public static final String LANDLORD = "landlord";

	public static final String TENANT = "tenant";

	public static final String START_DATE = "startDate";

	public static final String END_DATE = "endDate";

	public static final String SCHEDULED_INVOICE_ID = "scheduledInvoiceID";
	
	/**
	 * getAll.
	 * 
	 * @return InvoiceHeader[]
	 * @throws AccessException
	 */
	public static InvoiceHeader[] getAll() throws AccessException {
		// Headers already carry their lines from loadAll, so this only turns the Vector into a
		// typed array.
		Vector result = loadAll();
		return (InvoiceHeader[]) result.toArray(new InvoiceHeader[result
				.size()]);
	}

	/**
	 * loadAll.
	 * 
	 * @return Vector
	 * @throws AccessException
	 */
	public static Vector loadAll() throws AccessException {
		ResultSet rs = queryAll("suggestedInvoice");
		Vector result = new Vector();
		try {
			while (rs.next()) {
				result.add(mapRow(rs));
			}
			// The sort happens before lines are attached. An AccessException from attachPayments
			// is not caught here and reaches the caller, while finally still closes rs.
			Collections.sort(result, new IntValueComparator());
			attachPayments(result);
		} catch (SQLException e) {
			DebugLog.logException(e);
			throw new AccessException(
					"Error loading to suggested invoices from the database");
		} finally {
			closeResultSet(rs);
		}
		return result;
	}

	/**
	 * attachPayments.
	 * 
	 * @param vector
	 * void
	 * @throws AccessException
	 */
	private static void attachPayments(Vector vector) throws AccessException {
		InvoiceHeader pvr;
		for (int i = 0; i < vector.size(); i++) {
			pvr = (InvoiceHeader) vector.elementAt(i);
			// Runs one line query per header, keyed by the row id that mapRow set.
			pvr.setLinesFromArray(SuggestedPaymentDao
					.findArrayByInvoice(pvr.getRowId()));
		}
	}

	/**
	 * findById.
	 * 
	 * @param id
	 * @return InvoiceHeader
	 * @throws AccessException
	 */
	public static InvoiceHeader findById(int id) throws AccessException {
		Connection connection = AppDatabase.getConnection();
		InvoiceHeader entry = null;
		try {
			Statement statement = connection.createStatement();
			String query = "SELECT * FROM suggestedInvoice WHERE id="
					+ id;
			ResultSet rs = statement.executeQuery(query);
			// If no row has this id, entry stays null and null is returned. Lines are not loaded
			// on this path.
			if (rs.next()) {
				entry = mapRow(rs);
			}
			rs.close();
			statement.close();
		} catch (SQLException e) {
			throw new AccessException(e.getMessage());
		}
		return entry;
	}


	/**
	 * save.
	 * 
	 * @param sve
	 * @return boolean
	 * @throws AccessException
	 */
	public static boolean save(InvoiceHeader sve) throws AccessException {
		// The header write's result is ignored, and save returns true once no exception is thrown.
		if (sve.getRowId() > -1) {
			update(sve);
		} else {
			insert(sve);
		}
		// This runs after insert so a new header's TableIds id is available to copy onto its
		// lines.
		savePayments(sve);
		return true;
	}

	
	
	/**
	 * savePayments.
	 * 
	 * @param sve
	 * @return boolean
	 * @throws AccessException
	 */
	private static boolean savePayments(InvoiceHeader sve)
			throws AccessException {
		Vector v = sve.getLines();
		InvoiceLineAllocation entry;
		for (int i = 0; i < v.size(); i++) {
			entry = (InvoiceLineAllocation) v.elementAt(i);
			// Every line gets the header's current row id as its allocation ref.
			entry.setAllocationRef(sve.getRowId());
		}
		return SuggestedPaymentDao.saveAll(sve.getLines());
	}
	
	
	/**
	 * update.
	 * 
	 * @param sve
	 * @return boolean
	 * @throws AccessException
	 */
	private static boolean update(InvoiceHeader sve) throws AccessException {
		if (sve.getStatus() == "delete") {
			// A header marked for deletion is removed by id, and the UPDATE is skipped.
			return delete(sve.getRowId());
		}
		Connection connection = AppDatabase.getConnection();
		boolean result = false;
		try {
			PreparedStatement prep = connection
					.prepareStatement("UPDATE suggestedInvoice SET date=?, type=?, landlord=?, tenant=?, "
							+ "startDate=?, endDate=?, scheduledInvoiceID=? WHERE id= ?");
			try {
				prep.setDate(1, sve.getDate());
				prep.setInt(2, sve.getType());
				prep.setInt(3, sve.getLandlordId());
				prep.setInt(4, sve.getTenantId());
				// startDate takes the paid date, endDate the issue date, and scheduledInvoiceID
				// the header's number. mapRow reverses this mapping.
				prep.setDate(5, sve.getPaidSqlDate());
				prep.setDate(6, sve.getIssueSqlDate());
				prep.setInt(7, sve.getNumber());
				prep.setInt(8, sve.getRowId());
				// The returned flag is what execute reports, not a row count.
				result = prep.execute();
			} finally {
				prep.close();
			}
		} catch (SQLException e) {
			throw new AccessException(e.getMessage());
		}
		return result;
	}

	/**
	 * insert.
	 * 
	 * @param sve
	 * @return boolean
	 * @throws AccessException
	 */
	private static boolean insert(InvoiceHeader sve) throws AccessException {
		if (sve.getStatus() == "delete") {
			// A header marked for deletion that was never stored is not written, and this counts
			// as success.
			return true;
		}
		Connection connection = AppDatabase.getConnection();
		boolean result = false;
		try {
			// The new id comes from TableIds rather than from the database.
			int nextId = TableIds.nextSuggestedInvoiceId();
			PreparedStatement prep = connection
					.prepareStatement("INSERT INTO suggestedInvoice VALUES(?,?,?,?,?,?,?,?)");
			prep.setInt(1, nextId);
			prep.setDate(2, sve.getDate());
			prep.setInt(3, sve.getType());
			prep.setInt(4, sve.getLandlordId());
			prep.setInt(5, sve.getTenantId());
			prep.setDate(6, sve.getPaidSqlDate());
			prep.setDate(7, sve.getIssueSqlDate());
			prep.setInt(8, sve.getNumber());
			result = prep.execute();
			prep.close();
			// The id is written back only after execute returns, so a failed insert leaves the row
			// id unchanged.
			sve.setRowId(nextId);
		} catch (SQLException e) {
			throw new AccessException(e.getMessage());
		}
		return result;
	}

	/**
	 * delete.
	 * 
	 * @param id
	 * @return boolean
	 * @throws AccessException
	 */
	public static boolean delete(int id) throws AccessException {
		// Only the suggestedInvoice row is removed here. Its lines are not deleted by this method.
		return deleteByIdChecked(id, "suggestedInvoice");
	}

	

	/**
	 * mapRow.
	 * 
	 * @param rs
	 * @return InvoiceHeader
	 * @throws SQLException
	 */
	private static InvoiceHeader mapRow(java.sql.ResultSet rs)
			throws SQLException {
		// Maps the current row by column name. The caller must already have advanced rs.
		InvoiceHeader entry = new InvoiceHeader();
		entry.setRowId(rs.getInt(ID14));
		entry.setDate(rs.getDate(DATE));
		entry.setType(rs.getInt(TYPE));
		entry.setLandlordId(rs.getInt(LANDLORD));
		entry.setTenantId(rs.getInt(TENANT));
		entry.setPaidDate(rs.getDate(START_DATE));
		entry.setIssueDate(rs.getDate(END_DATE));
		entry.setNumber(rs.getInt(SCHEDULED_INVOICE_ID));
		return entry;
	}

}
