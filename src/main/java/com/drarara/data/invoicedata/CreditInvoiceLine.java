/*
 * Adds a credit id to an InvoiceLine and inherits the line's blank test, dates and text handling
 * unchanged.
 */
package com.drarara.data.invoicedata;

/*#####################################################################
		PROJECT:		CreditInvoiceLine.java
		PACKAGE:		com.drarara.data.invoicedata.CreditInvoiceLine
#######################################################################*/
public final class CreditInvoiceLine extends InvoiceLine
{
	/**
	 * -1 until set; the inherited isBlank does not look at it.
	 */
	private int creditId = -1;

	public final int getCreditId()
	{
		return(creditId);
	}

	
	public final void setCreditId(int creditId)
	{
		this.creditId = creditId;
	}

}
