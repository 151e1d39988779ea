package com.drarara.data.invoicedata;

public class InvoiceLineAllocation 
				extends InvoiceLine 
{
	/**
	 * Stays -1 until set. InvoiceService fills it with the suggested invoice's row id.
	 */
	private int allocationRef;

	public InvoiceLineAllocation()
	{
		this.allocationRef = -1;
	}
	
	public int getAllocationRef()
	{
		return allocationRef;
	}
	
	public void setAllocationRef(int allocationRef)
	{
		this.allocationRef = allocationRef;
	}

	/* The names 002's SuggestedInvoicePayments calls: the amount text (kept in the note, as
	   SuggestedPaymentDao keeps it) and the suggested invoice's id (the allocation ref). */
	public String getAmount()
	{
		return getFormattedNote();
	}

	public void setAmount(String amount)
	{
		setNote(amount);
	}

	public int getSuggestedInvoiceId()
	{
		return getAllocationRef();
	}

	public void setSuggestedInvoiceId(int id)
	{
		setAllocationRef(id);
	}
}
