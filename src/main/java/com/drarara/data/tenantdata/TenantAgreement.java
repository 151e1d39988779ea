/*
 * Tenant agreement record with a start date, a reference and remarks. The start date begins at
 * DateUtils.getMinDate and the remarks as an empty string, while the reference is left null.
 */
package com.drarara.data.tenantdata;

import com.drarara.sql.utils.DateUtils;
import com.drarara.utils.DateUtil;
import com.drarara.utils.StringUtils;

import java.util.Date;

public class TenantAgreement extends TenantBase
{
	private Date startDate;
	private String reference;
	private String remarks;

	public TenantAgreement()
	{
		startDate = DateUtils.getMinDate();
		remarks = "";
	}
	
	/**
	 * Requires row id -1, a start date passing isBlank, and text in both reference and remarks.
	 */
	public boolean isBlank()
	{
		//row id not set
		if(getRowId() != -1)
		{
			return false;
		}
		
		if(!DateUtils.isBlank(startDate))
		{
			return false;
		}
		
		// Reference and remarks must both be blank, not filled, for the agreement to count as
		// blank.
		if(!StringUtils.isBlank(reference))
		{
			return false;
		}
		if(!StringUtils.isBlank(remarks))
		{
			return false;
		}
		return true;
	}

	public void setRemarks(String remarks)
	{
		this.remarks = remarks;
	}
	
	public String getRemarks()
	{
		return remarks;
	}

	public Date getStartDate()
	{
		return startDate;
	}
	
	public java.sql.Date getSqlStartDate()
	{
		// A null start date, possible through setStartDate, makes this throw NullPointerException.
		return new java.sql.Date(startDate.getTime());
	}
	public String getStartDateText()
	{
		return DateUtil.formatDate(startDate);
	}
	
	public void setStartDate(Date startDate)
	{
		this.startDate = startDate;
	}
	
	public String getReference() 
	{
		return reference;
	}

	public void setReference(String reference) 
	{
		this.reference = reference;
	}
}
