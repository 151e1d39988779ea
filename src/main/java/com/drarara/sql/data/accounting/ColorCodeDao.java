/*
 * Stores color codes in the colorCode table as Tag objects. Columns and Tag fields are paired
 * crosswise: the description column holds the Tag's name, the startDate column holds the Tag's
 * description, and editable holds the enabled flag; readColorCode, update, insert and
 * isStartDateTaken all follow that pairing. getSortedColorCodes loads every row and orders the
 * array with NsfAwareComparator, and save chooses update or insert from whether the id is above
 * -1.
 */
package com.drarara.sql.data.accounting;

import com.drarara.sql.data.SqlQueries;
import com.drarara.data.accountdata.Tag;
import com.drarara.exception.AccessException;
import com.drarara.sql.AppDatabase;
import com.drarara.sql.TableIds;
import com.drarara.sql.data.DataAccessBase;
import com.drarara.ui.accounting.colorcode.comparators.NsfAwareComparator;
import com.drarara.utils.DebugLog;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class ColorCodeDao extends DataAccessBase
{
	/**
	 * Column names of the colorCode table, used both in the SQL text and in readColorCode.
	 */
	public static final String	ID2					= "id";
	public static final String DESCRIPTION			= "description";
	public static final String START_DATE			= "startDate";
	public static final String COLOR				= "color";
	public static final String EDITABLE			= "editable";

	public ColorCodeDao()
	{}

	public static Tag[] getSortedColorCodes() throws AccessException
	{
		Vector ccs=loadColorCodes();

		Tag[] ccArray = new Tag[ccs.size()];

		ccs.toArray(ccArray);

		// Ordering happens in Java after loading, since loadColorCodes issues no ORDER BY.
		java.util.Arrays.sort(ccArray,new NsfAwareComparator());

		return ccArray;
	}

	protected static ResultSet queryTable(String tableName)
				   throws AccessException
	{
		Connection con=AppDatabase.getConnection();

		try
		{
			Statement stmt=con.createStatement();

			// Every row is returned, unfiltered and unordered; the statement stays open while the
			// caller reads the result set.
			return stmt.executeQuery("SELECT * FROM "+tableName);
			
		}
		catch(SQLException se)
		{
			throw new AccessException(se.getMessage());
		}
	}

	private static Vector loadColorCodes() throws AccessException
	{
		ResultSet rs = null;

		try
		{
			Vector codes=new Vector();

			rs = query("SELECT * FROM colorCode");

			while (rs.next())
			{
				codes.add(readColorCode(rs));
			}

			return codes;
		}
		catch (SQLException e)
		{
			DebugLog.logException(e);
			throw new AccessException(
					"Error loading to Accounting Color Codes from the database");
		}
		finally
		{
			closeResultSet(rs);
		}
	}

	public static Tag findColorCode(int id) throws AccessException
	{
		// -1 is the no-code id and yields a blank Tag without a query.
		if (id == -1)
		{
			return new Tag();
		}

		Connection con=AppDatabase.getConnection();
		Statement stmt = null;

		try
		{
			stmt = con.createStatement();

			ResultSet rs = stmt.executeQuery(
					"SELECT * FROM colorCode WHERE id=" + id);

			// next() is not checked, so an id with no row makes readColorCode throw, which
			// surfaces as an AccessException.
			rs.next();

			Tag code = readColorCode(rs);

			rs.close();
			// The statement is closed here and again in finally; the finally close covers the
			// failure path and only logs an error of its own.
			stmt.close();

			return code;
		}
		catch(SQLException e)
		{
			DebugLog.logException(e);
			throw new AccessException(e.getMessage());
		}
		finally
		{
			try
			{
				if (stmt != null)
				{
					stmt.close();
				}
			}
			catch (SQLException e)
			{
				DebugLog.logException(e);
			}
		}
	}

	/**
	 * True when a row with a different id already has this Tag's description as its start date, so
	 * a stored code never clashes with itself; a new Tag with id -1 is compared against every row.
	 */
	public static boolean isStartDateTaken(Tag code)
		throws AccessException
	{
		Connection con=AppDatabase.getConnection();

		try
		{
			PreparedStatement stmt = con.prepareStatement(
					"SELECT * FROM colorCode WHERE startDate=? AND "
							+ ID2 + "!=?");

			stmt.setString(1, code.getDescription());
			stmt.setInt(2, code.getId());

			ResultSet rs = stmt.executeQuery();

			boolean ck = rs.next();

			rs.close();
			stmt.close();

			return ck;
		}
		catch (SQLException e)
		{
			DebugLog.logException(e);
			throw new AccessException(
					"Error loading to Accounting Color Codes from the database");
		}
	}

	public static boolean save(Tag colorCode)
			throws AccessException
	{
		// a stored color code already has an id above -1
		if(colorCode.getId()>-1)
		{
			return update(colorCode);
		}
		else
		{
			return insert(colorCode);
		}
	}

	private static boolean update(Tag colorCode)
			throws AccessException
	{
		Connection con=AppDatabase.getConnection();

		PreparedStatement pstmt = null;

		try
		{
			pstmt=con.prepareStatement("UPDATE colorCode SET "
					+DESCRIPTION+"=?, "
					+START_DATE+"=?, "
					+COLOR+"=?, "
					+EDITABLE+"=? "
					+" WHERE "+ID2+"= ?");

			// The Tag name goes to the description column and the Tag description to startDate,
			// matching readColorCode.
			pstmt.setString(1, colorCode.getName());
			pstmt.setString(2, colorCode.getDescription());
			pstmt.setInt(3, colorCode.getColorRgb());
			pstmt.setBoolean(4, colorCode.isEnabled());
			pstmt.setInt(5, colorCode.getId());

			// The flag is execute's result, true only when the first result is a result set.
			boolean bool = pstmt.execute();

			pstmt.close();

			return bool;
		}
		catch (SQLException e)
		{
			throw new AccessException(e.getMessage());
		}
		finally
		{
			// Also runs after the explicit close above, so the statement is closed on the failure
			// path as well.
			SqlQueries.closeStatement(pstmt);
		}
	}

	private static boolean insert(Tag colorCode)
			throws AccessException
	{
		Connection con=AppDatabase.getConnection();

		PreparedStatement pstmt = null;

		int id=-1;

		try
		{
			// The id is taken first and copied into colorCode only after the row is written; on
			// failure the Tag keeps its id of -1.
			id=TableIds.nextColorCodeId();

			// Positional values run id, description, startDate, color, editable.
			pstmt=con.prepareStatement("INSERT INTO colorCode VALUES(?,?,?,?,?)");

			pstmt.setInt(1,id);
			pstmt.setString(2,colorCode.getName());
			pstmt.setString(3,colorCode.getDescription());
			pstmt.setInt(4, colorCode.getColorRgb());
			pstmt.setBoolean(5, colorCode.isEnabled());

			boolean bool = pstmt.execute();

			pstmt.close();

			colorCode.setId(id);

			return bool;
		}
		catch (SQLException e)
		{
			throw new AccessException(e.getMessage());
		}
		finally
		{
			SqlQueries.closeStatement(pstmt);
		}
	}

	public static boolean delete(int id)
			throws AccessException
	{
		// The row is removed without any usage check.
		return deleteById(id, "colorCode");
	}

	private static Tag readColorCode(ResultSet rs)
		   throws SQLException
	{
		Tag code=new Tag();

		code.setId(rs.getInt(ID2));
		// Crosswise pairing: the description column fills the name and startDate fills the
		// description.
		code.setName(rs.getString(DESCRIPTION));
		code.setDescription(rs.getString(START_DATE));
		code.setColorRgb(rs.getInt(COLOR));
		code.setEnabled(rs.getBoolean(EDITABLE));
		return code;
	}

}
