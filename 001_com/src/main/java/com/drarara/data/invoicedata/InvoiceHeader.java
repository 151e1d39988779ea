package com.drarara.data.invoicedata;

import com.drarara.data.Invoice;

public class InvoiceHeader  extends Invoice
{
	/**
	 * Stays -1 until set. InvoiceService stores the source recurring invoice's row id here.
	 */
	private int number = -1;

	public InvoiceHeader()
	{
		super();
	}

	/**
	 * @return the number
	 */
	public int getNumber() 
	{
		return number;
	}

	/**
	 * @param number the number to set
	 */
	public void setNumber(int number) 
	{
		this.number = number;
	}

	/* The suggested invoice's columns under the names SuggestedInvoiceDao calls (as Invoice maps
	   them for InvoiceDao: date = due date, startDate = paid date, endDate = issue date). */

	public java.sql.Date getSqlDate()
	{
		return getDate();
	}

	public java.sql.Date getSqlStartDate()
	{
		return getPaidSqlDate();
	}

	public java.sql.Date getSqlEndDate()
	{
		return getIssueSqlDate();
	}

	public void setStartDate(java.util.Date date)
	{
		setPaidDate(date);
	}

	public void setEndDate(java.util.Date date)
	{
		setIssueDate(date);
	}
}
