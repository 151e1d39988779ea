// Stand-in for the report engine's old-package value source (com.jrefinery.report is not served): a jfreereport 0.8.6 DataSource.
package com.jrefinery.report.filter;

public interface DataSource extends org.jfree.report.filter.DataSource {
}
