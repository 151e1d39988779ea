// Stand-in for the report engine's old-package definition parser (com.jrefinery.report is not
// served): starts jfreereport 0.8.6 and hands the parsing on to its ReportGenerator.
package com.jrefinery.report.io;

import com.jrefinery.report.JFreeReport;

import java.net.URL;

import org.jfree.report.JFreeReportBoot;

public class ReportGenerator {

    private static ReportGenerator instance;

    public static synchronized ReportGenerator getInstance() {
        if (instance == null) {
            JFreeReportBoot.getInstance().start();
            instance = new ReportGenerator();
        }
        return instance;
    }

    public JFreeReport parseReport(URL file) throws Exception {
        return new JFreeReport(org.jfree.report.modules.parser.base.ReportGenerator.getInstance().parseReport(file));
    }
}
