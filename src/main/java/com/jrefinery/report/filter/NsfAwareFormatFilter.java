package com.jrefinery.report.filter;

import com.drarara.utils.MoneyUtils;

import java.io.Serializable;
import java.text.Format;

/**
 * A simple class that formats a value into a String.   This implementation delegates
 * to a java.text.Format class to do the formatting.  The data is resolved
 * on request, so no formatting is done if the data is not needed.
 * The value "NSF" is passed through unformatted.
 *
 */
public class NsfAwareFormatFilter implements DataFilter, Serializable
{
    /** The format used to convert the original object into a formatted display
     * string.  This is the format-object. */
    private Format format;
    
    /** The datasource used to obtain the source object. */
    private DataSource dataSource;
    
    /** The fallback value that is used if no value can be extracted or formatted. */
    private String fallbackValue = null;

    /**
     * Sets the format which is used to format the data pulled from
     * the datasource.  The format must not be null.
     *
     * @param format  the format.
     */
    public void setFormat(Format format)
    {
        if (format == null) throw new NullPointerException();
        this.format = format;
    }

    /**
     * Returns the format used to format the DataSource value.
     *
     * @return the format.
     */
    public Format getFormat()
    {
        return this.format;
    }

    /**
     * Returns the resolved value of processed string.
     *
     * @return the value of this field.
     */
    public Object getValue()
    {
        final Format format = getFormat();
        // Each early return gives the fallback, which stays null until setFallbackValue(String) sets it.
        if (format == null) return getFallbackValue(); // No format, no string ..

        final DataSource dataSource = getDataSource();
        if (dataSource == null) return getFallbackValue(); // No datasource, no data

        Object value = dataSource.getValue();
        if (value == null) return getFallbackValue();

        // "NSF" passes through unformatted, even when a format and a fallback are set. This check
        // runs before the conversion below, so that text is never converted.
        if ("NSF".equals(value.toString())) return "NSF";
        if (value instanceof com.jrefinery.report.types.NsfAwareNumber) {
			// The value is converted through its text with MoneyUtils, not through
			// Number.doubleValue.
			Double d = new Double(MoneyUtils.toDouble(value.toString()));
			value = d;
		}
                
        try
        {
            return format.format(value);
        }
        catch (IllegalArgumentException ne)
        {
        	// A value the format rejects prints a stack trace and yields the fallback. Other
        	// exceptions propagate.
        	ne.printStackTrace();
            return getFallbackValue();
        }
    }

    /**
     * If the format-object cannot process this object then this fallback value
     * should be returned.
     *
     * @param string the fallback string.
     */
    public void setFallbackValue(String string)
    {
        // Null is rejected, so once set, the fallback is never null again.
        if (string == null) throw new NullPointerException();
        this.fallbackValue = string;
    }

    /**
     * Returns the fallback string. The fallback is returned whenever no formatting
     * is possible. (Missing format, missing datasource, no value received from
     * datasource or the Format-Object failed to process the value).
     *
     * @return the fallback string.
     */
    public String getFallbackValue()
    {
        return this.fallbackValue;
    }

    /**
     * Returns the datasource of this element. The datasource provides the underlying
     * valueObject.
     *
     * @return the datasource of this element.
     */
    public DataSource getDataSource()
    {
        return dataSource;
    }

    /**
     * Defines the datasource object.
     *
     * @param dataSource the datasource.
     */
    public void setDataSource(DataSource dataSource)
    {
        if (dataSource == null) throw new NullPointerException();
        this.dataSource = dataSource;
    }

    /**
     * Clones this filter together with its datasource and format.
     */
    public Object clone() throws CloneNotSupportedException
    {
        NsfAwareFormatFilter clone = (NsfAwareFormatFilter) super.clone();
        // The datasource and format are copied, so changes to this filter's source or format do
        // not reach the clone.
        if (dataSource != null) clone.dataSource = (DataSource) dataSource.clone();
        if (format != null) clone.format = (Format) format.clone();

        return clone;
    }
}
