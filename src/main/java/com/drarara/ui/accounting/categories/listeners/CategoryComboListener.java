/*
 * Marks the category tab as edited when the user picks a different type in the combo. It remembers
 * the last selected item, so an action event that repeats the current item does nothing.
 * STATE_SUPPRESSED lets the edit panel set the selection without marking an edit.
 */
package com.drarara.ui.accounting.categories.listeners;

import com.drarara.ui.accounting.categories.CategoryTabbedPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

public final class CategoryComboListener implements ActionListener
{
	public static final int STATE_NORMAL = 0;
	public static final int STATE_SUPPRESSED = 1;
	
	private CategoryTabbedPanel panel;
	private int state = STATE_NORMAL;
	
	/**
	 * The item seen by the most recent event, recorded even while suppressed.
	 */
	private Object lastSelection;

	public CategoryComboListener(CategoryTabbedPanel panel)
	{
		super();
		
		this.panel = panel;
	}

	public void setState(int state)
	{
		this.state = state;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		JComboBox source = (JComboBox)e.getSource();

		Object s;
		
		if ((s = source.getSelectedItem()) == null)
		{
			return;
		}
		
		
        // lastSelection is updated before the suppression check, so a type loaded while suppressed
        // becomes the baseline. Example: type A is loaded, then the user picks A again;
        // selectionChanged is false and markEdited is not called.
        boolean selectionChanged = !s.equals(lastSelection);

        lastSelection = s;
	
		if (state == STATE_SUPPRESSED)
		{
			return;
		}
		
		if (selectionChanged) 
		{
			if (panel != null)
			{
				panel.markEdited();
			}
		}
	}

	private void setPanel(CategoryTabbedPanel panel)
	{
		this.panel = panel;
	}

}
