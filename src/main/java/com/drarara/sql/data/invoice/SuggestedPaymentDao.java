/*
 * Reads and writes suggested invoice payment rows in the suggestedInvoicePayments table, carrying
 * each row in an InvoiceLineAllocation. Every read path goes through mapRow. Every single-object
 * write goes through save, which picks update or insert from the row id; a "delete" status turns
 * an update into a row removal. Lookups by invoice feed deleteByInvoice, which removes the
 * matching rows one statement at a time.
 */
package com.drarara.sql.data.invoice;

import com.drarara.data.invoicedata.InvoiceLineAllocation;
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
import java.util.Vector;

public class SuggestedPaymentDao extends DataAccessBase {

	private static final String idColumn = "id";
	private static final String dateColumn = "date";
	private static final String descriptionColumn = "description";
	private static final String amountColumn = "amount";
	private static final String suggestedInvoiceIdColumn = "suggestedInvoiceID";

	/**
	 * Reads every row of the table; readPayments drains the returned result set and closes it.
	 */
	public static InvoiceLineAllocation[] loadAll() throws AccessException {
		return readPayments(queryTable("suggestedInvoicePayments"));
	}

	/**
	 * Returns a raw Vector of InvoiceLineAllocation, which is empty when no row carries this
	 * suggestedInvoiceID. The inner finally closes the statement whether mapping succeeds or
	 * throws, and any SQLException surfaces as an AccessException carrying the driver's message.
	 */
	public static Vector findByInvoice(int aInvoiceId) throws AccessException {
		Statement stmt = null;
		ResultSet rs = null;
		Connection conn = AppDatabase.getConnection();
		Vector v = new Vector();
		try {
			stmt = conn.createStatement();
			try {
			rs = stmt.executeQuery(new StringBuffer().append("SELECT * FROM suggestedInvoicePayments WHERE suggestedInvoiceID=").append(aInvoiceId).toString());
			while (rs.next()) {
				v.add(mapRow(rs));
			}
			rs.close();
			} finally {
				stmt.close();
			}
		} catch (SQLException e) {
			throw new AccessException(e.getMessage());
		}
		return v;
	}

	public static InvoiceLineAllocation[] findArrayByInvoice(int aInvoiceId)
	throws AccessException {
		Vector v = findByInvoice(aInvoiceId);
		return (InvoiceLineAllocation[]) v.toArray(new InvoiceLineAllocation[v.size()]);
	}

	/**
	 * The finally closes the result set on both the success path and the error path. A read
	 * failure is logged before it is rethrown with a fixed message.
	 */
	private static InvoiceLineAllocation[] readPayments(ResultSet aRs) throws AccessException {
		try {
			Vector v = new Vector();
			try {
				while (aRs.next()) {
					v.add(mapRow(aRs));
				}
				return (InvoiceLineAllocation[]) v.toArray(new InvoiceLineAllocation[v.size()]);
			} catch (SQLException e) {
				DebugLog.logException(e);
				throw new AccessException("Error loading payments from the database");
			}
		}
		finally {
			DataAccessBase.closeResultSet(aRs);
		}
	}

	/**
	 * Saves each element in order through save and ignores the individual results. The first
	 * AccessException stops the loop, so earlier elements stay written and later ones are
	 * untouched. An element that is not an InvoiceLineAllocation fails the cast.
	 */
	public static boolean saveAll(Vector aVector) throws AccessException { // TODO: this should be in a transaction
		for (int i = 0; i < aVector.size(); i++) {
			save((InvoiceLineAllocation) aVector.elementAt(i));
		}
		return true;
	}

	public static boolean save(InvoiceLineAllocation aInvoiceLineAllocation) throws AccessException {
		// A row id above -1 marks an object that is already stored: id 12 goes to update, while -1
		// goes to insert.
		if (aInvoiceLineAllocation.getRowId() > -1)
			return update(aInvoiceLineAllocation);
		return insert(aInvoiceLineAllocation);
	}

	/**
	 * A stored object with status "delete" is removed rather than written.
	 */
	private static boolean update(InvoiceLineAllocation aInvoiceLineAllocation) throws AccessException {
		if ("delete".equals(aInvoiceLineAllocation.getStatus()))
			return delete(aInvoiceLineAllocation.getRowId());

		boolean result = false;
		Connection conn = AppDatabase.getConnection();
		try {
			PreparedStatement prepStmt = conn
			.prepareStatement("UPDATE suggestedInvoicePayments SET date=?, description=?, amount=?, suggestedInvoiceID=? WHERE id= ?");
			try {
			prepStmt.setDate(1, aInvoiceLineAllocation.getSqlDate());
			prepStmt.setString(2, aInvoiceLineAllocation.getDescription());
			// The amount column is written from the formatted note, mirroring mapRow, which reads
			// amount back through setNote.
			prepStmt.setString(3, aInvoiceLineAllocation.getFormattedNote());
			prepStmt.setInt(4, aInvoiceLineAllocation.getAllocationRef());
			prepStmt.setInt(5, aInvoiceLineAllocation.getRowId());
			// True only when a row with this id was changed, so an id with no matching row yields
			// false rather than an exception.
			result = prepStmt.executeUpdate() > 0;
			} finally {
				prepStmt.close();
			}
		} catch (SQLException e) {
			throw new AccessException(e.getMessage());
		}
		return result;
	}

	private static boolean insert(InvoiceLineAllocation aInvoiceLineAllocation) throws AccessException {
		// An unsaved object marked for deletion has no row to remove, so nothing is written and
		// true is returned.
		if ("delete".equals(aInvoiceLineAllocation.getStatus()))
			return true;

		boolean result = false;
		Connection conn = AppDatabase.getConnection();
		try {
			int nextId = TableIds.nextSuggestedInvoicePaymentsId();
			// VALUES is positional, so the table's columns must run id, date, description, amount,
			// suggestedInvoiceID.
			PreparedStatement prepStmt = conn.prepareStatement("INSERT INTO suggestedInvoicePayments VALUES(?,?,?,?,?)");
			try {

			prepStmt.setInt(1, nextId);
			prepStmt.setDate(2, aInvoiceLineAllocation.getSqlDate());
			prepStmt.setString(3, aInvoiceLineAllocation.getDescription());
			prepStmt.setString(4, aInvoiceLineAllocation.getFormattedNote());
			prepStmt.setInt(5, aInvoiceLineAllocation.getAllocationRef());

			result = prepStmt.executeUpdate() > 0;
			} finally {
				prepStmt.close();
			}
			// The new id is set only after the insert completes without an exception. If the
			// insert fails, the object keeps its unsaved id and a later save goes to insert again.
			aInvoiceLineAllocation.setRowId(nextId);
		} catch (SQLException e) {
			throw new AccessException(e.getMessage());
		}
		return result;
	}

	public static boolean delete(int id) throws AccessException {
		return deleteByIdChecked(id, "suggestedInvoicePayments");
	}

	public static void deleteByInvoice(int aInvoiceId) throws AccessException {
		// Each matched row is deleted by its own call, so a failure partway through leaves the
		// remaining rows in place.
		InvoiceLineAllocation[] invoices = findArrayByInvoice(aInvoiceId);
		for (int i = 0; i < invoices.length; i++) {
			delete(invoices[i].getRowId());
		}
	}

	public static InvoiceLineAllocation findById(int id) throws AccessException {
		ResultSet rs = null;
		Statement stmt = null;
		Connection conn = AppDatabase.getConnection();
		InvoiceLineAllocation invoice = null;
		try {
			stmt = conn.createStatement();
			rs = stmt.executeQuery(new StringBuffer().append("SELECT * FROM suggestedInvoicePayments WHERE id=").append(id).toString());
			// Returns null when no row has this id; only the first matching row is mapped.
			if (rs.next())
				invoice = mapRow(rs);
			rs.close();
			stmt.close();
		} catch (SQLException e) {
			DebugLog.logException(e);
			throw new AccessException(e.getMessage());
		}
		return invoice;
	}

	private static InvoiceLineAllocation mapRow(ResultSet aRs) throws SQLException {
		InvoiceLineAllocation invoiceLineAllocation = new InvoiceLineAllocation();
		invoiceLineAllocation.setRowId(aRs.getInt(idColumn));
		invoiceLineAllocation.setDate(aRs.getDate(dateColumn));
		invoiceLineAllocation.setDescription(aRs.getString(descriptionColumn));
		invoiceLineAllocation.setNote(aRs.getString(amountColumn));
		invoiceLineAllocation.setAllocationRef(aRs.getInt(suggestedInvoiceIdColumn));
		return invoiceLineAllocation;
	}
}
