/*
 * Base for a read-only table panel. The constructor puts a TooltipTable in a scroll pane and sends
 * double clicks to onDoubleClick. refresh builds a new ObjectTableModel from loadData and
 * getColumnNames. After each load it reapplies the shared header renderer, drops the header if
 * showsHeader is false, then calls afterLoad and onLoaded for subclasses. The model exists only
 * after the first refresh.
 */
package com.drarara.ui.components;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.exception.AppRuntimeBaseException;
import com.drarara.ui.components.common.renderers.HeaderCellRenderer;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.simpleComponents.jtable.TooltipTable;
import com.drarara.utils.DebugLog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.TableColumnModel;

public abstract class AbstractTablePanel extends JPanel {
    private TooltipTable table;
    private ObjectTableModel model;
    private JScrollPane scrollPane;
    public static final int scrollBarPolicy = ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS;

    public abstract Object[][] loadData() throws Exception;

    public abstract Object[] getColumnNames();

    public abstract void onDoubleClick();

    public AbstractTablePanel() {
        setBackground(Color.white);
        table = new TooltipTable();

        table.setCellSelectionEnabled(false);
        table.setShowGrid(false);
        table.setShowHorizontalLines(true);
        table.setRowSelectionAllowed(true);
        table.setColumnSelectionAllowed(false);
        scrollPane = new JScrollPane(table, scrollBarPolicy, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        // After the JScrollPane constructor the table's parent is the scroll pane's viewport, so
        // this whitens the area below the last row.
        table.getParent().setBackground(Color.white);
        FormLayout layout = new FormLayout("75dlu:grow","fill:default:grow");
        PanelBuilder builder = new PanelBuilder(layout);
        CellConstraints cc = new CellConstraints();

        builder.add(scrollPane,cc.xy(1,1));
        this.setLayout(new BorderLayout(0,0));
        this.add( builder.getPanel());
        table.addMouseListener( new MouseAdapter() {
            public void mouseClicked( MouseEvent e ) {
                // Only a click count of exactly 2 triggers the hook, so a triple click still calls
                // it once.
                if( e.getClickCount() == 2 ) { onDoubleClick(); }
            }
        } );
        setVisible(true);
    }


    private void applyHeaderRenderers() {
        TableColumnModel model = table.getColumnModel();
        // Runs after every setModel, because a new model makes JTable rebuild its columns and drop
        // renderers set earlier.
        for (int i = 0; i < model.getColumnCount(); i++)
            model.getColumn(i).setHeaderRenderer(headerRenderer);
    }

	public JTable getTable() {
		return table;
	}

	public int getSelectedRowCount() {
		return table.getSelectedRowCount();
	}

	/**
	 * Reads the model, so row and column are model indexes; needs a prior refresh to have created
	 * the model.
	 */
	public Object getValueAt(int row, int column) {
		return model.getValueAt(row, column);
	}

	public int[] getSelectedRows() {
		return table.getSelectedRows();
	}

	public int getRowCount() {
		return table.getRowCount();
	}

	public void setScrollBarPolicy(int policy) {
		scrollPane.setVerticalScrollBarPolicy(policy);
	}

	public void setRowSelectionEnabled(boolean b) {
		table.setRowSelectionAllowed(b);
	}

	public void highlightSelection() {
		table.setSelectionBackground(Color.blue);
		table.setSelectionForeground(Color.white);
	}

	public void refresh() {
		loadTable();
		// validate and repaint follow the model swap so the new rows and header get laid out and
		// drawn.
		validate();
		repaint();
	}

	public void setSelectionMode(int single) {
		table.setSelectionMode(single);
	}

	void loadTable() {
		table.setVisible(true);
		Object[] headers = getColumnNames();
		Object[][] data = null;
		try {
			data = this.loadData();
		}
		catch (Exception e) {
			DebugLog.logException(e);
			MessageDialogs.showDatabaseError("Error loading information from the database");
			throw new AppRuntimeBaseException("Error loading database information. Cannot start application");
		}
		model = new ObjectTableModel(data, headers);
		table.setModel(model);
		applyHeaderRenderers();
		if (!showsHeader())
			table.setTableHeader(null);
		// afterLoad runs before onLoaded; both are empty here.
		afterLoad();
		onLoaded();
	}

	// 003's name of setSelectionMode.
	public void setSelectionType(int mode) {
		setSelectionMode(mode);
	}

	public void onLoaded() {
	}

	public TableColumnModel getColumnModel() {
		return table.getColumnModel();
	}

	public boolean isRowSelected(int rowID) {
		return table.isRowSelected(rowID);
	}

	public int getSelectedRow() {
		return table.getSelectedRow();
	}

	public boolean showsHeader() {
		return true;
	}

	public void afterLoad() {		
	}

	/**
	 * One renderer instance is shared by every column of every panel of this class.
	 */
	static HeaderCellRenderer headerRenderer = new HeaderCellRenderer();

	/**
	 * column is an index into the current column model, so this needs a prior refresh. It must be
	 * reapplied after each reload, since reloading recreates the columns.
	 */
	public void setColumnWidth(int column, int width) {
		this.getColumnModel().getColumn(column).setPreferredWidth(width);
	}

}
