/*
 * Base for a tab page with a subclass-made table on the left and a column of New, View and Delete
 * buttons on the right. Each button click goes to the matching abstract handler. Subclasses may
 * override hooks for the layout, colour, button keys, which buttons appear, and an optional north
 * panel. build must be called once, after construction: it wires everything and then loads the
 * table. refresh reloads the table later.
 */
package com.drarara.ui.components;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.exception.AppRuntimeBaseException;
import com.drarara.ui.utils.ButtonIcons;
import com.drarara.ui.utils.PanelUtils;
import com.drarara.utils.gui.GuiColors;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

public abstract class AbstractTabbedPanel extends JPanel {
	private JButton viewButton = new JButton();
	private JButton newButton = new JButton();
	private JButton deleteButton = new JButton();
	private AbstractTablePanel table;
	/**
	 * Guards build so layout and listeners are set up only once; a second call throws.
	 */
	private boolean initialized = false;

	public abstract void onView();

	public abstract void onNew();

	public abstract void onDelete();

	public abstract AbstractTablePanel createTable();

	public JPanel createNorthPanel() {
		return null;
	}

	public FormLayout createLayout() {
		// Four columns: 615px for the table, a 1px gap, a 72px centered button column and an 8px
		// margin. There is one row, at least 50px high, that grows. build places components into
		// columns 1 and 3, so an overriding layout must keep those cells.
		return new FormLayout("615px, 1px, center:72px, 8px","fill:50px:grow");
	}

	public void build() {
		if (initialized)
			throw new AppRuntimeBaseException("0805030533pm");
		initialized = true;
		FormLayout layout = createLayout();
		PanelBuilder builder = new PanelBuilder(layout);
		CellConstraints cc = new CellConstraints();
		table = createTable();
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.setScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		builder.add(table, cc.xy(1, 1));
		// Buttons are added in New, View, Delete order, which becomes their order on screen. A
		// button whose has...Button hook returns false is left out of the panel but still gets the
		// listener below.
		Vector buttons = new Vector();
		if (hasNewButton()) {
			ButtonIcons.styleButton(newButton, getNewButtonKey());
			buttons.add(newButton);
		}
		if (hasViewButton()) {
			ButtonIcons.styleButton(viewButton, getViewButtonKey());
			buttons.add(viewButton);
		}
		if (hasDeleteButton()) {
			ButtonIcons.styleButton(deleteButton, getDeleteButtonKey());
			buttons.add(deleteButton);
		}
		builder.add(PanelUtils.createWideButtonPanel(buttons), cc.xy(3, 1));
		this.setLayout(new BorderLayout(0, 0));
		JPanel mainPanel = builder.getPanel();
		mainPanel.setBackground(getPanelColor());
		add(mainPanel);
		JPanel northPanel = createNorthPanel();
		if (northPanel != null) {
			northPanel.setBackground(getPanelColor());
			this.add(northPanel, BorderLayout.NORTH);
		}
		// One listener serves all three buttons and tells them apart by the identity of the event
		// source.
		ActionListener listener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Object o = e.getSource();
				if (o == viewButton)
					onView();
				else
					if (o == newButton)
						onNew();
					else
						if (o == deleteButton)
							onDelete();
			}
		};
		viewButton.addActionListener(listener);
		newButton.addActionListener(listener);
		deleteButton.addActionListener(listener);
		// The first load runs after the buttons are wired, so the table is filled when build
		// returns.
		table.refresh();
	}

	public Color getPanelColor() {
		return GuiColors.tabbedPanelBackground;
	}

	public String getNewButtonKey() {
		return "tabbedPanel/newTabbedButton";
	}

	public String getViewButtonKey() {
		return "tabbedPanel/viewTabbedButton";
	}

	public String getDeleteButtonKey() {
		return "tabbedPanel/deleteTabbedButton";
	}

	public boolean hasNewButton() {
		return true;
	}

	public boolean hasViewButton() {
		return true;
	}

	public boolean hasDeleteButton() {
		return true;
	}

	/**
	 * Requires build to have run, since table stays null until createTable is called there.
	 */
	public void refresh() {
		table.refresh();
	}

	/**
	 * Static accessors let code in this package reach the private buttons of a given panel.
	 */
	static JButton getViewButton( AbstractTabbedPanel instance ) {
		return instance.viewButton;
	}

	static JButton getNewButton( AbstractTabbedPanel instance ) {
		return instance.newButton;
	}

	static JButton getDeleteButton( AbstractTabbedPanel instance ) {
		return instance.deleteButton;
	}
}
