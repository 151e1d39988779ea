/*
 * Abstract OK/Cancel dialog that pairs a subclass-supplied table with a required percentage-owned
 * field. Each show reloads the table and clears the field, and OK only closes the dialog when the
 * field has text.
 */
package com.drarara.ui.components.dialogs;

import com.jgoodies.forms.extras.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.ui.components.BaseTable;
import com.drarara.ui.components.simpleComponents.jtextfieldValidators.PercentageTextField;
import com.drarara.utils.StringUtils;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.JPanel;

public abstract class PercentageDialog extends ResultDialog {

	/**
	 * Both fields are assigned in createCenterPanel during ResultDialog's constructor, so they
	 * must take no initializers.
	 */
	private PercentageTextField percentageField;
	private BaseTable inputPanel;

	@Override
	public final String getButtonKey() {
		return "dialogs/ok";
	}

	public final String getPercentageText() {
		return percentageField.getText();
	}

	public abstract BaseTable createInputComponent();

	@Override
	public void confirm(final ActionEvent e) {
		// Blank text shows a message and returns without calling super.confirm, so the dialog
		// stays open and the result is unchanged.
		if (StringUtils.isBlank(getPercentageText())) {
			MessageBox.showTitledMessage("You must enter a percentage owned.",
					"Missing percentage owned");
		} else {
			super.confirm(e);
		}
	}

	@Override
	public final JPanel createCenterPanel() {
		inputPanel = createInputComponent();
		inputPanel.setViewMode(0);
		JPanel topLevelPanel = new JPanel();
		topLevelPanel.setLayout(new BorderLayout(5, 5));
		topLevelPanel.add(inputPanel);

		FormLayout percLayout = new FormLayout("right:p, 4px, 65px", "");
		DefaultFormBuilder percBuilder = new DefaultFormBuilder(percLayout);
		percentageField = new PercentageTextField();
		percBuilder.append("Percentage Owned (%)", percentageField);
		topLevelPanel.add(percBuilder.getPanel(), java.awt.BorderLayout.SOUTH);
		return topLevelPanel;
	}

	public PercentageDialog(Point location) {
		super((java.awt.Frame) null);
		setSize(350, 225);
		setLocation(location);
	}

	@Override
	public void show() {
		// Runs each time the dialog is made visible; the wait cursor covers the table reload.
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		inputPanel.reload();
		percentageField.setText("");
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		super.show();
	}

	public PercentageDialog() {
		super((java.awt.Frame) null);
		setSize(450, 225);
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		// Centers on the screen: a 1920x1080 screen gives (960 - 225, 540 - 112) = (735, 428).
		setLocation(d.width / 2 - getWidth() / 2, d.height / 2 - getHeight() / 2);

	}
}
