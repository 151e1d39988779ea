package com.drarara.ui.components.tabbedComponents;

import com.drarara.data.Record;
import com.drarara.ui.CardPanel;

import java.awt.BorderLayout;
import java.awt.CardLayout;

import javax.swing.JPanel;

/**
 * Switches between a "table" card and an optional "data" card, tracking which one is showing in
 * currentCard.
 */
abstract public class CardTabbedPanel extends JPanel {

    private static final int TABLE_VIEW = 0;
    private static final int DATA_VIEW = 1;

    private TabbedTableComponent tablePanel;
    private TabbedButtonPanel dataPanel;
    private JPanel cards = new JPanel();
    private CardLayout layout = new CardLayout();
    private Record data;
    private CardPanel handler;
    private int currentCard = 0;



    public abstract TabbedButtonPanel createDataPanel();

    public abstract TabbedTableComponent createTablePanel();



    public CardTabbedPanel(CardPanel handler) {
        // handler is assigned only after this() returns, so createDataPanel and createTablePanel
        // run while it is still null.
        this();
        this.handler=handler;
    }

    public CardTabbedPanel() {
        cards.setLayout(layout);

        if(hasDataPanel()){
            dataPanel = createDataPanel();
        }
        tablePanel = createTablePanel();


        cards.add(tablePanel, "table");
        if(hasDataPanel()){
            cards.add(dataPanel, "data");
        }

        // The table was added first, so this shows it, which matches the initial currentCard of
        // TABLE_VIEW.
        layout.first(cards);

        setLayout(new BorderLayout(5, 5));
        add(cards);
    }



  public void reloadTable(){
    tablePanel.reload();
  }

  // The name the building panels call after a save: reload the table.
  public void acceptChanges(){
    reloadTable();
  }


    public boolean hasDataPanel(){
        return true;
    }
    /**
     * Only valid when hasDataPanel returns true, because dataPanel is otherwise null.
     */
    public void showData(Object data) {
        layout.show(cards, "data");
        currentCard = DATA_VIEW;
        dataPanel.populate(data);
        
    }

    public CardPanel getHandler() {
        return handler;
    }

    public void showTable() {
        layout.show(cards, "table");
        currentCard = TABLE_VIEW;
        tablePanel.refresh();
    }

    // The name the data panels call after a save or delete (003's twins call showTable there).
    public void reload() {
        showTable();
    }
    // Another name of reload (the 002 data panels call it after a delete).
    public void returnToTable() {
        reload();
    }
    /**
     * Passes the record to both the data panel and the table, then shows the table.
     */
    public void setData(Record r) {
        this.data = r;

        // This also needs the data panel, so hasDataPanel must return true.
        dataPanel.setData(r);
        tablePanel.setData(r);
        showTable();
    }


    public void onClose() {
        // Only a data card that is currently showing is refreshed on close.
        if (currentCard == DATA_VIEW) {
            dataPanel.refresh();
        }

    }

    // The names the building and unit panels call: push the showing data card into its record.
    public void commitEdits() {
        onClose();
    }

    public void flush() {
        onClose();
    }
    public Record getData(){
        return data;
    }
}
