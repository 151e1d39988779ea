package com.drarara.ui.todo.todo;

import com.drarara.data.Task;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.ToDos;
import com.drarara.sql.reports.tablemodels.StatusTableModel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.todo.ToDoWorkArea;
import com.drarara.utils.AppLogger;
import com.drarara.utils.ReportPreviewer;

import java.awt.BorderLayout;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.JPanel;

/**
 *
 * The form to view and maintain todo items.
 */
public final class ToDoEntryView extends JPanel {
  private Task actualEntry = new Task();
  private ToDoEntryForm form = new ToDoEntryForm();

  public ToDoEntryView(ToDoWorkArea receiver) {
    super();
    form.setWorkArea(receiver);

    setEntry(actualEntry);

    setLayout(new BorderLayout(0,0));
    this.add(form);
  }

  /**
   * The form must copy its fields into actualEntry first, otherwise the stored task would lack the
   * user's edits. An AccessException from storage is passed to the caller.
   */
  public final void save() throws AccessException {
    form.initBuilder();
    ToDos.saveToDo(actualEntry);
  }

  /**
   * Use this method to start a new entry form.
   */
  public final void reset() {
    actualEntry = new Task();
    setEntry(actualEntry);
  }

  private final Task getEntry() {
    return actualEntry;
  }

  public final void refresh() {
    // An id of -1 marks a task that was never stored, so it is replaced with a blank one rather
    // than reloaded.
    if (actualEntry.getId() == -1) {
      //Was a new entry but not saved?
      reset();
      return;
    }
    // A stored task is reloaded into the form only while the panel is shown.
    if (this.isVisible()) {
      setEntry(actualEntry);
    }

  }
  public final void setEntry(Task newEntry) {
    actualEntry = newEntry;
    this.form.setEntry(newEntry);
  }

  public final void printReport() {
    URL url = getClass().getResource("/reports/ToDo.xml");
    // The table model is built from an empty array; the report's content comes from the parameter
    // table.
    StatusTableModel model = new StatusTableModel(new String[0][]);

    try {
      ReportPreviewer.showPrintPreview(this, url, model, buildReportParams());
    }
    catch (AccessException e) {
      AppLogger.logException(e);
      MessageBox.showPreviewError("Error retrieving the data from the database");
    }

  }

  private final Hashtable buildReportParams() throws AccessException {
    Hashtable params = new Hashtable();
    params.put("report.todo.date", actualEntry.getDueDateText());
    params.put("report.todo.description", actualEntry.getDescription());
    params.put("report.todo.status", actualEntry.getProgressNote());
    params.put("report.todo.comment", actualEntry.getTitle());
    return params;
  }

}
