package com.drarara.ui.tenants.tabbedframework;

import com.drarara.data.Tenant;
import com.drarara.exception.AccessException;
import com.drarara.ui.tenants.TenantWorkArea;

import java.awt.BorderLayout;
import java.awt.CardLayout;

import javax.swing.JPanel;

/**
 * TabbedContainer is used whenever a list of records need to be viewed in table, double clicked to
 * view the data.
 * <p>
 * Subclasses supply the TabbedDataPanel with the form for a record and the TabbedController
 * holding the table.
 */
public abstract class TabbedContainer extends JPanel {

    /**
     * CardLayout has no getter for the visible card, so the current one is tracked in currentCard.
     */
    private final static int TABLE_CARD = 0;
    private final static int DATA_CARD = 1;

    private TabbedController tablePanel;
    private TabbedDataPanel dataPanel;
    private JPanel cardPanel = new JPanel();
    private CardLayout cardLayout = new CardLayout();
    private Tenant tenant;
    private TenantWorkArea host;
    private int currentCard=TABLE_CARD;

    public abstract TabbedDataPanel createDataPanel();

    public abstract TabbedController createTablePanel();

    public TabbedContainer(TenantWorkArea host){

        this.host=host;

        cardPanel.setLayout(cardLayout);

        // The data panel is created first because subclasses pass it to their table controller's
        // constructor.
        dataPanel = createDataPanel();

        tablePanel = createTablePanel();

        // The names "table" and "data" must match the show calls. The table is added first, so
        // first() below shows it, which matches the initial TABLE_CARD.
        cardPanel.add(tablePanel,"table");
        cardPanel.add(dataPanel,"data");

        cardLayout.first(cardPanel);

        setLayout(new BorderLayout(5,5));

        add(cardPanel);
    }

    public void showData(Object recordToView){
        cardLayout.show(cardPanel,"data");

        currentCard=DATA_CARD;

        dataPanel.showData(recordToView);
    }

    public void refreshData(){
       // Only the visible data card is refreshed, so activate does not write form values into a
       // record while the table is shown.
       if(currentCard== DATA_CARD) dataPanel.refresh();
    }

    // The name TenantTabsPanel calls refreshData by before a save.
    public void activate(){
        refreshData();
    }

    public void refreshTable()throws AccessException{
        tablePanel.refreshTable();
    }

    public TenantWorkArea getHost(){ return host; }

    public void showTable(){
        cardLayout.show(cardPanel,"table");

        currentCard = TABLE_CARD;

        tablePanel.refresh();
    }

    public void setTenant(Tenant tenant){
        this.tenant=tenant;
        dataPanel.setTenant(tenant);
        tablePanel.setTenant(tenant);
        // Changing tenant always returns to the table card.
        showTable();
    }

    public Tenant getTenant(){
        return tenant;
    }
}
