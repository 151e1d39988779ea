/*
 * Holds one key and value pair. The only way to set them is the two-argument constructor, because
 * both setters are private.
 */
package com.drarara.data.preferences;

import com.drarara.data.Record;
import com.drarara.utils.StringUtils;

/*#####################################################################
		PROJECT:		Preference.java
		PACKAGE:		com.drarara.data.preferences.Preference
#######################################################################*/
public final class Preference extends Record
{
	private String key = "";
	private String value = "";
	

	public Preference()
	{
	}
	
	
	/**
	 * Stores both arguments as given; the no-argument constructor leaves both as "".
	 */
	public Preference(String key, String value)
	{
		this.setKey(key);
		this.setValue(value);
	}
	
	
	@Override
	public final boolean isBlank()
	{
		// A non-blank key or a non-blank value is enough to make the preference non-blank.
		boolean isBlank = true;
		
		/*#####################################################################
												Validate Key
		#######################################################################*/
		if(!StringUtils.isBlank(this.getKey()))
		{
			isBlank = false;
		}
	
		/*#####################################################################
												Validate Value
		#######################################################################*/
		if(!StringUtils.isBlank(this.getValue()))
		{
			isBlank = false;
		}
	
		return(isBlank);
	}

	
	public final String getKey()
	{
		return(key);
	}


	/**
	 * Private, so key and value are fixed once the constructor has run.
	 */
	private void setKey(String key)
	{
		this.key = key;
	}
	
	
	public final String getValue()
	{
		return(value);
	}
	

	private void setValue(String value)
	{
		this.value = value;
	}
	
	
}
