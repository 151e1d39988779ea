/*
 * Holds one invoice line: a date, a reference text, a details text and a line number. isBlank and
 * toString read details raw, while getDetails returns it formatted. The alias methods at the end
 * reach the same four fields under other names. The description pair uses reference, the note pair
 * uses details, and the sequence and invoice id pairs both use lineNumber.
 */
package com.drarara.data.invoicedata;

import com.drarara.data.Record;
import com.drarara.sql.utils.DateUtils;
import com.drarara.utils.MoneyUtils;
import com.drarara.utils.StringUtils;

import java.util.Date;

/*#####################################################################
		PROJECT:		InvoiceLine.java
		PACKAGE:		com.drarara.data.invoicedata.InvoiceLine
#######################################################################*/
public class InvoiceLine extends Record
{
/*#####################################################################
										DECLARATIONS
#######################################################################*/
	private Date date = DateUtils.getMinDate();
	private String reference = "";
	private String details = "";
	/**
	 * -1 until set; shared by the line number, sequence and invoice id accessors.
	 */
	private int lineNumber = -1;

/*#####################################################################
										Validate Fields
#######################################################################*/
	@Override
	public final boolean isBlank()
	{
		// Only the date, reference and details count; the line number does not. details is read
		// directly, so blank detection is not affected by formatting.
		boolean isBlank = true;
		/*#####################################################################
												Validate Date
		#######################################################################*/
		if(!DateUtils.isBlank(this.getDate()))
		{
			isBlank = false;
		}

		/*#####################################################################
												Validate Reference
		#######################################################################*/
		if(!StringUtils.isBlank(this.getReference()))
		{
			isBlank = false;
		}
	
		/*#####################################################################
												Validate Details
		#######################################################################*/
		if(!StringUtils.isBlank(details))
		{
			isBlank = false;
		}
	
		return(isBlank);
	}

/*#####################################################################
									Convert to a String
#######################################################################*/
	@Override
	public String toString()
	{
		// Uses the raw details field, not the formatted getDetails text, and Date.toString for the
		// date.
		return(this.getDate() + " : " + this.getReference() + " : " + details);
	}

/*#####################################################################
							Convert Fields to other Formats
#######################################################################*/
	public final java.sql.Date getSqlDate()
	{
		return(DateUtils.toSqlDate(this.getDate()));
	}

	public final String getFormattedDate()
	{
		return(DateUtils.formatDate(this.getDate()));
	}

	/**
	 * Blank details give "" without calling MoneyUtils.format. Any other value comes back
	 * formatted, so a copy made through this getter holds the formatted text. copyLineItems makes
	 * its copies this way.
	 */
	public final String getDetails()
	{
		if(StringUtils.isBlank(details)) return("");
		return(MoneyUtils.format(details));
	}

/*#####################################################################
													Getters
#######################################################################*/
	public final String getReference()
	{
		return(reference);
	}

	public final Date getDate()
	{
		return(date);
	}

/*#####################################################################
													Setters
#######################################################################*/
	public final void setDetails(String details)
	{
		this.details = details;
	}

	public final void setReference(String reference)
	{
		this.reference = reference;
	}

	public final void setDate(Date date)
	{
		this.date = date;
	}


	public final int getLineNumber()
	{
		return(lineNumber);
	}


	public final void setLineNumber(int lineNumber)
	{
		this.lineNumber = lineNumber;
	}

/*#####################################################################
							The same members under the first part's names
#######################################################################*/
	public final String getDescription()
	{
		// Reads reference, so setDescription and setReference overwrite each other.
		return(getReference());
	}

	public final void setDescription(String description)
	{
		setReference(description);
	}

	/**
	 * Returns getDetails, so the text comes back formatted by MoneyUtils, or "" when blank.
	 */
	public final String getFormattedNote()
	{
		return(getDetails());
	}

	public final void setNote(String note)
	{
		setDetails(note);
	}

	public final String getDateText()
	{
		return(getFormattedDate());
	}

	public final int getSequence()
	{
		return(getLineNumber());
	}

	public final void setSequence(int sequence)
	{
		setLineNumber(sequence);
	}

	/* The owning invoice's id, as the 002 InvoiceDao names it (kept in sequence, see 001 InvoiceDao). */

	public final int getInvoiceId()
	{
		// Reads lineNumber through getSequence. Setting an invoice id replaces any sequence or
		// line number stored earlier, and the reverse is also true.
		return getSequence();
	}

	public final void setInvoiceId(int invoiceId)
	{
		setSequence(invoiceId);
	}
}
