/*
 * Joins the AccountingColorCodePanel edit tab and the ColorCodeListComponent list into one
 * container and sends an AccountStyle to the edit panel before the container shows it. It also
 * gives the list the owner as its frame, which the list's delete uses for its final refresh.
 */
package com.drarara.ui.accounting.colorcode;

import com.drarara.data.Record;
import com.drarara.data.accountdata.AccountStyle;
import com.drarara.exception.BaseRuntimeException;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.tabbedComponents.TabbedContainerPanel;
import com.drarara.ui.components.tabbedComponents.TabbedEntryPanel;
import com.drarara.ui.components.tabbedComponents.TabbedTablePanel;

public final class ColorCodeTabbedComponent extends TabbedContainerPanel
{
	@SuppressWarnings("hiding")
	private AccountingColorCodePanel panel;
	private ColorCodeListComponent listComponent;

	@SuppressWarnings({"unchecked", "rawtypes"})
	public ColorCodeTabbedComponent(CardPanel owner)
	{
		super(owner);
		
		// panel and listComponent are assigned only in createDataPanel and createTablePanel, so
		// these lines depend on both having run during super(owner). The list is built with panel,
		// so createDataPanel has to come first.
		panel.setContext(owner);
		listComponent.setFrame(owner);
	}

	@Override
	public void setData(Record data)
	{
        // Records are refused; data arrives only through showData as an AccountStyle.
        throw new BaseRuntimeException("1303040700pm");
	}

	@Override
	public void showData(Object input)
	{
		// Any input that is not an AccountStyle throws ClassCastException at the cast.
		panel.loadColorCode((AccountStyle)input);
		
		super.showData(input);
	}

	@Override
	public TabbedEntryPanel createDataPanel()
	{
		panel = new AccountingColorCodePanel(this, getContext());
		
		return panel;
	}

	@Override
	public TabbedTablePanel createTablePanel()
	{
		listComponent = new ColorCodeListComponent(panel, this);
		
		return listComponent;
	}
	
}
