// Stand-in for the report engine's old-package definition parser (com.jrefinery.report is not served): hands on to jfreereport 0.8.6's ReportGenerator.
package com.jrefinery.report.io;

import java.io.IOException;
import java.net.URL;

import org.jfree.report.JFreeReportBoot;
import org.jfree.xml.ElementDefinitionException;

import com.jrefinery.report.JFreeReport;

public class ReportGenerator {

    private static ReportGenerator instance;

    private final org.jfree.report.modules.parser.base.ReportGenerator generator;

    private ReportGenerator(org.jfree.report.modules.parser.base.ReportGenerator generator) {
        this.generator = generator;
    }

    /** The shared parser; the engine is started on first use. */
    public static synchronized ReportGenerator getInstance() {
        if (instance == null) {
            JFreeReportBoot.getInstance().start();
            instance = new ReportGenerator(org.jfree.report.modules.parser.base.ReportGenerator.getInstance());
        }
        return instance;
    }

    public JFreeReport parseReport(URL file) throws IOException, ElementDefinitionException {
        return new JFreeReport(generator.parseReport(file));
    }
}
