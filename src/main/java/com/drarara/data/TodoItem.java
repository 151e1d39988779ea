package com.drarara.data;

import com.drarara.data.tododata.TodoStatus;
import com.drarara.sql.utils.DateUtils;
import com.drarara.utils.StringUtils;

import java.util.Date;

public class TodoItem extends Record {
    /**
     * These values double as indexes into PRIORITY_NAMES and must stay 0, 1, 2 in that order.
     */
    public static final int PRIORITY_LOW = 0;
    public static final int PRIORITY_NORMAL = 1;
    public static final int PRIORITY_HIGH = 2;

    /**
     * Needs a non-null due date and non-empty description and title; priority and reminder are not
     * checked.
     */
    public boolean isBlank() {
        // Only a null due date fails here; the date is not passed to DateUtils.isBlank, so any
        // non-null date, the starting one included, goes on to the string checks.
        if (dueDate == null)
            return false;
        if (!StringUtils.isBlank(description))
            return false;
        if (!StringUtils.isBlank(title))
            return false;

        return true;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String t) {
        title = t;
    }

    /**
     * Throws NullPointerException if setDueDate stored null.
     */
    public java.sql.Date getSqlDueDate() {
        // Built anew from the millisecond value on each call, so it keeps the time of day, and
        // later changes to dueDate do not reach a result already returned.
        return new java.sql.Date(dueDate.getTime());
    }

    public Date getDueDate() {
        return dueDate;
    }

    public String getDescription() {
        return description;
    }

    public int getReminderValue() {
        return reminder.getStatusIndex();
    }

    public String getReminderLabel() {
        return reminder.getStatusLabel();
    }

    public void setDueDate(Date d) {
        dueDate = d;
    }

    public String getDueDateText() {
        return DateUtils.formatDate(dueDate);
    }

    public void setDescription(String d) {
        description = d;
    }

    public void setReminderValue(int s) {
        reminder.setStatusIndex(s);
    }

    /**
     * A priority outside 0..2 throws ArrayIndexOutOfBoundsException.
     */
    public String getPriorityName() {
        return PRIORITY_NAMES[priority];
    }

    public int getPriority() {
        return priority;
    }

    /**
     * Any int is stored unchecked; for example 5 is kept and only fails later in getPriorityName.
     */
    public void setPriority(int p) {
        priority = p;
    }

    public static final String [] PRIORITY_NAMES = {"Low", "Normal", "High"};
    private Date dueDate = DateUtils.getMinDate();
    private String description = "";
    private TodoStatus reminder = new TodoStatus();
    private String title = "";
    private int priority  = PRIORITY_NORMAL;

}
