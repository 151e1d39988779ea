/*
 * Adds an invoice id to an Invoice without changing any inherited behaviour.
 */
package com.drarara.data.invoicedata;

import com.drarara.data.Invoice;

/*#####################################################################
		PROJECT:		InvoiceLink.java
		PACKAGE:		com.drarara.data.invoicedata.InvoiceLink
#######################################################################*/
public final class InvoiceLink extends Invoice
{
	/**
	 * -1 until setInvoiceId stores a value.
	 */
	private int invoiceId = -1;


	public final int getInvoiceId()
	{
		return(invoiceId);
	}

	
	public final void setInvoiceId(int invoiceId)
	{
		this.invoiceId = invoiceId;
	}

}
