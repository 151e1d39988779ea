/*
 * Builds a vertical navigation column of thirteen icon buttons between two border images, and
 * tracks which button is highlighted. All buttons share one listener that maps the clicked button
 * to its open method. Each open method first asks the WorkareaPanel passed to the constructor
 * whether that workarea may be shown, and only then clears every highlight and highlights its own
 * button. showUnits and showBuildings drive the same path from code by clicking the button
 * themselves. Highlight state lives only in the buttons' icons, so clearSelection has to reset all
 * thirteen before any one is selected.
 */
package com.drarara.ui;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.ui.utils.ButtonIcons;
import com.drarara.utils.IconCache;
import com.drarara.utils.gui.GuiColors;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public final class SidePanel extends JComponent {
	
	/**
	 * The button fields are already created by their initializers when this body runs, so they can
	 * be placed, given icons and wired here. At the end the accounting button is highlighted
	 * directly, without a permission check, so it starts out selected.
	 */
	public SidePanel(WorkareaPanel permissions) {
		this.Permissions=permissions;
		// Eighteen rows in one centered 89px column. Rows 4 to 16 are thirteen 24px button slots,
		// rows 2 and 18 hold the border images, and rows 1, 3 and 17 are spacers. The total height
		// is 27+2+2+13×24+2+2 = 349px. Adding a button means adding a 24px row and shifting every
		// later index, including the bottom border at row 18.
		FormLayout ButtonLayout=new FormLayout("center:89px","27px, 2px, 2px, 24px, "+
				"24px, 24px, 24px, 24px, 24px, 24px, 24px, 24px, 24px, 24px, "+
				"24px, 24px, 2px, 2px");   //$NON-NLS-1$
		PanelBuilder builder=new PanelBuilder(ButtonLayout);
		CellConstraints cc=new CellConstraints();
		JPanel topPanel=new JPanel(new BorderLayout(0,0));
		JLabel topLabel=new JLabel(IconCache.getIcon("buttons/sidepanel/navBorder.jpg"));//$NON-NLS-1$
		topPanel.add(topLabel);
		JPanel bottomPanel=new JPanel(new BorderLayout(0,0));
		JLabel bottomLabel=new JLabel(IconCache.getIcon("buttons/sidepanel/navBorder.jpg"));//$NON-NLS-1$
		bottomPanel.add(bottomLabel);
		// cc.xy takes a 1-based column and row. The order of rows here, not the order of the
		// fields or listeners, decides the order on screen.
		builder.add(topPanel,cc.xy(1,2));
		builder.add(accountingButton,cc.xy(1,4));
		builder.add(workOrdersButton,cc.xy(1,5));
		builder.add(tenantsButton,cc.xy(1,6));
		builder.add(vendorsButton,cc.xy(1,7));
		builder.add(landlordsButton,cc.xy(1,8));
		builder.add(buildingsButton,cc.xy(1,9));
		builder.add(unitsButton,cc.xy(1,10));
		builder.add(todoButton,cc.xy(1,11));
		builder.add(reportsButton,cc.xy(1,12));
		builder.add(invoicesButton,cc.xy(1,13));
		builder.add(analysisButton,cc.xy(1,14));
		builder.add(extrasButton,cc.xy(1,15));
		builder.add(preferencesButton,cc.xy(1,16));
		builder.add(bottomPanel,cc.xy(1,18));
		// clearSelection must use the same name for each button, so that a reset restores the
		// matching normal icon.
		ButtonIcons.setButtonIcons(accountingButton,"sidepanel/accounting");//$NON-NLS-1$
		ButtonIcons.setButtonIcons(workOrdersButton,"sidepanel/workorders");//$NON-NLS-1$
		ButtonIcons.setButtonIcons(tenantsButton,"sidepanel/tenants");//$NON-NLS-1$
		ButtonIcons.setButtonIcons(vendorsButton,"sidepanel/vendors");//$NON-NLS-1$
		ButtonIcons.setButtonIcons(buildingsButton,"sidepanel/buildings");//$NON-NLS-1$
		ButtonIcons.setButtonIcons(unitsButton,"sidepanel/units");//$NON-NLS-1$
		ButtonIcons.setButtonIcons(todoButton,"sidepanel/todo");//$NON-NLS-1$
		ButtonIcons.setButtonIcons(reportsButton,"sidepanel/reports");//$NON-NLS-1$
		ButtonIcons.setButtonIcons(analysisButton,"sidepanel/analysis");//$NON-NLS-1$
		ButtonIcons.setButtonIcons(extrasButton,"sidepanel/extras");//$NON-NLS-1$
		ButtonIcons.setButtonIcons(invoicesButton,"sidepanel/invoices");//$NON-NLS-1$
		ButtonIcons.setButtonIcons(landlordsButton,"sidepanel/landlords");//$NON-NLS-1$
		ButtonIcons.setButtonIcons(preferencesButton,"sidepanel/preferences");//$NON-NLS-1$
		setLayout(new BorderLayout(0,0));
		JPanel panel=builder.getPanel();
		panel.setBackground(GuiColors.PANEL_BACKGROUND);
		add(panel);
		// The listener compares the event source against each button field. A button registered
		// with this listener but without a branch here is ignored when clicked.
		ActionListener al=new ActionListener(){
			public final void actionPerformed(ActionEvent e) {
				Object source=e.getSource();
				if(source==accountingButton) {
					openAccounting();
				}else if(source==workOrdersButton) {
					openWorkOrders();
				}else if(source==tenantsButton) {
					openTenants();
				}else if(source==vendorsButton) {
					openVendors();
				}else if(source==todoButton) {
					openTodo();
				}else if(source==buildingsButton) {
					openBuilding();
				}else if(source==unitsButton) {
					openUnit();
				}else if(source==landlordsButton) {
					openLandlords();
				}else if(source==reportsButton) {
					openReport();
				}else if(source==analysisButton) {
					openAnalysis();
				}else if(source==extrasButton) {
					openExtras();
				}else if(source==invoicesButton) {
					openInvoices();
				}else if(source==preferencesButton) {
					openPreference();
				}
			}
		};
		accountingButton.addActionListener(al);
		workOrdersButton.addActionListener(al);
		tenantsButton.addActionListener(al);
		vendorsButton.addActionListener(al);
		todoButton.addActionListener(al);
		buildingsButton.addActionListener(al);
		unitsButton.addActionListener(al);
		reportsButton.addActionListener(al);
		analysisButton.addActionListener(al);
		extrasButton.addActionListener(al);
		invoicesButton.addActionListener(al);
		landlordsButton.addActionListener(al);
		preferencesButton.addActionListener(al);
		ButtonIcons.setSelectedIcon(accountingButton);
	}
	@Override
	public final void paint(Graphics g) {
		super.paint(g);
		g.setColor(Color.white);
		g.drawLine(0,0,getWidth(),0);
	}
	/**
	 * Every open method calls this before highlighting its own button, which is how a single
	 * highlight is kept.
	 */
	private void clearSelection() {
		ButtonIcons.setNormalIcon(accountingButton,"sidepanel/accounting");//$NON-NLS-1$
		ButtonIcons.setNormalIcon(workOrdersButton,"sidepanel/workorders");//$NON-NLS-1$
		ButtonIcons.setNormalIcon(tenantsButton,"sidepanel/tenants");//$NON-NLS-1$
		ButtonIcons.setNormalIcon(vendorsButton,"sidepanel/vendors");//$NON-NLS-1$
		ButtonIcons.setNormalIcon(todoButton,"sidepanel/todo");//$NON-NLS-1$
		ButtonIcons.setNormalIcon(buildingsButton,"sidepanel/buildings");//$NON-NLS-1$
		ButtonIcons.setNormalIcon(unitsButton,"sidepanel/units");//$NON-NLS-1$
		ButtonIcons.setNormalIcon(reportsButton,"sidepanel/reports");//$NON-NLS-1$
		ButtonIcons.setNormalIcon(analysisButton,"sidepanel/analysis");//$NON-NLS-1$
		ButtonIcons.setNormalIcon(extrasButton,"sidepanel/extras");//$NON-NLS-1$
		ButtonIcons.setNormalIcon(invoicesButton,"sidepanel/invoices");//$NON-NLS-1$
		ButtonIcons.setNormalIcon(landlordsButton,"sidepanel/landlords");//$NON-NLS-1$
		ButtonIcons.setNormalIcon(preferencesButton,"sidepanel/preferences");//$NON-NLS-1$
	}
	/**
	 * Highlights and focuses the units button. doClick then fires the shared listener
	 * synchronously, which runs openUnit; that method checks the permission, clears again and
	 * highlights the same button.
	 */
	public final void showUnits() {
		clearSelection();
		ButtonIcons.setSelectedIcon(unitsButton);
		unitsButton.grabFocus();
		unitsButton.doClick();
	}
	/**
	 * Same sequence as showUnits, ending in openBuilding through the listener.
	 */
	public final void showBuildings() {
		clearSelection();
		ButtonIcons.setSelectedIcon(buildingsButton);
		buildingsButton.grabFocus();
		buildingsButton.doClick();
	}
	/**
	 * When showWorkarea returns false for the key, the method returns before touching any icon, so
	 * the previously highlighted button stays highlighted. The keys are singular words such as
	 * extra or invoice, not the icon names.
	 */
	final void openExtras() {
		if(!Permissions.showWorkarea("extra"))return;   //$NON-NLS-1$
		clearSelection();
		ButtonIcons.setSelectedIcon(extrasButton);
	}
	final void openInvoices() {
		if(!Permissions.showWorkarea("invoice"))return;   //$NON-NLS-1$
		clearSelection();
		ButtonIcons.setSelectedIcon(invoicesButton);
	}
	final void openLandlords() {
		if(!Permissions.showWorkarea("landlord"))return;   //$NON-NLS-1$
		clearSelection();
		ButtonIcons.setSelectedIcon(landlordsButton);
	}
	/**
	 * The constructor highlights this button directly instead of calling here, so no permission
	 * check runs at startup.
	 */
	final void openAccounting() {
		if(!Permissions.showWorkarea("accounting"))return;   //$NON-NLS-1$
		clearSelection();
		ButtonIcons.setSelectedIcon(accountingButton);
	}
	final void openWorkOrders() {
		if(!Permissions.showWorkarea("workorder"))return;   //$NON-NLS-1$
		clearSelection();
		ButtonIcons.setSelectedIcon(workOrdersButton);
	}
	final void openTodo() {
		if(!Permissions.showWorkarea("todo"))return;   //$NON-NLS-1$
		clearSelection();
		ButtonIcons.setSelectedIcon(todoButton);
	}
	final void openTenants() {
		if(!Permissions.showWorkarea("tenant"))return;   //$NON-NLS-1$
		clearSelection();
		ButtonIcons.setSelectedIcon(tenantsButton);
	}
	final void openVendors() {
		if(!Permissions.showWorkarea("vendor"))return;   //$NON-NLS-1$
		clearSelection();
		ButtonIcons.setSelectedIcon(vendorsButton);
	}
	final void openBuilding() {
		if(!Permissions.showWorkarea("building"))return;   //$NON-NLS-1$
		clearSelection();
		ButtonIcons.setSelectedIcon(buildingsButton);
	}
	final void openUnit() {
		if(!Permissions.showWorkarea("unit"))return;   //$NON-NLS-1$
		clearSelection();
		ButtonIcons.setSelectedIcon(unitsButton);
	}
	final void openPreference() {
		if(!Permissions.showWorkarea("preference"))return;   //$NON-NLS-1$
		clearSelection();
		ButtonIcons.setSelectedIcon(preferencesButton);
	}
	final void openReport() {
		if(!Permissions.showWorkarea("report"))return;   //$NON-NLS-1$
		clearSelection();
		ButtonIcons.setSelectedIcon(reportsButton);
	}
	final void openAnalysis() {
		if(!Permissions.showWorkarea("analysis"))return;   //$NON-NLS-1$
		clearSelection();
		ButtonIcons.setSelectedIcon(analysisButton);
	}

	/**
	 * The listener and clearSelection compare and reset these exact instances, so they are never
	 * replaced after construction.
	 */
	private JButton accountingButton=new JButton();
	private JButton workOrdersButton=new JButton();
	private JButton tenantsButton=new JButton();
	private JButton vendorsButton=new JButton();
	private JButton todoButton=new JButton();
	private JButton buildingsButton=new JButton();
	private JButton landlordsButton=new JButton();
	private JButton reportsButton=new JButton();
	private JButton analysisButton=new JButton();
	private JButton unitsButton=new JButton();
	private JButton extrasButton=new JButton();
	private JButton invoicesButton=new JButton();
	private JButton preferencesButton=new JButton();
	/**
	 * Set once in the constructor; its showWorkarea answer gates every open method.
	 */
	private WorkareaPanel Permissions;
}
