/*
 * Holds a tenant note as eight text fields on top of TenantBase's record id. Both constructors
 * start the owner as an empty string. The no-argument one empties every field, while the
 * seven-argument one stores whatever it receives, nulls included. isBlank looks at the row id
 * first and then at the note's text fields.
 */
package com.drarara.data.tenantdata;

import com.drarara.utils.StringUtils;

public class TenantNote extends TenantBase
{
	private String title;
	private String subject;
	private String category;
	private String priority;
	/**
	 * Read by getStatus3, and written by setStatus2 and by the constructor's status parameter.
	 */
	private String status3;
	private String reference;
	private String comments;
	private String owner;
	
	public TenantNote()
	{
		this.title = "";
		this.subject = "";
		this.category = "";
		this.priority = "";
		this.status3 = "";
		this.reference = "";
		this.comments = "";
		this.owner = "";
	}

	/**
	 * Owner is not a parameter and starts empty.
	 */
	public TenantNote(String title, String subject, String category, String priority, String status, String reference, String comments)
	{
		// Arguments are stored without checks, so a null passed here is what StringUtils.isBlank
		// later receives in isBlank.
		this.title = title;
		this.subject = subject;
		this.category = category;
		this.priority = priority;
		this.status3 = status;
		this.reference = reference;
		this.comments = comments;
		this.owner = "";
	}
	
	/**
	 * Owner is not checked. Row id must be -1 and the other seven fields must have text.
	 */
	public boolean isBlank()
	{
		// An assigned row id returns false before any text is examined. Each later test returns
		// false on the first field that fails StringUtils.isBlank, so a note built by the
		// no-argument constructor is blank only if StringUtils.isBlank accepts "".
		if(getRowId() != -1)
		{
			return false;
		}
		if(!StringUtils.isBlank(title))
		{
			return false;
		}
		if(!StringUtils.isBlank(subject))
		{
			return false;
		}
		if(!StringUtils.isBlank(category))
		{
			return false;
		}
		if(!StringUtils.isBlank(priority))
		{
			return false;
		}
		if(!StringUtils.isBlank(status3))
		{
			return false;
		}
		if(!StringUtils.isBlank(reference))
		{
			return false;
		}
		if(!StringUtils.isBlank(comments))
		{
			return false;
		}
		return true;
	}
	
	public String getOwner()
	{
		return owner;
	}
	
	public void setOwner(String owner)
	{
		this.owner = owner;
	}
	
	public String getSubject() 
	{
		return subject;
	}
	
	public String getCategory() 
	{
		return category;
	}
	
	public String getComments() 
	{
		return comments;
	}
	
	public String getStatus3() 
	{
		return status3;
	}
	
	public String getTitle() 
	{
		return title;
	}
	
	public String getPriority() 
	{
		return priority;
	}
	
	public String getReference() 
	{
		return reference;
	}
	
	public void setSubject(String subject) 
	{
		this.subject = subject;
	}
	
	public void setCategory(String category)
	{
		this.category = category;
	}

	public void setComments(String comments) 
	{
		this.comments = comments;
	}
	
	/**
	 * For example, setStatus2("Open") followed by getStatus3() returns "Open".
	 */
	public void setStatus2(String status) 
	{
		this.status3 = status;
	}
	
	public void setTitle(String title) 
	{
		this.title = title;
	}
	
	public void setReference(String reference) 
	{
		this.reference = reference;
	}
	
	/**
	 * Priority is free text, and no set of allowed values is enforced here.
	 */
	public void setPriority(String priority) 
	{
		this.priority = priority;
	}
}
