/*
 * Editable combo box with type-ahead and a right-click edit menu on its text editor. Each
 * constructor passes a new BasicComboBoxEditor to setEditor. That call captures the editor's text
 * field and attaches two things: a key listener that selects the first item starting with the text
 * before the caret, and a cut, copy, paste and select-all popup. The shared caretPosition ties
 * typing to selection. The overridden setSelectedIndex and selectText put the item's text in the
 * field and move the caret back to that position, so the completed tail is highlighted. Subclasses
 * override reloadItems, which reload, clear and clearSelection all call.
 */
package com.drarara.ui.components.simpleComponents.comboBox;

import com.drarara.exception.AccessException;

import com.drarara.utils.AppLogger;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ComboBoxEditor;
import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.plaf.basic.BasicComboBoxEditor;
import javax.swing.text.Document;

public class EditableComboBox extends JComboBox
{
	/**
	 * Length of the typed prefix. The key listener sets it, the item setters use it to place the
	 * highlight, and resetCaret returns it to 0 before a reload.
	 */
	protected int caretPosition;

	protected JTextField textField;

	private JPopupMenu popupMenu;

	public EditableComboBox()
	{
		caretPosition = 0;

		// A placeholder; setEditor below replaces it with the editor's own field, which is the one
		// the user types in.
		textField = new JTextField();

		setEditor(new BasicComboBoxEditor());

		setEditable(true);

		setBackground(Color.white);

		// The item-array constructor leaves the default row count, so its subclasses set their
		// own.
		setMaximumRowCount(10);
	}

	public EditableComboBox(Object[] items)
	{
		super(items);

		caretPosition = 0;

		textField = new JTextField();

		setEditor(new BasicComboBoxEditor());

		setEditable(true);

		setBackground(Color.white);
	}

	protected final void resetCaret()
	{
		caretPosition = 0;
	}

	/**
	 * An index of -1 clears the selection; getItemAt then yields null and the field is emptied.
	 */
	public void setSelectedIndex(int anIndex)
	{
		super.setSelectedIndex(anIndex);

		Object item = getItemAt(anIndex);

		textField.setText(item == null ? "" : item.toString());

		// Example: typing "Ne" sets caretPosition to 2. Completing to "New York" puts the full
		// name in the field, and the caret move below leaves "w York" selected, so further typing
		// replaces the completed part.
		textField.setSelectionEnd(caretPosition + textField.getText().length());

		// Math.min keeps the caret inside the text when the item is shorter than the typed
		// position.
		textField.moveCaretPosition(Math.min(caretPosition, textField.getText().length()));
	}

	public final Document getEditorDocument()
	{
		// Reads from the current editor component, so that component must be a JTextField.
		return ((JTextField) getEditor().getEditorComponent()).getDocument();
	}

	public final String getSelectedText()
	{
		// The selected item must be a String; no selection gives "".
		Object item = getSelectedItem();

		return item == null ? "" : ((String) item).trim();
	}

	public final void selectText(String text)
	{
		// On an editable box, text that is not among the items is still shown as the selected
		// value.
		super.setSelectedItem(text);

		textField.setText(text);

		textField.setSelectionEnd(caretPosition + textField.getText().length());

		textField.moveCaretPosition(Math.min(caretPosition, textField.getText().length()));
	}

	public void setEditor(ComboBoxEditor anEditor)
	{
		super.setEditor(anEditor);

		// Editors whose component is not a JTextField get neither type-ahead nor the popup.
		if (anEditor.getEditorComponent() instanceof JTextField)
		{
			textField = (JTextField) anEditor.getEditorComponent();

			//
			// auto-complete: select the first item that starts with the
			// text typed before the caret
			//
			textField.addKeyListener(new KeyAdapter()
			{
				public final void keyReleased(KeyEvent keyevent)
				{
					char c = keyevent.getKeyChar();

					// Only letters, digits and spaces trigger completion, so arrows, backspace and
					// delete leave the selection alone.
					if (Character.isLetterOrDigit(c) || Character.isSpaceChar(c))
					{
						caretPosition = textField.getCaretPosition();

						String s = "";

						try
						{
							// Only the text before the caret counts as the prefix, so a
							// highlighted completion after it does not affect matching.
							s = textField.getText(0, caretPosition);
						}
						catch (Exception ex)
						{
							// If reading fails, the prefix stays "", which matches the first item.
							AppLogger.logException(ex);
						}

						int i = getItemCount();

						for (int j = 0; j < i; j++)
						{
							// Items are expected to be Strings. The match is case-sensitive, and
							// the first item in list order wins.
							String s1 = (String) getItemAt(j);

							if (s1.indexOf(s) == 0)
							{
								// Goes through the override above, which fills the field and
								// highlights the completed part.
								setSelectedIndex(j);

								return;
							}
						}

					}
				}
			});

			//
			// Action events will be common to all menu items
			//
			ActionListener listener = new ActionListener()
			{
				public final void actionPerformed(ActionEvent evt)
				{
					// The menu items' labels serve as their action commands, so these strings must
					// match the labels below.
					if ("Copy".equals(evt.getActionCommand()))
						textField.copy();
					else if ("Cut".equals(evt.getActionCommand()))
						textField.cut();
					else if ("Paste".equals(evt.getActionCommand()))
						textField.paste();
					else if ("Select All".equals(evt.getActionCommand()))
						textField.selectAll();
				}
			};

			//
			// Create popup menu & items
			//

			popupMenu = new JPopupMenu();

			JMenuItem cutItem = new JMenuItem("Cut");
			popupMenu.add(cutItem);
			cutItem.addActionListener(listener);

			JMenuItem copyItem = new JMenuItem("Copy");
			popupMenu.add(copyItem);
			copyItem.addActionListener(listener);

			JMenuItem pasteItem = new JMenuItem("Paste");
			popupMenu.add(pasteItem);
			pasteItem.addActionListener(listener);

			JMenuItem selectAllItem = new JMenuItem("Select All");
			popupMenu.add(selectAllItem);
			selectAllItem.addActionListener(listener);

			popupMenu.setInvoker(textField);

			textField.addMouseListener(new MouseAdapter()
			{
				public final void mousePressed(MouseEvent e)
				{
					// Press and release are both checked because platforms differ in which one is
					// the popup trigger.
					if (e.isPopupTrigger())
						popupMenu.show(e.getComponent(), e.getX(), e.getY());
				}

				public final void mouseReleased(MouseEvent e)
				{
					if (e.isPopupTrigger())
						popupMenu.show(e.getComponent(), e.getX(), e.getY());
				}
			});
		}
	}

	// The names 001's callers (and the location boxes) use for these members.
	protected void resetCaretPosition()
	{
		resetCaret();
	}

	// Loads the items again: each subclass hands on to its own loader.
	public void reloadItems() throws AccessException
	{
	}

	public void reload() throws AccessException
	{
		reloadItems();
	}

	/**
	 * clear and clearSelection also just refill the items through reloadItems.
	 */
	public void clear() throws AccessException
	{
		reloadItems();
	}

	public void clearSelection() throws AccessException
	{
		reloadItems();
	}

	public Document getDocument()
	{
		return getEditorDocument();
	}

	/**
	 * getText and the getters after it return the trimmed selected item, not the raw editor text.
	 */
	public String getText()
	{
		return getSelectedText();
	}

	public String getValue()
	{
		return getSelectedText();
	}

	public String getSelectedValue()
	{
		return getSelectedText();
	}

	/**
	 * setText and the setters after it all go through selectText, which also updates the highlight
	 * from caretPosition.
	 */
	public void setText(String text)
	{
		selectText(text);
	}

	public void setValue(String text)
	{
		selectText(text);
	}

	public void setSelectedValue(String text)
	{
		selectText(text);
	}

	public void setSelectedText(String text)
	{
		selectText(text);
	}

	public void selectValue(String text)
	{
		selectText(text);
	}
}
