/*
 * Hands out integer ids for the application's tables from one in-memory counter per table.
 * loadIdCounters, which DatabaseInitializer runs after creating or upgrading the database, sets
 * each counter to its table's highest stored id through queryMaxId. Each next method then
 * pre-increments its own counter, so ids continue from that maximum for the life of the process.
 * raiseAllCounters lifts every counter to one shared value for inserts that do not name a table.
 * Until loadIdCounters runs, every counter is 0.
 */
package com.drarara.sql;

import com.drarara.exception.AccessException;
import com.drarara.utils.DebugLog;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * This class contains static incrementing methods for assigning a unique identifier to a table element.
 * The methods will reload the highest id stored in the database and then begin assigning ids to new elements
 * based off the last stored id. In practice each table should have an id method call to increment and return
 * an id for each element of a table.
 *
 * Warning! When creating new element always call the incrementing method while creating it. Not doing so will
 * cause multiple elements to use the same id and generate unexpected results.
 */

public class TableIds {

    // Table names
    public static final String BUILDING_TABLE = "building";
    public static final String UNIT_TABLE = "unit";
    public static final String ATTRIBUTES_TABLE = "attributes";
    public static final String VENDOR_TABLE = "vendor";
    public static final String TENANT_TABLE = "tenant";
    public static final String VEHICLE_TABLE = "vehicle";
    public static final String OCCUPANT_TABLE = "occupant";
    public static final String LEASE_TABLE = "lease";
    public static final String EMPLOYER_TABLE = "employer";
    public static final String TENANT_EVENT_TABLE = "tenantEvent";
    public static final String CONTACT_TABLE = "contact";
    public static final String REFERENCE_TABLE = "reference";
    public static final String LANDLORD_TABLE = "landlord";
    public static final String MORTGAGE_TABLE = "mortgage";
    public static final String COMMENT_TABLE = "comment";
    public static final String WORKORDER_TABLE = "workorder";
    public static final String TODO_TABLE = "todo";
    public static final String APPLIANCE_TABLE = "appliance";
    public static final String CATEGORY_TABLE = "category";
    public static final String ACCOUNT_ENTRY_TABLE = "accountEntry";
    public static final String INSURANCE_TABLE = "insurance";
    public static final String SCHEDULED_ACCOUNT_ENTRY_TABLE = "scheduledAccountEntry";
    public static final String SUGGESTED_ACCOUNT_ENTRY_TABLE = "suggestedAccountEntry";
    public static final String PAYMENT_TABLE = "payment";
    public static final String INVOICE_TABLE = "invoice";
    public static final String LANDLORD_BUILDING_TABLE = "landlordBuilding";
    public static final String SCHEDULED_INVOICE_PAYMENTS_TABLE = "scheduledInvoicePayments";
    public static final String SUGGESTED_INVOICE_PAYMENTS_TABLE = "suggestedInvoicePayments";
    public static final String SCHEDULED_INVOICE_TABLE = "scheduledInvoice";
    public static final String SUGGESTED_INVOICE_TABLE = "suggestedInvoice";
    /**
     * Table names are joined unquoted into the MAX query, so each must be a plain SQL identifier;
     * colorCode is the table DatabaseInitializer creates.
     */
    public static final String COLOR_CODE_TABLE = "colorCode";
    
    // Current id counters
    private static int buildingIdCounter = 0;
    private static int unitIdCounter = 0;
    private static int attributesIdCounter = 0;
    private static int vendorIdCounter = 0;
    private static int tenantIdCounter = 0;
    private static int vehicleIdCounter = 0;
    private static int occupantIdCounter = 0;
    private static int tenantEventIdCounter = 0;
    private static int leaseIdCounter = 0;
    private static int employerIdCounter = 0;
    private static int contactIdCounter = 0;
    private static int referenceIdCounter = 0;
    private static int landlordIdCounter = 0;
    private static int mortgageIdCounter = 0;
    private static int commentIdCounter = 0;
    private static int workorderIdCounter = 0;
    private static int todoIdCounter = 0;
    private static int applianceIdCounter = 0;
    private static int categoryIdCounter = 0;
    private static int accountEntryIdCounter = 0;
    private static int insuranceIdCounter = 0;
    private static int scheduledAccountEntryIdCounter = 0;
    private static int suggestedAccountEntryIdCounter = 0;
    private static int paymentIdCounter = 0;
    private static int invoiceIdCounter = 0;
    private static int landlordBuildingIdCounter = 0;
    private static int scheduledInvoicePaymentsIdCounter = 0;
    private static int suggestedInvoicePaymentsIdCounter = 0;
    private static int scheduledInvoiceIdCounter = 0;
    private static int suggestedInvoiceIdCounter = 0;
    private static int colorCodeIdCounter = 0;
    
    // Entity id column name
    private static final String ID_COLUMN = "id";
    /**
     * Reads all 31 tables on one connection in the listed order. A missing table stops the load
     * with AccessException, and the counters after it keep their previous values. This must run
     * before any next method; otherwise ids restart at 1 and can match rows already stored.
     */
    protected static void loadIdCounters() throws AccessException {
		Connection conn = AppDatabase.getConnection();
		buildingIdCounter = queryMaxId(conn, BUILDING_TABLE);
		unitIdCounter = queryMaxId(conn, UNIT_TABLE);
		attributesIdCounter = queryMaxId(conn, ATTRIBUTES_TABLE);
		vendorIdCounter = queryMaxId(conn, VENDOR_TABLE);
		tenantIdCounter = queryMaxId(conn, TENANT_TABLE);
		vehicleIdCounter = queryMaxId(conn, VEHICLE_TABLE);
		occupantIdCounter = queryMaxId(conn, OCCUPANT_TABLE);
		tenantEventIdCounter = queryMaxId(conn, TENANT_EVENT_TABLE);
		leaseIdCounter = queryMaxId(conn, LEASE_TABLE);
		employerIdCounter = queryMaxId(conn, EMPLOYER_TABLE);
		contactIdCounter = queryMaxId(conn, CONTACT_TABLE);
		referenceIdCounter = queryMaxId(conn, REFERENCE_TABLE);
		landlordIdCounter = queryMaxId(conn, LANDLORD_TABLE);
		mortgageIdCounter = queryMaxId(conn, MORTGAGE_TABLE);
		commentIdCounter = queryMaxId(conn, COMMENT_TABLE);
		workorderIdCounter = queryMaxId(conn, WORKORDER_TABLE);
		todoIdCounter = queryMaxId(conn, TODO_TABLE);
		applianceIdCounter = queryMaxId(conn, APPLIANCE_TABLE);
		categoryIdCounter = queryMaxId(conn, CATEGORY_TABLE);
		accountEntryIdCounter = queryMaxId(conn, ACCOUNT_ENTRY_TABLE);
		insuranceIdCounter = queryMaxId(conn, INSURANCE_TABLE);
		scheduledAccountEntryIdCounter = queryMaxId(conn, SCHEDULED_ACCOUNT_ENTRY_TABLE);
		suggestedAccountEntryIdCounter = queryMaxId(conn, SUGGESTED_ACCOUNT_ENTRY_TABLE);
		paymentIdCounter = queryMaxId(conn, PAYMENT_TABLE);
		invoiceIdCounter = queryMaxId(conn, INVOICE_TABLE);
		landlordBuildingIdCounter = queryMaxId(conn, LANDLORD_BUILDING_TABLE);
		scheduledInvoicePaymentsIdCounter = queryMaxId(conn, SCHEDULED_INVOICE_PAYMENTS_TABLE);
		suggestedInvoicePaymentsIdCounter = queryMaxId(conn, SUGGESTED_INVOICE_PAYMENTS_TABLE);
		scheduledInvoiceIdCounter = queryMaxId(conn, SCHEDULED_INVOICE_TABLE);
		suggestedInvoiceIdCounter = queryMaxId(conn, SUGGESTED_INVOICE_TABLE);
		colorCodeIdCounter = queryMaxId(conn, COLOR_CODE_TABLE);
	}

	/**
	 * Returns the largest id in the table, or 0 for an empty one: MAX over no rows is SQL NULL,
	 * and ResultSet.getInt reads NULL as 0, so the first id handed out afterwards is 1.
	 */
	private static int queryMaxId(Connection conn, String table) throws AccessException {
		ResultSet rs = null;
		try {
			// The table name is appended as text rather than bound as a parameter, since JDBC
			// parameters cannot stand for identifiers.
			rs = AppDatabase.executeQuery(conn,
											new StringBuffer("SELECT MAX (" + ID_COLUMN + ") FROM ")
												.append(table)
												.toString());
			// An aggregate without GROUP BY always yields exactly one row, so the result of next()
			// needs no check.
			rs.next();
			int max = rs.getInt(1); // by position: HSQLDB 1.8 does not label MAX(id) "id"
			return max;
		} catch(SQLException e) {
			DebugLog.logException(e);
			throw new AccessException(e.getMessage());
		} finally {
			// Closes the statement behind the result set, not the shared connection. A failure
			// here replaces even a successful return with AccessException.
			try {
				if(rs != null) {
					rs.getStatement().close();
				}
			} catch(SQLException e) {
				DebugLog.logException(e);
				throw new AccessException("Error closing connection to the database");
			}
		}
	}
	
	/*
	 **
	 * =======================================================
	 * 				Increment methods
	 * =======================================================
	 */
	public static int nextSuggestedInvoicePaymentsId() {
		// Pre-increment: if loadIdCounters found a maximum of 25, the first call returns 26 and
		// the next 27. Every next method works the same way on its own counter and never touches
		// the database.
		return ++suggestedInvoicePaymentsIdCounter;
	}
	
	public static int nextSuggestedInvoiceId() {
		return ++suggestedInvoiceIdCounter;
	}
	
	public static int nextScheduledInvoiceId() {
		return ++scheduledInvoiceIdCounter;
	}

	public static int nextScheduledInvoicePaymentsId() {
		return ++scheduledInvoicePaymentsIdCounter;
	}
	
	public static int nextLandlordBuildingId() {
		return ++landlordBuildingIdCounter;
	}
	
	/**
	 * ensureLateFeeCategory runs after loadIdCounters on every start, so this counter already
	 * holds the stored maximum when that category may be saved.
	 */
	public static int nextCategoryId() {
		return ++categoryIdCounter;
	}
	
	public static int nextPaymentId() {
		return ++paymentIdCounter;
	}
	
	public static int nextInvoiceId() {
		return ++invoiceIdCounter;
	}
	
	public static int nextAccountEntryId() {
		return ++accountEntryIdCounter;
	}

	public static int nextSuggestedAccountEntryId() {
		return ++suggestedAccountEntryIdCounter;
	}
	
	public static int nextScheduledAccountEntryId() {
		return ++scheduledAccountEntryIdCounter;
	}
	
	public static int nextAttributesId() {
		return ++attributesIdCounter;
	}
	
	public static int nextTodoId() {
		return ++todoIdCounter;
	}
	
	public static int nextApplianceId() {
		return ++applianceIdCounter;
	}
	
	public static int nextCommentId() {
		return ++commentIdCounter;
	}
	
	public static int nextWorkorderId() {
		return ++workorderIdCounter;
	}
	
	public static int nextBuildingId() {
		return ++buildingIdCounter;
	}
	
	public static int nextTenantEventId() {
		return ++tenantEventIdCounter;
	}
	
	public static int nextContactId() {
		return ++contactIdCounter;
	}

	public static int nextReferenceId() {
		return ++referenceIdCounter;
	}

	public static int nextEmployerId() {
		return ++employerIdCounter;
	}
	
	public static int nextLandlordId() {
		return ++landlordIdCounter;
	}
	
	public static int nextLeaseId() {
		return ++leaseIdCounter;
	}
	
	public static int nextMortgageId() {
		return ++mortgageIdCounter;
	}
	
	public static int nextOccupantId() {
		return ++occupantIdCounter;
	}
	
	public static int nextTenantId() {
		return ++tenantIdCounter;
	}
	
	public static int nextUnitId() {
		return ++unitIdCounter;
	}
	
	public static int nextVehicleId() {
		return ++vehicleIdCounter;
	}
	
	public static int nextVendorId() {
		return ++vendorIdCounter;
	}
	
	public static int nextInsuranceId() {
		return ++insuranceIdCounter;
	}

	public static int nextColorCodeId() {
		// On a fresh database the default colorCode rows are saved before loadIdCounters runs, so
		// this counter starts from their highest stored id.
		return ++colorCodeIdCounter;
	}

	/**
	 * Returns an id above every counter and above floor, and raises every counter to it, so the
	 * id is free in every table whichever table the caller inserts into (callers that do not
	 * name their table use this).
	 */
	protected static synchronized int raiseAllCounters(int floor) {
		// Copies the current values into an array only to find their maximum; the assignments
		// below do not change this snapshot.
		int[] counters = {
				buildingIdCounter, unitIdCounter, attributesIdCounter, vendorIdCounter,
				tenantIdCounter, vehicleIdCounter, occupantIdCounter, tenantEventIdCounter,
				leaseIdCounter, employerIdCounter, contactIdCounter, referenceIdCounter,
				landlordIdCounter, mortgageIdCounter, commentIdCounter, workorderIdCounter,
				todoIdCounter, applianceIdCounter, categoryIdCounter, accountEntryIdCounter,
				insuranceIdCounter, scheduledAccountEntryIdCounter, suggestedAccountEntryIdCounter, paymentIdCounter,
				invoiceIdCounter, landlordBuildingIdCounter, scheduledInvoicePaymentsIdCounter, suggestedInvoicePaymentsIdCounter,
				scheduledInvoiceIdCounter, suggestedInvoiceIdCounter, colorCodeIdCounter
		};
		// Starting from floor makes the result exceed floor even when every counter is lower: with
		// counters at most 40, floor 50 gives 51 and floor 10 gives 41.
		int id = floor;
		for (int i = 0; i < counters.length; i++) {
			id = Math.max(id, counters[i]);
		}
		id++;
		// Every counter is set to the returned id, so the next call to any next method returns
		// that id plus 1 and cannot hand the same id out again.
		buildingIdCounter = unitIdCounter = attributesIdCounter = vendorIdCounter = id;
		tenantIdCounter = vehicleIdCounter = occupantIdCounter = tenantEventIdCounter = id;
		leaseIdCounter = employerIdCounter = contactIdCounter = referenceIdCounter = id;
		landlordIdCounter = mortgageIdCounter = commentIdCounter = workorderIdCounter = id;
		todoIdCounter = applianceIdCounter = categoryIdCounter = accountEntryIdCounter = id;
		insuranceIdCounter = scheduledAccountEntryIdCounter = suggestedAccountEntryIdCounter = paymentIdCounter = id;
		invoiceIdCounter = landlordBuildingIdCounter = scheduledInvoicePaymentsIdCounter = suggestedInvoicePaymentsIdCounter = id;
		scheduledInvoiceIdCounter = suggestedInvoiceIdCounter = colorCodeIdCounter = id;
		return id;
	}
}
