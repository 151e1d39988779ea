package com.drarara.sql.data;

import com.drarara.data.Record;
import com.drarara.data.datadata.DatedRecord;
import com.drarara.exception.AccessException;
import com.drarara.sql.DatabaseManager;
import com.drarara.sql.IdGenerator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * Comments attach to other objects through a data type code and the id of the object they belong
 * to.
 */
public final class CommentDao extends SqlQueries
{
    private static final String idColumn = "id";
    private static final String dateColumn = "date";
    private static final String commentColumn = "comment";
    private static final String dataTypeColumn = "dataType";
    private static final String dataIdColumn = "dataID";

    /**
     * These codes are stored in each comment's dataType column and used to look comments up, so an
     * existing code must not be renumbered.
     */
    public static final int buildingDataType = 1;
    public static final int vendorDataType = 2;
    public static final int tenantDataType = 3;
    public static final int unitDataType = 4;
    public static final int accountDataType = 5;

    public static boolean saveComment(DatedRecord comment, int dataType) throws AccessException
    {
	// forceInsert skips the modification check and reuses the comment's own id.
	if (Record.strictMode)
	    return insertCommentRow(comment, dataType, comment.getId());

	// If the object has not been modified...
	if (comment.getModificationState() == 0
		&& comment.getAction() != "delete")
	    return true;

	// An existing comment marked "delete" is removed inside updateComment. A new one so marked is
	// skipped by insertCommentRow.
	if (comment.getId() > -1)
        {
            return updateComment(comment, dataType);
        }
	else
            return insertComment(comment, dataType);

    }

    /**
     * Performs the actual processing of the result set.
     */
    private static DatedRecord[] readCommentArray(ResultSet rs) throws AccessException
    {
        Vector comments = new Vector();

        try
        {
            while (rs.next())
                comments.add(readComment(rs));

            // Results are sorted with the date comparator, so callers get date order.
            java.util.Collections.sort(comments, new com.drarara.ui.components.common.comparators.DataEntryComparator());
            return (DatedRecord[]) comments.toArray(new DatedRecord[comments.size()]);
        }
        catch (SQLException sqle)
        {
            throw new AccessException("Error loading comments from the database");
        }
        finally
        {
            // The result set is always closed here, including for the one loadComments passes in.
            closeResultSet(rs);
        }

    }
    
    public static boolean saveComments(DatedRecord comments[]) throws AccessException
    {	
	// Each comment is saved under its own stored data type. The result of saveComment is ignored
	// and true is always returned.
	for (int i=0;i<comments.length;i++)
	    saveComment(comments[i], comments[i].getDataType());
	
	return true;
    }

    
    /**
     * Removed all of the comments associated with the specified object.
     * 
     */
    public static void deleteCommentsFor(int dataType, int dataID) throws AccessException
    {
	// Comments are removed one at a time. An exception partway leaves the rest.
	DatedRecord comments[] = CommentDao.loadComments(dataType, dataID);
	
	for (int i=0;i<comments.length;i++)
	    removeComment(comments[i].getId());
    }

    /**
     * Loads all of the comments in the data store and returns them. An empty
     * array is returned if there are no comments.
     * 
     * @throws AccessException
     */
    public static DatedRecord[] loadAllComments() throws AccessException
    {
	ResultSet rs = queryAllFrom("comment");

	return readCommentArray(rs);
    }

    /**
     * Loads and returns the comments that for the given datatype and deta id.
     * The comments are returned in an array and the array length is 0 if there
     * are no comments.
     * 
     * @param DATATYPE
     * @param dataID
     * @throws AccessException
     */
    public static DatedRecord[] loadComments(int DATATYPE, int dataID)
		throws AccessException
    {
	Connection con = DatabaseManager.getConnection();

	try
	{
	    Statement stmt = con.createStatement();
	    // Both type and id are needed, because the same id can belong to objects of different data
	    // types.
	    String sql = "SELECT * FROM comment WHERE dataType="
			    + DATATYPE + " AND dataID=" + dataID;
	    ResultSet rs = stmt.executeQuery(sql);

	    return readCommentArray(rs);
	}
	catch (SQLException sqle)
	{
	    throw new AccessException(sqle.getMessage());
	}
    }

    /**
     * Updates the comment record in the data store.
     * 
     * @param comment
     * @throws AccessException
     */
    private static boolean updateComment(DatedRecord comment, int dataType) throws AccessException
    {
	if (comment.getAction() == "delete")
	    return removeComment(comment.getId());

	Connection con = DatabaseManager.getConnection();
	
	try
	{
	    PreparedStatement stmt = con
			    .prepareStatement("UPDATE comment SET date=?, comment=?, dataType=?, dataID=? WHERE id= ?");

	    try
	    {
	    stmt.setDate(1, comment.getSqlDate());
	    stmt.setString(2, comment.getComment());
	    // The type comes from the parameter, not from the comment, so an update can change a
	    // comment's stored type.
	    stmt.setInt(3, dataType);
	    stmt.setInt(4, comment.getDataId());
	    stmt.setInt(5, comment.getId());

	    boolean success = stmt.executeUpdate() > 0;

	    return success;
	    }
	    finally
	    {
		stmt.close();
	    }
	}
	catch (SQLException sqle)
	{
	    throw new AccessException(sqle.getMessage());
	}
    }

    /**
     * Removes a comment from the data store.
     * 
     * @param commentID
     * @throws AccessException
     */
    private static boolean removeComment(int commentID) throws AccessException
    {
	return deleteByIdChecked(commentID, "comment");
    }

    /**
     * Inserts a new comment into the data store.
     * 
     * @param comment
     * @param dataType
     * @throws AccessException
     */
    private static boolean insertComment(DatedRecord comment, int dataType)
		throws AccessException
    {
	return insertCommentRow(comment, dataType, IdGenerator.nextCommentId());
    }

    /**
     * Inserts a new comment into the data store with the specified comment id.
     * 
     * @param comment
     * @param dataType
     * @param newid
     * @throws AccessException
     */
    private static boolean insertCommentRow(DatedRecord comment, int dataType, int newid)
		throws AccessException
    {
	// A new comment already marked "delete" is never written, and this counts as success.
	if (comment.getAction() == "delete")
	    return true;
	
	Connection con = DatabaseManager.getConnection();

	try
	{
	    // The five values follow the table's column order: id, date, comment, dataType, dataID.
	    PreparedStatement stmt = con
			    .prepareCall("INSERT INTO comment VALUES(?,?,?,?,?)");

	    try
	    {
	    stmt.setInt(1, newid);
	    stmt.setDate(2, comment.getSqlDate());
	    stmt.setString(3, comment.getComment());
	    stmt.setInt(4, dataType);
	    stmt.setInt(5, comment.getDataId());

	    boolean success = stmt.executeUpdate() > 0;

	    comment.setId(newid);

	    return success;
	    }
	    finally
	    {
		stmt.close();
	    }
	}
	catch (SQLException sqle)
	{
	    throw new AccessException(sqle.getMessage());
	}

    }

    /**
     * Loads the comment with the given comment id
     * 
     * @param commentID
     * @throws AccessException
     */
    private static DatedRecord loadComment(int commentID) throws AccessException
    {
	Connection con = DatabaseManager.getConnection();

	try
	{
	    Statement stmt = con.createStatement();
	    String sql = "SELECT * FROM comment WHERE id=" + commentID;
	    ResultSet rs = stmt.executeQuery(sql);
	    // For an unknown id, readComment throws and the failure is reported as a
	    // AccessException.
	    rs.next();

	    DatedRecord comment = readComment(rs);

	    rs.close();
	    stmt.close();

	    return comment;
	}
	catch (SQLException sqle)
	{
	    throw new AccessException(sqle.getMessage());
	}
    }

    /**
     * Utility method for processing a result set into a comment record object.
     * 
     * @param rs
     * @throws SQLException
     */
    private static DatedRecord readComment(ResultSet rs) throws SQLException
    {
	DatedRecord comment = new DatedRecord();

	comment.setId(rs.getInt(idColumn));
	comment.setDate(rs.getDate(dateColumn));
	comment.setComment(rs.getString(commentColumn));
	// dataID is read as text and parsed. A null or non-numeric value throws NumberFormatException,
	// which is not a SQLException and is not caught by the loaders.
	comment.setDataId(Integer.parseInt(rs.getString(dataIdColumn)));
	comment.setDataType(rs.getInt(dataTypeColumn));

	return comment;
    }
    /*
     * The same members under the names the other parts call them by (data type first, then the
     * id of the record the comments belong to).
     */

    public static DatedRecord[] getCommentsByData(int dataType, int dataID) throws AccessException
    {
        return loadComments(dataType, dataID);
    }

    public static DatedRecord[] loadContacts(int dataType, int dataID) throws AccessException
    {
        return loadComments(dataType, dataID);
    }

    public static DatedRecord[] loadRelated(int dataType, int dataID) throws AccessException
    {
        return loadComments(dataType, dataID);
    }

    public static void deleteComments(int dataType, int dataID) throws AccessException
    {
        deleteCommentsFor(dataType, dataID);
    }

    public static void deleteContacts(int dataType, int dataID) throws AccessException
    {
        deleteCommentsFor(dataType, dataID);
    }

    public static void deleteRelated(int dataType, int dataID) throws AccessException
    {
        deleteCommentsFor(dataType, dataID);
    }
}
