package com.drarara.ui;

import com.drarara.data.Building;
import com.drarara.ui.accounting.AccountingWorkArea;
import com.drarara.ui.analysis.AnalysisPanel;
import com.drarara.ui.buildings.BuildingsWorkArea;
import com.drarara.ui.components.SplashWindow;
import com.drarara.ui.extras.ExtrasSection;
import com.drarara.ui.invoices.InvoiceWorkArea;
import com.drarara.ui.landlords.LandlordWorkarea;
import com.drarara.ui.preferences.PreferencesPage;
import com.drarara.ui.reports.ReportsPage;
import com.drarara.ui.tenants.TenantWorkarea;
import com.drarara.ui.todo.ToDoWorkArea;
import com.drarara.ui.units.UnitWorkArea;
import com.drarara.ui.vendors.VendorWorkArea;
import com.drarara.ui.workorders.WorkorderWorkarea;
import com.drarara.utils.GlobalFlags;
import com.drarara.utils.IconCache;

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
 * Top-level view with the masthead at the top, the sidebar on the left and one workarea at a time
 * shown through a CardLayout. cards maps each name constant to its workarea so the current one can
 * be found by name.
 */
public final class WorkareaPanel extends JComponent implements CardHost
{
    public static final String TENANT = "tenant";
    public static final String ANALYSIS = "analysis";
    public static final String VENDOR = "vendor";
    public static final String BUILDING = "building";
    public static final String ACCOUNTING = "accounting";
    public static final String LANDLORD = "landlord";
    public static final String WORKORDER = "workorder";
    public static final String TODO = "todo";
    public static final String UNIT = "unit";
    public static final String REPORT = "report";
    public static final String EXTRA = "extra";
    public static final String INVOICE = "invoice";
    public static final String PREFERENCE = "preference";
    /** Left panel that let's the user navigate the workareas. */
    private JPanel sidebarPanel = new JPanel();
    /** The panel that lets tenants be viewed/modified. */
    private TenantWorkarea tenantPanel;
    /** The panel that lets analysis be viewed. */
    private AnalysisPanel analysisPanel;
    /** The panel that lets buildings be viewed/modified. */
    private BuildingsWorkArea buildingPanel;
    /** The panel that lets accounting entries be viewed/modified. */
    private AccountingWorkArea accountingPanel;
    /** The panel that lets workorders be viewed/modified. */
    private WorkorderWorkarea workorderPanel;
    /** The panel that lets landlords be viewed/modified. */
    private LandlordWorkarea landlordPanel;
    /** The panel that lets vendors be viewed/modified. */
    private VendorWorkArea vendorPanel;
    /** The panel that lets todo items be viewed/modified. */
    private ToDoWorkArea todoPanel;
    /** The panel that lets units be viewed/modified. */
    private UnitWorkArea unitPanel;
    /** The panel that lets reports be generated. */
    private ReportsPage reportPanel;
    /** The panel that lets extra items be changed. */
    private ExtrasSection extraPanel;
    /** The panel that lets invoices be entered. */
    private InvoiceWorkArea invoicePanel;
    /** The panel that lets preferences be changed. */
    private PreferencesPage preferencePanel;
    /** Used to navigate the panels. */
    private SidePanel navigationPanel;
    /** Masterhead that is always visible at the top of the screen. */
    private JPanel mastheadPanel;
    /** The current panel that is visible (maps to one of the workareas above). */
    private String currentCard = ACCOUNTING;
    /** The list of panels that is shown in the workspace area. */
    private Hashtable cards = new Hashtable();
    /** The layout used to manager the workspace area. */
    private CardLayout cardLayout;
    /** The workarea panel. */
    private JPanel cardPanel = new JPanel();
    /** The splash window to show progress as the workareas are initialized. */
    private SplashWindow progress;
    /** The color of the divider used to separate the workareas. */
    private static final Color DIVIDER_COLOR = new Color(131, 127, 118);

    /**
     * currentCard starts as ACCOUNTING so that the showWorkarea call at the end of construction
     * finds a panel in cards to ask canLeave.
     */
    public WorkareaPanel(SplashWindow progress)
    {
        // GlobalFlags.enabled stays true while the workareas are built and is cleared just before
        // the first showWorkarea call.
        GlobalFlags.enabled = true;

        // Used to show the selected workarea.
        cardLayout = new CardLayout();

        // Masthead at the top, sidebar on the left and the workarea in the center.
        setLayout(new BorderLayout(0, 0));

        // Create the card panel to display the workarea.
        cardPanel.setLayout(cardLayout);

        // Track the progress of initializing the workareas.
        this.progress = progress;

        // Must run after progress is assigned, since it reports through it, and before
        // addWorkarea, since the workarea fields are null until then.
        initWorkareas();

        // Add the controls to the card panel.
        addWorkarea(analysisPanel, ANALYSIS);
        addWorkarea(tenantPanel, TENANT);
        addWorkarea(buildingPanel, BUILDING);
        addWorkarea(unitPanel, UNIT);
        addWorkarea(landlordPanel, LANDLORD);
        addWorkarea(accountingPanel, ACCOUNTING);
        addWorkarea(vendorPanel, VENDOR);
        addWorkarea(workorderPanel, WORKORDER);
        addWorkarea(todoPanel, TODO);
        addWorkarea(reportPanel, REPORT);
        addWorkarea(extraPanel, EXTRA);
        addWorkarea(invoicePanel, INVOICE);
        addWorkarea(preferencePanel, PREFERENCE);

        // Setup the masthead area.
        mastheadPanel = new JPanel()
        {
            @Override
            public final void paint(Graphics g)
            {
                super.paint(g);
                g.setColor(DIVIDER_COLOR);
                // Draws a one-pixel divider along the bottom edge, from x = 1 to width - 1, after
                // super.paint so the children do not cover it.
                g.drawLine(1, getHeight() - 1, getWidth() - 1, getHeight() - 1);
            }
        };
        mastheadPanel.setLayout(new BorderLayout(0, 0));
        mastheadPanel.setBackground(new Color(102, 153, 204));
        mastheadPanel.add(new JLabel(IconCache.getIcon("mastheadLeft.jpg")), BorderLayout.WEST);
        mastheadPanel.add(new JLabel(IconCache.getIcon("mastheadRight.jpg")), BorderLayout.EAST);

        // Create the sidebar used to switch workareas.
        navigationPanel = new SidePanel(this);

        // Add the masthead at the top.
        add(mastheadPanel, BorderLayout.NORTH);

        // Show the sidebar.
        sidebarPanel.setLayout(new BorderLayout(0, 0));
        sidebarPanel.add(navigationPanel);
        add(sidebarPanel, BorderLayout.WEST);

        // Show the workarea
        add(cardPanel);
        GlobalFlags.enabled = false;
        // Until show() is called, CardLayout displays the first card added, which is the analysis
        // panel.
        showWorkarea(ACCOUNTING);
    }

    private void initWorkareas()
    {
        // Progress values rise from 5 to 98 in construction order. The rest of the constructor
        // reports no further progress.
        progress.setProgress(5, "Initializing Tenant Workarea...");
        tenantPanel = new TenantWorkarea();
        progress.setProgress(10, "Initializing Analysis Workarea...");
        analysisPanel = new AnalysisPanel();
        progress.setProgress(20, "Initializing Building Workarea...");
        buildingPanel = new BuildingsWorkArea(this);
        progress.setProgress(30, "Initializing Accounting Workarea...");
        accountingPanel = new AccountingWorkArea();
        progress.setProgress(40, "Initializing Workorder Workarea...");
        workorderPanel = new WorkorderWorkarea();
        progress.setProgress(50, "Initializing Landlord Workarea...");
        landlordPanel = new LandlordWorkarea();
        progress.setProgress(60, "Initializing Vendor Workarea...");
        vendorPanel = new VendorWorkArea();
        progress.setProgress(70, "Initializing To Do Workarea...");
        todoPanel = new ToDoWorkArea();
        progress.setProgress(80, "Initializing Unit Workarea...");
        unitPanel = new UnitWorkArea(this);
        progress.setProgress(85, "Initializing Report Workarea...");
        reportPanel = new ReportsPage();
        progress.setProgress(90, "Initializing Invoice Workarea...");
        invoicePanel = new InvoiceWorkArea();
        progress.setProgress(95, "Initializing Extra Workarea...");
        extraPanel = new ExtrasSection();
        progress.setProgress(97, "Initializing Preference Workarea...");
        preferencePanel = new PreferencesPage();
        progress.setProgress(98, "Completing Initialization...");
    }

    /**
     * The workarea is added to the layout and to cards under the same name, because showWorkarea
     * uses that name for both.
     */
    private void addWorkarea(CardPanel workarea, String cardName)
    {
        // Add the workarea and store a pointer in the hash table
        cardPanel.add(workarea, cardName);
        cards.put(cardName, workarea);
    }

    public final void showBuildingUnits(Building building)
    {
        // The unit panel is pointed at the building's unit list before the sidebar switches to
        // units.
        unitPanel.showCard("unitList");
        unitPanel.setMenuVisible(false);
        unitPanel.showBuildingUnits(building);
        navigationPanel.showUnits();
    }

    public final void showBuilding(Building building)
    {
        buildingPanel.showBuilding(building);
        navigationPanel.showBuildings();
    }

    public final void saveCurrentWorkarea()
    {
        // Set the wait cursor.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        // Save the current workarea.
        CardPanel cardPanel = (CardPanel)cards.get(currentCard);
        // canLeave() is called for its side effect. Its result is ignored and the current card
        // does not change.
        cardPanel.canLeave();

        // Clear the wait cursor.
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * cardName should be one of the registered name constants. An unknown name activates nothing
     * and CardLayout.show ignores it, yet it is still stored as currentCard, and the next call
     * then finds no panel for it in cards.
     */
    public final boolean showCard(String cardName)
    {
        return showWorkarea(cardName);
    }

    public final boolean showWorkarea(String cardName)
    {
        // Set the wait cursor.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        // Check to see if we can leave the current workarea.
        CardPanel currentPanel = (CardPanel)cards.get(currentCard);
        // If the current workarea refuses to be left, nothing is shown and the wait cursor is
        // cleared before returning false.
        if (!currentPanel.canLeave())
        {
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            return false;
        }

        // Notify the card that it is activate and then show it.
        if (TENANT.equals(cardName))
        {
            // The target workarea is activated before CardLayout shows it.
            tenantPanel.onActivate();
            tenantPanel.resetMenu();
        }
        else if (VENDOR.equals(cardName))
        {
            vendorPanel.onActivate();
            vendorPanel.resetMenu();
        }
        else if (BUILDING.equals(cardName))
        {
            buildingPanel.onActivate();
            buildingPanel.resetMenu();
        }
        else if (LANDLORD.equals(cardName))
        {
            landlordPanel.onActivate();
            landlordPanel.resetMenu();
        }
        else if (WORKORDER.equals(cardName))
        {
            workorderPanel.onActivate();
            workorderPanel.refreshNavigator();
        }
        else if (TODO.equals(cardName))
        {
            todoPanel.onActivate();
            todoPanel.resetMenu();
        }
        else if (UNIT.equals(cardName))
        {
            unitPanel.onActivate();
            unitPanel.resetMenu();
        }
        else if (PREFERENCE.equals(cardName))
        {
            preferencePanel.onActivate();
        }
        else if (INVOICE.equals(cardName))
        {
            invoicePanel.onActivate();
            invoicePanel.refreshNavigator();
        }
        else if (REPORT.equals(cardName))
        {
            reportPanel.onActivate();
        }
        else if (EXTRA.equals(cardName))
        {
            extraPanel.onActivate();
        }
        else if (ACCOUNTING.equals(cardName))
        {
            accountingPanel.onActivate();
            accountingPanel.clearControls();
        }
        else if (ANALYSIS.equals(cardName))
        {
            analysisPanel.onActivate();
        }

        // Show the card and save its name as the current card
        cardLayout.show(cardPanel, cardName);
        // Recorded only after the switch, so a refused leave keeps the old card as current.
        currentCard = cardName;

        // Clear the wait cursor
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        return true;
    }
}
