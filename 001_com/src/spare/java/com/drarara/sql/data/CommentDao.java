/*
 * Stores DatedNote comments in the comment table, each tied to a record by a dataType code and a
 * dataID. saveComment picks a path by row id: a note with no row is inserted under an id from
 * TableIds, which is then written back to it, and a note with a row is updated. A note whose
 * status is "delete" removes its row on update and is skipped on insert. Reads turn each row into
 * a DatedNote through readComment, and lists are sorted with DatedNoteComparator.
 */
package com.drarara.sql.data;

import com.drarara.data.datadata.DatedNote;
import com.drarara.exception.AccessException;
import com.drarara.sql.AppDatabase;
import com.drarara.sql.TableIds;
import com.drarara.ui.components.common.comparators.DatedNoteComparator;
import com.drarara.utils.DebugLog;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Vector;

public class CommentDao extends DataAccessBase {

    /**
     * Column names that readComment uses to read result set columns by name.
     */
    private static final String ID = "id";
    private static final String DATE = "date";
    private static final String COMMENT = "comment";
    private static final String DATA_TYPE = "dataType";
    private static final String DATA_ID= "dataID";

    public final static int DATA_TYPE_1 = 1;
    public final static int DATA_TYPE_2= 2;
    public final static int DATA_TYPE_3 = 3;
    public final static int DATA_TYPE_4 = 4;
    public final static int DATA_TYPE_5 = 5;

    /**
     * Row ids start at -1 for unsaved notes, so a row id of 0 updates and -1 inserts.
     */
    public static boolean saveComment(DatedNote comment, int dataType) throws AccessException {
        if (comment.getRowId() > -1) {
            return updateComment(comment, dataType);
        }
        else {
            return insertComment(comment, dataType);
        }
    }

    /**
     * Drains the result set, sorts the notes, and returns them as an array, which is empty when no
     * row matched. The result set is closed in the finally block even when reading fails, and SQL
     * errors are logged and rethrown with a fixed message.
     */
    private static DatedNote[] readComments(ResultSet rs) throws AccessException {
        try{
            Vector results;
            results = new Vector();
            while (rs.next()){
                results.addElement(readComment(rs));
            }
            Collections.sort(results, new DatedNoteComparator());
            return (DatedNote[]) results.toArray(new DatedNote[results.size()]);
        }
        catch (SQLException sqle){
            DebugLog.logException(sqle);
            throw new AccessException("Error loading comments from the database");
        } finally {
            closeResultSet(rs);
        }
    }
    /**
     * Loads the matching notes first, then deletes each one by its row id in a separate call.
     */
    public static void deleteComments(int dataType, int dataID) throws AccessException {
        DatedNote[] todelete = getCommentsByData(dataType, dataID);
        for (int i = 0; i < todelete.length;i++) {
            DatedNote comment = todelete[i];
            deleteComment(comment.getRowId());
        }
    }
    /**
     * Both arguments are ints, so the appended text holds only digits; dataType 2 and dataID 15
     * give "SELECT * FROM comment WHERE dataType=2 AND dataID=15".
     */
    public static DatedNote[] getCommentsByData(int dataType, int dataID) throws AccessException {

        String sql = "SELECT * FROM comment WHERE dataType=";
        StringBuffer querySql = new StringBuffer(sql);
        querySql.append(dataType);
        querySql.append(" AND dataID=");
        querySql.append(dataID);

        Connection SQLconn = AppDatabase.getConnection();
        try {
            Statement SQLstatement = SQLconn.createStatement();
            ResultSet rs = SQLstatement.executeQuery(querySql.toString());
            return readComments(rs);
        }
        catch (SQLException sqle){
            throw new AccessException(sqle.getMessage());
        }
    }

    private static boolean updateComment(DatedNote comment, int dataType) throws AccessException {
        String sql = "UPDATE comment SET date=?, comment=?, dataType=?, dataID=? WHERE id= ?";

        // A note marked for deletion loses its row here instead of being updated.
        if (comment.getStatus() == "delete") {
            return deleteComment(comment.getRowId());
        }
        Connection SQLconn = AppDatabase.getConnection();
        try {
            PreparedStatement prepSQLstatement = SQLconn.prepareStatement(sql);

            prepSQLstatement.setDate(1, comment.getSqlDate());
            prepSQLstatement.setString(2, comment.getText());
            prepSQLstatement.setInt(3, dataType);
            prepSQLstatement.setInt(4, comment.getDataId());
            prepSQLstatement.setInt(5, comment.getRowId());
            // True when at least one row changed; an id with no row gives false without an
            // exception.
            boolean success = prepSQLstatement.executeUpdate() > 0;
            prepSQLstatement.close();
            return success;
        }
        catch (SQLException sqle) {
            throw new AccessException(sqle.getMessage());
        }
    }

    public static boolean deleteComment(int id) throws AccessException {
        return DataAccessBase.deleteById(id, "comment");
    }

    private static boolean insertComment(DatedNote comment, int dataType) throws AccessException {

        String sql = "INSERT INTO comment VALUES(?,?,?,?,?)";
        // A new note that is already marked for deletion has no row to write, so the call reports
        // success.
        if (comment.getStatus() == "delete") {
            return true;
        }
        Connection SQLconn = AppDatabase.getConnection();
        try {
            // The row id is set on the note only after executeUpdate returns, so a failed insert
            // leaves the note's row id unchanged.
            int id = TableIds.nextCommentId();
            PreparedStatement prepSQLstatement = SQLconn.prepareCall(sql);
            prepSQLstatement.setInt(1, id);
            prepSQLstatement.setDate(2, comment.getSqlDate());
            prepSQLstatement.setString(3, comment.getText());
            prepSQLstatement.setInt(4, dataType);
            prepSQLstatement.setInt(5, comment.getDataId());
            boolean success = prepSQLstatement.executeUpdate() > 0;
            prepSQLstatement.close();
            comment.setRowId(id);
            return success;
        }
        catch (SQLException sqle) {
            throw new AccessException(sqle.getMessage());
        }
    }

    public static DatedNote getComment(int id) throws AccessException {

        DatedNote comment;
        String sql = "SELECT * FROM comment WHERE id=";
        StringBuffer querySql = new StringBuffer(sql);
        querySql.append(id);
        Connection SQLconn = AppDatabase.getConnection();
        try {
            Statement SQLstatement = SQLconn.createStatement();
            ResultSet rs = SQLstatement.executeQuery(querySql.toString());
            rs.next();
            comment = readComment(rs);
            rs.close();
            SQLstatement.close();
        }
        catch (SQLException sqle){
            throw new AccessException(sqle.getMessage());
        }
        return comment;
    }

    /**
     * The dataType column is not read. The dataID column's text is parsed and passed to setStatus,
     * and Integer.parseInt throws NumberFormatException, not SQLException, when that text is not
     * an integer.
     */
    private static DatedNote readComment(ResultSet rs)throws SQLException {
        DatedNote comment = new DatedNote();
        comment.setRowId(rs.getInt(ID));
        comment.setDate(rs.getDate(DATE));
        comment.setText(rs.getString(COMMENT));
        comment.setStatus(Integer.parseInt(rs.getString(DATA_ID)));
        return comment;
    }

}
