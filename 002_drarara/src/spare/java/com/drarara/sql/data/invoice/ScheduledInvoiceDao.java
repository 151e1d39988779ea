/*
 * Loads and stores scheduled invoices in the scheduledInvoice table together with their payment
 * lines, which it hands to ScheduledInvoicePaymentDao. Reading builds each ScheduledInvoice from a
 * row, sorts the list with InvoiceComparator and then attaches payments with one query per
 * invoice. save chooses between insert and update the same way the payment DAOs do, then stamps
 * each payment with the invoice's id and saves the payments. That order matters because a new
 * invoice only receives its id during the insert. delete removes the payment rows before the
 * invoice row.
 */
package com.drarara.sql.data.invoice;

import com.drarara.data.Record;
import com.drarara.data.invoicedata.ScheduledInvoice;
import com.drarara.data.invoicedata.ScheduledInvoicePayment;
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

public final class ScheduledInvoiceDao extends SqlQueries {

	/**
	 * Public column names that the update SQL and mapRow rely on.
	 */
	public static final String ID = "id";
	public static final String DATE = "date";
	public static final String TENANT_ID = "tenantID";
	public static final String LANDLORD_ID = "landlordID";
	public static final String FREQUENCY = "frequency";
	public static final String START_DATE = "startDate";
	public static final String LAST_SUGGESTED_DATE = "lastSuggestedDate";

	public static ScheduledInvoice[] getScheduledInvoices() throws AccessException {
		// Copies fetchAll's already sorted and payment-filled vector into an array in the same
		// order; an empty table gives a zero-length array.
		Vector vScheduledInvoices = fetchAll();
		ScheduledInvoice[] invoices = new ScheduledInvoice[vScheduledInvoices.size()];
		vScheduledInvoices.toArray(invoices);
		return invoices;
	}

	private static void attachPaymentsToAll(Vector allInvoices) throws AccessException {
		for (int i=0; i < allInvoices.size(); i++) {
			ScheduledInvoice inv = (ScheduledInvoice) allInvoices.elementAt(i); 
			// Each invoice costs one more query, so N invoices take N+1 queries in total including
			// the table read.
			ScheduledInvoicePayment[] payments = ScheduledInvoicePaymentDao.getByInvoice(inv.getId());
			inv.setPayments(payments);
		}
	}

	private static void attachPayments(ScheduledInvoice sch) throws AccessException {
		sch.setPayments(ScheduledInvoicePaymentDao.getByInvoice(sch.getId()));
	}

	public static Vector fetchAll() throws AccessException {
		ResultSet resultSet = queryAllFrom("scheduledInvoice");
		Vector allInvoices = new Vector();
		try {
			while (resultSet.next()) {
				allInvoices.add(mapRow(resultSet));
			}
			// Sorting only reorders the invoices; attaching payments afterwards works per invoice
			// and does not depend on that order.
			Collections.sort(allInvoices, new InvoiceComparator());
			attachPaymentsToAll(allInvoices);
		} catch (SQLException e) {
			throw new AccessException("Error loading to scheduled invoices from the database");
		} finally {
			closeResultSet(resultSet);
		}

		return allInvoices;
	}

	/**
	 * Iterative saving of a vector of invoices
	 */
	public static boolean saveAll(Vector allInvoices) throws AccessException {

		for (int i=0; i <allInvoices.size(); i++) {
			ScheduledInvoice invoice = (ScheduledInvoice) allInvoices.elementAt(i);
			ScheduledInvoiceDao.save(invoice);
		}
		return true;
	}

	public static boolean save(ScheduledInvoice invoice) throws AccessException {
		// With KEEP_IDS the invoice is inserted under its own id and the method returns at once,
		// so savePayments is not reached on this path.
		if (Record.KEEP_IDS) {
			return insertWithId(invoice, invoice.getId());
		} else {
			if (invoice.getId() > -1) {
				// The results of update and insert are ignored; the method reports true unless an
				// AccessException is thrown.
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
	 * Saving the payments for a particular invoice
	 */
	private static boolean savePayments(ScheduledInvoice invoice) throws AccessException {
		// set them to have an invoice id
		Vector payments = invoice.getPayments();
		// This runs after insert has set the id. Example: a new invoice receives id 12 from
		// IdGenerator, and then every one of its payments gets scheduledInvoiceId 12 before being
		// saved.
		for (int i = 0 ; i <payments.size(); i++) {
			((ScheduledInvoicePayment) payments.elementAt(i)).setScheduledInvoiceId(invoice.getId());
		}
		// Each payment then follows its own id and status, so a line marked "delete" is removed
		// and a line with id -1 receives a new id.
		return ScheduledInvoicePaymentDao.saveAll(invoice.getPayments());
	}

	private static boolean update(ScheduledInvoice invoice) throws AccessException {

		// A "delete" status removes the invoice together with its payments through delete, instead
		// of writing any fields.
		if ("delete".equals(invoice.getStatus())) {
			return delete(invoice.getId());
		} else {
			Connection conn = DatabaseManager.getConnection();

			try {
				PreparedStatement ps = conn.prepareStatement("UPDATE scheduledInvoice SET " + DATE + "=?, " +
								TENANT_ID + "=?," + LANDLORD_ID + "=?," + FREQUENCY + "=?," + START_DATE + "=?," + LAST_SUGGESTED_DATE + 
								"=? " + "WHERE " + ID + "= ?");
				
				// Parameters 1 to 6 follow the SET list in order, and the seventh is the id in the
				// WHERE clause.
				ps.setDate(1, invoice.getDate());
				ps.setInt(2,invoice.getTenantId());
				ps.setInt(3,invoice.getLandlordId());
				ps.setString(4,invoice.getFrequency());
				ps.setDate(5, invoice.getStartDate());
				ps.setDate(6, invoice.getLastSuggestedDate());
				ps.setInt(7,invoice.getId());
				// A completed UPDATE gives false here, because JDBC's execute returns true only
				// for a result set; save ignores the value.
				boolean b = ps.execute();
				ps.close();
				return b;
			} catch (SQLException e) {
				throw new AccessException(e.getMessage());
			}

		}

	}

	private static boolean insert(ScheduledInvoice invoice) throws AccessException {
		return insertWithId(invoice, IdGenerator.nextScheduledInvoiceId());
	}

	private static boolean insertWithId(ScheduledInvoice invoice, int id) throws AccessException {

		if ("delete".equals(invoice.getStatus())) {
			return true;
		} else {
			Connection conn = DatabaseManager.getConnection();

			PreparedStatement ps = null;
			try {
				// The seven positional values must match the table's column order: id, date,
				// tenantID, landlordID, frequency, startDate, lastSuggestedDate.
				ps = conn.prepareStatement("INSERT INTO scheduledInvoice VALUES(?,?,?,?,?,?,?)");
				ps.setInt(1, id);
				ps.setDate(2, invoice.getDate());
				ps.setInt(3,invoice.getTenantId());
				ps.setInt(4,invoice.getLandlordId());
				ps.setString(5,invoice.getFrequency());
				ps.setDate(6, invoice.getStartDate());
				ps.setDate(7, invoice.getLastSuggestedDate());
				boolean b = ps.execute();
				ps.close();

				// Set only after the insert succeeds, so savePayments copies the final id onto the
				// payments.
				invoice.setId(id);

				return b;

			} catch (SQLException e) {
				throw new AccessException(e.getMessage());
			} finally {
				if (ps != null) {
					try {
						ps.close();
					} catch (SQLException e) {
						// already closed or unusable; nothing more to release
					}
				}
			}

		}
	}

	public static boolean delete(int id) throws AccessException {
		// first delete all payments
		ScheduledInvoicePaymentDao.deleteByInvoice(id);
		// then delete invoice
		deleteByIdChecked(id, "scheduledInvoice");
		// Always true; the result of deleteByIdChecked is not consulted.
		return true;
	}

	public static ScheduledInvoice findById(int id) throws AccessException {
		Connection conn = DatabaseManager.getConnection();

		Statement s = null;
		try {
			s = conn.createStatement();
			ResultSet rSet = s.executeQuery("SELECT * FROM scheduledInvoice WHERE " + ID + "=" + id);
			// If no row matches, next() returns false, and reading a column in mapRow then throws
			// SQLException, which reaches the caller as AccessException.
			rSet.next();
			ScheduledInvoice invoice = mapRow(rSet);

			// The payments are loaded with a separate query while the invoice result set is still
			// open.
			attachPayments(invoice);

			rSet.close();
			s.close();

			return invoice;

		} catch (SQLException e) {
			throw new AccessException(e.getMessage());
		} finally {
			if (s != null) {
				try {
					// closing the statement also closes its result set
					s.close();
				} catch (SQLException e) {
					// already closed or unusable; nothing more to release
				}
			}
		}
	}

	/**
	 * Columns are read by name, so the positional order used by the INSERT does not affect
	 * mapping.
	 */
	private static ScheduledInvoice mapRow(ResultSet rSet) throws SQLException {
		ScheduledInvoice s = new ScheduledInvoice();
		s.setId(rSet.getInt(ID));
		s.setDate(rSet.getDate(DATE));
		s.setTenantId(rSet.getInt(TENANT_ID));
		s.setLandlordId(rSet.getInt(LANDLORD_ID));
		s.setFrequency(rSet.getString(FREQUENCY));
		s.setStartDate(rSet.getDate(START_DATE));
		s.setLastSuggestedDate(rSet.getDate(LAST_SUGGESTED_DATE));

		return s;
	}

}
