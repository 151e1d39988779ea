package com.drarara.sql.data;

import com.drarara.data.Record;
import com.drarara.data.Task;
import com.drarara.exception.AccessException;
import com.drarara.sql.DatabaseManager;
import com.drarara.sql.IdGenerator;
import com.drarara.ui.components.common.comparators.LabelComparator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Vector;

public final class ToDos extends SqlQueries {

	public static final String ID = "id";
	public static final String DATE = "date";
	public static final String DESCRIPTION = "description";
	public static final String STATUS = "status";
	public static final String COMMENT = "comment"; 
	public static final String PRIORITY = "priority";

	
	/**
	 * Save all the to dos.
	 * 
	 * @see #saveToDo(LookupRecord)
	 * @param toDos
	 * @return Whether or not all the to dos were saved.
	 * @throws AccessException
	 */
	public static boolean saveToDos(Vector toDos) 
		throws AccessException {
		// Per-record results are ignored. A AccessException stops the loop partway, leaving
		// earlier to-dos already saved.
		for (int i = 0; i < toDos.size(); i++) {
			saveToDo((Task)toDos.elementAt(i));
		}
		
		return true;
	}
	
	/**
	 * Update the to do based on its current state flag.
	 * 
	 * @param toDo
	 * @return Whether or not the save was successful.
	 * @throws AccessException
	 */
	public static boolean saveToDo(Task toDo) 
		throws AccessException {
		// forceInsert writes the row under the record's current id and bypasses the state flag.
		if (Record.strictMode) {
			return insertToDo(toDo, toDo.getId());
		}
		
		// State flag 0 with no delete action means nothing changed, so no statement runs.
		if (toDo.getStateFlag() == 0
				&& !"delete".equals(toDo.getAction()))
			return true;
		// An id above -1 is updated in place; -1 gets a newly drawn id.
		if (toDo.getId() > -1)
			return updateToDo(toDo);
		return insertNewToDo(toDo);
	}
	
	/**
	 * Load all the to do's from the database.
	 *
	 * @return All the to do's in the database.
	 * @throws AccessException
	 */
	public static Vector loadToDos() throws AccessException {
		// An empty table yields an empty vector. The result set is closed in finally after
		// sorting.
		ResultSet result = queryTable("todo");

		Vector data = new Vector();
		

		try {
			while (result.next()) {
				Task toDo = readToDo(result);
				data.add(toDo);
			}
			Collections.sort(data, new LabelComparator());
			return data;
		} catch (SQLException e) {
			throw new AccessException("Error loading to "
					+ "do's from the database");
		} finally {
			closeResultSet(result);
		}
		
	}
	
	/**
	 * Select every row of the given table.
	 * 
	 * @param table
	 * @return The result set of the query.
	 * @throws AccessException
	 */
	protected static ResultSet queryTable(String table)
			throws AccessException {
		Connection connection = DatabaseManager.getConnection();

		try {
			Statement statement = connection.createStatement();
			// The statement is left open and the result set is returned still live. The callers in
			// this package close it through closeResultSet.
			return statement.executeQuery("SELECT * FROM " + table);
		} catch (SQLException e) {
			throw new AccessException(e.getMessage());
		}
	}
	
	/**
	 * Get all the to dos from the database and
	 * return them in an array.
	 * 
	 * @return An array of to do's.
	 * @throws AccessException
	 */
	public static Task[] getToDos() throws AccessException {
		Vector toDos = loadToDos();
		return (Task[])toDos.toArray(new Task[toDos.size()]);
	}
	
	/**
	 * Update the to do in the database.
	 * 
	 * @param toDo
	 * @return Whether or not the update was successful.
	 * @throws AccessException
	 */
	private static boolean updateToDo(Task toDo) 
		throws AccessException {
		Connection connection = DatabaseManager.getConnection();

		PreparedStatement statement = null;
		try {
			statement = connection.prepareStatement
				("UPDATE toDo SET date=?, description=?, status=?, comment=?,priority=? WHERE id= ?");
			statement.setDate(1, toDo.getDate());
			statement.setString(2, toDo.getDescription());
			statement.setInt(3, toDo.getPercentComplete());
			statement.setString(4, toDo.getComment());
			statement.setInt(5, toDo.getPriority());
			statement.setInt(6, toDo.getId());
			// execute returns false for an UPDATE, so the result is false even when a row changed.
			boolean result = statement.execute();
			statement.close();
			return result;
		} catch (SQLException e) {
			throw new AccessException(e.getMessage());
		} finally {
			closeStatement(statement);
		}
	}
	
	/**
	 * Insert a to do into the database.
	 * 
	 * @param toDo
	 * @return Whether or not the save was successful.
	 * @throws AccessException
	 */
	private static boolean insertNewToDo(Task toDo) 
		throws AccessException {
		// To-dos draw ids from their own sequence, nextToDoId, separate from landlord ids.
		return insertToDo(toDo, IdGenerator.nextToDoId());
	}
	
	/**
	 * Insert a record into the database with
	 * a chosen id.
	 * 
	 * @param toDo
	 * @param id
	 * @return Whether or not the save was successful.
	 * @throws AccessException
	 */
	private static boolean insertToDo(Task toDo, int id)
			throws AccessException {
		Connection connection = DatabaseManager.getConnection();

		PreparedStatement statement = null;
		try {
			// VALUES is positional: id, date, description, status, comment, priority, in table
			// column order.
			statement = connection.prepareStatement
				("INSERT INTO toDo VALUES(?,?,?,?,?,?)");
			statement.setInt(1, id);
			statement.setDate(2, toDo.getDate());
			statement.setString(3, toDo.getDescription());
			statement.setInt(4, toDo.getPercentComplete());
			statement.setString(5, toDo.getComment());
			statement.setInt(6, toDo.getPriority());
			boolean result = statement.execute();
			statement.close();
			// The id is assigned only after the insert succeeds, so on failure the record keeps
			// its previous id.
			toDo.setId(id);
			return result;
		} catch (SQLException e) {
			throw new AccessException(e.getMessage());
		} finally {
			closeStatement(statement);
		}
	}
	
	/**
	 * Delete a to do from the database.
	 * 
	 * @param id
	 * @return Whether or not the delete was successful.
	 * @throws AccessException
	 */
	public static boolean deleteToDo(int id) throws AccessException {
		Connection connection = DatabaseManager.getConnection();

		PreparedStatement statement = null;
		try {
			statement = connection
					.prepareStatement("DELETE FROM todo WHERE id=?");
			statement.setInt(1, id);
			// A DELETE produces no result set, so this is false whether or not a row matched.
			boolean result = statement.execute();
			statement.close();
			return result;
		} catch (SQLException e) {
			throw new AccessException(e.getMessage());
		} finally {
			closeStatement(statement);
		}
	}

	/**
	 * Load the to do from the database. 
	 * 
	 * @param id
	 * @return A to do object based on <code>id</code>.
	 * @throws AccessException
	 */
	private static Task loadToDo(int id) 
		throws AccessException {
		Connection connection = DatabaseManager.getConnection();

		try {
			Statement statement = connection.createStatement();
			ResultSet result = statement
					.executeQuery("SELECT * FROM toDo WHERE id=" + id);
			result.next();
			Task toDo = readToDo(result);
			result.close();
			statement.close();
			return toDo;
		} catch (SQLException e) {
			throw new AccessException(e.getMessage());
		}
	}
	
	/**
	 * Turns the ResultSet into a to do object.
	 * 
	 * @param result The ResultSet containing the result.
	 * @return A to do object based on the result set.
	 * @throws SQLException
	 */
	private static Task readToDo(ResultSet result)
			throws SQLException {
		Task toDo = new Task();
		
		toDo.setId(result.getInt(ToDos.ID));
		toDo.setDate(result.getDate(ToDos.DATE));
		toDo.setDescription(result.getString(ToDos.DESCRIPTION));
		toDo.setPercentComplete(result.getInt(ToDos.STATUS));
		toDo.setComment(result.getString(ToDos.COMMENT));
		toDo.setPriority(result.getInt(ToDos.PRIORITY));
		return toDo;
	}	
}
