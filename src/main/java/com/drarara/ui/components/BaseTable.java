package com.drarara.ui.components;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.comparator.ObjectComparatorManager;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.SortableTableModel;
import com.jidesoft.grid.TableColumnChooser;
import com.jidesoft.grid.TableUtils;
import com.drarara.data.preferences.Preference;
import com.drarara.data.preferences.PreferenceStore;
import com.drarara.exception.BaseRuntimeException;
import com.drarara.ui.components.common.renderers.HeaderTextRenderer;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.simpleComponents.jtable.CellValueTable;
import com.drarara.ui.components.tableComparators.AmountComparator;
import com.drarara.ui.components.tableComparators.DateComparator;
import com.drarara.ui.components.tableComparators.DefaultSummaryComparator;
import com.drarara.ui.components.tableComparators.NaturalNameComparator;
import com.drarara.ui.components.tableComparators.NsfAwareComparator;
import com.drarara.ui.components.tableComparators.NumericComparator;
import com.drarara.ui.components.tableComparators.SummaryLastComparator;
import com.drarara.ui.components.tableComparators.SummaryRowNsfComparator;
import com.drarara.ui.components.tableComparators.WorkorderFieldComparator;
import com.drarara.ui.utils.TableModels;
import com.drarara.utils.ErrorReporter;
import com.drarara.utils.StringUtils;
import com.drarara.utils.AppLogger;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Date;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Extend this panel where ever you want to display a table. It has a JScrollPane
 * inside it.
 *
 */
public abstract class BaseTable extends JPanel {

    /**
     * The context for sorting primary string columns.
     */
    public static final ComparatorContext primaryStringContext = TableModels.currencyContext;

    /**
     * The context for sorting secondary string columns.
     */
    public static final ComparatorContext secondaryStringContext = TableModels.stringContext;

    /**
     * The tertiary context for sorting string columns.
     */
    public static final ComparatorContext tertiaryStringContext = TableModels.colorCodeContext;

    /**
     * The context for sorting date columns.
     */
    public static final ComparatorContext dateContext = TableModels.dateContext;

    /**
     * The quaternary context for sorting string columns.
     */
    public static final ComparatorContext quaternaryStringContext = TableModels.numberContext;

    /**
     * The quinary context for sorting string columns.
     */
    public static final ComparatorContext quinaryStringContext = TableModels.numberWithNsfContext;

    /**
     * The senary context for sorting string columns.
     */
    public static final ComparatorContext senaryStringContext = TableModels.unitContext;

    /**
     * The septenary context for sorting string columns.
     */
    public static final ComparatorContext septenaryStringContext = TableModels.stringDateContext;

    /**
     * The octonary context for sorting string columns.
     */
    public static final ComparatorContext octonaryStringContext = TableModels.workOrderStatusContext;

    // The names 002's tables use for these contexts (their columns all report String).
    public static final ComparatorContext DATE_COMPARATOR_CONTEXT = septenaryStringContext;
    public static final ComparatorContext DATE_COMPARATOR = septenaryStringContext;
    public static final ComparatorContext STRING_COMPARATOR_CONTEXT = secondaryStringContext;
    public static final ComparatorContext STRING_COMPARATOR = secondaryStringContext;
    public static final ComparatorContext DEFAULT_COMPARATOR_CONTEXT = secondaryStringContext;
    public static final ComparatorContext DEFAULT_CONTEXT = secondaryStringContext;
    public static final ComparatorContext NUMBER_COMPARATOR_CONTEXT = quaternaryStringContext;
    public static final ComparatorContext PERCENT_CONTEXT = quaternaryStringContext;
    public static final ComparatorContext NUMERIC_CONTEXT = quaternaryStringContext;
    public static final ComparatorContext NUMBER_CONTEXT = quaternaryStringContext;
    public static final ComparatorContext UNIT_NUMBER_CONTEXT = senaryStringContext;
    public static final ComparatorContext AMOUNT_COMPARATOR = primaryStringContext;
    // ColorCodeTable's names: its days columns hold whole numbers and "NSF" (the colour-code context).
    public static final ComparatorContext INTEGER_CONTEXT = tertiaryStringContext;
    public static final ComparatorContext STRING_CONTEXT = secondaryStringContext;

    /** The table which is inside this component.*/
    private JTable table;

    /** The table model connected to the JTable. */
    private SortableTableModel tableModel;

    /** The container of the JTable. */
    private JScrollPane scrollPane;

    /** A cache of row objects. */
    private Vector rowCache = new Vector();

    /**
     * The table data.
     */
    private Object[][] data;

    /**
     * Vertical scroll bar always.
     */
    public static final int SCROLL_VERTICAL_POLICY =
            ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS;

    /**
     * The header renderer.
     */
    static HeaderTextRenderer headerRenderer = new HeaderTextRenderer();

    /** The column widths.*/
    private int[] columnWidths;

    /**
     * Suffixes for contructing table preference keys.
     */
    private final static String WIDTH_SUFFIX = "width";
    /**
     * Preference keys are the table's prefsKey, a dot and a suffix. For example, prefsKey "orders"
     * stores widths under "orders.width" and sorting under "orders.sort".
     */
    private final static String SORT_SUFFIX = "sort";

    /**
     * Flag for a loaded table model.
     */
    private boolean loaded;

    /**
     * The key which is used to save and retrieve table preferences such as
     * column widths and sorting.
     */
    private String prefsKey = "";

    /**
     * Constructor.
     */
    public BaseTable(String prefsKey) {
        super();
        this.prefsKey = prefsKey;
        this.setBackground(Color.white);
        // createTable is static, so a subclass method with the same signature hides it rather than
        // overriding it; this constructor always uses BaseTable's version.
        table = createTable();
        // With cell and column selection off and row selection on, a click selects a whole row.
        table.setCellSelectionEnabled(false);//will prevent individual cell selection
        table.setShowGrid(false); //will turn off all gridlines
        table.setShowHorizontalLines(true);
        table.setRowSelectionAllowed(true);
        table.setColumnSelectionAllowed(false);

        addHeaderListeners();

        scrollPane = new JScrollPane(table,
                SCROLL_VERTICAL_POLICY,
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        // The table's parent is the scroll pane's viewport, which exists only after the
        // JScrollPane constructor. Painting it white keeps the area below the last row the same
        // colour as the panel.
        table.getParent().setBackground(Color.white);
        FormLayout layout = new FormLayout("75dlu:grow", "fill:default:grow");
        PanelBuilder builder = new PanelBuilder(layout);
        CellConstraints cc = new CellConstraints();
        builder.add(scrollPane, cc.xy(1, 1));
        this.setLayout(new BorderLayout(0, 0));
        this.add(builder.getPanel()); // ROW: 1 COL: 1

        //implement the tables double-click behavior
        table.addMouseListener(new MouseAdapter() {
            public final void mouseClicked(MouseEvent e) {
                // Only a click count of exactly 2 fires the hook, so a third rapid click does not
                // fire it again. Any exception is logged and reported here instead of reaching the
                // event thread.
                if (e.getClickCount() == 2) {
                    try {
                        onRowDoubleClicked();
                    }
                    catch (Exception ex) {
                        AppLogger.logException(ex);
                        ErrorReporter.reportError("0501051012pm", ex);
                    }
                }
            }
        });
        this.setVisible(true);
    }

    /**
     * Gets the prefs key.
     * @return  the prefs key
     */
    public String getPrefsKey() {
        return prefsKey;
    }

    /**
     * Helper method to store preferences where-ever they are stored.
     */
    private void savePreference(String key, String value) {
        // A failed save is logged and shown to the user, then swallowed; callers never see it.
        try {
            PreferenceStore.put(key, value);
        }
        catch (Exception ex) {
            AppLogger.logException(ex);
            MessageBox.showComponentMessage(this,
                    "Could not save table column width and/or sorting preferences for next time the software is restarted.",
                    "Error Saving Table Preferences");
        }
    }

    private void addHeaderListeners() {
        table.getTableHeader().addMouseListener(new MouseAdapter() {
            // A column resize or drag ends with a mouse release, so widths are captured at that
            // moment.
            public final void mouseReleased(MouseEvent event) {
                String value = TableUtils.getTablePreference(table);
                if (!value.equals(loadPreference(prefsKey + "." + WIDTH_SUFFIX))) {
                    savePreference(prefsKey + "." + WIDTH_SUFFIX,
                            TableUtils.getTablePreference(table));
                }
            }

            public final void mouseClicked(MouseEvent e) {
                // Sort state can only be stored for a SortableTable; other tables skip this part.
                if (!(table instanceof SortableTable)) {
                    return;
                }
                SortableTable stable = (SortableTable) table;
                String value = TableUtils.getSortableTablePreference(stable);
                //if the sort criteria has changed, save it!
                if (!value.equals(loadPreference(prefsKey + "." + SORT_SUFFIX))) {
                    savePreference(prefsKey + "." + SORT_SUFFIX,
                            TableUtils.getSortableTablePreference(stable));
                }
            }
        });
    }

    /**
     * Helper method to load preferences.
     */
    private static String loadPreference(String key) {
        // Returns null when nothing is stored, which is why callers test with isBlank before
        // applying a value.
        Preference p;
        if ((p = PreferenceStore.get(key)) == null)
            return null;
        return p.getValue();
    }

    /**
     * Load the table.
     */
    public final void refresh() {
        // Setting a new model recreates the columns by default. Stored widths and sort are
        // therefore applied after loadData, or they would be discarded.
        loadData();

        //refresh column widths and sorting criteria
        if (this.isVisible()) {
            if (!StringUtils.isBlank(loadPreference(prefsKey + "." + WIDTH_SUFFIX))) {
                TableUtils.setTablePreference(table, loadPreference(prefsKey + "." + WIDTH_SUFFIX));
            }
            if (table instanceof SortableTable) {
                if (!StringUtils.isBlank(loadPreference(prefsKey + "." + SORT_SUFFIX)))
                    TableUtils.setSortableTablePreference(
                            (SortableTable) table, loadPreference(prefsKey + "." + SORT_SUFFIX));
            }
        }
        this.validate();
        this.repaint();
    }

    /**
    * Constructs and returns the <code>JTable</code> used by this panel.
    */
    public static JTable createTable() {
        return new CellValueTable();
    }

    /**
     * Get the table model.
     * @return the table model.
     */
    public final TableModel getTableModel() {
        return table.getModel();
    }

    /**
     * Applies the table header renderer for label.
     */
    private void applyHeaderRenderer() {
        JTableHeader headerPane = table.getTableHeader();
        TableColumnModel model = headerPane.getColumnModel();
        for (int i = 0; i < model.getColumnCount(); i++) {
            model.getColumn(i).setHeaderRenderer(headerRenderer);
        }
    }

    public final JTable getTable() {
        return table;
    }

    /**
     * Get the number of selected rows.
     * @return the number of selected rows.
     */
    public final int getSelectedRowCount() {
        return table.getSelectedRowCount();
    }

    /**
     * Get the value of the particular row/column.
     * @return the value of the particular row/column.
     */
    public final Object getValueAt(int row, int column) {
        return tableModel.getValueAt(row, column);
    }

    /**
     * return the list of rows currently selected by the user.
     * @return the list of rows currently selected by the user.
     */
    public final int[] getSelectedRows() {
        return table.getSelectedRows();
    }

    /**
     * Get the number of rows in the table.
     * @return the number of rows in the table.
     */
    public final int getRowCount() {
        return table.getRowCount();
    }

    /**
     * Set the vertical scroll bar policy.
     *
     * @param policy The policy for the scroll bar.
     */
    public final void setVerticalScrollBarPolicy(int policy) {
        scrollPane.setVerticalScrollBarPolicy(policy);
    }

    /**
     * Set the row selection allowed.
     * @param allowed row selection flag.
     */
    public final void setRowSelectionAllowed(boolean allowed) {
        table.setRowSelectionAllowed(allowed);
    }

    /**
     * Set the selection colors for the table.
     */
    public final void setSelectionColors() {
        table.setSelectionBackground(Color.blue);
        table.setSelectionForeground(Color.white);
    }

    /**
     * Set the selection mode.
     * @param selectionMode the selection mode.
     */
    public final void setSelectionMode(int selectionMode) {
        table.setSelectionMode(selectionMode);
    }

    // Other names callers give setSelectionMode.
    public void applySelectionMode(int selectionMode) {
        setSelectionMode(selectionMode);
    }

    public void setSelectionType(int selectionMode) {
        setSelectionMode(selectionMode);
    }

    public void setSelectionPolicy(int selectionMode) {
        setSelectionMode(selectionMode);
    }

    public void setMode(int selectionMode) {
        setSelectionMode(selectionMode);
    }

    public void setViewMode(int selectionMode) {
        setSelectionMode(selectionMode);
    }

    public void setColumn(int selectionMode) {
        setSelectionMode(selectionMode);
    }

    public void setSelectedTab(int selectionMode) {
        setSelectionMode(selectionMode);
    }

    public void setSortColumn(int selectionMode) {
        setSelectionMode(selectionMode);
    }

    public void reload() {
        refresh();
    }

    /**
     * Loads the data into the table model (which will in turn update the JTable).
     */
    final void loadData() {

        // get the column names
        Object[] names = getColumnNames();

        // The widths array is sized from the column names on the first load only. Later loads
        // reuse it, so the column count must not grow between loads.
        if (columnWidths == null) {
            columnWidths = new int[names.length];
        }
        table.setVisible(true);
        Object[][] data = null;
        try {
            data = loadRows();
        }
        catch (Exception e) {
            AppLogger.logException(e);
            // Any failure from loadRows is logged, then turned into a BaseRuntimeException that
            // carries only a message, not the cause.
            throw new BaseRuntimeException("Error loading database information. Cannot start application");
        }

        // Each load builds a fresh model, so the previous sort order is lost here until refresh
        // restores the saved preference.
        tableModel = createTableModel(data, names);
        table.setModel(tableModel);
        // Header renderers are reapplied because setModel replaced the columns that held the old
        // ones.
        applyHeaderRenderer();
        // onModelLoaded runs before widths are recorded, so widths it sets are the ones
        // remembered.
        onModelLoaded();

        //remember column widths
        TableColumnModel columnModel = getColumnModel();
        int numColumns = getColumnModel().getColumnCount();
        for (int i = 0; i < numColumns; i++) {
            columnWidths[i] = columnModel.getColumn(i).getPreferredWidth();
        }
        onDataLoaded();
    }

    // The name the tables override to build their own model; by default createSortableModel's.
    public SortableTableModel createTableModel(Object[][] data, Object[] names) {
        return createSortableModel(data, names);
    }

    public SortableTableModel createSortableModel(Object[][] data, Object[] names) {
        return new SortableTableModel(new DataTableModel(data, names)) {
            // Exactly Integer.MAX_VALUE is flipped to -Integer.MAX_VALUE, reversing that pair's
            // order. For example, 2147483647 becomes -2147483647, while a result of 1 or -5 passes
            // through unchanged.
            protected final int compare(int row1, int row2) {
                int result = super.compare(row1, row2);
                //map Integer.MAX_VALUE to -Integer.MAX_VALUE
                result = result == Integer.MAX_VALUE ? -Integer.MAX_VALUE : result;
                return result;
            }
        };
    }

    /**
     * Empty hook.
     */
    public static void initHook() {
    }

    /**
     * Called at the end of loadData(); does nothing by default.
     * Do double-click click handling in onRowDoubleClicked.
     */
    public void onDataLoaded() {
        configureTable();
    }

    // Hooks under the names the tables override: setColumnWidths runs when the model is set (the
    // widths it sets are remembered), configureTable at the end of the load (renderers and such).
    public void setColumnWidths() {
    }

    public void configureTable() {
        configureColumns();
    }

    // 003's name for configureTable.
    public void configureColumns() {
    }

    /**
     * Load the table rows.
     *
     * @return the table data.
     */
    public abstract Object[][] loadRows() throws Exception;

    /**
     * Get the names of the table columns as an {@code Object[]} array.
     *
     * @return The column names.
     */
    public abstract Object[] getColumnNames();

    /**
     * A callback method invoked after the model has been attached to the
     * JTable and the header renderers have been applied.
     */
    public void onModelLoaded() {
        setColumnWidths();
    }

    /**
     * Get the column model.
     * @return the column model.
     */
    public final TableColumnModel getColumnModel() {
        return table.getColumnModel();
    }

    /**
     * Whether a given row of the table is selected.
     * @param row the row to check.
     */
    public final boolean isRowSelected(int row) {
        return table.isRowSelected(row);
    }

    /**
     * Get the selected row.
     * @return the selected row.
     */
    public final int getSelectedRow() {
        return table.getSelectedRow();
    }

    // Selects the given row; selectDefault is the hook a table overrides to pick its row.
    public final void selectRow(int row) {
        table.setRowSelectionInterval(row, row);
    }

    public void selectDefault() {
    }

    // Another name callers give getSelectedRow.
    public final int getSelectedRowIndex() {
        return getSelectedRow();
    }

    /**
     * @return {@code true} by default.
     */
    public boolean isSortingEnabled() {
        return true;
    }

    /**
     * Event when double click on the table row.
     */
    public abstract void onRowDoubleClicked();

    /**
     * Set the column width.
     * @param column the column whose wideth we are setting.
     * @param width the width to set the column to.
     */
    public final void setColumnWidth(int column, int width) {
        TableColumnModel cm = getColumnModel();
        TableColumn c = cm.getColumn(column);
        c.setPreferredWidth(width);
    }

    /**
     * Hide the specified columns.
     * @param columnIndex the column which we must hide.
     */
    public final void hideColumn(int columnIndex) {
        TableColumnChooser.hideColumns(getColumnModel(), new int[]{columnIndex});
    }

    // Nothing else ran this registration, which every sort by these contexts needs.
    static {
        registerComparators();
    }

    public static void registerComparators() {
        // The default comparators are initialised first, and the registrations below are added on
        // top of them. Each context pairs a column type with one comparator: all string contexts
        // map String, and dateContext maps Date. This must run before any table sorts by these
        // contexts.
        ObjectComparatorManager.initDefaultComparator();
        ObjectComparatorManager.registerComparator(String.class, new AmountComparator(), primaryStringContext);
        ObjectComparatorManager.registerComparator(String.class, new SummaryLastComparator(), secondaryStringContext);
        ObjectComparatorManager.registerComparator(String.class, new SummaryRowNsfComparator(), tertiaryStringContext);
        ObjectComparatorManager.registerComparator(Date.class, new DefaultSummaryComparator(), dateContext);
        ObjectComparatorManager.registerComparator(String.class, new NumericComparator(), quaternaryStringContext);
        ObjectComparatorManager.registerComparator(String.class, new NsfAwareComparator(), quinaryStringContext);
        ObjectComparatorManager.registerComparator(String.class, new NaturalNameComparator(), senaryStringContext);
        ObjectComparatorManager.registerComparator(String.class, new DateComparator(), septenaryStringContext);
        ObjectComparatorManager.registerComparator(String.class, new WorkorderFieldComparator(), octonaryStringContext);
    }
    
}
