/*
 * Form that shows the fields of one Task and copies them back into it. Building the layout also
 * creates four listeners and wires them to the date, description, comment, status and priority
 * fields. Two of these listeners receive the work area, and two receive the task. The form panel
 * is built in the constructor while workArea is still null, so setWorkArea must be called
 * afterwards to give the first pair their target. setEntry swaps in a task and refills the fields
 * with the listeners paused, and initBuilder writes the fields back into that same task.
 */
package com.drarara.ui.todo.todo;

import com.drarara.data.Task;
import com.drarara.data.tododata.TaskStatus;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.simpleComponents.ContextMenuTextField;
import com.drarara.ui.components.simpleComponents.DateField;
import com.drarara.ui.components.simpleComponents.TextAreaPanel;
import com.drarara.ui.components.simpleComponents.comboBox.PriorityComboBox;
import com.drarara.ui.listeners.ComboSelectionListener;
import com.drarara.ui.listeners.DataComboListener;
import com.drarara.ui.listeners.DataFieldListener;
import com.drarara.ui.listeners.FormFieldListener;

import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.event.DocumentListener;

/**
 *
 * The form panel which displays todo details.
 */
public final class ToDoEntryForm extends FormPanel {
  private CardPanel workArea;

  private FormFieldListener entryListener;
  private ComboSelectionListener actionListener;
  private DataFieldListener statusListener;
  private DataComboListener priorityListener;

  private DateField dateField = new DateField();
  private ContextMenuTextField descriptionField = new ContextMenuTextField();

  private JComboBox statusCombo = new JComboBox(TaskStatus.labels());
  private PriorityComboBox priorityCombo = new PriorityComboBox();

  private TextAreaPanel commentField = new TextAreaPanel();

  private Task entry = new Task();

  public ToDoEntryForm() {
    super();
    buildLayout();
  }

  private void buildLayout() {

    addLabeled("Date", dateField);
    newLine();
    addFieldAndNewLine("Description", descriptionField);
    addWideField("Status", statusCombo);
    newLine();
    addWideField("Priority", priorityCombo);
    newLine();
    addSection("Comment", commentField);

    build();

    // workArea is null at this point in construction; setWorkArea supplies the real target later.
    entryListener = new FormFieldListener(workArea);
    actionListener = new ComboSelectionListener(workArea);
    statusListener = new DataFieldListener(entry);
    priorityListener = new DataComboListener(entry);



    // Called twice, so each text document gets two document listeners and each combo gets two
    // action listeners.
    addListeners(entryListener, actionListener);
    addListeners(statusListener, priorityListener);

  }

  private final void addListeners(DocumentListener docListener,
                                  ActionListener actListener) {
    dateField.getDateDocument().addDocumentListener(docListener);
    descriptionField.getDocument().addDocumentListener(docListener);
    commentField.getDocument().addDocumentListener(docListener);

    statusCombo.addActionListener(actListener);
    priorityCombo.addActionListener(actListener);

  }

  /**
   * Copies the current field values into the task held by the form, the same object a caller
   * passed to setEntry. The combo selections are stored as their raw indexes.
   */
  public final void initBuilder() {

    entry.setDueDate(dateField.getDate());
    entry.setDescription(descriptionField.getText());
    // The status position is saved as the percent-complete value, so the order of
    // TaskStatus.labels() fixes the number stored: the third label saves 2.
    entry.setPercentComplete(statusCombo.getSelectedIndex());
    // The comment text is kept in the task's title, and readFromEntry reads it back from there.
    entry.setTitle(commentField.getText());
    entry.setPriority(priorityCombo.getSelectedIndex());

  }

  private final void saveEntry() {
    initBuilder();

  }

  private final void readFromEntry() {
    //Pause the listeners while the fields are filled from the entry
    entryListener.setMode(1);
    actionListener.setMode(1);
    statusListener.setMode(1);
    priorityListener.setMode(1);

    dateField.setDate(entry.getDueDate());
    descriptionField.setText(entry.getDescription());
    statusCombo.setSelectedIndex(entry.getPercentComplete());
    commentField.setText(entry.getTitle());

    priorityCombo.setSelectedIndex(entry.getPriority());

    // The two data listeners are pointed at the new task before they resume, so later edits update
    // the entry now shown.
    priorityListener.setModel(entry);
    statusListener.setModel(entry);

    entryListener.setMode(0);
    actionListener.setMode(0);
    statusListener.setMode(0);
    priorityListener.setMode(0);

  }

  private void reset() {
    this.setEntry(new Task());

  }

  /**
   * Sets both the form's own reference and the target of the two work-area listeners, which were
   * created without one.
   */
  public final void setWorkArea(CardPanel receiver) {
    this.workArea = receiver;
    this.entryListener.setTarget(receiver);
    this.actionListener.setTarget(receiver);
  }

  public final void setEntry(Task newEntry) {

    this.entry = newEntry;
    readFromEntry();
  }

  private final Task getEntry() {
    return entry;

  }

}
