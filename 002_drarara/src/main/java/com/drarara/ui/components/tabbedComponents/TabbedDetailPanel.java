package com.drarara.ui.components.tabbedComponents;

import com.jgoodies.forms.layout.FormLayout;
import com.drarara.ui.ParentWindow;

import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * 002's name of the data card of a tabbed panel, the built TabbedButtonPanel, with 002's names of
 * its hooks: a (populate), h (createLayout), b (refresh), c (buildContent), i (createExtraButtons),
 * j (hasExtraButtons), d (onNew), a(ActionEvent) (onList), b(ActionEvent) (onDelete), n (the
 * handler, a ParentWindow), o (the tabbed panel).
 */
public abstract class TabbedDetailPanel extends TabbedButtonPanel {

	public abstract void a();

	public abstract FormLayout h();

	public abstract void b();

	public abstract JPanel c();

	public TabbedDetailPanel(CardTabbedPanel host, ParentWindow parentWindow) {
		super(host, parentWindow);
	}

	public void populate(Object data) {
		a();
	}

	public FormLayout createLayout() {
		return h();
	}

	public void refresh() {
		b();
	}

	public JPanel buildContent() {
		return c();
	}

	public JButton[] createExtraButtons() {
		return i();
	}

	public JButton[] i() {
		return null;
	}

	public boolean hasExtraButtons() {
		return j();
	}

	public boolean j() {
		return false;
	}

	public void onNew(ActionEvent e) {
		d();
	}

	public void d() {
		super.onNew(null);
	}

	public void onList(ActionEvent e) {
		a(e);
	}

	public void a(ActionEvent e) {
		super.onList(e);
	}

	public void onDelete(ActionEvent e) {
		b(e);
	}

	public void b(ActionEvent e) {
		super.onDelete(e);
	}

	public ParentWindow n() {
		return (ParentWindow) getHandler();
	}

	public CardTabbedPanel o() {
		return getCardPanel();
	}
}
