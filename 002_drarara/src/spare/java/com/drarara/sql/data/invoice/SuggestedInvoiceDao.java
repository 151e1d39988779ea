/*
 * Reads and writes rows of the suggestedInvoice table together with each invoice's payments.
 * fetchAll maps every row through mapRow, sorts the list with InvoiceComparator, then loads each
 * invoice's payments from SuggestedInvoicePayments; getSuggestedInvoices copies that list into an
 * array. save chooses between inserting under the invoice's own id, updating, and inserting under
 * a generated id. Only the last two paths then save the payments, after stamping each one with the
 * invoice id. An invoice whose status is "delete" is removed on the update path and skipped on the
 * insert path.
 */
package com.drarara.sql.data.invoice;

import com.drarara.data.Record;
import com.drarara.data.invoicedata.SuggestedInvoice;
import com.drarara.data.invoicedata.SuggestedInvoicePayment;
import com.drarara.exception.AccessException;
import com.drarara.sql.DatabaseManager;
import com.drarara.sql.IdGenerator;
import com.drarara.sql.data.SqlQueries;
import com.drarara.ui.components.common.comparators.InvoiceComparator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Vector;

public final class SuggestedInvoiceDao extends SqlQueries {

	/**
	 * Column names shared by mapRow, findById and the UPDATE text; the INSERT uses positional
	 * VALUES instead, so its parameter order must match the table's column order.
	 */
	public static final String ID = "id";
	public static final String DATE = "date";
	public static final String TYPE = "type";
	public static final String LANDLORD = "landlord";
	public static final String TENANT = "tenant";
	public static final String START_DATE = "startDate";
	public static final String END_DATE = "endDate";
	public static final String SCHEDULED_INVOICE_ID = "scheduledInvoiceID";

	public static SuggestedInvoice[] getSuggestedInvoices() throws AccessException {
		Vector vSuggestedInvoices = fetchAll();
		SuggestedInvoice[] invoices = new SuggestedInvoice[vSuggestedInvoices.size()];
		vSuggestedInvoices.toArray(invoices);
		return invoices;
	}

	/**
	 * An SQLException while reading rows becomes an AccessException with a fixed message, and an
	 * AccessException from loading payments passes straight out; the result set is closed in
	 * either case.
	 */
	public static Vector fetchAll() throws AccessException {
		ResultSet rSet = queryAllFrom("suggestedInvoice");

		Vector allInvoices = new Vector();
		try {
			while (rSet.next()) {
				allInvoices.add(mapRow(rSet));
			}
			Collections.sort(allInvoices, new InvoiceComparator());
			attachPaymentsToAll(allInvoices);
		} catch (SQLException e) {
			throw new AccessException("Error loading to suggested invoices from the database");
		} finally {
			closeResultSet(rSet);
		}

		return allInvoices;
	}

	/**
	 * Runs one payment lookup per invoice in list order; the first failure ends the loop, so later
	 * invoices keep no payments.
	 */
	private static void attachPaymentsToAll(Vector allInvoices) throws AccessException {
		for (int i=0; i< allInvoices.size(); i++) {
			SuggestedInvoice invoice = (SuggestedInvoice) allInvoices.elementAt(i);
			SuggestedInvoicePayment[] payments = SuggestedInvoicePayments.loadForInvoice(invoice.getId());
			invoice.setPayments(payments);
		}
	}

	/**
	 * Builds the WHERE clause by concatenating the int id; it returns null when no row matches and
	 * maps only the first row if several do.
	 */
	private static SuggestedInvoice findById(int id) throws AccessException {
		Connection conn = DatabaseManager.getConnection();

		try {
			Statement stmt = conn.createStatement();
			ResultSet rs = stmt.executeQuery("SELECT * FROM suggestedInvoice WHERE " + ID + "=" + id);

			SuggestedInvoice suggestedInvoice = null;

			if (rs.next()) {
				suggestedInvoice = mapRow(rs);
			}

			rs.close();
			stmt.close();

			return suggestedInvoice;
		} catch (SQLException e) {
			throw new AccessException(e.getMessage());
		}
	}

	/**
	 * Under Record.KEEP_IDS the invoice is inserted with its current id and its payments are not
	 * saved. Otherwise an id above -1 counts as a stored row and is updated, while -1 or lower
	 * gets a new id. Payments are saved after insert so they pick up the id just assigned.
	 */
	public static boolean save(SuggestedInvoice invoice) throws AccessException {
		if (Record.KEEP_IDS) {
			return insertWithId(invoice, invoice.getId());
		} else {
			if (invoice.getId() > -1) {
				update(invoice);
			} else {
				insert(invoice);
			}

			// save payments
			savePayments(invoice);
		}
		return true;
	}

	/**
	 * Iterative saving of a vector of invoices
	 */
	public static boolean saveAll(Vector allInvoices) throws AccessException {

		// Saves in vector order; an AccessException stops the loop and leaves the earlier invoices
		// already written.
		for (int i=0; i <allInvoices.size(); i++) {
			SuggestedInvoice invoice = (SuggestedInvoice) allInvoices.elementAt(i);
			SuggestedInvoiceDao.save(invoice);
		}
		return true;
	}

	/**
	 * Saving the payments for a particular invoice
	 */
	private static boolean savePayments(SuggestedInvoice invoice) throws AccessException {
		// set them to have an invoice id
		Vector vPayments = invoice.getPayments();
		// Stamping every payment first links new payments to an invoice that has only just
		// received its id in insert.
		for (int i=0; i<vPayments.size(); i++) {
			((SuggestedInvoicePayment) vPayments.elementAt(i)).setSuggestedInvoiceId(invoice.getId());
		}
		return SuggestedInvoicePayments.saveAll(invoice.getPayments());
	}

	private static boolean update(SuggestedInvoice invoice) throws AccessException {

		// A "delete" status turns the update into a row deletion by id, and no columns are
		// written.
		if ("delete".equals(invoice.getStatus())) {
			return delete(invoice.getId());
		} else {
			Connection conn = DatabaseManager.getConnection();
			PreparedStatement ps = null;

			try {
				// Parameters 1 to 7 fill the SET columns in this order and parameter 8 is the id
				// in WHERE, so the setters below must keep the same order.
				ps = conn.prepareStatement("UPDATE suggestedInvoice SET "+ DATE + "=?, " +
								TYPE + "=?, " + LANDLORD + "=?, " + TENANT + "=?, " + START_DATE + "=?, " + END_DATE + "=?, " +
								SCHEDULED_INVOICE_ID + "=? " + "WHERE " + ID + "= ?");
				ps.setDate(1, invoice.getDate());
				ps.setInt(2,invoice.getType());
				ps.setInt(3,invoice.getLandlordId());
				ps.setInt(4,invoice.getTenantId());
				ps.setDate(5, invoice.getStartDate());
				ps.setDate(6, invoice.getEndDate());
				ps.setInt(7,invoice.getScheduledInvoiceId());
				ps.setInt(8,invoice.getId());
				// execute returns false when the result is an update count, which is the case for
				// UPDATE, so this normally returns false; save ignores the value.
				boolean b = ps.execute();
				ps.close();
				return b;
			} catch (SQLException e) {
				throw new AccessException(e.getMessage());
			} finally {
				// Closing a statement that is already closed has no effect in JDBC; this block
				// matters on the exception path.
				if (ps != null) {
					try {
						ps.close();
					} catch (SQLException ignored) {
					}
				}
			}
		}
	}

	private static boolean insert(SuggestedInvoice invoice) throws AccessException {
		int id = IdGenerator.nextSuggestedInvoiceId();
		return insertWithId(invoice, id);
	}

	private static boolean insertWithId(SuggestedInvoice invoice, int id) throws AccessException {

		// An unsaved invoice marked "delete" needs no row, so nothing is written and its id stays
		// unchanged.
		if ("delete".equals(invoice.getStatus())) {
			return true;
		} else {
			Connection conn = DatabaseManager.getConnection();

			try {
				// The eight positional parameters start with the id and must follow the table's
				// column order.
				PreparedStatement ps = conn.prepareStatement("INSERT INTO suggestedInvoice VALUES(?,?,?,?,?,?,?,?)");
				ps.setInt(1, id);
				ps.setDate(2, invoice.getDate());
				ps.setInt(3,invoice.getType());
				ps.setInt(4,invoice.getLandlordId());
				ps.setInt(5,invoice.getTenantId());
				ps.setDate(6, invoice.getStartDate());
				ps.setDate(7, invoice.getEndDate());
				ps.setInt(8,invoice.getScheduledInvoiceId());
				boolean b = ps.execute();
				ps.close();
				// The id is assigned only after the insert succeeds, so after a failure the
				// invoice keeps its old id.
				invoice.setId(id);
				return b;

			} catch (SQLException e) {
				throw new AccessException(e.getMessage());
			}

		}
	}

	public static boolean delete(int id) throws AccessException {
		return deleteByIdChecked(id, "suggestedInvoice");
	}

	/**
	 * Reads columns by name from the current row, so the cursor must already have been moved by
	 * next(); getInt returns 0 for an SQL NULL.
	 */
	private static SuggestedInvoice mapRow(ResultSet rSet) throws SQLException {
		SuggestedInvoice i = new SuggestedInvoice();

		i.setId(rSet.getInt(ID));
		i.setDate(rSet.getDate(DATE));
		i.setType(rSet.getInt(TYPE));
		i.setLandlordId(rSet.getInt(LANDLORD));
		i.setTenantId(rSet.getInt(TENANT));
		i.setStartDate(rSet.getDate(START_DATE));
		i.setEndDate(rSet.getDate(END_DATE));
		i.setScheduledInvoiceId(rSet.getInt(SCHEDULED_INVOICE_ID));

		return i;
	}
}
