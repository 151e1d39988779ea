package com.drarara.ui.components.tabbedComponents;

import com.jgoodies.forms.layout.FormLayout;
import com.drarara.ui.ParentWindow;
import com.drarara.ui.accounting.suggestedAccountingEntries.EntryViewer;

import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * 002's name of the data card of a tabbed panel, the built TabbedButtonPanel. Its hooks go by two
 * sets of names, each handed on to the built one: resetView or populateView (populate),
 * getFormLayout or createFormLayout (createLayout), applyChanges or readForm (refresh),
 * createContentPanel or createEditorPanel (buildContent), createButtons or createCustomButtons
 * (createExtraButtons), usesCustomButtons or hasCustomButtons (hasExtraButtons), createNew (onNew),
 * showList or returnToList (onList), deleteCurrent (onDelete), hasSaveButton, hasCancelButton,
 * hasEditButton (hasNewButton, hasListButton, hasDeleteButton); getParentWindow is the handler
 * (a ParentWindow), getTabbedPanel and getOwnerView the tabbed panel.
 */
public abstract class TabbedDetailPanel extends TabbedButtonPanel {

	public TabbedDetailPanel(CardTabbedPanel host, ParentWindow parentWindow) {
		super(host, parentWindow);
	}

	public TabbedDetailPanel(EntryViewer viewer) {
		super(viewer);
	}

	public void populate(Object data) {
		resetView();
	}

	public void resetView() {
		populateView();
	}

	public void populateView() {
	}

	public FormLayout createLayout() {
		return getFormLayout();
	}

	public FormLayout getFormLayout() {
		return createFormLayout();
	}

	public FormLayout createFormLayout() {
		return super.createLayout();
	}

	public void refresh() {
		applyChanges();
	}

	public void applyChanges() {
		readForm();
	}

	public void readForm() {
	}

	public JPanel buildContent() {
		return createContentPanel();
	}

	public JPanel createContentPanel() {
		return createEditorPanel();
	}

	public JPanel createEditorPanel() {
		return new JPanel();
	}

	public JButton[] createExtraButtons() {
		return createButtons();
	}

	public JButton[] createButtons() {
		return createCustomButtons();
	}

	public JButton[] createCustomButtons() {
		return null;
	}

	public boolean hasExtraButtons() {
		return usesCustomButtons();
	}

	public boolean usesCustomButtons() {
		return hasCustomButtons();
	}

	public boolean hasCustomButtons() {
		return false;
	}

	public boolean hasNewButton() {
		return hasSaveButton();
	}

	public boolean hasSaveButton() {
		return true;
	}

	public boolean hasListButton() {
		return hasCancelButton();
	}

	public boolean hasCancelButton() {
		return true;
	}

	public boolean hasDeleteButton() {
		return hasEditButton();
	}

	public boolean hasEditButton() {
		return true;
	}

	public void onNew(ActionEvent e) {
		createNew();
	}

	public void createNew() {
		super.onNew(null);
	}

	public void onList(ActionEvent e) {
		returnToList(e);
	}

	public void returnToList(ActionEvent e) {
		showList(e);
	}

	public void showList(ActionEvent e) {
		super.onList(e);
	}

	public void onDelete(ActionEvent e) {
		deleteCurrent(e);
	}

	public void deleteCurrent(ActionEvent e) {
		super.onDelete(e);
	}

	public ParentWindow getParentWindow() {
		return (ParentWindow) getHandler();
	}

	public CardTabbedPanel getTabbedPanel() {
		return getCardPanel();
	}

	public EntryViewer getOwnerView() {
		return (EntryViewer) getCardPanel();
	}
}
