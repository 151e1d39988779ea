package com.drarara.ui.accounting.suggestedAccountingEntries;

import com.jgoodies.forms.layout.FormLayout;
import com.drarara.data.accountdata.AccountRecord;
import com.drarara.data.accountdata.NonSplitAccountRecord;
import com.drarara.data.resouces.AccountingService;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.accounting.SuggestedAccountEntryData;
import com.drarara.ui.accounting.accountingList.AccountingPanel;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.tabbedComponents.TabbedDetailPanel;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * A detail view around EntryEditorPanel with accept, list and delete buttons. The save, cancel and
 * edit buttons are turned off.
 */
public final class SuggestedEntryTabbedPanel extends TabbedDetailPanel {

	private static final int STATE_NONE = -1;

	private static final int STATE_ACCEPTED = 0;

	private AccountingPanel accountingList;

	private EntryEditorPanel entryPanel;

	/**
	 * While STATE_ACCEPTED, leaving for the list asks whether to accept first.
	 */
	private int state;

	private JButton acceptButton;

	private JButton deleteButton;

	private JButton listButton;

	public SuggestedEntryTabbedPanel(EntryViewer entryViewerPanel) {
		super(entryViewerPanel);
		state = STATE_NONE;
	}

	protected final void setAccountingListView(AccountingPanel accountingList) {
		this.accountingList = accountingList;
	}

	@Override
	public final void resetView() { }

	/**
	 * Only copies the form into the entry object. Nothing is written to the database.
	 */
	@Override
	public final void applyChanges() {  entryPanel.getEntry(); }

	@Override
	public final FormLayout getFormLayout() {

		// --- Constants ---
		String column_specs = "615px:grow, 1px, center:72px, 8px";
		String row_specs = "top:default:grow";

		return new FormLayout(column_specs, row_specs);
	}

	public final void refresh() { entryPanel.refreshSelections(); }

	public final void loadEntry(NonSplitAccountRecord entry) {

		// --- Initialize the panel ---
		entryPanel.showEntry(entry);
		// Loading a new entry clears the state, so leaving right away shows no prompt.
		state = STATE_NONE;
	}

	@Override
	public final JButton[] createButtons() {

		// --- Local data ---
		ActionListener listener;
		JButton[] buttons;

		// --- Initialize the buttons array ---
		buttons = new JButton[3];

		// --- Initialize the buttons ---
		acceptButton = new JButton();
		// These commands match the ones returned by SuggestedEntriesPanel.
		acceptButton.setActionCommand("tabbedPanel/acceptTabbedButton");
		deleteButton = new JButton();
		deleteButton.setActionCommand("tabbedPanel/deleteTabbedButton");
		listButton = new JButton();
		listButton.setActionCommand("tabbedPanel/listTabbedButton");

		// --- Create the action listener ---
		listener = new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {

				// --- Local data ---
				Object source;

				// --- Get the source of the event ---
				source = arg0.getSource();

				// --- Take action based on the event source ---
				if (source == acceptButton) {
					saveEntry();

				} else if (source == deleteButton) {
					deleteEntry();

				} else if (source == listButton) {
					acceptAndList();
				}
			}
		};
		acceptButton.addActionListener(listener);
		deleteButton.addActionListener(listener);
		listButton.addActionListener(listener);

		// --- Add the buttons to the buttons array ---
		buttons[0] = acceptButton;
		buttons[1] = listButton;
		buttons[2] = deleteButton;

		return buttons;
	}

	@Override
	public final boolean usesCustomButtons() { return true; }

	@Override
	public final JPanel createContentPanel() {

		// --- Initialize the panel ---
		entryPanel = new EntryEditorPanel();

		return entryPanel;
	}

	public final void acceptAndList() {

		// --- Local data ---
		int selection;

		if (state == STATE_ACCEPTED) {
			selection = MessageDialogs.showOptionDialog("Would you like accept this entry before going to the list view ? If you do not save the changes will be lost", "Do you wish to accept?", "Accept", "Cancel");
			// Option 0 is "Accept". Any other answer still goes to the list, and the edits are
			// dropped.
			if (selection == 0) { saveEntry();  }
		}
		state = STATE_NONE;
		super.showList((ActionEvent) null);
	}

	private void markAccepted() { state = STATE_ACCEPTED; }

	@Override
	public final boolean hasSaveButton() { return false; }

	@Override
	public final boolean hasCancelButton() { return false; }

	@Override
	public final boolean hasEditButton() { return false; }

	public final void deleteEntry() {

		// --- Local data ---
		int selection;
		AccountRecord entry;

		// --- Ask the user for confirmation ---
		selection = WarningDialog.confirm("Are you sure you want to delete this entry ?");
		// Only NO_OPTION stops the deletion; any other result goes ahead.
		if (selection == JOptionPane.NO_OPTION) { return; }

		// --- Read the data from the panel ---
		entry = entryPanel.readEntry();

		try {

			// --- Delete the entry ---
			SuggestedAccountEntryData.deleteEntry(entry.getId());

		} catch (AccessException e) { MessageDialogs.showError("Error deleting entry from the database"); }

		// --- Close the panel ---
		getOwnerView().closeDetail();
	}

	final void saveEntry() {

		// --- Local data ---
		NonSplitAccountRecord entry;

		// --- Set the cursor type ---
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		// --- Determine if the entry data is valid ---
		if (!entryPanel.isInputValid()) {
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			return;
		}

		// --- Load the data from the affected form fields ---
		entry = entryPanel.getEntry();

		// --- Update the database ---
		try {

			// --- Accept the entry ---
			AccountingService.acceptEntry(entry);

			// --- Update the list ---
			accountingList.refreshPanel();

			// --- Set the state ---
			state = STATE_NONE;

			// --- Close the editor ---
			getOwnerView().closeDetail();

		} catch (AccessException e) {

			// --- Warn user that the update failed ---
			MessageDialogs.showError("Error saving entry to the database");

		} finally {

			// --- Reset cursor type ---
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}
}
