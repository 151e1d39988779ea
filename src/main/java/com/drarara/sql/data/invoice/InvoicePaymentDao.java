/*
 * Reads and writes the payment table as InvoiceLine objects through static methods. Every
 * multi-row read goes through mapRows, which builds each object with mapRow, sorts the list with
 * InvoiceLineDateComparator and closes the result set. save picks update or insert from the row
 * id. insert takes a fresh id from TableIds and writes it back to the object, so a second save of
 * the same object updates the row instead. When the status check against "delete" succeeds, update
 * removes the row and insert writes nothing.
 */
package com.drarara.sql.data.invoice;

import com.drarara.data.invoicedata.InvoiceLine;
import com.drarara.exception.AccessException;
import com.drarara.sql.AppDatabase;
import com.drarara.sql.TableIds;
import com.drarara.sql.data.DataAccessBase;
import com.drarara.ui.components.common.comparators.invoice.InvoiceLineDateComparator;
import com.drarara.utils.DebugLog;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Vector;

/**
 * InvoicePaymentDao.
 *
 *
 */
@SuppressWarnings("unchecked")
public class InvoicePaymentDao extends DataAccessBase {

	/**
	 * Column names read by mapRow. insert writes by position instead, so the table's column order
	 * must be id, date, description, amount, invoiceID.
	 */
	private static final String ID15 = "id";
	
	private static final String DATE = "date";

	private static final String DESCRIPTION = "description";

	private static final String AMOUNT = "amount";

	private static final String INVOICE_ID = "invoiceID";

	/**
	 * loadAll.
	 * 
	 * @return InvoiceLine[]
	 * @throws AccessException
	 */
	public static InvoiceLine[] loadAll() throws AccessException {
		// queryTable is inherited and returns every row; mapRows closes it.
		return mapRows(queryTable("payment"));
	}

	/**
	 * saveAll.
	 * 
	 * @param entries
	 * @return boolean
	 * @throws AccessException
	 */
	public static boolean saveAll(Vector entries) throws AccessException {
		for (int i = 0; i < entries.size(); i++) {
			// Each element must be an InvoiceLine or the cast throws. The first failure stops the
			// loop and leaves earlier lines saved, and the per-line results are ignored.
			save((InvoiceLine) entries.elementAt(i));
		}
		return true;
	}

	/**
	 * save.
	 * 
	 * @param ilp
	 * @return boolean
	 * @throws AccessException
	 */
	public static boolean save(InvoiceLine ilp) throws AccessException {
		boolean result = true;
		// Any id of -1 or below means "not stored yet". For example, a new line with id -1 is
		// inserted and gets, say, id 7, and the next save of it updates row 7.
		if (ilp.getRowId() > -1) {
			result = update(ilp);
		} else {
			result = insert(ilp);
		}
		return result;
	}

	/**
	 * mapRows.
	 * 
	 * @param rs
	 * @return InvoiceLine[]
	 * @throws AccessException
	 */
	private static InvoiceLine[] mapRows(ResultSet rs) throws AccessException {
		Vector result = new Vector();
		try {
			while (rs.next()) {
				result.add(mapRow(rs));
			}
			// Sorting by date makes the returned order independent of the order the database
			// returns rows in.
			Collections.sort(result, new InvoiceLineDateComparator());
		} catch (SQLException e) {
			DebugLog.logException(e);
			// The SQLException is logged here, and callers get only this fixed message.
			throw new AccessException(
					"Error loading invoice payments from the database");
		} finally {
			// Runs on success and on failure, so the caller's result set is closed in both cases.
			closeResultSet(rs);
		}
		return (InvoiceLine[]) result.toArray(new InvoiceLine[result
				.size()]);
	}

	/**
	 * findByInvoiceId.
	 * 
	 * @param invoiceId
	 * @return InvoiceLine[]
	 * @throws AccessException
	 */
	public static InvoiceLine[] findByInvoiceId(int invoiceId)
			throws AccessException {
		Connection connection = AppDatabase.getConnection();
		try {
			Statement statement = connection.createStatement();
			try {
				String query = "SELECT * FROM payment WHERE invoiceID="
						+ invoiceId;
				ResultSet rs = statement.executeQuery(query);
				// mapRows has already sorted the lines by date and closed rs in its finally block.
				InvoiceLine[] result = mapRows(rs);
				rs.close();
				return result;
			} finally {
				statement.close();
			}
		} catch (SQLException e) {
			// This path rethrows the driver message without logging it.
			throw new AccessException(e.getMessage());
		}
	}

	/**
	 * update.
	 * 
	 * @param ilp
	 * @return boolean
	 * @throws AccessException
	 */
	private static boolean update(InvoiceLine ilp) throws AccessException {
		if (ilp.getStatus() == "delete") {
			// A line marked for deletion is removed by id, and the UPDATE is skipped.
			return delete(ilp.getRowId());
		}
		Connection connection = AppDatabase.getConnection();
		boolean result = false;
		try {
			PreparedStatement prep = connection
					.prepareStatement("UPDATE payment SET date=?, description=?, amount=?, "
							+ "invoiceID=? WHERE id= ?");
			try {
				prep.setDate(1, ilp.getSqlDate());
				prep.setString(2, ilp.getDescription());
				// The amount column is filled from the formatted note as text, and mapRow reads it
				// back into setNote.
				prep.setString(3, ilp.getFormattedNote());
				// The invoiceID column takes the line's sequence value, and mapRow reads it back
				// with setSequence.
				prep.setInt(4, ilp.getSequence());
				prep.setInt(5, ilp.getRowId());
				// The returned flag is whatever execute reports, not a row count.
				result = prep.execute();
			} finally {
				prep.close();
			}
		} catch (SQLException e) {
			DebugLog.logException(e);
			throw new AccessException(e.getMessage());
		}
		return result;
	}

	/**
	 * insert.
	 * 
	 * @param ilp
	 * @return boolean
	 * @throws AccessException
	 */
	private static boolean insert(InvoiceLine ilp) throws AccessException {
		if (ilp.getStatus() == "delete") {
			// A line marked for deletion that was never stored is not written, and this counts as
			// success.
			return true;
		}
		Connection connection = AppDatabase.getConnection();
		boolean result = false;
		try {
			// The id comes from TableIds before the INSERT, not from the database.
			int nextId = TableIds.nextPaymentId();
			PreparedStatement prep = connection
					.prepareStatement("INSERT INTO payment VALUES(?,?,?,?,?)");
			prep.setInt(1, nextId);
			prep.setDate(2, ilp.getSqlDate());
			prep.setString(3, ilp.getDescription());
			prep.setString(4, ilp.getFormattedNote());
			prep.setInt(5, ilp.getSequence());
			result = prep.execute();
			prep.close();
			// The id is written back only after execute returns. If it throws, the row id stays
			// unchanged and the id taken from TableIds goes unused.
			ilp.setRowId(nextId);
		} catch (SQLException e) {
			DebugLog.logException(e);
			throw new AccessException(e.getMessage());
		}
		return result;
	}

	/**
	 * delete.
	 * 
	 * @param rowId
	 * @return boolean
	 * @throws AccessException
	 */
	public static boolean delete(int rowId) throws AccessException {
		// The row is removed through the inherited deleteByIdChecked for the payment table.
		return deleteByIdChecked(rowId, "payment");
	}

	/**
	 * deleteByInvoice.
	 * 
	 * @param invoiceId
	 *            void
	 * @throws AccessException
	 */
	public static void deleteByInvoice(int invoiceId) throws AccessException {
		// Deletes run one per line. A failure partway through leaves the remaining lines in place.
		InvoiceLine[] v = findByInvoiceId(invoiceId);
		for (int i = 0; i < v.length; i++) {
			delete(v[i].getRowId());
		}
	}

	/**
	 * findById.
	 * 
	 * @param rowId
	 * @return InvoiceLine
	 * @throws AccessException
	 */
	public static InvoiceLine findById(int rowId) throws AccessException {
		Connection connection = AppDatabase.getConnection();
		InvoiceLine entry = null;
		try {
			Statement statement = connection.createStatement();
			try {
				String query = "SELECT * FROM payment WHERE id="
						+ rowId;
				ResultSet rs = statement.executeQuery(query);
				// The result of next() is not checked, so the id is expected to exist.
				rs.next();
				entry = mapRow(rs);
				rs.close();
			} finally {
				statement.close();
			}
		} catch (SQLException e) {
			DebugLog.logException(e);
			throw new AccessException(e.getMessage());
		}
		return entry;
	}

	/**
	 * Maps the row the cursor is on, by column name. The caller must already have advanced rs.
	 */
	private static InvoiceLine mapRow(java.sql.ResultSet rs)
	throws SQLException {
InvoiceLine entry = new InvoiceLine();
entry.setRowId(rs.getInt(ID15));
entry.setDate(rs.getDate(DATE));
entry.setDescription(rs.getString(DESCRIPTION));
entry.setNote(rs.getString(AMOUNT));
entry.setSequence(rs.getInt(INVOICE_ID));
return entry;
}
	
}
