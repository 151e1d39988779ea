package com.drarara.ui.accounting.colorcode.listeners;

import com.drarara.ui.accounting.colorcode.AccountingColorCodePanel;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * This is a document listener that can be put on the text fields of the Color
 * Code Panel. Insert and remove events notify the Panel that the data has been
 * edited. In editing mode, they are ignored.
 */
public final class ColorCodeDocumentListener implements DocumentListener
{
	/**
	 * In MODE_NORMAL every insert or remove marks the panel edited.
	 */
	public static final int			MODE_NORMAL		= 0;
	
	/**
	 * While in MODE_EDITING, text changes never mark the panel edited.
	 */
	public static final int			MODE_EDITING	= 1;
	
	AccountingColorCodePanel	panel;
	
	private int						mode			= MODE_NORMAL;
	
	public ColorCodeDocumentListener(AccountingColorCodePanel panel)
	{
		this.panel = panel;
	}
	
	public final void setMode(int mode) 
	{
		this.mode = mode;
	}
	
	/**
	 * Plain text documents do not fire attribute changes. Any document that does would make this
	 * throw.
	 */
	public final void changedUpdate(DocumentEvent e)
	{
		//Not expected for plain text components
		throw new RuntimeException("Error, please call support");
	}
	
	public final void insertUpdate(DocumentEvent e)
	{
		if (mode == MODE_EDITING) {
			//we are in editing mode, no dirty flag
			return;
		}
		if (panel != null) {
			panel.markEdited();
		}
	}
	
	public final void removeUpdate(DocumentEvent e)
	{
		if (mode == MODE_EDITING) {
			//we are in editing mode, no dirty flag
			return;
		}
		panel.markEdited();
	}
	
	@SuppressWarnings("unused")
	private void setPanel(AccountingColorCodePanel panel)
	{
		this.panel = panel;
	}
}
