package com.drarara.ui.invoices.invoiceList;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.data.Invoice;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.InvoiceData;
import com.drarara.sql.reports.InvoiceReports;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.invoices.InvoicesWorkArea;
import com.drarara.ui.invoices.scheduledInvoices.ScheduledInvoicesPanel;
import com.drarara.ui.invoices.suggestedInvoices.SuggestedInvoicesComponent;
import com.drarara.ui.listeners.TabHighlightListener;
import com.drarara.ui.utils.TableModels;
import com.drarara.utils.gui.GuiColors;
import com.drarara.utils.ReportPreviewer;
import com.drarara.utils.AppLogger;

import java.awt.BorderLayout;
import java.net.URL;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Shows the invoice list on top, with tabs for suggested and scheduled invoices below it.
 */
public final class InvoiceListPanel extends JPanel
{
	private InvoiceListPage invoicesPanel;

	private JTabbedPane tabs = new JTabbedPane();
	ScheduledInvoicesPanel scheduledPanel;

	SuggestedInvoicesComponent suggestedPanel;
	public InvoiceListPanel(InvoicesWorkArea workArea)
	{
		PanelBuilder builder;
		CellConstraints cc;
		FormLayout layout;
		JPanel panel;

		// construct the components
		invoicesPanel = new InvoiceListPage(workArea);
		suggestedPanel = new SuggestedInvoicesComponent(workArea);
		scheduledPanel = new ScheduledInvoicesPanel(workArea);

		// add highlighting to the tabs
		tabs.addChangeListener(new TabHighlightListener());
		// Adding the first tab selects it before the refreshing listener below is registered. The
		// initial selection therefore does not refresh suggestedPanel.
		tabs.addTab("Suggested Invoices", suggestedPanel);
		tabs.addTab("Scheduled Invoices", scheduledPanel);


		// create form layout for panel
		layout = new FormLayout(
			"700px:grow",
			"fill:125dlu:grow, 10dlu, 160dlu");

		// constuct the builder
		builder = new PanelBuilder(layout);

		// obtain a reusable constraints object
		cc = new CellConstraints();

		// add the controls to the panel
		builder.add(invoicesPanel, cc.xy(1, 1));
		// Row 1 grows with the window, row 2 is a 10dlu gap, and the tabs get a fixed 160dlu in
		// row 3.
		builder.add(tabs, cc.xy(1, 3));

		// set the layout of the main panel
		setLayout(new BorderLayout(0, 0));

        // set the correct layout
        panel = builder.getPanel();
        panel.setBackground(GuiColors.PANEL_BACKGROUND);
        add(builder.getPanel());



		// listen to tabs being clicked to load the suggested invoices
		tabs.addChangeListener(new ChangeListener() {

			public final void stateChanged(ChangeEvent event) {
				// Suggested invoices reload every time their tab is selected. The scheduled tab is
				// not reloaded on selection.
				if (tabs.getSelectedComponent() instanceof SuggestedInvoicesComponent)
				{
					suggestedPanel.refresh();
				}
			}
		});

	}

	/**
	 * Gets the invoices panel
	 */
	public final InvoiceListPage getInvoicesPanel()
	{
		return invoicesPanel;
	}

	/**
	 * Shows/hides the controls
	 */
	@Override
	public final void setVisible(boolean visible)
	{
		// The list page is shown or hidden together with this panel.
		super.setVisible(visible);

		// hide the main panel
		invoicesPanel.setVisible(visible);
	}

	/**
	 * Refreshes the components
	 */
	public final void refresh()
	{
		invoicesPanel.refresh();
		scheduledPanel.refresh();
		// Refreshes all three views, including the tab that is not currently shown.
		suggestedPanel.refresh();
	}

	/**
	 * Prints the invoice list
	 */
	public final void printList()
	{
		try
		{
            URL reportUrl = getClass().getResource("/reports/InvoiceListPrint.xml");

			// load invoices for the display
			Vector invoices = TableModels.getColumnValues(invoicesPanel.getTablePanel().getTableModel(), InvoiceTablePanel.DATA_COLUMN );
			// Details are loaded for every listed invoice before the report is built. A
			// AccessException stops the loop, and no preview is shown.
			for (int i = 0; i < invoices.size(); i++)
				InvoiceData.loadDetails((Invoice)invoices.elementAt(i));

			// load data table from invoices and dislpay the preview
			ReportPreviewer.showPrintPreview(this, reportUrl, InvoiceReports.createInvoiceSummaryTable(invoices));
		}
		catch (AccessException ex)
		{
			// The exception is logged, and the user sees only a generic database message.
			AppLogger.logException(ex);
			MessageBox.showDatabaseError("Error loading information from the database");
		}
	}
}
