package com.drarara.ui;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.ui.utils.ButtonIcons;
import com.drarara.utils.ImageLoader;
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

/**
 * The navigation panel is the main tool for changing what information is being
 * shown.
 */
public class SidePanel extends JComponent {

	// Navigation buttons.
	private JButton accountingButton = new JButton();
	private JButton workordersButton = new JButton();
	private JButton tenantsButton = new JButton();
	private JButton vendorsButton = new JButton();
	private JButton todoButton = new JButton();
	private JButton buildingsButton = new JButton();
	private JButton landlordsButton = new JButton();
	private JButton reportsButton = new JButton();
  private JButton analysisButton = new JButton();
  private JButton unitsButton = new JButton();
	private JButton extrasButton = new JButton();
	private JButton invoicesButton = new JButton();
	private JButton preferencesButton = new JButton();

	// Main panel this sits in.
	private CardHost mainPanel;


	/**
	 * Create the navigation panel.
	 */
	public SidePanel(CardHost mainPanel) {

		// Save the main panel this sits on.
		this.mainPanel = mainPanel;

		// Create the button panel.
		FormLayout layout = new FormLayout("center:89px", "27px, 2px, 2px, 24px, 24px, 24px, 24px, 24px, 24px, 24px, 24px, 24px, 24px, 24px, 24px, 24px, 2px, 2px");
		// One 89px column. Row 1 is a 27px gap, rows 2 and 18 hold the border images, and rows 3
		// and 17 are 2px spacers. Rows 4 to 16 hold the thirteen 24px buttons, 347px in all.
		PanelBuilder builder = new PanelBuilder(layout);
		CellConstraints cc = new CellConstraints();

    JPanel topImagePanel = new JPanel(new BorderLayout(0, 0));
    topImagePanel.add(new JLabel(ImageLoader.loadIcon("buttons/sidepanel/navBorder.jpg")));
  	JPanel bottomImagePanel = new JPanel(new BorderLayout(0, 0));
    bottomImagePanel.add(new JLabel(ImageLoader.loadIcon("buttons/sidepanel/navBorder.jpg")));
    // The top border image sits in row 2, just under the 27px gap of row 1.
    builder.add(topImagePanel, cc.xy(1, 2));

    // Add buttons.
    builder.add(accountingButton, cc.xy(1, 4));
  	// Row order sets the on-screen order, from accounting at row 4 down to preferences at row 16.
  	// Adding a button needs another 24px row in the layout.
  	builder.add(workordersButton, cc.xy(1, 5));
  	builder.add(tenantsButton, cc.xy(1, 6));
  	builder.add(vendorsButton, cc.xy(1, 7));
  	builder.add(landlordsButton, cc.xy(1, 8));
  	builder.add(buildingsButton, cc.xy(1, 9));
  	builder.add(unitsButton, cc.xy(1, 10));
		builder.add(todoButton, cc.xy(1, 11));
		builder.add(reportsButton, cc.xy(1,12));
		builder.add(invoicesButton, cc.xy(1,13));
    builder.add(analysisButton, cc.xy(1, 14));
    builder.add(extrasButton, cc.xy(1, 15));
    builder.add(preferencesButton, cc.xy(1, 16));

		// Add the bottom image.
    builder.add(bottomImagePanel, cc.xy(1, 18));

    // Setup button images. Set the default.
		ButtonIcons.setupButton(accountingButton, "sidepanel/accounting");
		ButtonIcons.setupButton(workordersButton, "sidepanel/workorders");
		ButtonIcons.setupButton(tenantsButton, "sidepanel/tenants");
		ButtonIcons.setupButton(vendorsButton, "sidepanel/vendors");
		ButtonIcons.setupButton(buildingsButton, "sidepanel/buildings");
		ButtonIcons.setupButton(unitsButton, "sidepanel/units");
		ButtonIcons.setupButton(todoButton, "sidepanel/todo");
		ButtonIcons.setupButton(reportsButton, "sidepanel/reports");
		ButtonIcons.setupButton(analysisButton, "sidepanel/analysis");
		ButtonIcons.setupButton(extrasButton, "sidepanel/extras");
		ButtonIcons.setupButton(invoicesButton, "sidepanel/invoices");
		ButtonIcons.setupButton(landlordsButton, "sidepanel/landlords");
		ButtonIcons.setupButton(preferencesButton, "sidepanel/preferences");

		// Setup main panel.
		this.setLayout(new BorderLayout(0, 0));
		JPanel panel = builder.getPanel();
		panel.setBackground(GuiColors.NAVIGATION_BACKGROUND);

		this.add(panel);

		// Setup event handling.
		ActionListener buttonListener = new ActionListener() {
			public void actionPerformed(ActionEvent evt) {

				// See which button was pressed.
				Object button = evt.getSource();

				// Select the accounting panel.
				if (button == accountingButton) {
					showAccounting();
				}

				// Select the panel for the button that was pressed.
				if (button == workordersButton) {
					// Accounting is tested in its own if, but the button sources are distinct, so
					// at most one branch runs for any click.
					showWorkorders();
				} else if (button == tenantsButton) {
					showTenants();
				} else if (button == vendorsButton) {
					showVendors();
				} else if (button == landlordsButton) {
					showLandlords();
				} else if (button == buildingsButton) {
					showBuildings();
				} else if (button == unitsButton) {
					showUnits();
				} else if (button == todoButton) {
					showTodo();
				} else if (button == reportsButton) {
					showReports();
				} else if (button == analysisButton) {
					showAnalysis();
				} else if (button == extrasButton) {
					showExtras();
				}else if (button == invoicesButton) {
					showInvoices();
				} else if (button == preferencesButton) {
					showPreferences();
				}
			}
		};

		// One listener serves all thirteen buttons and dispatches on the event source. A new button
		// needs both a listener registration and a branch above.
		accountingButton.addActionListener(buttonListener);
		workordersButton.addActionListener(buttonListener);
		tenantsButton.addActionListener(buttonListener);
		vendorsButton.addActionListener(buttonListener);
		todoButton.addActionListener(buttonListener);
		reportsButton.addActionListener(buttonListener);
		unitsButton.addActionListener(buttonListener);
 		analysisButton.addActionListener(buttonListener);
 		extrasButton.addActionListener(buttonListener);
		buildingsButton.addActionListener(buttonListener);
    invoicesButton.addActionListener(buttonListener);
    landlordsButton.addActionListener(buttonListener);
    preferencesButton.addActionListener(buttonListener);

    // Default selected button.
    ButtonIcons.selectIcon(accountingButton);
	}


	/**
	 * Paint the side bar part of the panel. Draws the line that separates it from the
	 * masthead.
	 * @param g Graphics context to use.
	 */
	public void paint(Graphics g) {

		// Inherit standard behaviour.
		super.paint(g);

		// Draw a white line on the top of the side nav.
		g.setColor(Color.white);
		// Draws along the top pixel row across the full width, under the masthead.
		g.drawLine(0, 0, this.getWidth(), 0);
	}


	/**
	 * Resets all navigation buttons.
	 */
	private void resetButtons() {

		// All thirteen buttons return to their default icons, and callers then select exactly one.
		// The icon names must match those given to setupButton.
		ButtonIcons.setDefaultIcon(accountingButton, "sidepanel/accounting");
		ButtonIcons.setDefaultIcon(workordersButton, "sidepanel/workorders");
		ButtonIcons.setDefaultIcon(tenantsButton, "sidepanel/tenants");
		ButtonIcons.setDefaultIcon(vendorsButton, "sidepanel/vendors");
		ButtonIcons.setDefaultIcon(todoButton, "sidepanel/todo");
		ButtonIcons.setDefaultIcon(buildingsButton, "sidepanel/buildings");
		ButtonIcons.setDefaultIcon(unitsButton, "sidepanel/units");
		ButtonIcons.setDefaultIcon(reportsButton, "sidepanel/reports");
		ButtonIcons.setDefaultIcon(analysisButton, "sidepanel/analysis");
		ButtonIcons.setDefaultIcon(extrasButton, "sidepanel/extras");
		ButtonIcons.setDefaultIcon(invoicesButton, "sidepanel/invoices");
    ButtonIcons.setDefaultIcon(landlordsButton, "sidepanel/landlords");
    ButtonIcons.setDefaultIcon(preferencesButton, "sidepanel/preferences");

	}


	/**
	 * Select the units panel.
	 */
	public void selectUnits() {
		// The icons are switched before the click. doClick fires the shared listener at once,
		// which calls showUnits and so MainPanel.showCard.
		this.resetButtons();
		ButtonIcons.selectIcon(unitsButton);
		unitsButton.grabFocus();
		unitsButton.doClick();
	}

	/**
	 * Select the buildings panel.
	 */
	public void selectBuildings() {
		// The icons are switched before the click. doClick fires the shared listener at once,
		// which calls showBuildings and so MainPanel.showCard.
		this.resetButtons();
		ButtonIcons.selectIcon(buildingsButton);
		buildingsButton.grabFocus();
		buildingsButton.doClick();
	}


	/**
	 * Shows the extras panel when the corresponding button is pressed.
	 */
	void showExtras() {

		// Show the extras panel.
		if (mainPanel.showCard(MainPanel.EXTRA_CARD) == false) return;

			// Change button images.
			this.resetButtons();
			// The icons change only after showCard accepts, so when the current card refuses to
			// leave, the previous button stays highlighted.
			ButtonIcons.selectIcon(extrasButton);
	}


	/**
	 * Shows the invoices panel when the corresponding button is pressed.
	 */
	void showInvoices() {

		// Show the invoices panel.
		if (mainPanel.showCard(MainPanel.INVOICE_CARD) == false) return;

			// Change button images.
			this.resetButtons();
			// As in the other show methods, the icons change only when the invoices card was
			// actually shown.
			ButtonIcons.selectIcon(invoicesButton);
	}


	/**
	 * Shows the landlords panel when the corresponding button is pressed.
	 */
	void showLandlords() {

		// Show the landlords panel.
		if (mainPanel.showCard(MainPanel.LANDLORD_CARD) == false) return;

			// Change button images.
			this.resetButtons();
			ButtonIcons.selectIcon(landlordsButton);
	}


	/**
	 * Shows the accounting panel when the corresponding button is pressed.
	 */
	void showAccounting() {

		// Show the accounting panel.
		if (mainPanel.showCard(MainPanel.ACCOUNTING_CARD) == false) return;

			// Change button images.
			this.resetButtons();
			// Accounting is also the button selected at construction, which matches MainPanel's
			// starting card.
			ButtonIcons.selectIcon(accountingButton);
	}


	/**
	 * Shows the workorder panel when the corresponding button is pressed.
	 */
	void showWorkorders() {
		// Show the workorder panel.
		if (mainPanel.showCard(MainPanel.WORKORDER_CARD) == false) return;

			// Change button images.
			this.resetButtons();
			ButtonIcons.selectIcon(workordersButton);
	}


	/**
	 * Shows the todo panel when the corresponding button is pressed.
	 */
	void showTodo() {

		// Show the todo panel.
		if (mainPanel.showCard(MainPanel.TODO_CARD) == false) return;

			// Change button images.
			this.resetButtons();
			ButtonIcons.selectIcon(todoButton);
	}


	/**
	 * Shows the tenant panel when the corresponding button is pressed.
	 */
	void showTenants() {

		// Show the tenant panel.
		if (mainPanel.showCard(MainPanel.TENANT_CARD) == false) return;

			// Change button images.
			this.resetButtons();
			ButtonIcons.selectIcon(tenantsButton);
	}


	/**
	 * Shows the vendors panel when the corresponding button is pressed.
	 */
	void showVendors() {

		// Show the vendors panel.
		if (mainPanel.showCard(MainPanel.VENDOR_CARD) == false) return;

			// Change button images.
			this.resetButtons();
			ButtonIcons.selectIcon(vendorsButton);
	}


	/**
	 * Shows the building panel when the corresponding button is pressed.
	 */
	void showBuildings() {

		// Show the building panel.
		if (mainPanel.showCard(MainPanel.BUILDING_CARD) == false) return;

			// Change button images.
			this.resetButtons();
			ButtonIcons.selectIcon(buildingsButton);
	}


	/**
	 * Shows the units panel when the corresponding button is pressed.
	 */
	void showUnits() {

		// Show the units panel.
		if (mainPanel.showCard(MainPanel.UNIT_CARD) == false) return;

			// Change button images.
			this.resetButtons();
			// When reached through selectUnits, the units icon was already selected before the
			// click; this sets it again after showCard accepts.
			ButtonIcons.selectIcon(unitsButton);
	}

	/**
	 * Shows the reports panel when the corresponding button is pressed.
	 */
	void showReports() {

		// Show the reports panel.
		if (mainPanel.showCard(MainPanel.REPORT_CARD) == false) return;

			// Change button images.
			this.resetButtons();
			ButtonIcons.selectIcon(reportsButton);
	}

	/**
	 * Shows the analysis panel when the corresponding button is pressed.
	 */
	void showAnalysis() {

		// Show the analysis panel.
		if (mainPanel.showCard(MainPanel.ANALYSIS_CARD) == false) return;

			// Change button images.
			this.resetButtons();
			ButtonIcons.selectIcon(analysisButton);
	}

	/**
	 * Shows the preferences panel when the corresponding button is pressed.
	 */
	void showPreferences() {

		// Show the preferences panel.
		if (mainPanel.showCard(MainPanel.PREFERENCE_CARD) == false) return;

			// Change button images.
			this.resetButtons();
			ButtonIcons.selectIcon(preferencesButton);
	}
}
