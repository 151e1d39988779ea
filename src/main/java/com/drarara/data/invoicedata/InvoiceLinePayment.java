/*
 * Invoice line with an integer payment reference that stays -1 until setPaymentRef assigns one.
 */
package com.drarara.data.invoicedata;

public class InvoiceLinePayment 
		   extends InvoiceLine
{
	private int paymentRef;

	public InvoiceLinePayment()
	{
		this.paymentRef = -1;
	}
	
	public int getPaymentRef()
	{
		return paymentRef;
	}
	
	public void setPaymentRef(int paymentRef)
	{
		this.paymentRef = paymentRef;
	}
	
	
}
