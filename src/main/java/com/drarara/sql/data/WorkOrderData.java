/*
 * Reads and writes work orders in the workorder table, building WorkOrder objects from rows with
 * readWorkOrder and storing them through saveWorkOrder. Query methods pass a condition string to
 * queryTableWhere, filter by a single id column, or run a joined SELECT whose extra columns
 * readWorkOrderWithJoins hands to the vendor, tenant, unit or building reader named by each join
 * type code. saveWorkOrder chooses insert, update, delete or no-op from strict mode, the record's
 * id and its change state, and each newly inserted work order also saves a suggested accounting
 * entry. Several lists are sorted with IdComparator, and SQL failures become AccessException.
 */
package com.drarara.sql.data;

import com.drarara.data.WorkOrder;
import com.drarara.data.Record;
import com.drarara.data.accountdata.NonSplitAccountRecord;
import com.drarara.exception.AccessException;
import com.drarara.sql.DatabaseManager;
import com.drarara.sql.IdGenerator;
import com.drarara.sql.utils.DateUtils;
import com.drarara.sql.data.accounting.SuggestedAccountEntryData;
import com.drarara.ui.components.common.comparators.IdComparator;
import com.drarara.utils.StringUtils;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Date;
import java.util.Vector;

public final class WorkOrderData  extends SqlQueries {
    /**
     * Column labels read by readWorkOrder; the status, cost and priority columns feed the type
     * code, subject and visit count fields respectively.
     */
    public final static String idColumn = "id";
    public final static String dateColumn = "date";
    public final static String descriptionColumn = "description";
    public final static String statusColumn = "status";
    public final static String costColumn = "cost";
    public final static String commentColumn = "comment";
    public final static String categoryIdColumn = "categoryID";
    public final static String paymentDueDateColumn = "paymentDueDate";
    public final static String tenantIdColumn = "tenantID";
    public final static String vendorIdColumn = "vendorID";
    public final static String buildingIdColumn = "buildingID";
    public final static String unitIdColumn = "unitID";
    public final static String priorityColumn = "priority";

    /**
     * Join type codes for queryWorkOrdersWithJoins; each code present in the array makes
     * readWorkOrderWithJoins read that table's columns from the same row.
     */
    private final static int vendorType = 0;
    private final static int tenantType = 1;
    private final static int unitType = 2;
    private final static int buildingType = 3;

    /**
     *   Returns all work orders from the database, sorted
     */
    public static WorkOrder[] getAllWorkOrders() throws AccessException{
        // An empty condition is passed here, while getWorkOrders passes null to the same helper.
        // The list comes back sorted from queryWorkOrders and is copied into a typed array of
        // matching size.
        Vector workorders = queryWorkOrders("");
        Collections.sort(workorders, new IdComparator());

        WorkOrder[] result = new WorkOrder[workorders.size()];
        result = (WorkOrder[])workorders.toArray(result);

        return result;
    }

    public static Vector getWorkOrders() throws AccessException {
        return queryWorkOrders(null);
    }

    /**
     * Every row is read with readWorkOrder, so the result must carry all workorder columns; the
     * list is sorted by IdComparator before return.
     */
    private static Vector queryWorkOrders(String condition) throws AccessException{
        ResultSet rs = queryTableWhere("workorder", condition);
        Vector workorders = new Vector();
        try {
            while (rs.next())
                workorders.add(readWorkOrder(rs));
            rs.close();
            Collections.sort(workorders, new IdComparator());
        }catch (SQLException e){
            throw new AccessException("Error loading workorders from the database");
        }finally{closeResultSet(rs);}

        return workorders;
    }

    public static Vector getWorkOrdersWithTenant(final java.util.Date startDate, final java.util.Date endDate) throws AccessException{
        // Rows whose tenantID is -1 are excluded, so -1 marks a work order with no tenant. The
        // tenant columns come from TenantDao.selectColumns so that TenantDao.readTenantAliased can
        // read them from the same row.
        String query = "SELECT workorder.*, "
                     + TenantDao.selectColumns()
                + " FROM workorder"
                + " LEFT JOIN tenant ON workorder." + tenantIdColumn + "=tenant.id"
                + " WHERE " + tenantIdColumn + "<>" + -1
                + " " + buildDateRangeClause(startDate, endDate);
        return queryWorkOrdersWithJoins(query, new int[] { tenantType } );
    }

    public static Vector getBuildingWorkOrdersWithUnit(final int buildingId, final java.util.Date startDate, final java.util.Date endDate) throws AccessException{
        // Both the building filter and unitID<>-1 apply, so work orders for this building with no
        // unit are left out.
        String query = "SELECT workorder.*, "
                     + BuildingUnitTable.unitSelectColumns()
                     + " FROM workorder"
                     + " LEFT JOIN unit ON workorder." + unitIdColumn + "=unit.id"
                     + " WHERE workorder." + buildingIdColumn + "=" + buildingId 
                     + " AND workorder." + unitIdColumn + "<>" + -1
                     + " "       + buildDateRangeClause(startDate, endDate);
        return queryWorkOrdersWithJoins(query, new int[] { unitType } );
    }

    public static Vector getWorkOrdersWithVendor(final java.util.Date startDate, final java.util.Date endDate) throws AccessException{
        String query = "SELECT workorder.*, " 
                     + VendorDao.getVendorSelectColumns() 
                     + " FROM workorder" 
                     + " LEFT JOIN vendor ON workorder." + vendorIdColumn + "=vendor.id" 
                     + " WHERE " + vendorIdColumn + "<>" + -1
                     + " " + buildDateRangeClause(startDate, endDate);
        return queryWorkOrdersWithJoins(query, new int[] { vendorType } );
    }

    /**
     * Rows keep the database's order here, unlike queryWorkOrders; getLandlordWorkOrders sorts
     * afterwards.
     */
    private static Vector queryWorkOrdersWithJoins(final String query, final int[] joinTypes) throws AccessException{
        Connection con = DatabaseManager.getConnection();
        Vector workorders = new Vector();

        Statement st = null;
        try{
            st = con.createStatement();
            ResultSet rs = st.executeQuery(query);
            while (rs.next()){
                workorders.add(readWorkOrderWithJoins(rs, joinTypes));
            }
            rs.close();
            st.close();
        }catch(SQLException e){
            throw new AccessException(e.getMessage());
        }finally{closeStatement(st);}
        return workorders;
    }

    /**
     *  Returns work orders from the specified building dated between
     *  the two specified dates.
     */
    public static Vector getWorkOrdersByBuilding(int buildingId, Date fromDate, Date toDate)
    throws AccessException {
        // The criterion is a bare comparison such as buildingID=7, which
        // queryWorkOrdersByDateRange appends after its date clause.
        return queryWorkOrdersByDateRange(fromDate, toDate, buildingIdColumn + "=" + buildingId);
    }


    public static Vector getWorkOrdersByVendor(int vendorId, Date fromDate, Date toDate)
        throws AccessException {
        return queryWorkOrdersByDateRange(fromDate, toDate, vendorIdColumn + "=" + vendorId);
    }


    public static Vector getWorkOrdersByUnit(int unitId, Date fromDate, Date toDate)
        throws AccessException {
        return queryWorkOrdersByDateRange(fromDate, toDate, unitIdColumn + "=" + unitId);
    }


    public static Vector getWorkOrdersByTenant(int tenantId, Date fromDate, Date toDate)
        throws AccessException {
        return queryWorkOrdersByDateRange(fromDate, toDate, tenantIdColumn + "=" + tenantId);
    }

    public static Vector getWorkOrdersWithBuilding( final Date startDate, final Date endDate) throws AccessException{
        String query = "SELECT workorder.*, " + BuildingRepository.getFullColumns()
                + " FROM workorder"
                + " LEFT JOIN building ON workorder." + buildingIdColumn + "=building.id"
                + " WHERE workorder." + buildingIdColumn + "<>" + -1
                + " " + buildDateRangeClause(startDate, endDate);
        return queryWorkOrdersWithJoins(query, new int[] { buildingType } );
    }

    /**
     *  Returns all work orders dated between the specified dates
     */
     public static Vector getWorkOrdersByDateRange(Date fromDate, Date toDate)
        throws AccessException {
        return queryWorkOrdersByDateRange(fromDate, toDate, "");
     }

    /**
     * The clause comes from the blank-date checks: both dates give AND date>='<from>' AND
     * date<='<to>', only a from date gives AND date>='<from>' with a trailing space, only a to
     * date gives AND date<='<to>', and neither gives an empty string. A non-blank criterion is
     * appended after a further AND, so no dates and buildingID=7 give AND buildingID=7.
     */
    private static Vector queryWorkOrdersByDateRange(Date fromDate, Date toDate, String criterion)
            throws AccessException {
        StringBuffer dateClause = new StringBuffer();
        if ((!DateUtils.isBlankDate(fromDate)) || (!DateUtils.isBlankDate(toDate))) {
            dateClause.append("AND ");
        }
        if (!DateUtils.isBlankDate(fromDate)) {
            dateClause.append(dateColumn + ">='" + DateUtils.formatSqlDate(fromDate) + "' ");
        }

        // The joining AND is needed only when both bounds are present.
        if (!DateUtils.isBlankDate(fromDate) && !DateUtils.isBlankDate(toDate)) {
            dateClause.append("AND ");
        }
        if (!DateUtils.isBlankDate(toDate)) {
            dateClause.append(dateColumn + "<='" + DateUtils.formatSqlDate(toDate) + "'");
        }
        if (StringUtils.isBlank(criterion))
            return queryWorkOrders(dateClause.toString());

        return queryWorkOrders(dateClause.toString() + "AND " + criterion);
    }

    /**
     *   Returns the work orders for a given vendor from the database
     */
    public static WorkOrder[] getVendorWorkOrders(int vendorId) throws AccessException{
        return queryWorkOrdersByColumn(vendorIdColumn, vendorId);
    }

    /**
     *   Returns the work orders for a specified tenant from the database
     */
    public static WorkOrder[] getTenantWorkOrders(int tenantId) throws AccessException{
        return queryWorkOrdersByColumn(tenantIdColumn, tenantId);
    }

    /**
     *   Returns the work orders for a specified building from the database
     */
    public static WorkOrder[] getBuildingWorkOrders(int buildingId) throws AccessException{
        return queryWorkOrdersByColumn(buildingIdColumn, buildingId);
    }

    /**
     *   Returns the work orders for a specified unit from the database
     */
    public static WorkOrder[] getUnitWorkOrders(int unitId) throws AccessException{
        return queryWorkOrdersByColumn(unitIdColumn, unitId);
    }

    /**
     * Only the matching ids are used from this query, and each work order is then loaded by its
     * own getWorkOrder call, so n matches cost n+1 queries. Rows flagged isDeleted are excluded,
     * and the array is sorted by IdComparator.
     */
    private static WorkOrder[] queryWorkOrdersByColumn(String columnName, int columnId) throws AccessException{
        Connection con = DatabaseManager.getConnection();

        Statement st = null;
        try {
            st = con.createStatement();
            ResultSet rs;
            // database type 0 takes a boolean literal, the others a numeric flag
            if (DatabaseManager.getDatabaseType() == DatabaseManager.HSQLDB_TYPE)
                rs = st.executeQuery("SELECT * FROM workorder WHERE " + columnName + "=" + columnId + " AND " + "isDeleted" + "=" + false);
            else
                rs = st.executeQuery("SELECT * FROM workorder WHERE " + columnName + "=" + columnId + " AND " + "isDeleted" + "=0");

            Vector v = new Vector();
            while (rs.next()) {
                v.add(getWorkOrder(rs.getInt(idColumn)));
            }
            rs.close();
            st.close();
            Collections.sort(v, new IdComparator());

            WorkOrder[] result = new WorkOrder[v.size()];
            result = (WorkOrder[])v.toArray(result);

            return result;
        }
        catch (SQLException e){throw new AccessException("Error loading workorders from the database");}
        finally{closeStatement(st);}
    }

    public static void initialize() throws AccessException{

    }

    /**
     *  Saves all workorders in the vector to the database
     */
    public static boolean saveWorkOrders(Vector workorders) throws AccessException{
        // Saves in vector order and returns true whatever each save returns; the first
        // AccessException stops the loop, and orders saved before it stay saved.
        for (int i = 0; i < workorders.size(); i++){
            saveWorkOrder((WorkOrder)workorders.elementAt(i));
        }
        return true;
    }
    /**
     *   Retrieves all workorders for a specified landlord
     */
    public static Vector getLandlordWorkOrders(int landlordId) throws AccessException{
        // Landlord -1 gives an empty Vector without a query. Work orders match through
        // landlordBuilding on their building id, and the empty join array means only workorder
        // columns are read.
        if (landlordId == -1)
            return new Vector();

        String query = "SELECT workorder.* from workorder"
                     + " LEFT JOIN landlordBuilding ON workorder." + buildingIdColumn + "=landlordBuilding.buildingID"
                     + " where landlordBuilding.landlordID=" + landlordId;

        Vector v = queryWorkOrdersWithJoins(query, new int[0]);
        Collections.sort(v, new IdComparator());
        return v;
    }

    /**
     *  Saves a single ContactRecord to the database
     */
    public static boolean saveWorkOrder(WorkOrder workorder ) throws AccessException{
         // when syncing, the record is inserted under its existing id
         if (Record.strictMode){
             return insertWorkOrderWithId(workorder, workorder.getId());
         }

         // Outside strict mode, a record with change state 0 is skipped unless it is marked
         // delete. A delete request on a record whose id is -1 passes both id checks below and
         // reaches the insert path.
         if ((workorder.getChangeState() == 0) && !"delete".equals(workorder.getChangeAction()))
             return true;



         if (workorder.getId() > -1 && "delete".equals(workorder.getChangeAction()))
             return deleteWorkOrder(workorder.getId());
         // JDBC execute returns false for an UPDATE, so this path normally returns false.
         if (workorder.getId() > -1 )
             return updateWorkOrder( workorder );


         // Only newly inserted work orders create a suggested accounting entry; updates and
         // deletes leave accounting untouched.
         insertNewWorkOrder(workorder);
         saveAccounting(workorder);
         return true;
    }

    private static void saveAccounting(WorkOrder workorder) throws AccessException{
        NonSplitAccountRecord entry = toAccountEntry(workorder);
        SuggestedAccountEntryData.save(entry);

    }

    /**
     * The entry reuses work order fields: the due date as the paid date, the category id as the
     * entry number, the cost text as the amount, the comment as the reference, and the tenant,
     * building, unit and vendor ids in the check number, late days, notice days and rent days
     * fields.
     */
    private static NonSplitAccountRecord toAccountEntry(WorkOrder workorder) throws AccessException{
        NonSplitAccountRecord entry = new NonSplitAccountRecord();
        entry.setDatePaid(workorder.getPaymentDueDate());
        entry.setDescription(workorder.getDescription());
        entry.setEntryNumber(workorder.getCategoryId());
        entry.setAmount(workorder.getSubject());
        entry.setReference(workorder.getComment());
        entry.setCheckNumber(workorder.getTenantId());
        entry.setLateDays(workorder.getBuildingId());
        entry.setNoticeDays(workorder.getUnitId());
        entry.setRentDays(workorder.getVendorId());
        return entry;
    }

    /**
     * Placeholders follow the SET list, with the id last as the WHERE value. isDeleted is always
     * written as false, so saving a record clears any deleted flag.
     */
    private static boolean updateWorkOrder (WorkOrder workorder ) throws AccessException {
        Connection con = DatabaseManager.getConnection();

        PreparedStatement ps = null;
        try {
            ps = con.prepareStatement
                ("UPDATE workorder SET date=?, description=?, status=?, cost=?, comment=?, categoryID=?, paymentDueDate=?, tenantID=?, vendorID=?, buildingID=?, unitID=?,isDeleted=?,priority=? WHERE id= ?");
            ps.setDate(1, workorder.getSqlDate());
            ps.setString(2, workorder.getDescription());
            ps.setInt(3, workorder.getTypeCode());
            ps.setString(4, workorder.getSubject());
            ps.setString(5, workorder.getComment());
            ps.setInt(6, workorder.getCategoryId());
            ps.setDate(7, workorder.getPaymentDueDate());
            ps.setInt(8, workorder.getTenantId());
            ps.setInt(9, workorder.getVendorId());
            ps.setInt(10, workorder.getBuildingId());
            ps.setInt(11, workorder.getUnitId());
            ps.setBoolean(12, false);
            ps.setInt(13, workorder.getVisitCount());
            ps.setInt(14, workorder.getId());

            boolean result = ps.execute();
            ps.close();
            return result;
        }catch(SQLException e){
            throw new AccessException(e.getMessage());
        }finally{closeStatement(ps);}
    }
    private static boolean insertNewWorkOrder( WorkOrder workorder ) throws AccessException{
        // The id is drawn from IdGenerator before the insert, and insertWorkOrderWithId stores it
        // on the record only after the insert succeeds.
        int newId = IdGenerator.nextWorkOrderId();
        return insertWorkOrderWithId(workorder, newId);
    }
    /**
     * All fourteen values bind by position with no column list, in the update's order but with the
     * id first, so the table's column order must match. Strict mode calls this directly with the
     * record's own id.
     */
    private static boolean insertWorkOrderWithId( WorkOrder workorder, int id ) throws AccessException {
        Connection con = DatabaseManager.getConnection();

        PreparedStatement ps = null;
        try {
            ps = con.prepareStatement
                ("INSERT INTO workorder VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
            ps.setInt(1, id);
            ps.setDate(2, workorder.getSqlDate());
            ps.setString(3, workorder.getDescription());
            ps.setInt(4, workorder.getTypeCode());
            ps.setString(5, workorder.getSubject());
            ps.setString(6, workorder.getComment());
            ps.setInt(7, workorder.getCategoryId());
            ps.setDate(8, workorder.getPaymentDueDate());
            ps.setInt(9, workorder.getTenantId());
            ps.setInt(10, workorder.getVendorId());
            ps.setInt(11, workorder.getBuildingId());
            ps.setInt(12, workorder.getUnitId());
            ps.setBoolean(13, false);
            ps.setInt(14, workorder.getVisitCount());
            boolean result = ps.execute();
            ps.close();

            workorder.setId(id);
            return result;
        }catch(SQLException e){
            throw new AccessException(e.getMessage());
        }finally{closeStatement(ps);}
    }

    public static boolean deleteWorkOrder(int workOrderId) throws AccessException{
        // Delegates to the inherited deleteById, passing the workorder table name.
        return deleteById(workOrderId, "workorder");
    }

    /**
     * Returns a WorkOrder built from all columns; queryWorkOrdersByColumn calls this once for each
     * match.
     */
    public static WorkOrder getWorkOrder(int id) throws AccessException {
        Connection con = DatabaseManager.getConnection();
        Statement st = null;
        try{
            st = con.createStatement();
            ResultSet rs = st.executeQuery
                ("SELECT * FROM workorder WHERE id=" + id);
            // If no row has this id, reading the empty cursor raises SQLException, which is
            // rethrown as AccessException.
            rs.next();
            WorkOrder workorder = readWorkOrder(rs);
            rs.close();
            st.close();
            return workorder;
        }catch(SQLException e){
            throw new AccessException(e.getMessage());
        }finally{closeStatement(st);}
    }

    /**
     * Reads by column label, so it serves both plain and joined SELECTs as long as the workorder
     * columns are included.
     */
    private static WorkOrder readWorkOrder(ResultSet rs) throws SQLException{
        WorkOrder workorder = new WorkOrder();
        workorder.setId(rs.getInt( idColumn));
        workorder.setDate(rs.getDate(dateColumn));
        workorder.setDescription(rs.getString(descriptionColumn));
        workorder.setTypeCode(rs.getInt(statusColumn));
        workorder.setSubject(rs.getString(costColumn));
        workorder.setComment(rs.getString(commentColumn));
        workorder.setCategoryId(rs.getInt(categoryIdColumn));
        workorder.setPaymentDueDate(rs.getDate(paymentDueDateColumn));
        workorder.setTenantId(rs.getInt(tenantIdColumn));
        workorder.setVendorId(rs.getInt(vendorIdColumn));
        workorder.setBuildingId(rs.getInt(buildingIdColumn));
        workorder.setUnitId(rs.getInt(unitIdColumn));

        workorder.setVisitCount( rs.getInt(priorityColumn));
        return workorder;
    }

    /**
     * Each join code present loads one related object from the same row, and codes not in the
     * array leave that relation unset. The SELECT must contain the columns the chosen readers
     * expect.
     */
    private static WorkOrder readWorkOrderWithJoins(final ResultSet rs, final int[] joinTypes) throws SQLException{
        WorkOrder workorder = readWorkOrder(rs);
        if (containsValue(joinTypes, vendorType))
            workorder.setVendor(VendorDao.readPrefixedVendor(rs));
        if (containsValue(joinTypes, tenantType))
            workorder.setTenant(TenantDao.readTenantAliased(rs));
        if (containsValue(joinTypes, unitType))
            workorder.setUnit(BuildingUnitTable.readJoinedUnit(rs));
        if (containsValue(joinTypes, buildingType))
            workorder.setBuilding(BuildingRepository.readPrefixedBuilding(rs));
        return workorder;
    }

    /* The names 003 CustomerData calls (attachments = a landlord's work orders). */
    public static boolean saveAttachments(Vector workorders) throws AccessException{
        return saveWorkOrders(workorders);
    }

    public static Vector loadAttachments(int landlordId) throws AccessException{
        // Landlord -1 yields an empty Vector through getLandlordWorkOrders.
        return getLandlordWorkOrders(landlordId);
    }
}
