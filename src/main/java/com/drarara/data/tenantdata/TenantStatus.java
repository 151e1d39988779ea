package com.drarara.data.tenantdata;

/**
 * Codes index LABELS directly, so code values and label order must stay in step.
 */
public class TenantStatus 
{
	public static final int CURRENT_CODE = 0;
	public static final int EVICTED_CODE = 1;
	public static final int NON_POTENTIAL_CODE  = 2;
	public static final int POTENTIAL_CODE = 3;
	public static final int PAST_CODE = 4;
	
	public static final String CURRENT_LABEL = "Current";
	public static final String EVICTED_LABEL = "Evicted";
	public static final String NON_POTENTIAL_LABEL  = "Non-potential";
	public static final String POTENTIAL_LABEL = "Potential";
	public static final String PAST_LABEL = "Past";
	
	/**
	 * Order must match the _CODE values 0 to 4.
	 */
	private static final String[] LABELS =
	{
		CURRENT_LABEL, 
		EVICTED_LABEL, 
		NON_POTENTIAL_LABEL,
		POTENTIAL_LABEL,
		PAST_LABEL,
	};
	
	private int code;
	
	//New
	public TenantStatus()
	{
		// New statuses default to Potential.
		this.code = POTENTIAL_CODE;
	}
	
	//New
	public TenantStatus(int code)
	{
		this.code = code;
	}
	
	public static String[] getLabels()
	{
		return LABELS;
	}
	
	public void setCode(int code)
	{
		this.code = code;
	}
	
	public int getCode()
	{
		return this.code;
	}
	
	/**
	 * Any code outside 0 to 4 throws ArrayIndexOutOfBoundsException, here and in toString.
	 */
	public String getLabel()
	{
		return LABELS[this.code];
	}
	
	public String toString()
	{
		return LABELS[this.code];
	}
	
	/**
	 * Compares this status with another one by code
	 * @param status the object to compare
	 * @return true if status is a TenantStatus with the same code
	 */
	public boolean matches(Object status)
	{
		if(!(status instanceof TenantStatus))
		{
			return false;
		}
		if(this.code != ((TenantStatus)status).getCode())
		{
			return false;
		}
		return true;
	}
	
	
	
	

	/*
	 * The same members under the third part's names.
	 */

	public void setValue(int value)
	{
		setCode(value);
	}

	public int getValue()
	{
		return getCode();
	}
}
