/*
 * Builds the report of leases for one building between two dates. The constructor wires both date
 * fields to the document listener and the building combo to the action listener, and builds the
 * input panel once. prepare reloads the combo, while loadData queries LeaseReports with the
 * selected building id and the two dates, sorts the rows and keeps the model. print feeds that
 * same model, plus building and date properties, to a JFreeReport template and opens a preview.
 * print relies on loadData having run, since reportData is null until then, and on a building
 * being selected.
 */
package com.drarara.ui.reports.other;

import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.ReportProcessingException;
import com.jrefinery.report.preview.PreviewFrame;
import com.drarara.data.Building;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.LeaseReports;
import com.drarara.sql.reports.ReportLoader;
import com.drarara.sql.reports.tablemodels.leases.LeaseTableModel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.simpleComponents.DatePickerField;
import com.drarara.ui.components.simpleComponents.comboBox.BuildingComboBox;
import com.drarara.ui.reports.ReportDefinition;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.accounting.comparators.IndexedValueComparator;
import com.drarara.ui.reports.other.renderers.RightAlignedCellRenderer;
import com.drarara.utils.DebugLog;
import com.drarara.utils.ImageLoader;

import java.util.Date;

import javax.swing.JPanel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class BuildingLeaseExpirationReport extends ReportDefinition
{
    /**
     * Written only by loadData and read only by print; it is the same sorted model the table
     * receives.
     */
    private TableModel reportData;

    /**
     * Static and zero rows, so every instance shares it; getTableModel returns this placeholder,
     * never the loaded data.
     */
    private static final LeaseTableModel emptyLeaseModel = new LeaseTableModel(new String[0][]);
    /**
     * One comparator instance, built with index 1, is reused by every loadData call.
     */
    private IndexedValueComparator rowComparator = new IndexedValueComparator(1);

    /**
     * Returned by getCellRenderer; built with 4 and 5, while LeaseExpirationReport and
     * LeasesByBuildingReport use 5 and 6.
     */
    private RightAlignedCellRenderer renderer = new RightAlignedCellRenderer(4, 5);

	private JPanel panel;

    /**
     * Field initializers run before the constructor body, so these components exist when the
     * constructor attaches listeners to them.
     */
    private DatePickerField startDate = new DatePickerField();
	private DatePickerField endDate = new DatePickerField();
	private BuildingComboBox buildingCombo = new BuildingComboBox();

    public BuildingLeaseExpirationReport(ReportActionListener actionListener, ReportDocumentListener documentListener) {
        super(actionListener, documentListener);

	    // Any insert or removal in either date field calls resetState on the document listener's
	    // panel.
	    startDate.getDocument().addDocumentListener(documentListener);
	    endDate.getDocument().addDocumentListener(documentListener);
		// Choosing a building fires the action listener rather than the document listener.
		buildingCombo.addActionListener(actionListener);

	    FormPanel formPanel = new FormPanel(0);

	    formPanel.addField("Building", buildingCombo);
	    formPanel.newLine();

	    formPanel.addLabeledPair("Start date", startDate);
	    formPanel.addLabeledPair("End date", endDate);

	    // The panel is built once here, and getInputPanel hands back this same instance on every
	    // call.
	    panel = formPanel.getBuilder().getPanel();
    }

    /**
     * Resets the building combobox.
     */
    public void prepare() {
        try {
            // A failed reset is shown in a database-error dialog and logged, then swallowed, so
            // prepare never throws and the combo keeps whatever state the failure left.
            buildingCombo.reset();
        } catch(AccessException e) {
            MessageDialogs.showDatabaseError("Error resetting the building combobox.");
	        DebugLog.logException(e);
        }
    }

    /**
     * Returns the cell renderer for the JTable holding the report data.
     *
     * @return - the currently used cell renderer
     */
    public TableCellRenderer getCellRenderer() {
        return renderer;
    }

    public String getName() {
        return "List of expiring leases for a building";
    }

    public TableModel getTableModel() {
        return emptyLeaseModel;
    }

    public JPanel getInputPanel() {
        return panel;
    }

    /**
     * Opens a print preview of the report.
     *
     * @throws ChainedException
     */
    public void print() throws ChainedException {
        // The template is loaded from the classpath on every call; failures outside the try block
        // below propagate to the caller.
        JFreeReport report = ReportLoader.loadReport(getClass().getResource(
				"/reports/LeaseExpirationForOneBuildingList.xml"));

        report.setData(reportData);
		// Needs a selection: with none, the cast yields null and selected.getName() throws
		// NullPointerException.
		Building selected = (Building) buildingCombo.getSelectedItem();

	    report.setProperty("report.building.name", selected.getName());
		report.setProperty("report.building.address", selected.getAddress());
		// City and state become one property; for example "Austin" and "TX" give "Austin, TX".
		report.setProperty("report.building.cityAndState", selected.getCity() + ", " + selected.getState());
		report.setProperty("report.building.country", selected.getCountry());
	    report.setProperty("report.building.zip", selected.getZip());
        // Dates reach the template as text from formatDate, not as Date objects.
        report.setProperty("report.startDate", startDate.formatDate());
        report.setProperty("report.endDate", endDate.formatDate());

        // Only a ReportProcessingException from building the preview is caught; it is logged and
        // shown in a dialog, and print returns normally.
        try {
	        PreviewFrame previewFrame = new PreviewFrame(report);
	        previewFrame.setIconImage(ImageLoader.loadImage("icons/landlordMax16x16icon.jpg"));
	        previewFrame.pack();
	        previewFrame.setVisible(true);
        } catch(ReportProcessingException e) {
	        DebugLog.logException(e);
	        MessageDialogs.showErrorDialog("Error loading print preview", "Error Printing");
        }
    }

    protected Date getStartDate() {
        return startDate.getDate();
    }

    protected Date getEndDate() {
        return endDate.getDate();
    }

    public TableModel loadData() throws AccessException {
        // The cast needs leaseTableForProperty to return an ObjectTableModel; the dates come from
        // the protected getters, so a subclass overriding them changes the query range.
        ObjectTableModel model = (ObjectTableModel)LeaseReports.leaseTableForProperty(buildingCombo.getBuildingId(), getStartDate(), getEndDate());
        // Sorting in place before storing gives the table and a later print the same row order.
        model.sortRows(rowComparator);
        this.reportData = model;
        return model;
    }
}
