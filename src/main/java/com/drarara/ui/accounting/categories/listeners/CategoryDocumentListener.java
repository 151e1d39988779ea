/*
 * Passes text insertions and removals in the category fields to the tabbed panel's markEdited
 * unless state is STATE_SUPPRESSED, which the edit panel sets while loading a category. Attribute
 * changes reaching changedUpdate raise a RuntimeException instead of marking an edit.
 */
package com.drarara.ui.accounting.categories.listeners;

import com.drarara.ui.accounting.categories.CategoryTabbedPanel;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public final class CategoryDocumentListener implements DocumentListener
{
	public static final int STATE_NORMAL = 0;
	public static final int STATE_SUPPRESSED = 1;
	
	CategoryTabbedPanel panel;
	private int state = STATE_NORMAL;

	public CategoryDocumentListener(CategoryTabbedPanel panel)
	{
		super();
		
		this.panel = panel;
	}

	public void setState(int state)
	{
		this.state = state;
	}

	public void changedUpdate(DocumentEvent e)
	{
		if (true)
		{
			throw new RuntimeException("Error, please call support");
		}
	}

	public void insertUpdate(DocumentEvent e)
	{
		// While suppressed, loading text through setText does not mark the entry as edited.
		if (state == STATE_SUPPRESSED)
		{
			return;
		}
		
		// A null panel drops the event.
		if (panel != null)
		{
			panel.markEdited();
		}
	}

	public void removeUpdate(DocumentEvent e)
	{
		if (state == STATE_SUPPRESSED)
		{
			return;
		}

		panel.markEdited();
	}

	private void setPanel(CategoryTabbedPanel panel)
	{
		this.panel = panel;
	}

}
