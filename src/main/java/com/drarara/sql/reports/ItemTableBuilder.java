/*
 * Loads all to-do items and lays them out as rows for StatusTableModel.
 */
package com.drarara.sql.reports;

import com.drarara.data.TodoItem;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.ToDoDao;
import com.drarara.sql.reports.tablemodels.StatusTableModel;

import javax.swing.table.TableModel;

public class ItemTableBuilder {
	public static TableModel buildItemTable() throws AccessException {
		TodoItem[] todos = ToDoDao.loadAll();

		String[][] data = new String[todos.length][];
		for (int i = 0; i < todos.length; i++) {
			// The four cells map to the model's Date, Description, Status and Comment columns, so
			// the reminder label fills Status and the title fills Comment.
			data[i] = new String[4];
			data[i][0] = todos[i].getDueDateText();
			data[i][1] = todos[i].getDescription();
			data[i][2] = todos[i].getReminderLabel();
			data[i][3] = todos[i].getTitle();
		}
		return new StatusTableModel(data);
	}
}
