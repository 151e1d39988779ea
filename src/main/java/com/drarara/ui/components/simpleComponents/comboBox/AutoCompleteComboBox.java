package com.drarara.ui.components.simpleComponents.comboBox;

import com.drarara.exception.AccessException;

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

/**
 * An editable JComboBox that features automatic text completion
 * against its items and a cut, copy, paste, select all popup menu
 * on its text field. The user can type values that are not in
 * the list. Subclasses populate the items, e.g. in loadItems().
 */

public class AutoCompleteComboBox extends JComboBox {
	
	//caret position marking the end of the typed prefix
	protected int caretAnchor = 0;
	
	//get the actual text field component of the editor
	protected JTextField tf = new JTextField();
	
	//used to quickly exchange cut, copy, paste, select all commands
	private JPopupMenu popupMenu;
	
	public AutoCompleteComboBox() {
		
		// The overridden setEditor takes the editor's text field into tf and attaches the
		// completion and popup listeners. It must run before typing is possible.
		setEditor(new BasicComboBoxEditor());
		setEditable(true);
		setBackground(Color.white);
		// Only this constructor limits the list to 10 rows; the array constructor keeps the Swing
		// default.
		setMaximumRowCount(10);
		return;
	}
	
	public AutoCompleteComboBox(Object items[]) {
		
		super(items);
		setEditor(new BasicComboBoxEditor());
		setEditable(true);
		setBackground(Color.white);
		return;
	}
	
	//resets the caret anchor to the start of the text
	protected final void resetCaret() {
		caretAnchor = 0;
		return;
	}
	
	//sets the selected index of the combo box
	@Override
	public void setSelectedIndex(int index) {
		
		super.setSelectedIndex(index);
		
		// The completed tail after the typed prefix is highlighted and the caret stays at the
		// anchor, so further typing replaces only the tail. With anchor 2 and item "Main", "in" is
		// selected.
		tf.setText(index == -1 ? "" : this.getItemAt(index).toString());
		tf.setSelectionEnd(caretAnchor + tf.getText().length()); 
		tf.moveCaretPosition(caretAnchor);
		return;
	}
	
	//returns the document object of the text field component
	//of the combo box's editor. This method is only used when the
	//combo box is set to be editable.
	public final Document getEditorDocument() {
		return ((JTextField) getEditor().getEditorComponent()).getDocument();
	}
	
	
	public final String getTrimmedText() {
		return getSelectedItem() == null ? "" : ((String) getSelectedItem()).trim();
	}
	
	/**
	 * Sets a value that need not be in the list, highlighting it past the anchor as
	 * setSelectedIndex does.
	 */
	public final void setSelectedText(String text) {
		
		super.setSelectedItem(text);
		
		tf.setText(text);
		tf.setSelectionEnd(caretAnchor + tf.getText().length()); 
		tf.moveCaretPosition(caretAnchor);
		return;
	}
	
	@Override
	public void setEditor(ComboBoxEditor editor) {
		
		super.setEditor(editor);
		
		// Only a JTextField editor gets completion and the popup menu. Other editors leave tf as
		// the field created at construction.
		if (editor.getEditorComponent() instanceof JTextField) {
			tf = (JTextField) editor.getEditorComponent();
			tf.addKeyListener(new KeyAdapter() {
				//selects the first item in the combo box's list
				//whose initial substring against the combo field
				//(before the caret placement) is equal
				@Override
				public final void keyReleased(KeyEvent e) {
					char caret = e.getKeyChar();
					// Only letters, digits and spaces trigger completion, so arrows, backspace and
					// modifier keys do not reselect.
					if (!Character.isLetterOrDigit(caret) && !Character.isSpaceChar(caret)) return;
					caretAnchor = tf.getCaretPosition();
					String sub = "";
					// If reading the prefix fails, sub stays empty, which matches the first item.
					try {
						sub = tf.getText(0, caretAnchor);
					} catch (Exception ex) {}
					
					// The first item that starts with the typed prefix wins, so item order
					// decides. The match is case-sensitive, and items must be Strings.
					for (int i=0, z=getItemCount(); i<z; i++) {
						String item = (String) getItemAt(i);
						
						if (item.indexOf(sub) == 0) {
							AutoCompleteComboBox.this.setSelectedIndex(i);
							return;
						}
					}
				}
			});
		
			//setup menu actions
			ActionListener menuActions = new ActionListener() {
				public final void actionPerformed(ActionEvent e) {
					// Commands are matched on the action command, which defaults to the menu item
					// label. Renaming a label needs the matching string changed here.
					if ("Copy".equals(e.getActionCommand())) {
						tf.copy();
						return;
					}
					if ("Cut".equals(e.getActionCommand())) {
						tf.cut();
						return;
					}
					if ("Paste".equals(e.getActionCommand())) {
						tf.paste();
						return;
					}
					if ("Select All".equals(e.getActionCommand())) {
						tf.selectAll();
						return;
					}
					return;
				}
			};
			//setup the pop up menu with the cut copy paste functionality
			popupMenu = new JPopupMenu();
			JMenuItem cutItem = new JMenuItem("Cut");
			popupMenu.add(cutItem);
			cutItem.addActionListener(menuActions);
			
			JMenuItem copyItem = new JMenuItem("Copy");
			popupMenu.add(copyItem);
			copyItem.addActionListener(menuActions);
			
			JMenuItem pasteItem = new JMenuItem("Paste");
			popupMenu.add(pasteItem);
			pasteItem.addActionListener(menuActions);
			
			JMenuItem selectAllItem = new JMenuItem("Select All");
			popupMenu.add(selectAllItem);
			selectAllItem.addActionListener(menuActions);
			
			popupMenu.setInvoker(tf);
			tf.addMouseListener(new MouseAdapter() {
				@Override
				public final void mousePressed(MouseEvent e) {
					// The popup trigger is checked on both press and release because platforms
					// differ in which event carries it.
					if (e.isPopupTrigger()) { 
						popupMenu.show(e.getComponent(), e.getX(), e.getY()); 
					}
					return;
				}
				
				@Override
				public final void mouseReleased(MouseEvent e) {
					if (e.isPopupTrigger()) { 
						popupMenu.show(e.getComponent(), e.getX(), e.getY()); 
					}
					return;
				}
			});
		}
		
		return;
	}
	

	// Each subclass loads its own items; the names its callers use.
	public void loadItems() throws AccessException {
	}

	public void reloadItems() throws AccessException {
		loadItems();
	}

	public final Document getTextDocument() {
		return getEditorDocument();
	}

	public final String getValue() {
		return getTrimmedText();
	}

	public final void setValue(String text) {
		setSelectedText(text);
	}

	public final void selectItem(String text) {
		setSelectedText(text);
	}
}
