/*
 * Edits one AccountStyle through a description, a days field with an "Up to" label and an
 * Early/Late combo, and a color swatch. setColorCode converts the stored days string into display
 * text and picks Early or Late from its sign. readColorCode converts the text back and writes the
 * description, days and color into that same object. Codes that are not user defined get a
 * read-only days field, and their label and combo are hidden. Both listeners are switched to mode
 * 1 while loading and back to 0 afterwards. setColorCode must run before readColorCode, because
 * colorCode starts out null.
 */
package com.drarara.ui.accounting.colorcode;

import com.jgoodies.forms.extras.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.data.accountdata.AccountStyle;
import com.drarara.exception.BaseRuntimeException;
import com.drarara.ui.CardPanel;
import com.drarara.ui.accounting.colorcode.components.ColorCodeDaysValidator;
import com.drarara.ui.accounting.colorcode.listeners.ColorCodeComboListener;
import com.drarara.ui.accounting.colorcode.listeners.ColorCodeDocumentListener;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.simpleComponents.ColorSwatch;
import com.drarara.ui.components.simpleComponents.ContextMenuTextField;
import com.drarara.utils.StringUtils;
import com.drarara.utils.gui.GuiColors;

import java.awt.FlowLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public final class ColorCodeEditPanel extends FormPanel
{
	private static final String EARLY_LABEL = "Early";
	private static final String LATE_LABEL = "Late";
	/**
	 * The code currently shown; readColorCode changes this instance in place.
	 */
	private AccountStyle colorCode;
	private ContextMenuTextField descriptionField = new ContextMenuTextField();
	private ColorCodeDaysValidator colorPalette = new ColorCodeDaysValidator(6);
	private ColorSwatch colorButton = new ColorSwatch();
	
	private CardPanel owner;
	
	private JPanel daysPanel;
	private JLabel upToLabel = new JLabel("Up to ");
	private JComboBox earlyLateCombo = new JComboBox(new String[] {EARLY_LABEL, LATE_LABEL});

	private ColorCodeDocumentListener documentListener; 
	private ColorCodeComboListener comboListener;
	
	public ColorCodeEditPanel(CardPanel context, AccountingColorCodePanel tabbedPanel)
	{
		super(true);
		
		addWideField("Description", this.descriptionField);
		
		newLine();
		
		addFieldAndNewLine("Days late/early", createDaysPanel());
		addFieldAndNewLine("Color", createColorPanel());
		
		
		build();
		
		documentListener = new ColorCodeDocumentListener(tabbedPanel);
		
		// The description and days fields share one document listener.
		descriptionField.getDocument().addDocumentListener(this.documentListener);
		colorPalette.getDocument().addDocumentListener(this.documentListener);

	        colorButton.addMouseListener(new MouseListener()
        {
			private AccountingColorCodePanel panel;
			
			public void mouseClicked(MouseEvent e)
			{
			}
	
			public void mouseEntered(MouseEvent e)
			{

			}
	
			public void mouseExited(MouseEvent e)
			{

			}
	
			public void mousePressed(MouseEvent e)
			{

			}
	
			public void mouseReleased(MouseEvent e)
			{

			}
		});
		
		colorButton.setListener(tabbedPanel);
		
		comboListener = new ColorCodeComboListener(tabbedPanel);
		
		earlyLateCombo.addActionListener(comboListener);
		
		
	}
	
    private JPanel createColorPanel()
    {
	    FormLayout formLayout = new FormLayout("25px, 4dlu, fill:10px:grow", "");
		    
	    DefaultFormBuilder builder = new DefaultFormBuilder(formLayout);
		    
	    JLabel label = new JLabel("(Click on color to customize)");
		
	    label.setBackground(GuiColors.PANEL_BACKGROUND);
	    
	    builder.append(colorButton);
	    builder.append(label);
	    
	    JPanel panel = builder.getPanel();
	    
	    panel.setBackground(GuiColors.PANEL_BACKGROUND);
	    
	    return panel;
    }
	
	private JPanel createDaysPanel()
	{
		daysPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		
		// The prototype value fixes the combo's width from this text rather than from its items.
		this.earlyLateCombo.setPrototypeDisplayValue("mmmmmmmmm");
		
		daysPanel.add(upToLabel);
		daysPanel.add(colorPalette);
		daysPanel.add(earlyLateCombo);
		
		daysPanel.setBackground(GuiColors.PANEL_BACKGROUND);
		
		return daysPanel;
	}

	public AccountStyle initBuilder()
	{
		return readColorCode();
	}
	
	public AccountStyle readColorCode()
	{
		colorCode.setDescription(this.descriptionField.getText());
		
		// The stored form depends on the Early/Late combo at the moment of reading, so a change to
		// the combo alone changes the stored sign.
		colorCode.setDays(toStoredDays(this.colorPalette.getText()));
		
		colorCode.setColor(this.colorButton.getColor());
		
		return colorCode;
	}
	
	/**
	 * Turns display text into the stored days string. "On time" becomes "0", "Latest" becomes the
	 * text of Integer.MAX_VALUE and "Earliest" the text of Integer.MIN_VALUE, while "NSF" and
	 * blank text pass through unchanged. Any other text is read as a number: "5" with Early
	 * selected becomes "-5", and with Late it stays "5". Non-numeric text with Early selected
	 * makes parseInt throw NumberFormatException.
	 */
	private String toStoredDays(String days)
	{
		 
		 if (StringUtils.isBlank(days))
		 {
			 return days;
		 }
		 
		 if (days.toString().equals("On time"))
		 {
			 return "0";
		 }
		 else if (days.toString().equals("Latest"))
		 {
			 return Integer.toString(Integer.MAX_VALUE);
		 }
		 else if (days.toString().equals("Earliest"))
		 {
			 return Integer.toString(Integer.MIN_VALUE);
		 }
		 else if (days.toString().equals("NSF"))
		 {
			 return days;
		 }
		 
		 
		 if (this.earlyLateCombo.getSelectedItem().toString().equals(EARLY_LABEL))
		 {
			 // a stored early value is a negative integer
			 return new StringBuilder(String.valueOf((Integer.parseInt(days.toString())) * -1)).toString(); 
		 }
		 // all stored late values are positive integers
		 else
		 {
			 return days;
		 }
	}
	
	/**
	 * The reverse of toStoredDays. "0" becomes "On time", the MAX_VALUE and MIN_VALUE texts become
	 * "Latest" and "Earliest", and positive numbers are unchanged. Negative numbers lose their
	 * sign: "-5" becomes "5". Text that parses to zero but is not exactly "0", such as "00",
	 * reaches the BaseRuntimeException.
	 */
	private static String toDisplayDays(String days)
	{
		if (StringUtils.isBlank(days))
		 {
			 return days;
		 }
		
		if (days.toString().equals("NSF"))
		{
			return days;
		}

		if (days.toString().equals("0"))
		{
			return "On time";
		}
		else if (Integer.toString(Integer.MAX_VALUE).equals(days.toString()))
		{
			return "Latest";
		}
		else if (Integer.toString(Integer.MIN_VALUE).equals(days.toString()))
		{
			return "Earliest";
		}
		// all positive integers denote days late
		else if (Integer.parseInt(days.toString()) > 0)
		{
			return days;
		}
		// all negative integers denote days early
		else if (Integer.parseInt(days.toString()) < 0)
		{
			return new StringBuilder(String.valueOf((Integer.parseInt(days.toString())) * -1)).toString(); 
		}
		else
		{
			throw new BaseRuntimeException("1206040757pm");
		}
	}
	
	/**
	 * Expects blank or integer text, since parseInt throws NumberFormatException on anything else
	 * such as "NSF". It is called only for user-defined codes. Example: "-3" and "0" give Early,
	 * and "4" gives Late.
	 */
	private static String toEarlyLateLabel(String daysOrTaskStatus)
	{
		if (StringUtils.isBlank(daysOrTaskStatus))
		 {
			 return daysOrTaskStatus;
		 }
		
		// all positive integers indicate late days
		if (Integer.parseInt(daysOrTaskStatus.toString()) > 0)
		{
			return LATE_LABEL;
		}
		// zero and negative integers indicate early days
		else
		{
			return EARLY_LABEL;
		}
	}
	
	public void setColorCode(AccountStyle cc)
	{
		this.colorCode = cc;
		
		documentListener.setMode(1);
		comboListener.setMode(1);
		
		upToLabel.setVisible(true);
		earlyLateCombo.setVisible(true);
			
		// Editable by default on each load, then locked again for codes that are not user defined.
		this.colorPalette.setEditable(true);
		
		if (!cc.isUserDefined())
		{
			this.colorPalette.setEditable(false);
		}
		
		descriptionField.setText(cc.getDescription());
		
		// Set from the display form, so a stored "-3" shows as "3" while the combo is set to Early
		// further down.
		this.colorPalette.setText(toDisplayDays(cc.getDays()));
		this.colorButton.setColor(cc.getColor());
		
		if (!cc.isUserDefined())
		{
			// With no gaps because the label and combo are hidden, leaving only the days text in
			// the row.
			daysPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
			
			
			upToLabel.setVisible(false);
			earlyLateCombo.setVisible(false);
		}
		else
		{
			// User-defined codes get 5px gaps around the visible label, field and combo.
			daysPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 5));
			
			earlyLateCombo.setSelectedItem(toEarlyLateLabel(cc.getDays()));
		}
		
		documentListener.setMode(0);
		comboListener.setMode(0);
	}
	
}
