// Stand-in for the report engine's old-package global settings (com.jrefinery.report is not served): hands them on to jfreereport 0.8.6's global configuration.
package com.jrefinery.report.util;

import org.jfree.base.config.ModifiableConfiguration;
import org.jfree.report.DefaultLogModule;
import org.jfree.report.JFreeReportBoot;
import org.jfree.report.util.SystemOutLogTarget;
import org.jfree.util.Log;
import org.jfree.util.LogTarget;

/**
 * The global report settings. Each setter writes the matching key of the 0.8.6 engine into the
 * engine's editable global configuration (JFreeReportBoot), which every report configuration
 * falls back to. Settings made before the engine starts take effect when it starts.
 */
public class ReportConfiguration {

    /** The engine's key for turning the Excel export of the preview on or off. */
    private static final String EXPORT_EXCEL_KEY = "org.jfree.report.modules.gui.xls.Enable";

    private static final String EXPORT_HTML_KEY = "org.jfree.report.modules.gui.html.Enable";

    private static final String EXPORT_PLAIN_KEY = "org.jfree.report.modules.gui.plaintext.Enable";

    private static ReportConfiguration globalConfig;

    private final ModifiableConfiguration configuration;

    private ReportConfiguration(ModifiableConfiguration configuration) {
        this.configuration = configuration;
    }

    /**
     * The settings shared by all reports.
     */
    public static synchronized ReportConfiguration getGlobalConfig() {
        if (globalConfig == null) {
            globalConfig = new ReportConfiguration(JFreeReportBoot.getInstance().getEditableConfig());
        }
        return globalConfig;
    }

    /**
     * With true the engine writes no log output. If the engine has already started, its log
     * targets are taken off (or, with false, the standard one is put back).
     */
    public void setDisableLogging(boolean disableLogging) {
        configuration.setConfigProperty(DefaultLogModule.DISABLE_LOGGING_KEY, String.valueOf(disableLogging));
        if (!JFreeReportBoot.getInstance().isBootDone()) {
            return;
        }
        Log log = Log.getInstance();
        LogTarget[] targets = log.getTargets();
        if (disableLogging) {
            for (int i = 0; i < targets.length; i++) {
                log.removeTarget(targets[i]);
            }
        } else if (targets.length == 0) {
            log.addTarget(new SystemOutLogTarget());
        }
    }

    /**
     * Whether the report preview offers the export to Excel.
     */
    public void setEnableExportExcel(boolean enable) {
        configuration.setConfigProperty(EXPORT_EXCEL_KEY, String.valueOf(enable));
    }

    /**
     * Whether the report preview offers the export to HTML.
     */
    public void setEnableExportHTML(boolean enable) {
        configuration.setConfigProperty(EXPORT_HTML_KEY, String.valueOf(enable));
    }

    /**
     * Whether the report preview offers the export to plain text.
     */
    public void setEnableExportPlain(boolean enable) {
        configuration.setConfigProperty(EXPORT_PLAIN_KEY, String.valueOf(enable));
    }
}
