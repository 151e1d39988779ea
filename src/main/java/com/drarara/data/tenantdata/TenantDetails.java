/*
 * Holds a tenant's contact and personal details on top of TenantBase, whose row id isBlank reads.
 * The fields are plain text and two dates, each with a simple getter and setter. The dates can
 * also be read as display text through DateUtil or as java.sql.Date values. isBlank counts a
 * record as empty only when it has no row id and every field is still blank.
 */
package com.drarara.data.tenantdata;

import com.drarara.sql.utils.DateUtils;
import com.drarara.utils.DateUtil;
import com.drarara.utils.StringUtils;

import java.util.Date;

public class TenantDetails extends TenantBase 
{
	private String firstName;
	private String lastName;
	private String middleName;
	private String email;
	private String phone;
	private String fax;
	private String mobile;
	private String website;
	private String company;
	private Date birthDate;
	private Date joinDate;
	private String notes;

	/**
	 * Every field gets a non-null default, so getters return null only after a setter stores one.
	 */
	public TenantDetails()
	{
		firstName = "";
		lastName = "";
		middleName = "";
		email = "";
		phone = "";
		fax = "";
		mobile = "";
		website = "";
		company = "";
		// Both dates start at DateUtils.getMinDate() instead of null, so the SQL-date getters have
		// a value to convert on a fresh record.
		birthDate = DateUtils.getMinDate();
		joinDate = DateUtils.getMinDate();
		notes = "";
	}

	/**
	 * Row id must be -1 and all twelve fields must pass, including middle name, fax, website and
	 * notes. One blank field fails the whole record.
	 */
	public boolean isBlank()
	{
		// Any row id other than -1 makes the record non-blank at once, before any field is looked
		// at.
		if(getRowId() != -1)
		{
			return false;
		}
		// Each check returns false at the first field with content and skips the rest; a record
		// with only an email set stops at the email check.
		if(!StringUtils.isBlank(firstName))
		{
			return false;
		}
		if(!StringUtils.isBlank(lastName))
		{
			return false;
		}
		if(!StringUtils.isBlank(middleName))
		{
			return false;
		}
		if(!StringUtils.isBlank(email))
		{
			return false;
		}
		if(!StringUtils.isBlank(phone))
		{
			return false;
		}
		if(!StringUtils.isBlank(fax))
		{
			return false;
		}
		if(!StringUtils.isBlank(mobile))
		{
			return false;
		}
		if(!StringUtils.isBlank(website))
		{
			return false;
		}
		if(!StringUtils.isBlank(company))
		{
			return false;
		}
		// The dates go through DateUtils.isBlank, not StringUtils, and an untouched record carries
		// the getMinDate() default here.
		if(!DateUtils.isBlank(birthDate))
		{
			return false;
		}
		if(!DateUtils.isBlank(joinDate))
		{
			return false;
		}
		if(!StringUtils.isBlank(notes))
		{
			return false;
		}
		return true;

	}

	/**
	 * Throws NullPointerException if the join date was set to null.
	 */
	public java.sql.Date getJoinSqlDate()
	{
		return new java.sql.Date(joinDate.getTime());
	}
	
	public void setBirthDate(Date birthDate) 
	{
		this.birthDate = birthDate;
	}
	
	public void setCompany(String company) 
	{
		this.company = company;
	}
	
	public void setJoinDate(Date joinDate) 
	{
		this.joinDate = joinDate;
	}
	
	public void setFirstName(String firstName) 
	{
		this.firstName = firstName;
	}
	
	public String getFirstName() 
	{
		return firstName;
	}
	
	public void setWebsite(String website) 
	{
		this.website = website;
	}
	
	public String getPhone() 
	{
		return phone;
	}
	
	public void setMobile(String mobile) 
	{
		this.mobile = mobile;
	}
	
	public void setLastName(String lastName) 
	{
		this.lastName = lastName;
	}
	
	public String getJoinDateText() 
	{
		// Formats with DateUtil, not the DateUtils used for the defaults and blank checks, and
		// passes the field as it is, null included.
		return DateUtil.formatDate(joinDate);
	}
	
	public void setPhone(String phone) 
	{
		this.phone = phone;
	}
	
	public void setFax(String fax) 
	{
		this.fax = fax;
	}
	
	public Date getJoinDate() 
	{
		return joinDate;
	}
	
	public void setMiddleName(String middleName) 
	{
		this.middleName = middleName;
	}
	
	public void setEmail(String email) 
	{
		this.email = email;
	}
	
	public Date getBirthDate()
	{
		return birthDate;
	}

	public void setNotes(String notes) 
	{
		this.notes = notes;
	}
	
	public String getEmail() 
	{
		return email;
	}

	public String getLastName() 
	{
		return lastName;
	}

	public String getBirthDateText() 
	{
		return DateUtil.formatDate(birthDate);
	}

	public String getMobile() 
	{
		return mobile;
	}

	/**
	 * Throws NullPointerException if the birth date was set to null.
	 */
	public java.sql.Date getBirthSqlDate() 
	{
		return new java.sql.Date(birthDate.getTime());
	}

	public String getMiddleName()
	{
		return middleName;
	}

	public String getCompany()
	{
		return company;
	}

	public String getFax() 
	{
		return fax;
	}

	public String getNotes() 
	{
		return notes;
	}

	public String getWebsite()
	{
		return website;
	}
}
