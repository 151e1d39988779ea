package com.drarara.ui;

import com.drarara.data.Building;
import com.drarara.ui.accounting.AccountingWorkArea;
import com.drarara.ui.analysis.AnalysisWorkArea;
import com.drarara.ui.buildings.BuildingWorkArea;
import com.drarara.ui.components.SplashWindow;
import com.drarara.ui.extras.ExtrasManager;
import com.drarara.ui.invoices.InvoiceWorkArea;
import com.drarara.ui.landlords.LandlordWorkArea;
import com.drarara.ui.preferences.PreferencesPage;
import com.drarara.ui.reports.ReportsPanel;
import com.drarara.ui.tenants.TenantWorkArea;
import com.drarara.ui.todo.ToDoWorkArea;
import com.drarara.ui.units.UnitWorkArea;
import com.drarara.ui.vendors.VendorWorkArea;
import com.drarara.ui.workorders.WorkorderArea;
import com.drarara.utils.ImageLoader;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.util.Hashtable;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Main panel is the base panel for the whole application.
 */
public class MainPanel extends JComponent implements CardHost {

	// Panel names.
	public static final String TENANT_CARD = "tenant";
	public static final String ANALYSIS_CARD = "analysis";
	public static final String VENDOR_CARD = "vendor";
	public static final String BUILDING_CARD = "building";
	public static final String ACCOUNTING_CARD = "accounting";
	public static final String LANDLORD_CARD = "landlord";
	public static final String WORKORDER_CARD = "workorder";
	public static final String TODO_CARD = "todo";
	public static final String UNIT_CARD = "unit";
	public static final String REPORT_CARD = "report";
	public static final String EXTRA_CARD = "extra";
	public static final String INVOICE_CARD = "invoice";
	public static final String PREFERENCE_CARD = "preference";

	// Navigation button container.
	private JPanel navContainer = new JPanel();

	// Data entry panels.
	private TenantWorkArea tenantsPanel;
  private AnalysisWorkArea analysisPanel;
  private BuildingWorkArea buildingsPanel;
  private AccountingWorkArea accountingPanel;
  private WorkorderArea workordersPanel;
  private LandlordWorkArea landlordsPanel;
  private VendorWorkArea vendorsPanel;
  private ToDoWorkArea todoPanel;
  private UnitWorkArea unitsPanel;
  private ReportsPanel reportsPanel;
  private ExtrasManager extrasPanel;
  private InvoiceWorkArea invoicesPanel;
  private PreferencesPage preferencesPanel;

	// Side navigation, masthead and current card.
	private SidePanel sideNav;
  private JPanel mastheadPanel;
  /**
   * This starts as the accounting card so that the showCard call at the end of the constructor
   * finds a card to ask confirmLeave.
   */
  private String currentCard = ACCOUNTING_CARD;

  // Card manager for slapping the panels in.
  private Hashtable cards = new Hashtable();
  private CardLayout cardLayout;
  private JPanel cardPanel = new JPanel();

  // The splash screen window for loading progress.
  private SplashWindow progressBar;

	// Colors.
	private static final Color LINE_COLOR = new Color(131, 127, 118);

	/**
	 * Construct panel and setup navigation buttons.
	 */
	public MainPanel(SplashWindow progressBar) {

		// Setup the layout manager.
		cardLayout = new CardLayout();
		// Order matters here: panels are created before they are added as cards, and every card is
		// added before showCard runs, because showCard looks the current card up in cards.
		this.setLayout(new BorderLayout(0, 0));

		// Assign information contents to a card layout.
		cardPanel.setLayout(cardLayout);

		// Save progress dialog for reporting on how panels are loaded.
		this.progressBar = progressBar;

		// Create data entry panels.
		createPanels();

		// Add panels to manager.
		this.addCard(analysisPanel, ANALYSIS_CARD);
		this.addCard(tenantsPanel, TENANT_CARD);
		this.addCard(buildingsPanel, BUILDING_CARD);
		this.addCard(unitsPanel, UNIT_CARD);
		this.addCard(landlordsPanel, LANDLORD_CARD);
		this.addCard(accountingPanel, ACCOUNTING_CARD);
		this.addCard(vendorsPanel, VENDOR_CARD);
		this.addCard(workordersPanel, WORKORDER_CARD);
		this.addCard(todoPanel, TODO_CARD);
		this.addCard(reportsPanel, REPORT_CARD);
		this.addCard(extrasPanel, EXTRA_CARD);
		this.addCard(invoicesPanel, INVOICE_CARD);
		this.addCard(preferencesPanel, PREFERENCE_CARD);

		// Add masthead, side bar and the card panel to the content pane.
		// Setup panel for the bottom border of the masthead.
		mastheadPanel = new JPanel() {
			public void paint(Graphics g) {
				super.paint(g);

				// Draw bottom line.
				g.setColor(getLineColor());
				// Draws along the bottom pixel row, from x=1 to the right edge minus one.
				g.drawLine(1, getHeight() - 1, getWidth() - 1, getHeight() - 1);
			}
		};
		mastheadPanel.setLayout(new BorderLayout(0, 0));
		mastheadPanel.setBackground(new Color(102, 153, 204));
		mastheadPanel.add(new JLabel(ImageLoader.loadIcon("mastheadLeft.jpg")), BorderLayout.WEST);
		mastheadPanel.add(new JLabel(ImageLoader.loadIcon("mastheadRight.jpg")), BorderLayout.EAST);

		// Add the masthead and navigation panel to the overall window.
		sideNav = new SidePanel(this);
		this.add(mastheadPanel, BorderLayout.NORTH);
		navContainer.setLayout(new BorderLayout(0, 0));
    navContainer.add(sideNav);
		this.add(navContainer, BorderLayout.WEST);
		this.add(cardPanel);

		// Show the accounting panel.
		showCard(ACCOUNTING_CARD);
	}


	/**
	 * Create data entry panels.
	 */
	private void createPanels() {

		// Load the tenants panel.
		progressBar.setProgress(5);
		// Progress is set before each constructor, so the bar shows the step being loaded. The
		// values climb from 5 to 98.
		tenantsPanel = new TenantWorkArea();

		// Load the analysis panel.
		progressBar.setProgress(10);
		analysisPanel = new AnalysisWorkArea();

		// Load the properties panel.
		progressBar.setProgress(20);
		buildingsPanel = new BuildingWorkArea(this);

		// Load accounting panel.
		progressBar.setProgress(30);
		accountingPanel = new AccountingWorkArea();

		// Load the work orders panel.
		progressBar.setProgress(40);
    workordersPanel = new WorkorderArea();

  	// Load the landlords panel.
  	progressBar.setProgress(50);
		landlordsPanel = new LandlordWorkArea();

  	// Load the vendors panel.
		progressBar.setProgress(60);
		vendorsPanel = new VendorWorkArea();

		// Load the todo panel.
		progressBar.setProgress(70);
  	todoPanel = new ToDoWorkArea();

		// Load the units panel.
  	progressBar.setProgress(80);
		unitsPanel = new UnitWorkArea(this);

  	// Load the reports section.
  	progressBar.setProgress(87);
		reportsPanel = new ReportsPanel();

  	// Load the invoices section.
  	progressBar.setProgress(95);
  	invoicesPanel = new InvoiceWorkArea();

  	// Load the extras section.
  	progressBar.setProgress(98);
  	extrasPanel = new ExtrasManager();

  	// Load the preferences section.
  	progressBar.setProgress(98);
  	preferencesPanel = new PreferencesPage();
  }


	/**
	 * Adds a card to the manager.
	 * @param card Component being added.
	 * @param name Component's name.
	 */
	private void addCard(CardPanel card, String name) {
		// Each card is stored under the same name in the layout and in cards. showCard needs the
		// layout to switch and the table to reach the current CardPanel.
		cardPanel.add(card, name);
		cards.put(name, card);
	}


	/**
	 * Shows units for a building, selects the units panel as well.
	 * @param building Units are put in this building.
	 */
	public void showUnitsForBuilding(Building building) {

		// Show the units card.
		unitsPanel.navigateTo("unitList");
		unitsPanel.setMenuVisible(false);
		// The building's units are loaded before the units button is clicked. That click goes
		// through showCard, where the current card may refuse to leave; on success,
		// unitsPanel.reload and resetMenu run after this call.
		unitsPanel.showBuildingUnits(building);

		// Activate the appropriate button.
		sideNav.selectUnits();
	}


	/**
	 * Shows a building, selects the buildings panel as well.
	 * @param building Building to show.
	 */
	public void showBuilding(Building building) {
		buildingsPanel.loadBuilding(building);
		// selectBuildings clicks the buildings button, so showCard runs after loadBuilding. The
		// current card may refuse to leave, and on success buildingsPanel.reload and refreshView
		// run after the building is loaded.
		sideNav.selectBuildings();
	}


	/**
	 * Refresh the currently showing card.
	 */
	public void refreshCurrentCard() {

		// Update cursor.
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		// Ask the current card to confirm leaving; the answer is not used.
		CardPanel showCard = (CardPanel) cards.get(currentCard);
		showCard.confirmLeave();

		// Reset cursor.
		this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}


	/**
	 * Shows a card panel with the given name.
	 * @param cardName Name of card to show.
	 * @return True if panel is being shown, false if not.
	 */
	public boolean showCard(String cardName) {

		// Set wait cursor.
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		// Get the current card, show the user the new card if they accept changes.
		CardPanel currentCard = (CardPanel) cards.get(this.currentCard);
		// A refused leave keeps both the visible card and currentCard unchanged and returns false.
		// SidePanel then leaves its button icons as they were.
		if (currentCard.confirmLeave() == false) {
			this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			return(false);
		}

		// Refresh the panel about to be shown.
		if (TENANT_CARD.equals(cardName)) {
			// Each card is reloaded before it is shown. A name with no branch here is shown
			// without a reload.
			tenantsPanel.reload();
			tenantsPanel.updateToolbar();
		} else if (VENDOR_CARD.equals(cardName)) {
			vendorsPanel.reload();
			vendorsPanel.refreshView();
		} else if (BUILDING_CARD.equals(cardName)) {
			buildingsPanel.reload();
			buildingsPanel.refreshView();
		} else if (LANDLORD_CARD.equals(cardName)) {
			landlordsPanel.reload();
			landlordsPanel.resetList();
		} else if (WORKORDER_CARD.equals(cardName)) {
			workordersPanel.reload();
			workordersPanel.updateToolbar();
		} else if (TODO_CARD.equals(cardName)) {
			todoPanel.reload();
			todoPanel.resetMenu();
		} else if (UNIT_CARD.equals(cardName)) {
			unitsPanel.reload();
			unitsPanel.resetMenu();
		} else if (INVOICE_CARD.equals(cardName)) {
			invoicesPanel.reload();
			invoicesPanel.refreshNavigator();
		} else if (REPORT_CARD.equals(cardName)) {
			reportsPanel.reload();
		} else if (EXTRA_CARD.equals(cardName)) {
			extrasPanel.reload();
		} else if (PREFERENCE_CARD.equals(cardName)) {
			preferencesPanel.reload();
		} else if (ACCOUNTING_CARD.equals(cardName)) {
			accountingPanel.reload();
			accountingPanel.cancelEdit();
		} else if (ANALYSIS_CARD.equals(cardName)) {
			analysisPanel.reload();
		}

		// Accept the change of card.
		cardLayout.show(cardPanel, cardName);
		// cardName should be one of the card constants. It becomes currentCard, which the next
		// showCard or refreshCurrentCard looks up in cards.
		this.currentCard = cardName;
		this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		return(true);
	}


	/**
	 * Return color to be used for the lines over the edges.
	 * @return Border line color.
	 */
	static Color getLineColor() {
		// The masthead's paint method uses this color for its bottom line.
		return(LINE_COLOR);
	}
}
