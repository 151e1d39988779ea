package com.drarara.ui.components.tabbedComponents.comments;

import com.drarara.data.datadata.DatedRecord;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.dialogs.WarningDialog;
import com.drarara.ui.components.tabbedComponents.TabbedEntryPanel;

import java.awt.event.ActionEvent;

import javax.swing.JPanel;

public final class CommentFormTab extends TabbedEntryPanel {

	CommentForm form;

	public CommentFormTab(CommentTab tab, CardPanel context) {
		super(tab, context);
	}

	@Override
	public void resetFields() {
		// nothing to reset
	}

	public void setEntry(DatedRecord category) {
		form.addCategory(category);
	}

	@Override
	public void commitFields() {
		form.initBuilder();
	}

	@Override
	public void setContext(CardPanel context) {
		super.setContext(context);
		form.setContext(context);
	}

	@Override
	public JPanel createContent() {
		form = new CommentForm(getContext());
		return form;
	}

	@Override
	public void onNew() {
		// A blank record still in the form is detached from the data before a blank record is
		// attached and loaded.
		DatedRecord entry = form.getEntry();
		if (entry.isBlank()) {
			getData().removeSubRecord(entry);
		}
		entry = new DatedRecord();
		// The new record carries the parent's id as its number, the same link the list tab sets in
		// onNew.
		entry.setNumber(getData().getId());
		getData().addSubRecord(entry);
		form.addCategory(entry);
	}

	@Override
	public void onList(ActionEvent e) {
		// Same detach step as in onNew before going back to the list.
		DatedRecord entry = form.getEntry();
		if (entry.isBlank()) {
			getData().removeSubRecord(entry);
		}
		super.onList(e);
	}

	@Override
	public void onDelete(ActionEvent e) {
		int res = WarningDialog
				.showWarning("Are you sure you want to delete this entry ?");
		// A result of 1 leaves the entry untouched.
		if (res == 1)
			return;
		DatedRecord entry = form.getEntry();
		// The record is only marked; it stays among the sub-records with the state "delete".
		entry.setState("delete");
		super.onDelete(e);

	}

}
