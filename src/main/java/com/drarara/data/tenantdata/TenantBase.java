package com.drarara.data.tenantdata;

import com.drarara.data.Record;

/**
 * Base for tenant records. The record id stays -1 until assigned.
 */
public abstract class TenantBase extends Record
{
	private int recordId;

	public TenantBase()
	{
		recordId = -1;
	}
	
	/**
	 * @return the recordId
	 */
	public int getRecordId() 
	{
		return recordId;
	}

	/**
	 * @param recordId the recordId to set
	 */
	public void setRecordId(int recordId) 
	{
		this.recordId = recordId;
	}
	
}
