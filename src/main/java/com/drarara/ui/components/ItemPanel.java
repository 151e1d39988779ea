/*
 * Lays out one item row: the subclass's name as a title on the west, the table from createContent
 * in the center, and the New, view and Delete buttons handed to an EastListPanel on the east. The
 * constructor only prepares button icons and labels; nothing is laid out until layoutPanel is
 * called.
 */
package com.drarara.ui.components;

import com.drarara.ui.components.simpleComponents.EastListPanel;
import com.drarara.utils.IconCache;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public abstract class ItemPanel extends JPanel {

	JButton viewButton = new JButton();
	JButton newButton = new JButton();
	JButton deleteButton = new JButton();

	public static final String SOUTH = "South";
	public static final String NORTH = "North";


	GridBagConstraints m_GridBagConstraints;

	/**
	 * Read only by layoutPanel, so setPosition must be called before it to take effect.
	 */
	private String position = SOUTH;

	public abstract String getName();
	public abstract void buildLayout();
	public abstract void bindData();
	public abstract void refreshData();
	public abstract BaseTable createContent();

	/**
	 * Calls no abstract method; getName and createContent are first used in layoutPanel, after the
	 * subclass is fully constructed.
	 */
	public ItemPanel() {

		new GridBagConstraints();

		initButtonIcons();
		newButton.setText(getNewLabel());
		deleteButton.setText(getDeleteLabel());
	}

	/**
	 * @param string not null constant, one of NORTH, or SOUTH
	 */
	public final void setPosition(String string) {
		position = string;
	}

	public final void initButtonIcons() {
		// Only the view button gets icons, for its normal, rollover and selected looks; New and
		// Delete show only their text labels.
		viewButton.setIcon(IconCache.getIcon("buttons/view.jpg"));

		viewButton.setRolloverEnabled(true);
		viewButton.setRolloverIcon(IconCache
				.getIcon("buttons/viewMouseOver.jpg"));
		viewButton
		.setSelectedIcon(IconCache.getIcon("buttons/viewSelected.jpg"));

	}

	public static String getNewLabel() {
		return "New";
	}

	public static String getDeleteLabel() {
		return "Delete";
	}

	public final void layoutPanel() {
		setLayout(new BorderLayout());

		//create west panel
		JLabel itemNameLabel = new JLabel(getName());
		JPanel titlePanel = new JPanel();
		titlePanel.add(itemNameLabel);
		add(titlePanel, BorderLayout.WEST);

		add(createContent(), BorderLayout.CENTER);
		Vector list = new Vector();
		list.add(newButton);
		list.add(viewButton);
		list.add(deleteButton);

		// The list order is New, view, Delete, and the position string is passed to EastListPanel
		// unchanged.
		JPanel eastControlPanel = new EastListPanel(list,this.position);
		add(eastControlPanel, BorderLayout.EAST);

		ActionListener listener = new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				Object source = e.getSource();
			}
		};

		viewButton.addActionListener(listener);
		newButton.addActionListener(listener);
		deleteButton.addActionListener(listener);
	}


}
