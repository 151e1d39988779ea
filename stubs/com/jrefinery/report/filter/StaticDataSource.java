// Stand-in for the report engine's old-package fixed value source (com.jrefinery.report is not served): jfreereport 0.8.6's StaticDataSource.
package com.jrefinery.report.filter;

public class StaticDataSource extends org.jfree.report.filter.StaticDataSource {

    public StaticDataSource(Object value) {
        super(value);
    }
}
