/*
 * Invoice template that repeats on a schedule. InvoiceService steps its dates with
 * RecurrenceUtil.addPeriod using frequency and begins at startDate. It overwrites endDate with
 * every date it generates, so endDate holds the last generated invoice date.
 */
package com.drarara.data.invoicedata;

import com.drarara.data.Invoice;
import com.drarara.sql.utils.DateUtils;
import com.drarara.utils.StringUtils;

import java.util.Date;

public class RecurringInvoice extends Invoice
{
	private String frequency;
	private Date startDate;
	private Date endDate;

	//New
	public RecurringInvoice()
	{
		frequency = "";
		startDate = DateUtils.getMinDate();
		endDate = DateUtils.getMinDate();
	}
	
	/**
	 * Needs the base checks, a start date passing isBlank and a non-empty frequency.
	 */
	public boolean isBlank()
	{
		if(!super.isBlank())
		{
			return false;
		}
		if(!DateUtils.isBlank(startDate))
		{
			return false;
		}
		// The frequency must be blank as well, not filled, for the template to count as blank.
		if(!StringUtils.isBlank(frequency))
		{
			return false;
		}
		return true;
	}

	public String getFrequency() 
	{
		return frequency;
	}

	public void setFrequency(String frequency) 
	{
		this.frequency = frequency;
	}

	public Date getStartDate() 
	{
		return startDate;
	}
	
	public String getStartDateText()
	{
		return DateUtils.formatDate(startDate);
	}
	
	public java.sql.Date getSqlPaymentDate() 
	{
		// Despite the name, this converts startDate.
		return DateUtils.toSqlDate(startDate);
	}

	public void setStartDate(Date startDate)
	{
		this.startDate = startDate;
	}

	public Date getEndDate() 
	{
		return endDate;
	}

	public void setEndDate(Date endDate) 
	{
		this.endDate = endDate;
	}
	
	public java.sql.Date getSqlEndDate() 
	{
		return DateUtils.toSqlDate(endDate);
	}

}
