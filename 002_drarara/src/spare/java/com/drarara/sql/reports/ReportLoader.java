package com.drarara.sql.reports;

import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.io.ReportGenerator;
import com.drarara.exception.ChainedException;

import java.net.URL;

/**
 * Loads report definitions from a URL.
 */
public final class ReportLoader {

  public static JFreeReport loadReport(URL url) throws ChainedException {
    JFreeReport retObj = null;

    ReportGenerator parser = ReportGenerator.getInstance();
    // Any failure while parsing, checked or unchecked, is wrapped so that callers only handle
    // ChainedException.
    try {
      retObj = parser.parseReport(url);
    } catch (Exception ex) {
      throw new ChainedException("0906031027pm", ex);
    }
    return retObj;
  }
}
