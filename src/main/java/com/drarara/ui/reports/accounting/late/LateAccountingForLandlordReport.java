/*
 * Builds a late-entries report for one landlord chosen in a combo box, using rows from
 * AccountReports.landlordReport. getInputPanel and prepare reload the landlord list.
 * createTableModel queries twice for the selected id, returns one sorted result for the table and
 * keeps the other in reportData. load passes that stored data and the landlord's details to a
 * JFreeReport preview window. The class does not override getComparator or getSummaryModel, so the
 * sort order and the model returned with no selection come from LateEntriesReport. An id of -1
 * stops both createTableModel and load with a dialog.
 */
package com.drarara.ui.reports.accounting.late;

import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.ReportProcessingException;
import com.jrefinery.report.preview.PreviewFrame;
import com.drarara.data.Job;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.AccountReports;
import com.drarara.sql.reports.ReportLoader;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.simpleComponents.comboBox.LandlordComboBox;
import com.drarara.ui.reports.accounting.renderers.AmountRowRenderer;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.utils.DebugLog;
import com.drarara.utils.ImageLoader;

import java.awt.Cursor;

import javax.swing.JPanel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class LateAccountingForLandlordReport extends LateEntriesReport {

	public static final String description = "Late accounting entries for a landlord";

	private LandlordComboBox landlordBox;
	private JPanel panel;


	/**
	 * Set only after both queries in createTableModel succeed; load hands it to the report as it
	 * stands.
	 */
	private ObjectTableModel reportData;
	private AmountRowRenderer renderer = new AmountRowRenderer(-1, -1, 6, -1, 1);

	/**
	 * Registers the caller's action listener on the combo box so a change of landlord reaches it,
	 * then places the box in a one-field FormPanel that becomes the input panel.
	 */
	public LateAccountingForLandlordReport(ReportActionListener actionListener, ReportDocumentListener documentListener) {
		super(actionListener, documentListener);
		landlordBox = new LandlordComboBox();
		landlordBox.addActionListener(actionListener);

		FormPanel form = new FormPanel(0);
		form.addField("Select Landlord", landlordBox);
		this.panel = form.getBuilder().getPanel();
	}

	public TableCellRenderer getCellRenderer() {
		return renderer;
	}

	/**
	 * Catches AccessException itself, logging it and showing a database error dialog, so
	 * getInputPanel and prepare continue with the entries the box already held.
	 */
	private void loadLandlords() {
		try {
			landlordBox.reloadLandlords();
		} catch (AccessException ae) {
			DebugLog.logException(ae);
			MessageDialogs.showDatabaseError("Error connecting to the database to get the landlord selection list");
		}
	}

	public void load() throws ChainedException {
		// -1 is the id the box gives with no landlord chosen; the method returns after the dialog
		// without loading a template.
		if (landlordBox.getSelectedLandlordId() == -1) {
			MessageDialogs.showErrorDialog("A landlord must first be selected", "Error Printing Report");
			return;
		}
		JFreeReport report = ReportLoader.loadReport(this.getClass().getResource(getReportPath()));
		report.setData(reportData);
		Job landlord = landlordBox.getSelectedLandlord();
		report.setProperty("report.landlord.name", landlord.getDisplayText());
		report.setProperty("report.landlord.address", landlord.getTitle());
		// Joins the landlord's phone and email with a comma and a space, so values A and B become
		// "A, B".
		report.setProperty("report.landlord.cityAndState", new StringBuffer().append(landlord.getPhone()).append(", ").append(landlord.getEmail()).toString());
		report.setProperty("report.landlord.country", landlord.getFax());
		report.setProperty("report.landlord.zip", landlord.getAddress());
		// Only a ReportProcessingException from the preview is caught and shown here; failures
		// declared as ChainedException propagate.
		try {
			PreviewFrame frame = new PreviewFrame(report);
			frame.setIconImage(ImageLoader.loadImage("icons/landlordMax16x16icon.jpg"));
			frame.pack();
			frame.setVisible(true);
		} catch (ReportProcessingException ex) {
			DebugLog.logException(ex);
			MessageDialogs.showErrorDialog("Error loading print preview", "Error Printing");
		}
	}

	protected String getReportPath() {
		return "/reports/LateAccountingEntriesForOneLandlord.xml";
	}

	/**
	 * Captures the selection before the reload and sets it back afterwards, so refreshing the
	 * choices keeps the user's landlord.
	 */
	public void prepare() {
		Object id = landlordBox.getSelectedItem();
		loadLandlords();
		landlordBox.setSelectedItem(id);
	}

	protected ObjectTableModel createModel() throws AccessException {
		return (ObjectTableModel) AccountReports.landlordReport(landlordBox.getSelectedLandlordId());
	}

	public TableModel createTableModel() throws AccessException {
		if (landlordBox.getSelectedLandlordId() == -1) {
			MessageDialogs.showErrorDialog("A landlord must first be selected", "Error Printing Report");
			// With no selection this returns the superclass summary model and leaves reportData
			// unchanged.
			return getSummaryModel();
		}
		// The finally block restores the default cursor even when a query throws AccessException.
		panel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			// one sorted copy for the table, another kept for printing
			ObjectTableModel model = createModel();
			model.sortRows(getComparator());
			// Runs landlordReport a second time rather than reusing model, so every refresh makes
			// two calls.
			reportData = createModel();
			reportData.sortRows(getComparator());
			return model;
		} finally {
			panel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}

	/**
	 * Reloads the landlord list on every call before returning the same panel instance.
	 */
	public JPanel getInputPanel() {
		loadLandlords();
		return this.panel;
	}

	public String getTitle() {
		return description;
	}
}
