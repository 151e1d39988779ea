package com.drarara.sql.reports;

import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.io.ReportGenerator;
import com.drarara.exception.ReportException;

import java.net.URL;

/**
 * Loads report definitions from a URL.
 */
public final class ReportLoader {

  public static JFreeReport loadReport(URL url) throws ReportException {
    JFreeReport retObj = null;

    ReportGenerator parser = ReportGenerator.getInstance();
    // Any failure while parsing, checked or unchecked, is wrapped so that callers only handle
    // ReportException.
    try {
      retObj = parser.parseReport(url);
    } catch (Exception ex) {
      throw new ReportException("0906031027pm", ex);
    }
    return retObj;
  }
}
