// The name 002's workareas and their forms use for the workarea base, CardPanel.
package com.drarara.ui;

import javax.swing.JPanel;

public abstract class ParentWindow extends CardPanel {

	public ParentWindow(String name) {
		super(name);
	}

	// 002 names of CardPanel's hooks (createHeader, refresh, onActivate, navigateTo); each
	// workarea overrides one name of each.
	public JPanel createHeader() {
		return createPanel();
	}

	public JPanel createPanel() {
		return createMainPanel();
	}

	public JPanel createMainPanel() {
		return new JPanel();
	}

	public void refresh() {
		refreshTable();
	}

	public void refreshTable() {
		updateControls();
	}

	public void updateControls() {
	}

	public void onActivate() {
		refreshViews();
	}

	// Another name of reload (the data panels call it after a save or a delete).
	public void reloadWorkarea() {
		reload();
	}

	public void refreshViews() {
		refreshData();
	}

	public void refreshData() {
	}

	public void openView(String name) {
		showCard(name);
	}

	public void switchPanel(String name) {
		showCard(name);
	}

	// 002 names of addCard and showCard.
	public final void addView(JPanel panel, String name) {
		addCard(panel, name);
	}

	public final void addPanel(JPanel panel, String name) {
		addCard(panel, name);
	}

	public final void showView(String name) {
		showCard(name);
	}

	public final void showPanel(String name) {
		showCard(name);
	}
}
