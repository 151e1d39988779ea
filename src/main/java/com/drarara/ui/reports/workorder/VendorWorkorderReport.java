package com.drarara.ui.reports.workorder;

import com.jrefinery.report.JFreeReport;
import com.drarara.data.Vendor;
import com.drarara.exception.AccessException;
import com.drarara.sql.reports.ReportQueries;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.simpleComponents.comboBox.VendorComboBox;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.utils.DebugLog;

import javax.swing.table.TableModel;

/**
 * Lists all the workorders for one vendor.
 */
public class VendorWorkorderReport
    extends WorkorderReport
{
    /**
     * Created in addFilters; prepare, setReportProperties and loadData all read it, so addFilters
     * must run before any of them.
     */
    private VendorComboBox vendorBox;

    /**
     * The panel is initialized with default properties and an action listener
     * that can be notified when properties change.
     *
     * @param actionListener  Will be notified when the properties of
     *                        this object change.
     */
    public VendorWorkorderReport(ReportActionListener actionListener,
                                 ReportDocumentListener documentListener)
    {
        super(actionListener, documentListener);
    }

    /**
     * Items that will be added above the examined date filters are
     * added here.
     */
    protected void addFilters(FormPanel formPanel,
                              ReportActionListener actionListener,
                              ReportDocumentListener documentListener)
    {
        vendorBox = new VendorComboBox();
        formPanel.addField("Vendor", vendorBox);
        formPanel.newLine();
        // Changing the vendor notifies the report's action listener.
        vendorBox.addActionListener(actionListener);
    }

    /**
     * Before the report is generated, the method will be called to allow the
     * component to pre-load any data it will need. This is a good time to
     * display 'loading data' or load choices for any combo boxes you use.
     */
    public void prepare()
    {
        try
        {
            // A load failure is only logged: no dialog is shown and the box keeps whatever choices
            // it already had.
            vendorBox.load();
        }
        catch ( AccessException e1 )
        {
            DebugLog.logException(e1);
        }
    }

    /**
     * Gets a short description about the report that will be displayed on the
     * tabbed panel.
     *
     * @return The name of the report shown on one of the tabs
     */
    public String getName()
    {
        return "List all workorders for one vendor";
    }

    /**
     * Get the report printing template source.
     */
    protected String getResourcePath()
    {
        return "/reports/WorkorderListForOneVendor.xml";
    }

    /**
     * Sets the properties of the report before the report is run.
     */
    protected void setReportProperties(JFreeReport report)
    {
        super.setReportProperties(report);

        Vendor vendor = vendorBox.getSelectedVendor();
        report.setProperty("report.vendor.name", vendor.getName());
        report.setProperty("report.vendor.contactName", vendor.getContactName());
        report.setProperty("report.vendor.address", vendor.getAddress());
        // Joins two fields, e.g. city "Springfield" and state "IL" give "Springfield, IL".
        report.setProperty("report.vendor.cityAndState",
                           vendor.getCity() + ", " + vendor.getState());
        report.setProperty("report.vendor.country", vendor.getCountry());
        report.setProperty("report.vendor.zip", vendor.getZip());

    }

    /**
     * Retrieves the data that will be used in the report as a table model.
     * Shows an error and returns the current table model when no vendor is
     * selected.
     */
    public TableModel loadData()
        throws AccessException
    {
        // -1 is the "no vendor selected" id. The query is then skipped and the model the report
        // already holds is returned unchanged.
        if ( vendorBox.getSelectedVendorId() == -1 )
        {
            MessageDialogs.showReportError(
                    "A vendor must first be selected before the report can be generated"
            );
            return getTableModel();
        }

        ObjectTableModel data =
            (ObjectTableModel) ReportQueries.workOrderTableForVendor(
                    vendorBox.getSelectedVendorId(),
                    getStartDate(),
                    getEndDate()
        );

        // Stored before returning, so a later no-vendor call to loadData hands back this result.
        setTableModel(data);
        return data;
    }

}
