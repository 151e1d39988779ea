/*
 * Contact record for a tenant holding name and postal address strings, each starting as an empty
 * string. isValid checks all of them together with the inherited row id, and getFullName combines
 * the two name parts.
 */
package com.drarara.data.tenantdata;

import com.drarara.utils.ObjectListLoader;
import com.drarara.utils.StringUtils;

public class TenantContact extends TenantBase
{
	private String firstName;
	private String lastName;
	private String street;
	private String city;
	private String zipCode;
	
	public TenantContact()
	{
		this.firstName = "";
		this.lastName = "";
		this.street = "";
		this.city = "";
		this.zipCode = "";
	}
	
	public boolean isValid()
	{
		// Any row id other than -1 makes the contact invalid, so only a record without an assigned
		// row can pass.
		if(getRowId() != -1)
		{
			return false;
		}
		if(!StringUtils.hasText(firstName))
		{
			return false;
		}
		if(!StringUtils.hasText(lastName))
		{
			return false;
		}
		if(!StringUtils.hasText(street))
		{
			return false;
		}
		if(!StringUtils.hasText(city))
		{
			return false;
		}
		if(!StringUtils.hasText(zipCode))
		{
			return false;
		}
		return true;
	}
	
	public String getZipCode()
	{
		return zipCode;
	}
	
	public void setZipCode(String zipCode)
	{
		this.zipCode = zipCode;
	}
	
	public String getFullName()
	{
		// First name comes before last name in the call to ObjectListLoader.joinWithComma.
		return ObjectListLoader.joinWithComma(getFirstName(), getLastName());
	}
	
	public String getFirstName()
	{
		return firstName;
	}
	
	public void setFirstName(String firstName)
	{
		this.firstName = firstName;
	}
	
	public String getLastName()
	{
		return lastName;
	}
	
	public void setLastName(String lastName)
	{
		this.lastName = lastName;
	}
	
	public String getStreet()
	{
		return street;
	}
	
	public void setStreet(String street)
	{
		this.street = street;
	}
	
	public String getCity()
	{
		return city;
	}
	
	public void setCity(String city)
	{
		this.city = city;
	}

}
