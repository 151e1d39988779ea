package com.drarara.ui.accounting.colorcode.listeners;

import com.drarara.ui.accounting.colorcode.AccountingColorCodePanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

public final class ColorCodeComboListener implements ActionListener
{
	public static final int					MODE_NORMAL		= 0;
	
	public static final int					MODE_EDITING	= 1;
	
	private AccountingColorCodePanel	panel;
	
	private int							mode			= MODE_NORMAL;
	
	/**
	 * This is the last non-null selection. Re-firing the same item is then not counted as an edit.
	 */
	private Object						lastSelected;
	
	public ColorCodeComboListener(AccountingColorCodePanel panel)
	{
		this.panel = panel;
	}
	
	public final void setMode(int mode)
	{
		this.mode = mode;
	}
	
	@SuppressWarnings("unused")
	private int getMode()
	{
		return mode;
	}
	
	public final void actionPerformed(ActionEvent event)
	{
		JComboBox box = (JComboBox) event.getSource();
		Object current = box.getSelectedItem();
		
		// A null selection is ignored and leaves lastSelected unchanged.
		if (current == null) {
			//do nothing unless first call or reloading data
			return;
		}
		
		//true if we have not changed the actual item
		boolean sameItem = current.equals(lastSelected);
		// This is updated even in editing mode. An item chosen then becomes the baseline, and
		// reselecting it later is not an edit.
		lastSelected = current;
		
		if (mode == MODE_EDITING) {
			//we are in editing mode, need no dirty flag
			return;
		} else if (!sameItem && panel != null) {
			panel.markEdited();
		}
	}
	
	@SuppressWarnings("unused")
	private void setPanel(AccountingColorCodePanel panel)
	{
		this.panel = panel;
	}
}
