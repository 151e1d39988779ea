/*
 * Holds the text settings for one report: title, header, subtitle, footer, column label, filter
 * and source name. Each getter and setter pair reads and writes its own field, with no checks. The
 * sort order has only private accessors.
 */
package com.drarara.data.reportdata;

/*#####################################################################
		PROJECT:		ReportSettings.java
		PACKAGE:		com.drarara.data.reportdata.ReportSettings
#######################################################################*/
public final class ReportSettings
{
/*#####################################################################
										DECLARATIONS
#######################################################################*/
	private int sortOrder = -1;
	/**
	 * The text fields all start as "" so getters return empty text rather than null until a setter
	 * runs.
	 */
	private String title = "";
	private String header = "";
	private String subtitle = "";
	private String footer = "";
	private String columnLabel = "";
	private String filter = "";
	private String sourceName = "";
	

	public final String getSubtitle()
	{
		return(subtitle);
	}

	
	public final void setSubtitle(String subtitle)
	{
		this.subtitle = subtitle;
	}
	

	/**
	 * Private like its setter, so the -1 default can only change from inside this class.
	 */
	private int getSortOrder()
	{
		return(sortOrder);
	}
	
	
	private void setSortOrder(int sortOrder)
	{
		this.sortOrder = sortOrder;
	}


	public final String getTitle()
	{
		return(title);
	}


	public final void setTitle(String title)
	{
		this.title = title;
	}


	public final String getFooter()
	{
		return(footer);
	}


	public final void setFooter(String footer)
	{
		this.footer = footer;
	}


	public final String getFilter()
	{
		return(filter);
	}


	public final void setFilter(String filter)
	{
		this.filter = filter;
	}


	public final String getColumnLabel()
	{
		return(columnLabel);
	}


	public final void setColumnLabel(String columnLabel)
	{
		this.columnLabel = columnLabel;
	}


	public final String getHeader()
	{
		return(header);
	}


	public final void setHeader(String header)
	{
		this.header = header;
	}


	public final String getSourceName()
	{
		return(sourceName);
	}


	public final void setSourceName(String sourceName)
	{
		this.sourceName = sourceName;
	}
}
