/*
 * Note record pairing a date with text and an integer status. New notes start at
 * DateUtils.getMinDate, with empty text and status -1, and the date can be read as it is, as a
 * java.sql.Date or as formatted text.
 */
package com.drarara.data.datadata;

import com.drarara.data.Record;
import com.drarara.sql.utils.DateUtils;
import com.drarara.utils.StringUtils;

import java.util.Date;

public class DatedNote extends Record 
{
	private Date date;
	private String text;
	private int status;
		
	public DatedNote()
	{
		this.date = DateUtils.getMinDate();
		this.text = "";
		this.status = -1;
	}
	
	public void setStatus(int status)
	{
		this.status = status;
	}
	
	/**
	 * getStatus2 is the only reader of the status field.
	 */
	public int getStatus2()
	{
		return status;
	}
	
	public String getText()
	{
		return text;
	}
	
	public Date getDate()
	{
		return date;
	}
	
	public void setText(String text)
	{
		this.text = text;
	}
	
	public java.sql.Date getSqlDate()
	{
		return DateUtils.toSqlDate(date);
	}
	
	public String getDateText()
	{
		return DateUtils.formatDate(date);
	}
	
	public void setDate(Date date)
	{
		this.date = date;
	}
	
	/**
	 * True only when the date passes DateUtils.isBlank and the text is blank (null or "").
	 */
	public boolean isBlank()
	{
		if(!DateUtils.isBlank(date))
		{
			return false;
		}
		
		if(!StringUtils.isBlank(text))
		{
			return false;
		}
		return true;
	}
	
	public String toString()
	{
		// StringBuffer.append prints a null date or null text as "null", and a non-null date goes
		// through Date.toString, not DateUtils.formatDate.
		return new StringBuffer()
					.append(date)
					.append(" : ")
					.append(text)
					.toString();
	}
	
}
