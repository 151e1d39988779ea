/*
 * Provides a report work area: a combo of ReportDefinition items, a card area showing the selected
 * report's option panel, and an optional results table. Choosing a report calls refreshReport,
 * which swaps the card and resets the table from the definition. Generate loads data into the
 * table. Print is allowed only after a generation has produced rows. The idle/generated state
 * gates printing, and selection or visibility changes reset it. The constructor calls the abstract
 * initialize, getComboItems and getReportPanels before subclass field initializers have run.
 */
package com.drarara.ui.reports;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.ui.components.common.models.EditableTableModel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.utils.ButtonIcons;
import com.drarara.utils.DebugLog;
import com.drarara.utils.ImageLoader;
import com.drarara.utils.gui.ComboBoxUtils;
import com.drarara.utils.gui.GuiColors;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

public abstract class ReportPanel extends JPanel {
    public static final int STATE_IDLE = 0;
    public static final int STATE_GENERATED = 1;
    /**
     * Print is refused while this is STATE_IDLE; only generateReport or setState move it to
     * STATE_GENERATED.
     */
    private int state = STATE_IDLE;

    private JButton printButton;
    private JButton generateButton = new JButton();
    private JComboBox reportSelector;
    private JTable reportTable;

    private CardLayout cardLayout = new CardLayout();
    private JPanel cardPanel = new JPanel();

    public ReportPanel() {
        this(true);
    }

    /**
     * With a table, the selector and cards sit in NORTH over a fixed 50dlu card row, and the table
     * scrolls in CENTER. Without one, the content panel takes CENTER with a growing card row.
     */
    public ReportPanel(boolean includeTable) {
        reportTable = new JTable();
        reportTable.setCellSelectionEnabled(false);
        reportTable.setShowGrid(false);
        reportTable.setShowHorizontalLines(true);
        reportTable.setRowSelectionAllowed(false);
        reportTable.setColumnSelectionAllowed(false);
        setLayout(new BorderLayout(0, 0));
        initialize();
        if (includeTable)
            add(buildContentPanel(includeTable), BorderLayout.NORTH);
        else
            add(buildContentPanel(includeTable));

        if (includeTable) {
            JScrollPane scrollPane = new JScrollPane(reportTable, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
                                                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
            add(scrollPane);
            //Force the white background from the table into the scrollpane viewport
            reportTable.getParent().setBackground(Color.white);
        }
    }

    public void setComboItems(Object[] items) {
        ComboBoxUtils.setItems(reportSelector, items);
    }

    public void setTableModel(TableModel model) {
        reportTable.setModel(model);
    }

    public TableModel getTableModel() {
        return reportTable.getModel();
    }

    public abstract Object[] getComboItems();
    public abstract void initialize();
    public abstract Hashtable getReportPanels();

    public Object getSelectedReport() {
        return reportSelector.getSelectedItem();
    }

    /**
     * getComboItems must return at least one item, because the combo selects its first item and
     * that item's toString names the initial card.
     */
    private JPanel buildContentPanel(boolean includeTable) {
        FormLayout layout;

        if (includeTable)
            layout = new FormLayout("left:p", "p, 3dlu, top:50dlu");
        else
            layout = new FormLayout("left:p", "p, 3dlu, top:p:grow");

        PanelBuilder builder = new PanelBuilder(layout);
        builder.setDefaultDialogBorder();

        CellConstraints cc = new CellConstraints();

        builder.add(buildSelectorPanel(), cc.xy(1, 1));


        Hashtable panels = getReportPanels();
        cardPanel.setLayout(cardLayout);

        // Each key's toString becomes the card name, so keys must equal the toString of the
        // matching combo report.
        Enumeration enumKey = panels.keys();
        while (enumKey.hasMoreElements()) {
            String key = enumKey.nextElement().toString();
            JPanel panel = (JPanel) panels.get(key);
            panel.setBackground(GuiColors.panelBackground);
            cardPanel.add((JPanel) panels.get(key), key);
        }

        cardLayout.show(cardPanel, reportSelector.getSelectedItem().toString());
        builder.add(cardPanel, cc.xy(1,3));

        JPanel panel = builder.getPanel();
        panel.setBackground(GuiColors.panelBackground);
        return panel;
    }

    /**
     * printButton is created in buildSelectorPanel, so the null check covers calls made before the
     * selector exists.
     */
    public void resetState() {
        if (printButton != null)
            ButtonIcons.resetIcon(printButton);
        state = STATE_IDLE;
    }

    /**
     * Order matters: prepare runs before getTableModel is read. configureTable runs after setModel
     * because setModel rebuilds the table's columns, which would discard earlier widths. The icon
     * reset and idle state force a new generation before printing.
     */
    public void refreshReport() {
        this.state = STATE_IDLE;
        cardLayout.show(cardPanel, reportSelector.getSelectedItem().toString());
        ButtonIcons.resetIcon(printButton);
        // Combo items must be ReportDefinition instances, or this cast fails.
        ReportDefinition report = (ReportDefinition) getSelectedReport();
        report.prepare();
        reportTable.setModel(report.getTableModel());
        report.configureTable(reportTable);
        reportTable.setDefaultRenderer(Object.class, report.getCellRenderer());
    }

    private JPanel buildSelectorPanel() {
        //  Build the upper panel that allows the user to pick
        //  the report to view, generate it and print it.
        reportSelector = new JComboBox(getComboItems());
        // Refreshes only when the chosen item differs from the last one seen. previousItem starts
        // null, so the first selection always refreshes; picking A and then A again refreshes
        // once.
        reportSelector.addActionListener(new ActionListener() {
            private Object previousItem;

            public void actionPerformed(ActionEvent evt) {
                Object o = (Object)((JComboBox)evt.getSource()).getSelectedItem();
                if (o == null)
                    return;

                boolean changed = o.equals(previousItem);
                previousItem = o;
                if (!changed)
                    refreshReport();
            }

        });

        // One listener serves both buttons and dispatches on the event source.
        ActionListener reportListener = new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                Object source = evt.getSource();

                if (source == generateButton) {
                    generateReport();
                } else if (source == printButton) {
                    printReport();
                }
            }
        };

        printButton = new JButton();
        printButton.addActionListener(reportListener);
        generateButton.addActionListener(reportListener);
        ButtonIcons.styleButton(printButton, "print");
        ButtonIcons.styleButton(generateButton, "reportWorkArea/generate");

        // Columns are the label, the selector, and two 65px slots for the buttons.
        FormLayout topLayout = new FormLayout("right:59dlu, 4dlu, 275dlu, " +
                                                "4dlu, 65px, 4dlu, 65px, 7dlu",
                                                "");

        com.jgoodies.forms.extras.b topPanelBuilder = new com.jgoodies.forms.extras.b(topLayout);

        topPanelBuilder.a("Select Report", reportSelector);
        // Subclasses override isGenerateVisible to leave the generate button out of the row.
        if (isGenerateVisible()) {
            topPanelBuilder.a(generateButton);
        }
        topPanelBuilder.a(printButton);

        JPanel topPanel = topPanelBuilder.getPanel();
        topPanel.setBackground(GuiColors.panelBackground);
        return topPanel;
    }

    public boolean isGenerateVisible() {
        return true;
    }

    /**
     * Refreshes on both show and hide, so hiding also returns the panel to the idle state.
     */
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        refreshReport();
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * loadData must return an ObjectTableModel, or the cast throws. Only a result with at least
     * one row sets STATE_GENERATED and the ready print icon. An empty result changes neither, so
     * the state stays whatever it was before.
     */
    void generateReport() {
        try {
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            ReportDefinition report = (ReportDefinition) getSelectedReport();
            ObjectTableModel model = (ObjectTableModel) report.loadData();
            if (model instanceof EditableTableModel) {
                ((EditableTableModel) model).refresh();
            }
            setTableModel(model);
            report.configureTable(reportTable);

            if (reportTable.getModel().getRowCount() > 0) {
                reportTable.setDefaultRenderer(Object.class, report.getCellRenderer());
                printButton.setIcon(ImageLoader.loadIcon("buttons/reportWorkArea/printCanDo.jpg"));
                state = STATE_GENERATED;
            }
        } catch(AccessException dae) {
            DebugLog.logException(dae);
            MessageDialogs.showDatabaseError("Error loading list from the database");
            state = STATE_IDLE;
        } finally {
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * Refuses while idle; otherwise the selected definition prints, and template errors are logged
     * and shown instead of thrown.
     */
    public void printReport() {
        if (state == STATE_IDLE) {
            MessageDialogs.showErrorDialog("The report needs to be generated (or " +
                    "re-generated) before it can be printed.",
                    "Error Printing Report");
            return;
        }

        try {
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            ((ReportDefinition) getSelectedReport()).print();
        } catch (ChainedException e) {
            DebugLog.logException(e);
            MessageDialogs.showErrorDialog("Error loading report template",
                                            "Error Loading Report");
        } finally {
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }
}
