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
}
