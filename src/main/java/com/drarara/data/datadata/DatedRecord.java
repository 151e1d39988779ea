/*
 * Holds a date, a description, a number and a status as a plain record, and exposes each under
 * more than one name. The text, comment and description accessors all read and write description.
 * The date accessors read and write recordDate, and the data id accessors use number. getDataType,
 * setStatus and setDataType share status. Callers may mix names freely, because each pair ends in
 * the same field.
 */
package com.drarara.data.datadata;

import com.drarara.data.Record;
import com.drarara.sql.utils.DateUtils;
import com.drarara.utils.StringUtils;

import java.util.Date;

/*#####################################################################
		PROJECT:		DatedRecord.java
		PACKAGE:		com.drarara.data.datadata.DatedRecord
#######################################################################*/
public final class DatedRecord extends Record
{
	
	/**
	 * Starts at DateUtils.getMinDate; isBlank asks DateUtils.isBlank whether the date counts as
	 * set.
	 */
	private Date recordDate = DateUtils.getMinDate();
	private String description = "";
	private int number = -1;
	private int status = -1;
	

	
	/**
	 * Returns status, which setStatus and setDataType both write.
	 */
	public final int getDataType()
	{
		return(status);
	}
	
	
	public final void setStatus(int status)
	{
		this.status = status;
	}
	
	
	public final void setNumber(int number)
	{
		this.number = number;
	}
	
	
	public final int getNumber()
	{
		return(number);
	}


	public final String getDescription()
	{
		return(description);
	}


	public final Date getRecordDate()
	{
		return(recordDate);
	}


	public final void setDescription(String dataLabel)
	{
		this.description = dataLabel;
	}


	public final java.sql.Date getSqlDate()
	{
		return(DateUtils.toSqlDate(this.getRecordDate()));
	}


	private String getFormattedDate()
	{
		return(DateUtils.formatDate(this.getRecordDate()));
	}


	public final void setRecordDate(Date dataDate)
	{
		this.recordDate = dataDate;
	}


	/**
	 * Only date and description count. A record with a number or status set but neither of those
	 * is still blank.
	 */
	@Override
	public final boolean isBlank()
	{
		boolean isBlank = true;
	
		/*#####################################################################
												Validate Record Date
		#######################################################################*/

		if(!DateUtils.isBlank(this.getRecordDate()))
		{
			isBlank = false;
		}

		/*#####################################################################
												Validate Description
		#######################################################################*/
		if(!StringUtils.isBlank(this.getDescription()))
		{
			isBlank = false;
		}

		return(isBlank);
	}


	@Override
	public final String toString()
	{
		// Joins Date.toString output with the description. It does not use the DateUtils
		// formatting that getDateText applies.
		return(this.getRecordDate() + " : " + this.getDescription());
	}
	
	
	/*
	 * The members of the first part's DatedNote, under its names.
	 */

	public final String getText()
	{
		return(getDescription());
	}

	public final void setText(String text)
	{
		setDescription(text);
	}

	public final Date getDate()
	{
		return(getRecordDate());
	}

	public final void setDate(Date date)
	{
		setRecordDate(date);
	}

	public final String getDateText()
	{
		return(getFormattedDate());
	}

	/* Comment names the sql.data CommentDao calls (DAO helper): comment = text, data id = number (id of the record the comment belongs to), data type = the int status. */

	public final String getComment() {
		return getDescription();
	}

	public final void setComment(String value) {
		setDescription(value);
	}

	/**
	 * Reads number, so setNumber and setDataId overwrite each other.
	 */
	public final int getDataId() {
		return getNumber();
	}

	public final void setDataId(int value) {
		setNumber(value);
	}

	public final void setDataType(int dataType) {
		setStatus(dataType);
	}
}
