/*
 * Tenant profile record with six text fields, each set to an empty string so none is null unless a
 * setter passes null. isValid checks them along with the inherited row id, and toString shows only
 * that row id.
 */
package com.drarara.data.tenantdata;

import com.drarara.utils.StringUtils;

public class TenantProfile extends TenantBase
{
	private String name;
	private String email;
	private String phone;
	private String address;
	private String city;
	private String country;

	public TenantProfile()
	{
		name = "";
		email = "";
		phone = "";
		address = "";
		city = "";
		country = "";
	}

	public boolean isValid()
	{
		// A profile whose row id is anything other than -1 is reported invalid before any field is
		// checked.
		if(getRowId() != -1)
		{
			return false;
		}
		if(!StringUtils.hasText(name))
		{
			return false;
		}
		if(!StringUtils.hasText(email))
		{
			return false;
		}
		if(!StringUtils.hasText(phone))
		{
			return false;
		}
		if(!StringUtils.hasText(address))
		{
			return false;
		}
		if(!StringUtils.hasText(city))
		{
			return false;
		}
		if(!StringUtils.hasText(country))
		{
			return false;
		}
		return true;
	}
	
	public String getCountry()
	{
		return country;
	}

	public void setCountry(String country)
	{
		this.country = country;
	}

	public String toString()
	{
		// Only the row id is printed, so a row id of 42 gives "42" and a row id of -1 gives "-1".
		return Integer.toString(getRowId());
	}
	
	public void setName(String name) 
	{
		this.name = name;
	}
	
	public String getName() 
	{
		return name;
	}
	
	public void setEmail(String email) 
	{
		this.email = email;
	}
	
	public String getEmail() 
	{
		return email;
	}
	
	public void setPhone(String phone) 
	{
		this.phone = phone;
	}
	
	public String getPhone() 
	{
		return phone;
	}
	
	public void setAddress(String address) 
	{
		this.address = address;
	}
	
	public String getAddress() 
	{
		return address;
	}
	
	public void setCity(String city) 
	{
		this.city = city;
	}
	
	public String getCity() 
	{
		return city;
	}
}
