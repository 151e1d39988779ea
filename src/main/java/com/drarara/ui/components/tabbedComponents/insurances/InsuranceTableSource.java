/*
 * Table source for the insurance list. getRowData sorts the row vector in place with
 * CodeComparator, then builds one row of seven cells per Reservation. The first cell is the record
 * state, drawn by the delete icon renderer. The next five are text, and the last holds the record
 * itself, which the list panel reads back through DETAIL_COLUMN while setColumnWidths hides it.
 */
package com.drarara.ui.components.tabbedComponents.insurances;

import com.drarara.data.Reservation;
import com.drarara.ui.components.common.comparators.CodeComparator;
import com.drarara.ui.components.common.renderers.DeleteIconRenderer;
import com.drarara.ui.components.tabbedComponents.TabbedTablePanel;
import com.drarara.ui.components.tabbedComponents.TabbedTableSource;

import java.util.Collections;
import java.util.Vector;

import javax.swing.table.TableColumn;

public final class InsuranceTableSource extends TabbedTableSource {
	/**
	 * Index of the last entry in columnNames, the cell that carries the Reservation object.
	 */
	protected static final int DETAIL_COLUMN = 6;
	private Vector rows = new Vector();
	private DeleteIconRenderer renderer = new DeleteIconRenderer();
	private String title;
	
	public final static String[] columnNames = {
		" "
		, "Type"
		, "Policy #"
		, "Company"
		, "Contact"
		,"Phone"
		, "data"
	};
	
	public InsuranceTableSource(TabbedTablePanel parent, String title) {
		super(parent, title + ".2612050106pm");
	}
	
	@Override
	public final void configureTable() {
		TableColumn sizeColumn;
		sizeColumn = getColumnModel().getColumn(0);
		sizeColumn.setCellRenderer(renderer);
		// Column 0 holds getRecordState drawn by the delete icon renderer, so it only needs room for an
		// icon.
		sizeColumn.setMaxWidth(10);
	}
	
	/**
	 * Stores the vector by reference, so records added to it elsewhere appear on the next
	 * getRowData.
	 */
	public final void setRows(Vector rows) {
		this.rows = rows;
	}

	@Override
	public final void setColumnWidths() {
		hideColumn(DETAIL_COLUMN);
	}
	
	@Override
	public final Object[][] getRowData() {
		// A null vector yields null rather than an empty array.
		if (rows == null) {
			return null;
		}
		
		Object[][] row_data = new Object[rows.size()][];
		// Sorting does not change the count, so the array sized above still fits. The shared
		// vector itself is reordered, so the list and the tab see the same order.
		sortRows();
		
		for (int i = 0; i < rows.size(); i++) {
			Reservation record = (Reservation) rows.elementAt(i);
			
			row_data[i] =
				new Object[] {
					record.getRecordState()
					,record.getGuestName()
					,record.getNotes()
					,record.getRoom()
					,record.getSource()
					,record.getContact()
					,record
			};
		}
		
		return row_data;
	}
	
	@Override
	public final Object[] getColumnNames() {
		return columnNames;
	}

	private void sortRows() {
		Collections.sort(rows, new CodeComparator());
	}
}
