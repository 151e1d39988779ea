package com.drarara.sql.data;

import com.drarara.data.TodoItem;
import com.drarara.exception.AccessException;
import com.drarara.sql.DatabaseManager;
import com.drarara.sql.IdGenerator;
import com.drarara.utils.DebugLog;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Vector;

public class ToDoDao extends DataAccessBase{

	/**
	 * Column names read by mapRow.
	 */
	public static final String			ID			= "id";
	public static final String			DATE		= "date";
	public static final String			DESCRIPTION	= "description";
	public static final String			STATUS		= "status";
	public static final String			COMMENT		= "comment";
	public static final String			PRIORITY	= "priority";

	/**
	 * Array form of loadAllSorted's due-date-sorted list; an empty table gives an empty array.
	 */
	public static TodoItem[] loadAll () throws AccessException{
		Vector extractedMsg = loadAllSorted();
		return (TodoItem[])extractedMsg.toArray(new TodoItem[extractedMsg.size()]);
	}
	
	/**
	 * The static call resolves to this class's own queryTable, so rows come through
	 * DatabaseManager's connection. closeResultSet releases the result set in finally, even when
	 * mapping fails.
	 */
	public static Vector loadAllSorted () throws AccessException{

		ResultSet result = queryTable("todo");
		Vector extractedMsg = new Vector();
		try{

			while (result.next()) {
				extractedMsg.add(mapRow(result));
			}

			Collections.sort(extractedMsg, new com.drarara.ui.components.common.comparators.TodoDueDateComparator());

		} catch (SQLException ex){
			DebugLog.logException(ex);
			throw new AccessException("Error loading to do's from the database");
		} finally {
			closeResultSet(result);
		}
		return extractedMsg;
	}

	protected static ResultSet queryTable ( String table ) throws AccessException{ 

		Connection connection = DatabaseManager.getConnection();

		try{
			Statement statement = connection.createStatement();
			ResultSet rs = statement.executeQuery("SELECT * FROM "+table);
			return (rs);
		} catch (SQLException e){
			throw new AccessException(e.getMessage());
		}		
	}


	public static boolean save (TodoItem item) throws AccessException{
		if(item.getRowId() > -1){
			return update(item);
		} else {
			return insert(item);
		}
	}

	/**
	 * The returned value is execute()'s flag, which JDBC sets true only when a ResultSet is
	 * produced; it is not a count of changed rows. The statement is closed in finally, and an
	 * error while closing is ignored.
	 */
	private static boolean update (TodoItem item) throws AccessException{
		Connection connection = DatabaseManager.getConnection();
		PreparedStatement statement = null;
		try{
			statement = connection.prepareStatement("UPDATE toDo SET date=?, description=?, status=?, comment=?,priority=? WHERE id= ?");           
			statement.setDate(1,item.getSqlDueDate());
			statement.setString(2, item.getDescription());
			statement.setInt(3, item.getReminderValue());
			statement.setString(4,item.getTitle());
			statement.setInt(5,item.getPriority());
			statement.setInt(6, item.getRowId());
			boolean result = statement.execute();
			return(result);
		} catch (SQLException e){
			throw new AccessException(e.getMessage());
		} finally {
			if (statement != null) try { statement.close(); } catch (SQLException ignore) {}
		}
	}

	/**
	 * The id is drawn before the statement and set on the item only after execute returns. The
	 * positional VALUES need the columns in the order id, date, description, status, comment,
	 * priority.
	 */
	private static boolean insert (TodoItem item) throws AccessException{
		Connection connection = DatabaseManager.getConnection();
		PreparedStatement statement = null;
		try{
			int rowId = IdGenerator.nextTodoId();
			statement = 	connection.prepareStatement("INSERT INTO toDo VALUES(?,?,?,?,?,?)");
			statement.setInt(1,rowId);
			statement.setDate(2, item.getSqlDueDate());
			statement.setString(3, item.getDescription());
			statement.setInt(4, item.getReminderValue());
			statement.setString(5,item.getTitle());
			statement.setInt(6,item.getPriority());
			boolean result = statement.execute();
			item.setRowId(rowId);
			return (result);
		} catch (SQLException e){
			throw new AccessException(e.getMessage());
		} finally {
			if (statement != null) try { statement.close(); } catch (SQLException ignore) {}
		}
	}

	/**
	 * Returns execute()'s flag, as update does.
	 */
	public static boolean delete ( int id ) throws AccessException{
		Connection connection = DatabaseManager.getConnection();
		try{
			PreparedStatement statement = connection.prepareStatement("DELETE FROM todo WHERE id=?");
			statement.setInt(1, id);
			boolean result = statement.execute();
			statement.close();
			return(result);
		} catch (SQLException e){
			throw new AccessException(e.getMessage());
		}
	}

	/**
	 * Maps the first row. The result set and statement are each closed in finally, and their close
	 * errors are ignored, so they cannot replace an AccessException already thrown.
	 */
	public static TodoItem getById(int toDoId) throws AccessException{
		Connection connection = DatabaseManager.getConnection();
		Statement statement = null;
		ResultSet result = null;
		try{
			statement = connection.createStatement();
			result = statement.executeQuery("SELECT * FROM toDo WHERE id="+toDoId);
			result.next();
			return mapRow(result);
		} catch (SQLException e){
			DebugLog.logException(e);
			throw new AccessException(e.getMessage());
		} finally {
			if (result != null) try { result.close(); } catch (SQLException ignore) {}
			if (statement != null) try { statement.close(); } catch (SQLException ignore) {}
		}
	}
	
	/**
	 * Reads the current row only; reminderValue comes from status and title from comment,
	 * mirroring the bind order in update and insert.
	 */
	private static TodoItem mapRow(ResultSet result) throws SQLException{
		TodoItem msg = new TodoItem();
		msg.setRowId(result.getInt(ID));
		msg.setDueDate(result.getDate(DATE));
		msg.setDescription(result.getString(DESCRIPTION));
		msg.setReminderValue(result.getInt(STATUS));
		msg.setTitle(result.getString(COMMENT));
		msg.setPriority(result.getInt(PRIORITY));
		return msg;
	}
}
