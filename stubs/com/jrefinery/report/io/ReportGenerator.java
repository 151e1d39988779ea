// Stand-in for the report engine's old-package report parser (com.jrefinery.report is not served): hands on to jfreereport 0.8.6's ReportGenerator.
package com.jrefinery.report.io;

import com.jrefinery.report.JFreeReport;
import org.jfree.report.JFreeReportBoot;

import java.net.URL;

public class ReportGenerator {

    private static ReportGenerator instance;

    public static synchronized ReportGenerator getInstance() {
        if (instance == null) {
            // The engine reads its configuration and registers its modules once, before the first
            // report is parsed.
            JFreeReportBoot.getInstance().start();
            instance = new ReportGenerator();
        }
        return instance;
    }

    public JFreeReport parseReport(URL file) throws Exception {
        return new JFreeReport(org.jfree.report.modules.parser.base.ReportGenerator.getInstance().parseReport(file));
    }
}
