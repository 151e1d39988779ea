package com.drarara.ui.components;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.exception.BaseRuntimeException;
import com.drarara.ui.utils.ButtonIcons;
import com.drarara.ui.utils.LayoutUtils;
import com.drarara.utils.gui.GuiColors;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

/**
 * Use this class to add a table with a set of buttons to your panel.
 * By default the panel comes with preset NEW, VIEW, DELETE buttons.
 * The order in which they appear is from top to bottom.
 *
 */
public abstract class TabbedButtonPanel extends JPanel {

    /** The button that allows you to view an item.*/
    private JButton viewButton = new JButton();

    /** The button that allows you to create a new item.*/
    private JButton newButton = new JButton();

    /** The button that allows you to delete an item.*/
    private JButton deleteButton = new JButton();

    /** This is the table that is embedded in the panel.*/
    private BaseTable table;

    /**
     * A flag signifying that the UI for this panel has been constructed.
     */
    private boolean built;

    /**
     * Title of the tabbed panel.
     */
    private String title;

    public TabbedButtonPanel(String title) {
        super();
        this.title = title;
    }

    public final String getTitle() {
        return title;
    }

    public abstract void onView();

    public abstract void onNew();

    // 002's name of onView.
    public void viewSelected() {
        onView();
    }

    public abstract void onDelete();

    public abstract BaseTable createTable();

    public JPanel createNorthPanel() {
        return null;
    }

    public FormLayout createLayout() {
        // Columns are 615px for the table, a 1px gap, 72px for the centred buttons and an 8px
        // margin. The single row is at least 50px and grows.
        return new FormLayout("615px, 1px, center:72px, 8px",
                "fill:50px:grow");
    }

    /**
     * The panel can be built only once; a second call throws. Data loads last, after layout and
     * listeners exist.
     */
    public final void build() {
        if (built) throw new BaseRuntimeException("0805030533pm");
        built = true;
        final FormLayout layout = createLayout();
        PanelBuilder builder = new PanelBuilder(layout);
        CellConstraints cc = new CellConstraints();
        table = createTable();
        // This overrides any selection mode set by the subclass: one row at a time.
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setVerticalScrollBarPolicy(BaseTable.SCROLL_VERTICAL_POLICY);
        builder.add(table, cc.xy(1, 1));
        Vector buttons = new Vector();
        // Buttons are stacked top to bottom in the order they are added: new, view, delete.
        if (hasNewButton()) {
            ButtonIcons.setupButton(newButton, getNewButtonIconPath());
            buttons.add(newButton);
        }
        if (hasViewButton()) {
            ButtonIcons.setupButton(viewButton, getViewButtonIconPath());
            buttons.add(viewButton);
        }
        if (hasDeleteButton()) {
            ButtonIcons.setupButton(deleteButton, getDeleteButtonIconPath());
            buttons.add(deleteButton);
        }
        builder.add(LayoutUtils.createWideButtonPanel(buttons),
                cc.xy(3, 1));

        this.setLayout(new BorderLayout(0, 0));
        JPanel panel = builder.getPanel();
        panel.setBackground(getBackgroundColor());
        this.add(panel);

        JPanel northPanel = createNorthPanel();
        if (northPanel != null) {
            northPanel.setBackground(getBackgroundColor());
            this.add(northPanel, BorderLayout.NORTH);
        }

        // link up the event listeners to the button events
        ActionListener buttonListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Object source = e.getSource();
                if (source == viewButton) {
                    onView();
                }
                else if (source == newButton) {
                    onNew();
                }
                else if (source == deleteButton) {
                    onDelete();
                }
            }
        };

        viewButton.addActionListener(buttonListener);
        newButton.addActionListener(buttonListener);
        deleteButton.addActionListener(buttonListener);

        // now load the table and fill up the data
        table.refresh();
    }

    public static Color getBackgroundColor() {
        return GuiColors.panelBackgroundColor;
    }

    public String getNewButtonIconPath() {
        return "tabbedPanel/newTabbedButton";
    }

    public String getViewButtonIconPath() {
        return "tabbedPanel/viewTabbedButton";
    }

    public String getDeleteButtonIconPath() {
        return "tabbedPanel/deleteTabbedButton";
    }

    public boolean hasNewButton() {
        return true;
    }

    /**
     * Because this is static, a subclass cannot override it, so the view button is always added.
     */
    public static boolean hasViewButton() {
        return true;
    }

    public boolean hasDeleteButton() {
        return true;
    }

    /**
     * Valid only after build; before that, table is null.
     */
    public void refresh() {
        table.refresh();
    }

}
