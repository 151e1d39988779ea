/*
 * Builds a header for editing screens: a title tab, and a row of new, edit, save, list and print
 * buttons beneath a two-tone rule. One shared listener sends each click to onNew, onSave, onList,
 * onPrint or onEdit. The state field records whether unsaved edits exist: startEditing sets it,
 * and a successful save, cancelEdit or showListView clears it. Subclasses supply canSave as the
 * actual save, and may reshape the button list through configureButtons, which runs while the
 * constructor lays out the header. Button icons serve as the mode marker: each action resets them
 * all, then marks one button.
 */
package com.drarara.ui.components;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.utils.ButtonIcons;
import com.drarara.utils.gui.GuiColors;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public abstract class CrudPanel extends JPanel {

	/**
	 * Only two states exist; isEditing and isDirty both report whether state equals STATE_EDITING.
	 */
	private final static int STATE_EDITING = 0;
	private final static int STATE_NONE = -1;

	private JButton newButton = new JButton("new");
	private JButton editButton = new JButton("edit");
	private JButton saveButton = new JButton("save");
	private JButton listButton = new JButton("list");
	private JButton printButton = new JButton("print");
	/**
	 * Filled by createButtons during construction; null until then.
	 */
	private Vector buttons;
	private int state = STATE_NONE;
	private String title = "";

	public abstract boolean canSave();

	public CrudPanel() {

		// Fourteen columns: a 199px title column, a 15px gap, then 65px button slots at the odd
		// columns 3 to 13 with 6px gaps, the last gap growing. Rows are 2px for the rule, 4px,
		// 23px for the buttons, and 4px.
		final FormLayout layout = new FormLayout(
				"199px, 15px, 65px, 6px, 65px, 6px, 65px, 6px, 65px, 6px, 65px, 6px, 65px, 6px:grow",
				"2px, 4px, 23px, 4px");
		final PanelBuilder builder = new PanelBuilder(layout);
		final CellConstraints cc = new CellConstraints();
		setLayout(new BorderLayout());

		// first row header
		builder.nextLine();
		// button row
		createButtons();
		// Button i goes to column 3 + 2i, so the default five fill columns 3, 5, 7, 9 and 11. One
		// extra button from configureButtons fits at 13, while a seventh would land at column 15,
		// past the layout.
		for (int i = 0; i < getButtons().size(); i++) {
			JButton btn;
			btn = (JButton)getButtons().elementAt(i);
			ButtonIcons.setButtonIcons(btn, btn.getText());
			builder.add(btn, cc.xy(3 + (i * 2), 3));
		}

		// Spans rows 2 to 4 under the rule and paints a 184 by 25 block plus a triangle reaching x
		// = 199, so the title sits on a tab with a slanted right edge; it is redrawn on each
		// repaint, which is how setTitle takes effect.
		builder.add(new JPanel() {
			public void paint(Graphics g) {
				g.setColor(GuiColors.DARK_BACKGROUND);
				g.fillRect(0, 0, 184, 25);
				g.fillPolygon(new int[] { 184, 199, 184 }, new int[] { 0, 0, 25}, 3);
				g.setFont(new Font("Arial", Font.BOLD, 13));
				g.setColor(GuiColors.TEXT_COLOR);
				g.drawString(title, 0, 17);
			}
		}, cc.xywh(1, 2, 1, 3));
		
		// Draws two one-pixel lines at the bottom of the 2px top row, white above dark, across all
		// fourteen columns.
		builder.add(new JPanel() {
			public void paint(Graphics g) {
				g.setColor(Color.white);
				g.drawLine(0,getHeight()-2,getWidth()-1, getHeight()-2);
				g.setColor(GuiColors.DARK_BACKGROUND);
				g.drawLine(0,getHeight()-1,getWidth()-1, getHeight()-1);
			}
		}, cc.xywh(1, 1, 14, 1));
		
		
		JPanel mainPanel;
		mainPanel = builder.getPanel();
		mainPanel.setBackground(GuiColors.PANEL_BACKGROUND);
		add(mainPanel);

		// add action listener here all sub-classes will use this

		ActionListener buttonListener = new ActionListener() {

			public void actionPerformed(ActionEvent event) {

				Object source = event.getSource();

				// Matches by identity against the five private buttons, so extra buttons added
				// through configureButtons get no handler here.
				if (source == newButton)
					onNew(event);
				else if (source == saveButton)
					onSave(event);
				else if (source == listButton)
					onList();
				else if (source == printButton)
					onPrint(event);
				else if (source == editButton)
					onEdit();
			}
		};

		newButton.addActionListener(buttonListener);
		saveButton.addActionListener(buttonListener);
		listButton.addActionListener(buttonListener);
		printButton.addActionListener(buttonListener);
		editButton.addActionListener(buttonListener);

	}

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
		repaint();
	}

	public final boolean isEditing() {
		if (state == STATE_EDITING)
			return true;
		else
			return false;
	}

	public final Vector getButtons() {
		return buttons;
	}

	public void configureButtons(Vector buttons) {
	    // to be implemented by selective override
	}

	/**
	 * Called from the constructor, so an override of configureButtons runs before the subclass's
	 * own field initializers and cannot rely on them.
	 */
	public void createButtons() {
	    buttons = new Vector();
		buttons.add(newButton);
		buttons.add(editButton);
		buttons.add(saveButton);
		buttons.add(listButton);
		buttons.add(printButton);
		configureButtons(buttons);
	}

	private void enableAllButtons() {
		for (int i = 0; i < buttons.size(); i++) {
			JButton btn;
			btn = (JButton)buttons.elementAt(i);
			ButtonIcons.resetIcon(btn);
			btn.setEnabled(true);
		}
	}

	public final void cancelEdit() {
        state = STATE_NONE;
		showViewMode();
	}

	/**
	 * Clears only the save marker and the editing state, leaving other icons and enablement as
	 * they are.
	 */
	public final void onSaved() {
		ButtonIcons.resetIcon(saveButton);
		state = STATE_NONE;
	}

	public final boolean isDirty() {
		if (state == STATE_EDITING)
			return true;
		else
			return false;
	}

	public final void showViewMode() {
		enableAllButtons();
		ButtonIcons.setSelectedIcon(editButton);
	}

	public final void startEditing() {
		state = STATE_EDITING;
		ButtonIcons.setNeedsSavingIcon(saveButton);
	}

	public final void showListView() {
        state = STATE_NONE;
		enableAllButtons();
		ButtonIcons.setSelectedIcon(listButton);
	}

	public void onEdit() {
		showViewMode();
	}

	public void onNew(ActionEvent e) {

		// Any answer other than YES_OPTION drops the edits without saving; either way the method
		// then switches to the new-item marker.
		if (state == STATE_EDITING) {

		    String msg;
		    msg = "Would you like to save before creating new item ?"
		        + " If you do not save this data will be lost";

		    int response;
			response = MessageBox.askOption(msg, "Do you wish to save?",
			        "Save", "Do Not Save");

			if (response == JOptionPane.YES_OPTION) {
				onSave(null);
			}
		}

		enableAllButtons();
		ButtonIcons.setSelectedIcon(newButton);

	}

	public void onSave(ActionEvent e) {

		// confirmSave is a veto hook that defaults to true; canSave performs the subclass's save
		// and reports success. Only on success does the panel leave editing, so a refused save
		// keeps isDirty true and the needs-saving icon in place.
		if (state != STATE_EDITING) {
			return;
		}

		if (!confirmSave())
			return;

		if (canSave()) {
			state = STATE_NONE;
			showViewMode();
		}
	}

	public boolean confirmSave() {
	    return true;
	}

	public void onList() {

		enableAllButtons();

		// Buttons are re-enabled before the prompt, and state changes here only through a
		// successful save inside onSave.
		if (state == STATE_EDITING) {

		    String msg;
		    msg = "Would you like save before going to the list view ?"
		        + " If you do not save this data will be lost";

		    int response;
			response = MessageBox.askOption(msg, "Do you wish to save?",
			        "Save", "Do Not Save");

			if (response == JOptionPane.YES_OPTION) {
				onSave(null);
			}
		}

		ButtonIcons.setSelectedIcon(listButton);

	}

	public void onPrint(ActionEvent e) {

		// The base version only offers to save first; it draws no printout itself.
		if (state == STATE_EDITING) {

		    String msg;
		    msg = "Would you like save before printing otherwise"
		        + " non-saved changes will not be present in the printout ?";

		    int yesOrNo = MessageBox.askOption(msg, "Do you wish to save?",
		            "Save", "Do Not Save");

			if (yesOrNo == JOptionPane.YES_OPTION) {
				onSave(null);
			}
		}
	}
}
