/*
 * Holds a tenant's lease terms and business contact details as plain fields with getters and
 * setters, on top of the record id kept by TenantBase. The constructor gives every field a
 * placeholder (the minimum date, an empty string or -1), so a new lease returns no null from any
 * getter until a setter stores one. isBlank compares a subset of fields with those placeholders,
 * and getDisplayName picks between the two names.
 */
package com.drarara.data.tenantdata;

import com.drarara.sql.utils.DateUtils;
import com.drarara.utils.StringUtils;

import java.util.Date;

public class TenantLease extends TenantBase
{
	private Date leaseStart;
	private Date leaseEnd;
	private Date paidDate;
	private Date renewalDate;
	private String address;
	private String agent;
	/**
	 * Here -1, not 0, marks a count that was never set, so callers reading these should test for
	 * -1.
	 */
	private int rentalTerm;
	private int bedrooms;
	private String contactName;
	
	private String city;	
	private String taxNumber;
	private String phone;
	private String tradingName;
	private String legalName;
	private String fax;
	
	/**
	 * All four dates start at DateUtils.getMinDate(), rental term and bedrooms at -1, and text
	 * fields empty.
	 */
	public TenantLease()
	{
		leaseStart = DateUtils.getMinDate();
		leaseEnd = DateUtils.getMinDate();
		paidDate = DateUtils.getMinDate();
		renewalDate = DateUtils.getMinDate();
		address = "";
		agent = "";
		rentalTerm = -1;
		bedrooms = -1;
		contactName = "";
		
		city = "";
		
		taxNumber = "";
		phone = "";
		tradingName = "";
		legalName = "";
		fax = "";
		
	}
	
	public String getLegalName()
	{
		return legalName;
	}
	
	public void setLegalName(String legalName)
	{
		this.legalName = legalName;
	}
	
	/**
	 * Returns the trading name unless StringUtils.isBlank accepts it, and otherwise the legal
	 * name. For example, trading name "" and legal name "North Yard" give "North Yard". On a new
	 * lease both are empty, so the result is empty.
	 */
	public String getDisplayName()
	{
		if(!StringUtils.isBlank(tradingName))
		{
			return tradingName;
		}
		return legalName;
	}
	
	public String getTradingName()
	{
		return tradingName;
	}
	
	public void setTradingName(String tradingName)
	{
		this.tradingName = tradingName;
	}
	
	public String getTaxNumber()
	{
		return taxNumber;
	}
	
	public void setTaxNumber(String taxNumber)
	{
		this.taxNumber = taxNumber;
	}
	
	public String getPhone()
	{
		return phone;
	}
	
	public void setPhone(String phone)
	{
		this.phone = phone;
	}
	
	public String getFax()
	{
		return fax;
	}

	public void setFax(String fax)
	{
		this.fax = fax;
	}

	/**
	 * Checks row id -1, four dates and three text fields. City, tax number, phone, both names,
	 * fax, rental term and bedrooms are not checked, so -1 counts still pass.
	 */
	public boolean isBlank()
	{
		//row id not set
		if(getRowId() != -1)
		{
			// Any assigned row id returns false at once, before any field is looked at.
			return false;
		}
		
		// Each test returns false on the first field that fails its helper, so a new lease passes
		// all seven only if the constructor's placeholders satisfy DateUtils.isBlank and
		// StringUtils.isBlank.
		if(!DateUtils.isBlank(leaseStart))
		{
			return false;
		}
		if(!DateUtils.isBlank(leaseEnd))
		{
			return false;
		}
		if(!DateUtils.isBlank(paidDate))
		{
			return false;
		}
		if(!DateUtils.isBlank(renewalDate))
		{
			return false;
		}
		if(!StringUtils.isBlank(address))
		{
			return false;
		}
		if(!StringUtils.isBlank(agent))
		{
			return false;
		}
		if(!StringUtils.isBlank(contactName))
		{
			return false;
		}
		return true;
	}
	
	public void setAgent(String agent)
	{
		this.agent = agent;
	}
	
	public String getAgent()
	{
		return agent;
	}
	
	public Date getPaidDate() 
	{
		return paidDate;
	}
	
	public void setPaidDate(Date paidDate) 
	{
		this.paidDate = paidDate;
	}
	
	public Date getRenewalDate() 
	{
		return renewalDate;
	}
	
	public void setRenewalDate(Date renewalDate) 
	{
		this.renewalDate = renewalDate;
	}
	
	/**
	 * Stored as given. Nothing checks it against leaseEnd, and a null here is later handed to
	 * DateUtils.isBlank by isBlank.
	 */
	public void setLeaseStart(Date leaseStart) 
	{
		this.leaseStart = leaseStart;
	}
	
	public Date getLeaseStart()
	{
		return leaseStart;
	}
	
	public void setLeaseEnd(Date leaseEnd)
	{
		this.leaseEnd = leaseEnd;
	}
	
	public Date getLeaseEnd()
	{
		return leaseEnd;
	}
	
	public String getAddress()
	{
		return address;
	}
	
	public void setAddress(String address)
	{
		this.address = address;
	}
	
	public String getContactName()
	{
		return contactName;
	}
	
	public void setContactName(String contactName)
	{
		this.contactName = contactName;
	}

	public void setCity(String city)
	{
		this.city = city;
	}
	
	public String getCity()
	{
		return city;
	}

	public int getRentalTerm()
	{
		return rentalTerm;
	}
	
	public void setRentalTerm(int rentalTerm)
	{
		this.rentalTerm = rentalTerm;
	}
	
	public int getBedrooms()
	{
		return bedrooms;
	}
	
	/**
	 * Any int is kept, including negative values other than -1.
	 */
	public void setBedrooms(int bedrooms)
	{
		this.bedrooms = bedrooms;
	}
	
	
}
