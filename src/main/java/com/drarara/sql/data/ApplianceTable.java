/*
 * Converts rows of the appliance table to Account objects and back over JDBC. Each read goes
 * through readRow, which builds an Account from the current row; loadAll and loadByUnitId collect
 * these and sort them with TitleComparator. Writes enter through save or saveAll, which choose
 * insert, update, delete or no action from the Account's strict-mode flag, modified count, action
 * and id. The year column's name is picked on every read and update by
 * DatabaseManager.useYearColumn, so reads and updates follow the same setting.
 */
package com.drarara.sql.data;

import com.drarara.data.Record;
import com.drarara.data.Account;
import com.drarara.exception.AccessException;
import com.drarara.sql.DatabaseManager;
import com.drarara.sql.IdGenerator;
import com.drarara.ui.components.common.comparators.TitleComparator;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Vector;

public final class ApplianceTable extends SqlQueries {

    public static final String ID = "id";
    public static final String TYPE = "type";
    public static final String MAKE = "make";
    public static final String MODEL = "model";
    public static final String KYEAR = "kyear";
    public static final String COST = "cost";
    public static final String COMMENTS = "comments";
    public static final String UNIT_ID = "unitID";

    /**
     * Returns the same sorted rows as loadAll, as an array; an empty table gives a zero-length
     * array.
     */
    private static Account[] loadApplianceArray() throws AccessException {
        Vector vector = loadAll();
        return (Account[]) vector.toArray(new Account[vector.size()]);
    }

    /**
     * The int id is appended straight into the SQL text; a unit with no appliances yields an empty
     * Vector, not null.
     */
    public static Vector loadByUnitId(int unitId) throws AccessException {
        Connection db = DatabaseManager.getConnection();
        ResultSet rs = null;
        Vector vector = new Vector();
        try {
            Statement stmt = db.createStatement();
            rs = stmt.executeQuery("SELECT * FROM appliance WHERE unitID=" + unitId);
            while (rs.next()) {
                vector.add(readRow(rs));
            }
            Collections.sort(vector, new TitleComparator());
        } catch (SQLException ex) {
            throw new AccessException(ex.getMessage());
        } finally {
            closeResultSet(rs);
        }
        return vector;
    }

    /**
     * Unlike the other methods, a SQLException here is replaced by a fixed message, so the
     * driver's text is lost.
     */
    public static Vector loadAll() throws AccessException {
        ResultSet rs = queryAllFrom("appliance");
        Vector vector = new Vector();
        try {
            while (rs.next()) {
                vector.add(readRow(rs));
            }
            Collections.sort(vector, new TitleComparator());
        } catch (SQLException ex) {
            throw new AccessException("Error loading appliances from the database");
        }
        finally{
            closeResultSet(rs);
        }

        return vector;
    }

    /**
     * Example: modified 0 and action null returns true with no SQL; id 5 with modified 1 updates;
     * id -1 gets a fresh id and is inserted. In strict mode the current id is inserted as it
     * stands, even -1.
     */
    public static boolean save(Account a) throws AccessException {
        if (Record.strictMode) {
            return insert(a, a.getId());
        } else if ((a.getModified() == 0 && !"delete".equals(a.getAction())) ) {
            return true;
        } else if (a.getId() > -1) {
            return update(a);
        } else {
            return saveNew(a);
        }
    }

    private static boolean update(Account a) throws AccessException {
        boolean b = false;
        try {
            // Deletion is handled here, so only records with an id above -1 reach it.
            if ("delete".equals(a.getAction())) {
                return deleteById(a.getId());
            }
            Connection db = DatabaseManager.getConnection();
            PreparedStatement stmt;
            // the year column is named either "year" or "kyear"
            String s_year = (DatabaseManager.useYearColumn()) ? "year" : ApplianceTable.KYEAR;

            // The placeholder order must match the setter indexes below, with the row id bound
            // last as the eighth.
            String query = "UPDATE appliance SET type=?, make=?, model=?, " + s_year + "=?, " + COST + "=?, " + COMMENTS + "=?, " + UNIT_ID + "=? "
                    + " WHERE " + ID + "= ?";
            stmt = db.prepareStatement(query);
            try {
                // The holder name is stored in the type column, the same mapping readRow uses.
                stmt.setString(1, a.getHolderName());
                stmt.setString(2, a.getMake());
                stmt.setString(3, a.getModel());
                stmt.setString(4, a.getYear());
                stmt.setString(5, a.getCost());
                stmt.setString(6, a.getComments());
                stmt.setInt(7, a.getUnitId());
                stmt.setInt(8, a.getId());

                // For an UPDATE, execute returns false because no ResultSet is produced, so this
                // method normally returns false.
                b = stmt.execute();
            } finally {
                stmt.close();
            }

        } catch (SQLException ex) {
            throw new AccessException(ex.getMessage());
        }
        return b;
    }

    /**
     * Each save's result is ignored and true is returned; the first AccessException stops the
     * loop, leaving earlier saves applied.
     */
    public static boolean saveAll(Vector v) throws AccessException {
        for (int i = 0; i < v.size(); i++) {
            save((Account) v.elementAt(i));
        }
        return true;
    }

    private static boolean saveNew(Account a) throws AccessException {
        // The id is taken before the insert runs.
        int id = IdGenerator.nextId();
        return insert(a, id);
    }

    private static boolean insert(Account a, int id) throws AccessException {
        boolean b = false;
        try {
            if (a.getAction() == "delete") {
                return true;
            }
            Connection db = DatabaseManager.getConnection();
            PreparedStatement stmt;
            // The positional VALUES list relies on the table's column order: id, type, make,
            // model, year, cost, comments, unitID.
            String call = "INSERT INTO appliance VALUES(?,?,?,?,?,?,?,?)";
            stmt = db.prepareCall(call);
            stmt.setInt(1, id);
            stmt.setString(2, a.getHolderName());
            stmt.setString(3, a.getMake());
            stmt.setString(4, a.getModel());
            stmt.setString(5, a.getYear());
            stmt.setString(6, a.getCost());
            stmt.setString(7, a.getComments());
            stmt.setInt(8, a.getUnitId());

            b = stmt.execute();
            stmt.close();

            // The id is written back only after execute succeeds, so saving the same object again
            // goes to update.
            a.setId(id);
        } catch (SQLException ex) {
            throw new AccessException(ex.getMessage());
        }

        return b;
    }

    private static boolean deleteById(int id) throws AccessException {
        return SqlQueries.deleteByIdChecked(id, "appliance");
    }

    /**
     * Rows are deleted one at a time after loading them, so a failure part-way leaves the rest in
     * place.
     */
    public static void deleteByUnitId(int id) throws AccessException {
        Vector v = loadByUnitId(id);
        Account a;
        for (int i = 0; i < v.size(); i++) {
            a = (Account) v.elementAt(i);
            deleteById(a.getId());
        }

    }

    private static Account loadById(int id) throws AccessException {
        Account a = null;
        Connection db = DatabaseManager.getConnection();
        try {
            Statement stmt = db.createStatement();
            ResultSet rs = stmt.executeQuery("SELECT * FROM appliance WHERE " +
                    ID + "=" + id);
            // If no row matches, next returns false and readRow's first getter throws, which
            // surfaces as an AccessException.
            rs.next();

            a = readRow(rs);

            rs.close();
            stmt.close();
        } catch (SQLException ex) {
            throw new AccessException(ex.getMessage());
        }
        return a;
    }

    /**
     * The caller must already have advanced the cursor onto a row; getInt gives 0 for a NULL id or
     * unitID.
     */
    private static Account readRow(ResultSet rs) throws SQLException {
        Account a = new Account();
        a.setId(rs.getInt(ID));
        a.setHolderName(rs.getString(TYPE));
        a.setMake(rs.getString(MAKE));
        a.setModel(rs.getString(MODEL));
        a.setYear((DatabaseManager.useYearColumn()) ? rs.getString("year") : rs.getString(ApplianceTable.KYEAR));
        a.setCost(rs.getString(COST));
        a.setComments(rs.getString(COMMENTS));
        a.setUnitId(rs.getInt(UNIT_ID));
        return a;
    }
}
