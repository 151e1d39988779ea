/*
 * Builds the reports header: a painted "Reports" title tab over a rule line, and a "Select
 * Section" combo. Choosing a category in the combo calls the owner's navigateTo with the matching
 * card key, so the combo order and the key strings must stay aligned with ReportsPanel.
 */
package com.drarara.ui.reports;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.utils.gui.GuiColors;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JPanel;

public class SectionPanel extends JPanel
{
	/**
	 * This works because categories is static and is set at class initialization, before this
	 * instance field is initialized.
	 */
	JComboBox sectionSelector = new JComboBox(getCategories());

	private static final String[] categories =
			{ "Accounting", "Cashflow", "Workorder", "Tenant", "Vendor",
			  "Landlord", "Building", "Unit", "Invoices", "Other" };

	private ReportsPanel owner;

	public SectionPanel(ReportsPanel owner)
	{
		this.owner = owner;

		// The first 199px column holds the title tab, followed by 65px slots separated by 6px
		// gaps. The rows are a 2px rule, 4px, 23px and 4px.
		FormLayout headerLayout = new FormLayout(
				"199px, 15px, 65px, 6px, 65px, 6px, 65px, 6px, 65px, 6px, 65px, " +
				"6px, 65px, 6px:grow",
						"2px, 4px, 23px, 4px");

		PanelBuilder headerBuilder = new PanelBuilder(headerLayout);
		CellConstraints cc = new CellConstraints();

		setLayout(new BorderLayout(0, 0));

		// The tab spans rows 2–4. It fills 184×25px and adds a triangle from x=184 to x=199,
		// giving a slanted right edge that ends at the column's 199px width, with the text
		// baseline at y=17.
		headerBuilder.add(new JPanel()
		{
			public void paint(Graphics g)
			{
				g.setColor(GuiColors.headerColor);
				g.fillRect(0, 0, 184, 25);

				int[] x =
						{ 184, 199, 184 };
				int[] y =
						{ 0, 0, 25 };

				g.fillPolygon(x, y, 3);

				g.setFont(new Font("Arial", Font.BOLD, 13));
				g.setColor(GuiColors.headerTextColor);
				g.drawString("Reports", 0, 17);
			}
		}, cc.xywh(1, 2, 1, 3));

		// This strip spans all 14 columns of the 2px top row. It draws white on pixel row height-2
		// and header colour on height-1, so with a 2px height the lines fall on rows 0 and 1.
		headerBuilder.add(new JPanel()
		{
			public void paint(Graphics g)
			{
				g.setColor(Color.white);
				g.drawLine(0, getHeight() - 2, getWidth() - 1, getHeight() - 2);

				g.setColor(GuiColors.headerColor);
				g.drawLine(0, getHeight() - 1, getWidth() - 1, getHeight() - 1);
			}
		}, cc.xywh(1, 1, 14, 1));

		JPanel firstPanel = headerBuilder.getPanel();
		firstPanel.setBackground(GuiColors.panelBackground);

		//SECTION COMPONENTS
		FormLayout sectionLayout = new FormLayout("right:59dlu, 4dlu, 100dlu, " +
		                                          "7dlu",
		                                          "");
		// The empty row spec lets append add rows as the label and combo are added.
		com.jgoodies.forms.extras.DefaultFormBuilder builder = new com.jgoodies.forms.extras.DefaultFormBuilder(sectionLayout);

		builder.setDefaultDialogBorder();
		builder.append("Select Section", sectionSelector);

		//output
		setLayout(new BorderLayout());
		JPanel secondPanel = builder.getPanel();
		secondPanel.setBackground(GuiColors.panelBackground);

		// The header goes NORTH and the selector takes the remaining space.
		add(firstPanel, "North");
		add(secondPanel);

		// Matching is by index into categories, so "Invoices" at index 8 goes to "invoice". The
		// order differs from the card order in ReportsPanel, so only the index-to-key pairs below
		// need to agree.
		ActionListener buttonListener = new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				if(sectionSelector.getSelectedItem().equals(getCategories()[0]) )
				{
					SectionPanel.this.owner.navigateTo("accounting");
				}
				else if(sectionSelector.getSelectedItem().equals(getCategories()[1]) )
				{
					SectionPanel.this.owner.navigateTo("cashflow");
				}
				else if(sectionSelector.getSelectedItem().equals(getCategories()[2]) )
				{
					SectionPanel.this.owner.navigateTo("workorder");
				}
				else if(sectionSelector.getSelectedItem().equals(getCategories()[3]) )
				{
					SectionPanel.this.owner.navigateTo("tenant");
				}
				else if(sectionSelector.getSelectedItem().equals(getCategories()[4]) )
				{
					SectionPanel.this.owner.navigateTo("vendor");
				}
				else if(sectionSelector.getSelectedItem().equals(getCategories()[5]) )
				{
					SectionPanel.this.owner.navigateTo("landlord");
				}
				else if(sectionSelector.getSelectedItem().equals(getCategories()[6]) )
				{
					SectionPanel.this.owner.navigateTo("building");
				}
				else if(sectionSelector.getSelectedItem().equals(getCategories()[7]) )
				{
					SectionPanel.this.owner.navigateTo("unit");
				}
				else if(sectionSelector.getSelectedItem().equals(getCategories()[8]) )
				{
					SectionPanel.this.owner.navigateTo("invoice");
				}
				else if(sectionSelector.getSelectedItem().equals(getCategories()[9]) )
				{
					SectionPanel.this.owner.navigateTo("other");
				}
			}
		};
		sectionSelector.addActionListener(buttonListener);
	}

	/**
	 * Returns the shared array itself, not a copy, so changing an element changes what the
	 * listener matches.
	 */
	static String[] getCategories()
	{
		return categories;
	}

	/**
	 * Static accessor for a given panel's owner.
	 */
	static ReportsPanel getOwner(SectionPanel sectionPanel)
	{
		return sectionPanel.owner;
	}

}
