package com.drarara.data.reportdata;

import com.drarara.data.tenantdata.TenantSchedule;

/*#####################################################################
		PROJECT:		TenantReportData.java
		PACKAGE:		com.drarara.data.reportdata.TenantReportData
#######################################################################*/
public final class TenantReportData extends TenantSchedule
{

/*#####################################################################
										FUNCTIONS
#######################################################################*/
	public TenantReportData() {
	}

	/**
	 * Copies the listed fields into a new TenantReportData. setLabel is called twice and the
	 * last call wins, so label ends up holding the base's label.
	 */
	public static TenantReportData fromTenant(TenantSchedule base)
	{
		TenantReportData extended = new TenantReportData();
		extended.setDueDate(base.getDueDate());
		extended.setLabel(base.getDescription());
		extended.setCreatedDate(base.getCreatedDate());
		extended.setUpdatedDate(base.getUpdatedDate());
		extended.setType(base.getType());
		extended.setDisplayName(base.getDisplayName());
		extended.setPriority(base.getPriority());
		extended.setRank(base.getRank());
		extended.setRemark(base.getRemark());
		extended.setLabel(base.getLabel());
		extended.setName(base.getName());
		extended.setAlias(base.getAlias());
		extended.setSlug(base.getSlug());
		extended.setStartDate(base.getStartDate());
		extended.setEndDate(base.getEndDate());
		extended.setNote(base.getNote());
		extended.setSummary(base.getSummary());
		extended.setTitle(base.getTitle());
		extended.setCode(base.getCode());
		extended.setFallback(base.getFallback());
		extended.setTag(base.getTag());
		return(extended);
	}

	/**
	 * 002's rent roll period of a lease: the lease's next due date is kept in its start date while
	 * the rent roll steps through the periods.
	 */
	public static TenantReportData fromLease(TenantSchedule lease)
	{
		TenantReportData period = fromTenant(lease);
		period.setDueDate(lease.getStartDate());
		return period;
	}

	/** 002's names for the building name, unit number and phone number. */
	public String getBuildingName() {
		return getName();
	}

	public String getUnitName() {
		return getUnitNumber();
	}

	public String getPhone() {
		return getPhoneNumber();
	}


	
}
