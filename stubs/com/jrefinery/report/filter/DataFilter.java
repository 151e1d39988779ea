// Stand-in for the report engine's old-package filter (com.jrefinery.report is not served): a value source that reads another source.
package com.jrefinery.report.filter;

public interface DataFilter extends DataSource {

    DataSource getDataSource();

    void setDataSource(DataSource dataSource);
}
