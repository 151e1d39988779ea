package com.drarara.ui.components.tabbedComponents.comments;

import com.drarara.data.datadata.DatedRecord;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.tabbedComponents.TabbedContainerPanel;
import com.drarara.ui.components.tabbedComponents.TabbedEntryPanel;
import com.drarara.ui.components.tabbedComponents.TabbedTablePanel;

/**
 * Pairs a comment form tab with a comment list tab over one context. showData passes the record to
 * the superclass and then loads it into the form.
 */
public final class CommentTab extends TabbedContainerPanel {

	private CommentFormTab formTab;
	private CommentListTab listTab;

	public CommentTab(CardPanel context) {
		super(context);
		// formTab is only assigned in createDataPanel, so that must have run before this line or
		// formTab is still null.
		formTab.setContext(context);
	}

	@Override
	public void showData(Object entry) {
		super.showData(entry);
		formTab.setEntry((DatedRecord) entry);
	}

	@Override
	public TabbedEntryPanel createDataPanel() {
		formTab = new CommentFormTab(this, getContext());
		return formTab;
	}

	@Override
	public TabbedTablePanel createTablePanel() {
		// The list tab uses the context's name as its component id.
		listTab = new CommentListTab(formTab, this, getContext().getName());
		return listTab;
	}

}
