/*
 * Abstract panel that puts a ContextMenuTextField in the center and a button on its east edge.
 * Subclasses supply the button's label and what a click does. The text accessors pass straight
 * through to the field.
 */
package com.drarara.ui.components.simpleComponents;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * 
 * Textfield with action button to its side
 */
public abstract class ActionTextPanel extends JPanel
{
	/**
	 * Created during field initialisation, so it already exists when the constructor sets its
	 * label.
	 */
	JButton actionButton = new JButton();

	ContextMenuTextField textField = new ContextMenuTextField();

	public abstract void onButtonClick();

	public abstract String getButtonLabel();

	public static final int ALIGN_START = 0;

	public static final int ALIGN_END = 2;

	public static final int ALIGN_CENTER = 17;

	public static final int ALIGN_TOP = 13;

	public ActionTextPanel()
	{
		setLayout(new BorderLayout(0, 0));

		// getButtonLabel runs inside this constructor, before any subclass field initialisers. An
		// override must not rely on subclass fields.
		actionButton.setText(getButtonLabel());

		add(textField, BorderLayout.CENTER);

		add(actionButton, BorderLayout.EAST);

		//
		// button action handlers
		//
		ActionListener listener = new ActionListener()
		{
			public final void actionPerformed(ActionEvent e)
			{
				Object source = e.getSource();

				// Only the button is registered with this listener; the check keeps any other
				// event source from firing onButtonClick.
				if (source == actionButton)
				{
					onButtonClick();
				}
			}
		};

		actionButton.addActionListener(listener);
	}

	public final void setEditable(boolean editable)
	{
		textField.setEditable(editable);
	}

	public final void setText(String value)
	{
		textField.setText(value);
	}

	public final String getText()
	{
		// The value comes back trimmed, because ContextMenuTextField.getText strips surrounding
		// whitespace.
		return textField.getText();
	}
}
