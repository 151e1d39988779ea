/*
 * Lays out a card's data view: the subclass content from buildContent sits in a 615-pixel left
 * column, with a column of styled buttons on the right in the order new, list, delete, then any
 * extra buttons. One listener sends clicks on new, list and delete to onNew, onList and onDelete.
 * List returns the owning CardTabbedPanel to its table, and delete refreshes the handler first.
 * Subclasses supply the content, populate and refresh, and choose their buttons through the has
 * methods.
 */
package com.drarara.ui.components.tabbedComponents;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.data.Record;
import com.drarara.ui.CardPanel;
import com.drarara.ui.utils.ButtonIcons;
import com.drarara.ui.utils.PanelUtils;
import com.drarara.utils.gui.GuiColors;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

abstract public class TabbedButtonPanel extends JPanel {

    private Record data;
    private CardTabbedPanel cardPanel;
    private JPanel contentPanel;



    public abstract JPanel buildContent();

    public abstract void populate(Object data);

    public abstract void refresh();
    private JButton listButton = new JButton();
    private JButton newButton = new JButton();
    private JButton deleteButton = new JButton();
    private CardPanel handler;

    public String newButtonText() {
        return "tabbedPanel/newTabbedButton";
    }

    public String listButtonText() {
        return "tabbedPanel/listTabbedButton";
    }

    public String deleteButtonText() {
        return "tabbedPanel/deleteTabbedButton";
    }

    /**
     * The handler is stored only after the one-argument constructor has built the panel, so
     * getHandler is null during buildContent and the has and create hooks.
     */
    public TabbedButtonPanel(CardTabbedPanel p, CardPanel h) {
        this(p);
        this.handler = h;
    }




    public FormLayout createLayout() {
        // Columns are the content, a 1-pixel gap, a 72-pixel centered button column and an 8-pixel
        // right margin; the single row is top-aligned and grows.
        return new FormLayout(
                "615px, 1px, center:72px, 8px", // columns
                "top:default:grow");                  // rows
    }





    /**
     * This constructor calls buildContent, createLayout and the button hooks, so those overrides
     * run before the subclass's own field initializers and must not depend on them.
     */
    public TabbedButtonPanel(CardTabbedPanel p) {
        cardPanel = p;

        FormLayout layout = createLayout();
        PanelBuilder builder = new PanelBuilder(layout);

        CellConstraints cc = new CellConstraints();



        contentPanel = buildContent();
        builder.add(contentPanel, cc.xy(1, 1));


        Vector buttons = new Vector();

        if (hasNewButton()) {
            ButtonIcons.styleButton(newButton, newButtonText());
            buttons.add(newButton);
        }
        if (hasListButton()) {
            ButtonIcons.styleButton(listButton, listButtonText());
            buttons.add(listButton);
        }
        if (hasDeleteButton()) {
            ButtonIcons.styleButton(deleteButton, deleteButtonText());
            buttons.add(deleteButton);
        }
        // hasExtraButtons must be true only when createExtraButtons returns an array, since the
        // default null would fail here.
        if (hasExtraButtons()) {
            JButton[] extraButtons = createExtraButtons();
            for (int i = 0; i < extraButtons.length; i++) {
                // Each extra button's action command is used as its style key.
                ButtonIcons.styleButton(extraButtons[i], extraButtons[i].getActionCommand());
                buttons.add(extraButtons[i]);
            }
        }

        builder.add(PanelUtils.createWideButtonPanel(buttons), cc.xy(3, 1));
        setLayout(new BorderLayout(0, 0));


        JPanel panel = builder.getPanel();
        panel.setBackground(GuiColors.panelBackground);
        add(panel);


        addListeners(buttons, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Object object = e.getSource();

                // Extra buttons get this listener too but match none of the three cases, so their
                // own listeners must handle their actions.
                if (object == newButton) {
                    onNew(e);
                } else if (object == listButton) {
                    onList(e);
                } else if (object == deleteButton) {
                    onDelete(e);
                }
            }
        });
    }

    public JButton[] createExtraButtons() {
        return null;
    }

    public boolean hasExtraButtons() {
        return false;
    }

    public boolean hasNewButton() {
        return true;
    }

    public boolean hasListButton() {
        return true;
    }

    public boolean hasDeleteButton() {
        return true;
    }

    public CardPanel getHandler() {
        return handler;
    }

    public void setHandler(CardPanel h) {
        this.handler = h;
    }

    public void setData(Record r) {
        this.data = r;
    }

    public CardTabbedPanel getCardPanel() {
        return cardPanel;
    }

    private void addListeners(Vector buttons, ActionListener lt) {
        for (int i = 0; i < buttons.size(); i++) {
            ((JButton) buttons.elementAt(i)).addActionListener(lt);
        }
    }

    public Record getData() {
        return data;
    }

    public void onNew(ActionEvent e) {
        // Without an override, pressing new throws.
        throw new RuntimeException("Please contact support,the new button is not functioning correctly");
    }

    public void onList(ActionEvent e) {
        cardPanel.showTable();
    }

    public void onDelete(ActionEvent e) {
        // Needs a handler from the two-argument constructor or setHandler; otherwise getHandler()
        // is null here.
        getHandler().refresh();
        cardPanel.showTable();
    }
}
