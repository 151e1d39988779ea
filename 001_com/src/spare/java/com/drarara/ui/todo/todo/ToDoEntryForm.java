package com.drarara.ui.todo.todo;

import com.drarara.data.TodoItem;
import com.drarara.data.tododata.TodoStatus;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.simpleComponents.DatePickerField;
import com.drarara.ui.components.simpleComponents.EditTextField;
import com.drarara.ui.components.simpleComponents.ScrollableTextPanel;
import com.drarara.ui.components.simpleComponents.comboBox.PriorityComboBox;
import com.drarara.ui.WorkArea;
import com.drarara.ui.listeners.ComboBoxActionListener;
import com.drarara.ui.listeners.DocumentChangeListener;

import javax.swing.JComboBox;

/**
 * <p>Title: ToDoEntryForm</p>
 *
 * <p>Description: This class holds all the fields
 * necessary for a ToDo list entry</p>
 */
public class ToDoEntryForm extends FormPanel {

    /**
     * This stays null until setOwner is called, so the listeners built during construction start
     * with a null owner.
     */
    private WorkArea owner;

    private DocumentChangeListener changeListener;

    private ComboBoxActionListener actionListener;

    private DatePickerField dateField = new DatePickerField();

    private EditTextField descriptionField = new EditTextField();

    private JComboBox statusBox = new JComboBox(TodoStatus.getStatusNames());

    private PriorityComboBox priorityBox = new PriorityComboBox();

    private ScrollableTextPanel commentField = new ScrollableTextPanel();

    /**
     * The form writes into this same object, so a caller holding the result of getEntry sees later
     * readFormIntoEntry changes.
     */
    private TodoItem entry = new TodoItem();

    public ToDoEntryForm() {
        buildForm();
    }


    private void buildForm() {
        // due date
        addField("Date", dateField);
        newLine();
        //description & status
        addFieldNewLine("Description", descriptionField);
        addField("Status", statusBox);
        newLine();
        // priority
        addField("Priority", priorityBox);
        newLine();
        // comment
        addSection("Comment", commentField);
        attachPanel();

        registerListeners();
    }

    /**
     * Text changes in the three text inputs and actions on the two combo boxes are reported
     * through two shared listeners.
     */
    private void registerListeners() {
        changeListener = new DocumentChangeListener(owner);
        dateField.getDocument().addDocumentListener(changeListener);
        descriptionField.getDocument().addDocumentListener(changeListener);
        commentField.getDocument().addDocumentListener(changeListener);

        actionListener = new ComboBoxActionListener(owner);
        statusBox.addActionListener(actionListener);
        priorityBox.addActionListener(actionListener);
    }

    public void readFormIntoEntry() {
        entry.setDueDate(dateField.getDate());
        entry.setDescription(descriptionField.getText());
        // The status index is stored as the reminder value and the comment text as the title.
        // populateForm reads them back the same way, so the two methods must stay in step.
        entry.setReminderValue(statusBox.getSelectedIndex());
        entry.setTitle(commentField.getText());
        entry.setPriority(priorityBox.getSelectedIndex());
    }

    public void save() {
        readFormIntoEntry();
    }

    public void populateForm() {

        dateField.setDate(entry.getDueDate());
        descriptionField.setText(entry.getDescription());
        // JComboBox.setSelectedIndex throws IllegalArgumentException for an index below -1 or past
        // the last item, so stored values must fit the box lengths.
        statusBox.setSelectedIndex(entry.getReminderValue());
        commentField.setText(entry.getTitle());
        priorityBox.setSelectedIndex(entry.getPriority());
    }

    public void newEntry() {
        setEntry(new TodoItem());
    }

    public void setOwner(WorkArea owner) {
        this.owner = owner;
        changeListener.setTarget(owner);
        actionListener.setTarget(owner);
    }

    public void setEntry(TodoItem entry) {
        this.entry = entry;
        populateForm();
    }

    public TodoItem getEntry() {
        return entry;
    }

}
