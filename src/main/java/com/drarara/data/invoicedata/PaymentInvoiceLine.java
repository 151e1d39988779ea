/*
 * Adds a payment id to an InvoiceLine and inherits its fields and blank test unchanged.
 */
package com.drarara.data.invoicedata;

/*#####################################################################
		PROJECT:		PaymentInvoiceLine.java
		PACKAGE:		com.drarara.data.invoicedata.PaymentInvoiceLine
#######################################################################*/
public final class PaymentInvoiceLine extends InvoiceLine
{
	/**
	 * -1 until set; the inherited isBlank does not look at it.
	 */
	private int paymentId = -1;

	public final int getPaymentId()
	{
		return(paymentId);
	}


	public final void setPaymentId(int paymentId)
	{
		this.paymentId = paymentId;
	}


}
