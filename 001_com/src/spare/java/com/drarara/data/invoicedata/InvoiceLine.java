/*
 * Holds one invoice line: a date, a description, a note and a sequence number for ordering, with
 * Record as its base. A new line starts with DateUtils.getMinDate(), empty text and sequence -1.
 * Both the SQL form and the display form of the date are produced by DateUtils.
 */
package com.drarara.data.invoicedata;

import com.drarara.data.Record;
import com.drarara.sql.utils.DateUtils;
import com.drarara.utils.MoneyUtils;
import com.drarara.utils.StringUtils;

import java.util.Date;

public class InvoiceLine extends Record 
{
	private Date date;
	private String description;
	private String note;
	/**
	 * Stays -1 until setSequence is called.
	 */
	private int sequence;

	//New
	public InvoiceLine()
	{
		this.date = DateUtils.getMinDate();
		this.description  = "";
		this.note = "";
		this.sequence = -1;
	}
	
	public boolean isValid()
	{
		if(!DateUtils.isSameDay(date))
		{
			return false;
		}
		if(!StringUtils.hasText(description))
		{
			return false;
		}
		if(!StringUtils.hasText(note))
		{
			return false;
		}
		return true;
	}
	
	public String toString()
	{
		// Joins the date, description and note with " : ", with the date in Date.toString form.
		return new StringBuffer()
		       .append(date)
		       .append(" : ")
		       .append(description)
		       .append(" : ")
		       .append(note)
		       .toString();
	}
	
	public java.sql.Date getSqlDate()
	{
		return DateUtils.toSqlDate(date);
	}
	
	public String getDateText()
	{
		return DateUtils.formatDate(date);
	}
	
	/**
	 * The note is treated as an amount. When StringUtils.hasText reports no text the result is an
	 * empty string; otherwise MoneyUtils.format does the formatting.
	 */
	public String getFormattedNote()
	{
		if(!StringUtils.hasText(note))
		{
			return "";
		}
		return MoneyUtils.format(note);
	}
	
	public String getDescription() 
	{
		return description;
	}
	
	public Date getDate() 
	{
		return date;
	}
	
	public void setNote(String _note)
	{
		this.note = _note;
	}
	
	public void setDescription(String _description)
	{
		this.description= _description;
	}
	
	public void setDate(Date _date)
	{
		this.date = _date;
	}

	/**
	 * @return the sequence
	 */
	public int getSequence() 
	{
		return sequence;
	}

	/**
	 * @param sequence the sequence to set
	 */
	public void setSequence(int sequence)
	{
		this.sequence = sequence;
	}
	
}
