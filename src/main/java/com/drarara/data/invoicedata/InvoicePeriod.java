/*
 * Adds a label, a start date and an end date to an Invoice. The start date also stands in for the
 * paid date in SQL form. isBlank extends the parent's test with the start date and the label.
 */
package com.drarara.data.invoicedata;

import com.drarara.data.Invoice;
import com.drarara.sql.utils.DateUtils;
import com.drarara.utils.StringUtils;

import java.util.Date;

/*#####################################################################
		PROJECT:		InvoicePeriod.java
		PACKAGE:		com.drarara.data.invoicedata.InvoicePeriod
#######################################################################*/
public final class InvoicePeriod extends Invoice
{
	private String label = "";
	private Date startDate = DateUtils.getMinDate();
	private Date endDate = DateUtils.getMinDate();


/*#####################################################################
									Validate Fields
#######################################################################*/
	@Override
	public final boolean isBlank()
	{
		// Starts from the Invoice blank test, and a set start date or a non-blank label clears it.
		// The end date is not checked, so a period with only an end date still counts as blank
		// when the parent does.
		boolean isBlank = super.isBlank();

/*#####################################################################
												Validate Start Date
#######################################################################*/
		if(!DateUtils.isBlank(this.getStartDate()))
		{
			isBlank = false;
		}

/*#####################################################################
												Validate Label
#######################################################################*/
		if(!StringUtils.isBlank(this.getLabel()))
		{
			isBlank = false;
		}

		return(isBlank);
	}


	public final String getLabel()
	{
		return(label);
	}


	public final void setLabel(String label)
	{
		this.label = label;
	}


	public final Date getStartDate()
	{
		return(startDate);
	}

	
	private String getFormattedStart()
	{
		return(DateUtils.formatDate(this.getStartDate()));
	}

	
	@Override
	public final java.sql.Date getPaidSqlDate()
	{
		// Overrides the inherited paid date with the start date, converted by DateUtils.toSqlDate.
		return(DateUtils.toSqlDate(this.getStartDate()));
	}

	
	public final void setStartDate(Date nextDate)
	{
		this.startDate = nextDate;
	}
	
	public final Date getEndDate() {
		return(this.endDate);
	}
	
	public final void setEndDate(Date endDate) {
		this.endDate = endDate;
	}
	
	/**
	 * Converts the end date the same way the start date is converted for getPaidSqlDate.
	 */
	public final java.sql.Date getSqlEndDate()
	{
		return(DateUtils.toSqlDate(this.getEndDate()));
	}

	
}
