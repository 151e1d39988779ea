/*
 * Keeps two cards in a CardLayout, a table controller and a data panel, both made by subclass
 * factory methods, and tracks which one is on screen. showData switches to the data card and binds
 * an item to it; showTable switches back and refreshes the table controller. setTenant passes the
 * tenant to both cards and then shows the table card.
 */
package com.drarara.ui.tenants.tabbedframework;

import com.drarara.data.Tenant;
import com.drarara.exception.AccessException;
import com.drarara.ui.tenants.TenantWorkArea;

import java.awt.BorderLayout;
import java.awt.CardLayout;

import javax.swing.JPanel;

/**
 * Card panel that switches between a table card and a data card.
 */
public abstract class TabbedCardPanel extends JPanel  {

    public abstract TenantTabbedController  createTableController();

    public abstract TabbedButtonPanel  createDataPanel();

    // -- The two main card positions --
    private final static int TABLE_CARD = 0;
    private final static int DATA_CARD = 1;

    private TenantTabbedController tableController;
    private TabbedButtonPanel dataPanel;
    private JPanel cardContainer = new JPanel();
    private CardLayout cardLayout = new CardLayout();
    private Tenant tenant;
    private TenantWorkArea controller;
    private int currentCard = TABLE_CARD;

    public TabbedCardPanel(TenantWorkArea controller) {
        // Set before the factory calls because createDataPanel implementations call getController
        // during this constructor.
        this.controller = controller;

        // Create the data panel and the table controller
        cardContainer.setLayout(cardLayout);
        // The data panel is made first; TenantTabbedPanel passes the list panel created here into
        // its table controller, so reversing these two calls would pass null.
        dataPanel = createDataPanel();
        tableController = createTableController();
        cardContainer.add(tableController, "table");
        cardContainer.add(dataPanel, "data");
        // The table card was added first, so this shows it, matching the starting value of
        // currentCard.
        cardLayout.first(cardContainer);

        setLayout(new BorderLayout(5, 5));
        add(cardContainer);
    }

    public final void showData(Object data) {
        cardLayout.show(cardContainer, "data");
        currentCard = DATA_CARD;
        dataPanel.bindData(data);
    }

    // -- Methods ---------------------------------------------------------------------------------

    public final void refreshData() {
        // Refresh the data shown in the data panel
        if (currentCard == DATA_CARD) {
            // CardLayout does not report its visible card, so currentCard decides; nothing is
            // refreshed while the table is shown.
            dataPanel.refreshData();
        }
    }

    // The names TenantTabsPanel calls refreshData and reloadTable by.
    public final void activate() {
        refreshData();
    }

    public final void refreshTable() throws AccessException {
        reloadTable();
    }

    /**
     * Overridable step behind refreshTable; TenantTabbedPanel replaces it to reload the list panel
     * as well.
     */
    public void reloadTable() throws AccessException {
        tableController.reloadData();
    }

    public final TenantWorkArea getController() {
        return controller;
    }

    public final void showTable() {
        cardLayout.show(cardContainer, "table");
        currentCard = TABLE_CARD;
        tableController.refresh();
    }

    public final void setTenant(Tenant t) {
        tenant = t;
        dataPanel.setTenant(tenant);
        tableController.setTenant(tenant);
        showTable();
    }

    // -- Accessors

    public final Tenant getTenant() {
        return tenant;
    }
}
