package com.drarara.ui.accounting.colorcode;

import com.jgoodies.forms.layout.FormLayout;
import com.drarara.data.accountdata.AccountStyle;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.accounting.ColorCodeData;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.components.tabbedComponents.TabbedEntryPanel;
import com.drarara.ui.utils.ButtonIcons;
import com.drarara.utils.AppLogger;
import com.drarara.utils.StringUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Panel used to edit a single accounting color code when a color code is
 * selected or created.
 */
public final class AccountingColorCodePanel extends TabbedEntryPanel
{
	/**
	 * No unsaved changes. markEdited sets STATE_EDITING; loading a code, New, List and a
	 * successful save set it back to this.
	 */
	private static final int		STATE_NONE		= -1;
	
	private static final int		STATE_EDITING	= 0;
	
	private ColorCodeEditPanel		editor;
	
	private JButton					saveButton;
	
	/**
	 * onNew appends each new AccountStyle here, and onList removes it again if it is still empty
	 * when the user leaves.
	 */
	private Vector					colorCodes		= new Vector();
	
	private int						editState		= STATE_NONE;
	
	public AccountingColorCodePanel(ColorCodeTabbedComponent parent,
			CardPanel context)
	{
		super(parent, context);
	}
	
	/*
	 * Nothing to reset for this panel.
	 */
	@Override
	public final void resetFields() 
	{
	}
	
	@Override
	public final FormLayout createLayout() 
	{
		FormLayout layout = new FormLayout("615px:grow, 1px, center:72px, 8px",
				"top:default:grow");
		return layout;
	}
	
	/**
	 * A freshly loaded code matches what is stored, so the dirty state and the save icon are
	 * cleared.
	 */
	public final void loadColorCode(AccountStyle cc)
	{
		editor.setColorCode(cc);
		editState = STATE_NONE;
		ButtonIcons.resetIcon(saveButton);
	}

	// 002's name: loads the code and shows this card, as the tabbed component's showData does.
	public final void showColorCode(Object cc)
	{
		getTabbedPanel().showData(cc);
	}
	
	/**
	 * Implementation of the AccountingPanel method. This initiates the setup of
	 * the components.
	 */
	@Override
	public final void commitFields() 
	{
		editor.initBuilder();
	}
	
	/**
	 * Creates an extra save button to be displayed along with the tabbed panels
	 * and keeps track of it.
	 */
	@Override
	public final JButton[] createExtraButtons()
	{
		//Create the save button
		JButton[] buttons = new JButton[1];
		saveButton = new JButton();
		saveButton.setActionCommand("tabbedPanel/saveTabbedButton");
		
		//Create an action listener for the save button
		ActionListener listener = new ActionListener() {
			public final void actionPerformed(ActionEvent e) {
				Object source = e.getSource();
				if (source == saveButton) {
					save();
				}
			}
		};
		//Add the listener to the button
		saveButton.addActionListener(listener);
		
		buttons[0] = saveButton;
		
		//Return the button(s) created to the Tabbed Panel
		return buttons;
	}
	
	//Indicates that the top tabbed panel needs to add the extra buttons
	@Override
	public final boolean hasExtraButtons()
	{
		return true;
	}
	
	/**
	 * The edit panel is built by itself, so this implements its own content
	 * pane
	 */
	@Override
	public final JPanel createContent() 
	{
		//Create a Color Code Edit Panel and return it
		
		editor = new ColorCodeEditPanel(getContext(), this);
		return editor;
	}
	
	/**
	 * When "New" is called from the TabbedComponent, this adds a new color
	 * code to the local list of AccountStyle objects and shows it in the
	 * editor.
	 */
	@Override
	public final void onNew()
	{
		// Option 0 is "Save". Any other answer drops the unsaved edits.
		if (editState == STATE_EDITING) {
			int selection = MessageBox
					.askOption(
							"Would you like to save this Accounting Color Code before creating a new category ? If you do not save this data will be lost",
							"Do you wish to save?", "Save", "Do Not Save");
			if (selection == 0) {
				save();
				if (editState == STATE_EDITING) {
					return;
				}
			}
		}
		
		this.editor.initBuilder();
		
		AccountStyle cc = new AccountStyle();
		colorCodes.add(cc);
		this.editor.setColorCode(cc);
		editState = STATE_NONE;
		ButtonIcons.resetIcon(saveButton);
	}
	
	/**
	 * Go back to the table view. If the current AccountStyle is empty, then
	 * remove it
	 */
	@Override
	public final void onList(ActionEvent e)
	{
		if (editState == STATE_EDITING) {
			int selection = MessageBox
					.askOption(
							"Would you like save this Accounting Color Code before going to the list view ? If you do not save this data will be lost",
							"Do you wish to save?", "Save", "Do Not Save");
			if (selection == 0) {
				save();
				if (editState == STATE_EDITING) {
					return;
				}
			}
		}
		
		// Only this local list is affected. Removal goes by equals on the AccountStyle read back
		// from the editor.
		AccountStyle cc = this.editor.readColorCode();
		if (cc.isEmpty()) {
			colorCodes.remove(cc);
		}
		
		editState = STATE_NONE;
		ButtonIcons.resetIcon(saveButton);
		super.onList(e);
	}
	
	private void setColorCodes(Vector colorCodes)
	{
		this.colorCodes = colorCodes;
	}
	
	private Vector getColorCodes()
	{
		return colorCodes;
	}
	
	/**
	 * The field listeners call this on each user change. It switches the save button to the
	 * needs-saving icon.
	 */
	public final void markEdited()
	{
		editState = STATE_EDITING;
		ButtonIcons.setNeedsSavingIcon(saveButton);
	}
	
	/**
	 * Asks for confirmation and switches back to the list view
	 */
	@Override
	public final void onDelete(ActionEvent e)
	{
		//if the color code is pre-defined, then display an error message
		AccountStyle current = editor.readColorCode();
		// Predefined color codes can never be deleted; only user-defined ones go on to the
		// confirmation.
		if (!current.isUserDefined()) {
			MessageBox
					.showTitledMessage(
							"You cannot delete this color code entry, this is a pre-defined color code",
							"Cannot Delete Entry");
			return;
		}
		//otherwise, double check with the user
		int response = WarningDialog
				.showWarning("Are you sure you want to delete this entry ?");
		// A response of 1 cancels. Any other response returns to the table.
		if (response == 1) {
			//do nothing
			return;
		}
		
		//update the user by switching back to the list
		getContext().onActivate();
		getTabbedPanel().showTable();
	}
	
	/**
	 * This is used when the user clicks "Save Entry" from the Color Code Panel.
	 * It will save the entry to the database and set the save icon as if it
	 * were saved. There will be no save needed when returning to the Color Code
	 * list.
	 */
	final void save()
	{
		// With no unsaved edits, save neither validates nor touches the database.
		if (editState != STATE_EDITING) {
			return;
		}
		// initBuilder returns the AccountStyle built from the current editor fields.
		AccountStyle cc = this.editor.initBuilder();
		//the days field must have a value
		if (StringUtils.isBlank(cc.getDays())) {
			MessageBox
					.showTitledMessage(
							"The days late/early field needs a value before this accounting color code can be saved.",
							"Missing Accounting Color Code Information");
			return;
		}
		/* Check the database */
		try {
			// On a missing days value or a duplicate, the state stays STATE_EDITING, so the
			// needs-saving icon remains.
			boolean duplicate = ColorCodeData.isStartDateTaken(cc);
			if (duplicate) {
				MessageBox
						.showTitledMessage(
								"There is already an accounting color code for this date discrepency.\nAccounting color code could not be saved.",
								"Duplicate Accounting Color Code");
				return;
			}
			/* save to the database */
			ColorCodeData.save(cc);
			
			// The dirty state is cleared only after the database save succeeds. On a
			// AccessException the edits stay marked unsaved.
			ButtonIcons.resetIcon(saveButton);
			editState = STATE_NONE;
			getContext().onActivate();
			return;
		} catch (AccessException e) {
			AppLogger.logException(e);
			MessageBox
					.showDatabaseError("Error saving Accounting Color Code to the database");
			return;
		}
	}
}
