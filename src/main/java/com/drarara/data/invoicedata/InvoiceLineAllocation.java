/*
 * Invoice line with an allocation reference, -1 until InvoiceService.createLines sets it to the
 * suggested header's row id.
 */
package com.drarara.data.invoicedata;

public class InvoiceLineAllocation 
				extends InvoiceLine 
{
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
}
