/*
 * Parses a report definition at a URL into a JFreeReport, using the shared ReportGenerator
 * instance.
 */
package com.drarara.sql.reports;

import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.io.ReportGenerator;
import com.drarara.exception.ChainedException;
import com.drarara.utils.DebugLog;

import java.net.URL;

public class ReportLoader {
	public static JFreeReport loadReport(URL reportFile) throws ChainedException {
		JFreeReport report = null;
		ReportGenerator generator = ReportGenerator.getInstance();
		try {
			report = generator.parseReport(reportFile);
		} catch (Exception e) {
			// Any exception from parsing is logged, then rethrown wrapped in a ChainedException
			// that carries a fixed code.
			DebugLog.logException(e);
			throw new ChainedException("0906031027pm", e);
		}
		return report;
	}
}
