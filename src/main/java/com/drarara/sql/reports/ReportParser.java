package com.drarara.sql.reports;

import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.io.ReportGenerator;
import com.drarara.exception.ChainedException;
import com.drarara.utils.AppLogger;

import java.net.URL;

public final class ReportParser {
    /**
     * Any exception from the generator is logged first, then rethrown as ChainedException with
     * the cause attached.
     */
    public static JFreeReport parseReport(URL reportURL) throws ChainedException {
        JFreeReport report = null;
        ReportGenerator generator = ReportGenerator.getInstance();
        try {
            report = generator.parseReport(reportURL);
        } catch (Exception e) {
            AppLogger.logException(e);
            throw new ChainedException("0906031027pm", e);
        }
        return report;
    }
}
