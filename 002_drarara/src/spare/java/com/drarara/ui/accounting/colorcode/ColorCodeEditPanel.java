/*
 * Edits one color code. showColorCode loads a ColorCode into a description field, a days field
 * with an Early/Late selector and a color swatch, and buildColorCode writes the fields back into
 * that same object. Days are stored as signed text, negative for early, with fixed words for zero
 * and the int extremes; toStoredDays and toDisplayDays convert between the stored and shown forms.
 * Document and combo listeners report user edits to the host, and they are suppressed while
 * showColorCode fills the fields.
 */
package com.drarara.ui.accounting.colorcode;

import com.jgoodies.forms.extras.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.data.accountdata.ColorCode;
import com.drarara.exception.AppRuntimeException;
import com.drarara.ui.ParentWindow;
import com.drarara.ui.accounting.colorcode.components.DaysLateField;
import com.drarara.ui.accounting.colorcode.listeners.ColorCodeComboListener;
import com.drarara.ui.accounting.colorcode.listeners.ColorCodeDocumentListener;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.simpleComponents.ColorSwatch;
import com.drarara.ui.components.simpleComponents.DescriptionField;
import com.drarara.utils.StringUtils;
import com.drarara.utils.gui.GuiColors;

import java.awt.FlowLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public final class ColorCodeEditPanel extends FormPanel {

	private static final String EARLY_LABEL = "Early";

	private static final String LATE_LABEL = "Late";

	/**
	 * Set only by showColorCode and modified in place by buildColorCode, so a code must be shown
	 * before getColorCode or buildColorCode is called.
	 */
	private ColorCode colorCode;

	private DescriptionField descriptionField = new DescriptionField();

	private DaysLateField daysField = new DaysLateField(6);

	private ColorSwatch colorSwatch = new ColorSwatch();

	private ParentWindow owner;

	/**
	 * Holds the days row, not the swatch; showColorCode swaps its layout gaps per code.
	 */
	private JPanel colorPanel;

	private JLabel upToLabel = new JLabel("Up to ");

	private JComboBox timingCombo = new JComboBox(new String[] { "Early",
			"Late" });

	private ColorCodeDocumentListener docListener;

	private ColorCodeComboListener comboListener;

	public ColorCodeEditPanel(ParentWindow parentWindow, ColorCodeEditorHost host) {
		super(true);
		f("Description", this.descriptionField);
		d();
		e("Days late/early", createDaysPanel());
		e("Color", createColorPanel());

		c();
		this.docListener = new ColorCodeDocumentListener(host);
		// Both text fields share one listener, so a change in either is reported to the host the
		// same way.
		this.descriptionField.getDocument().addDocumentListener(this.docListener);
		this.daysField.getDocument().addDocumentListener(this.docListener);
		this.colorSwatch.addMouseListener(new MouseListener() {
			private ColorCodeEditorHost host;

			public final void mouseClicked(MouseEvent event) {
			}

			public final void mouseEntered(MouseEvent event) {
			}

			public final void mouseExited(MouseEvent event) {
			}

			public final void mousePressed(MouseEvent event) {
			}

			public final void mouseReleased(MouseEvent event) {
			}
		});
		this.colorSwatch.setHost(host);
		this.comboListener = new ColorCodeComboListener(host);
		this.timingCombo.addActionListener(this.comboListener);
	}

	private JPanel createColorPanel() {
		// Columns are a fixed 25px swatch, a 4dlu gap and a hint column that grows with the panel.
		FormLayout layout = new FormLayout("25px, 4dlu, fill:10px:grow", "");
		DefaultFormBuilder builder = new DefaultFormBuilder(layout);
		JLabel label;
		(label = new JLabel("(Click on color to customize)"))
				.setBackground(GuiColors.PANEL_BACKGROUND);
		builder.append(this.colorSwatch);
		builder.append(label);
		JPanel panel;
		(panel = builder.getPanel()).setBackground(GuiColors.PANEL_BACKGROUND);
		return panel;
	}

	private JPanel createDaysPanel() {
		// Alignment 0 is FlowLayout.LEFT with no gaps; showColorCode later replaces this layout.
		this.colorPanel = new JPanel(new FlowLayout(0, 0, 0));
		// The prototype value fixes the combo width regardless of its items.
		this.timingCombo.setPrototypeDisplayValue("mmmmmmmmm");
		this.colorPanel.add(this.upToLabel);
		this.colorPanel.add(this.daysField);
		this.colorPanel.add(this.timingCombo);
		this.colorPanel.setBackground(GuiColors.PANEL_BACKGROUND);
		return this.colorPanel;
	}

	public final ColorCode getColorCode() {
		return buildColorCode();
	}

	public final ColorCode buildColorCode() {
		this.colorCode.setDescription(this.descriptionField.getText());
		// The days text is converted back to the signed stored form, which depends on the current
		// Early/Late selection.
		this.colorCode.setDays(toStoredDays(this.daysField.getText()));
		this.colorCode.setColor(this.colorSwatch.getColor());
		return this.colorCode;
	}

	// converts the displayed days text to the stored value; early days are negative
	private String toStoredDays(String days) {
		if (StringUtils.isBlank(days)) {
			return days;
		}
		if (days.toString().equals("On time")) {
			return "0";
		}
		if (days.toString().equals("Latest")) {
			return Integer.toString(2147483647);
		}
		if (days.toString().equals("Earliest")) {
			return Integer.toString(-2147483648);
		}
		if (days.toString().equals("NSF")) {
			return days;
		}
		// A plain number is negated only when Early is selected, so "3" with Early is stored as
		// "-3"; text that is not an integer makes parseInt throw NumberFormatException.
		if (this.timingCombo.getSelectedItem().toString().equals("Early")) {
			return Integer.parseInt(days.toString()) * -1 + "";
		}
		return days;
	}

	/**
	 * Reverses toStoredDays: "0", Integer.MAX_VALUE and Integer.MIN_VALUE become their words,
	 * positives pass through and negatives lose their sign, so "-3" shows as "3".
	 */
	private static String toDisplayDays(String days) {
		if (StringUtils.isBlank(days)) {
			return days;
		}
		if (days.toString().equals("NSF")) {
			return days;
		}
		if (days.toString().equals("0")) {
			return "On time";
		}
		if (Integer.toString(2147483647).equals(days.toString())) {
			return "Latest";
		}
		if (Integer.toString(-2147483648).equals(days.toString())) {
			return "Earliest";
		}
		if (Integer.parseInt(days.toString()) > 0) {
			return days;
		}
		if (Integer.parseInt(days.toString()) < 0) {
			return Integer.parseInt(days.toString()) * -1 + "";
		}
		// Reached for text that parses to zero but is not "0", such as "-0" or "00".
		throw new AppRuntimeException("1206040757pm");
	}

	/**
	 * Zero and negatives, including Integer.MIN_VALUE, select Early; only positive values select
	 * Late.
	 */
	private static String toTimingLabel(String days) {
		if (StringUtils.isBlank(days)) {
			return days;
		}
		if (Integer.parseInt(days.toString()) > 0) {
			return "Late";
		}
		return "Early";
	}

	public final void showColorCode(ColorCode code) {
		this.colorCode = code;
		// Suppressed so that the setText and setSelectedItem calls below are not reported to the
		// host as user edits; both are cleared again at the end.
		this.docListener.setSuppressed(1);
		this.comboListener.setSuppressed(1);
		this.upToLabel.setVisible(true);
		this.timingCombo.setVisible(true);
		// Visibility and editability are reset first so the state left by the previous code does
		// not carry over.
		this.daysField.setEditable(true);
		if (!code.isPredefined()) {
			this.daysField.setEditable(false);
		}
		this.descriptionField.setText(code.getDescription());
		this.daysField.setText(toDisplayDays(code.getDays()));
		this.colorSwatch.setColor(code.getColor());
		// For codes that are not predefined, the days field stays read-only and the Up to label
		// and Early/Late combo are hidden.
		if (!code.isPredefined()) {
			this.colorPanel.setLayout(new FlowLayout(0, 0, 0));
			this.upToLabel.setVisible(false);
			this.timingCombo.setVisible(false);
		} else {
			this.colorPanel.setLayout(new FlowLayout(0, 5, 5));
			// The combo follows the sign of the stored days and is set while the combo listener is
			// still suppressed.
			this.timingCombo.setSelectedItem(toTimingLabel(code.getDays()));
		}
		this.docListener.setSuppressed(0);
		this.comboListener.setSuppressed(0);
	}
}
