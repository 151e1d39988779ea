/*
 * To-do item with a due date, title, description, priority index and a TaskStatus object that
 * holds progress. Priority is an index into PRIORITY_NAMES. The date and comment aliases at the
 * end share the dueDate and title fields.
 */
package com.drarara.data;

import com.drarara.data.tododata.TaskStatus;
import com.drarara.sql.utils.DateUtils;
import com.drarara.utils.StringUtils;

import java.util.Date;

public final class Task extends Record {
	public final static int PRIORITY_LOW = 0;
	public final static int PRIORITY_NORMAL = 1;
	public final static int PRIORITY_HIGH = 2;

	private Date dueDate = DateUtils.getMinDate();
	private String description = "";
	private TaskStatus progress = new TaskStatus();
	private String title = "";
	/**
	 * Index 0 to 2 into PRIORITY_NAMES. setPriority does not check the range.
	 */
	private int priority = PRIORITY_NORMAL;

	public final static String[] PRIORITY_NAMES = new String[] { "Low",
			"Normal", "High" };

	/**
	 * A null dueDate counts as filled. The getMinDate() default is not compared, so only a null
	 * date affects the result; otherwise description and title decide.
	 */
	@Override
	public final boolean isEmpty() {
		if (dueDate == null) {
			return false;
		}
		if (!StringUtils.isBlank(description)) {
			return false;
		}
		if (!StringUtils.isBlank(title)) {
			return false;
		}
		return true;
	}

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Builds the SQL date directly from getTime(), so a null dueDate throws NullPointerException
	 * here.
	 */
	public final java.sql.Date getDueSqlDate() {
		return new java.sql.Date(dueDate.getTime());
	}

	public final Date getDueDate() {
		return dueDate;
	}

	public final String getDescription() {
		return description;
	}

	/**
	 * Progress lives in the TaskStatus object. setPercentComplete changes that object rather than
	 * replacing it.
	 */
	public final int getPercentComplete() {
		return progress.getStatus();
	}

	public final String getProgressNote() {
		return progress.getLabel();
	}

	public final void setDueDate(Date dueDate) {
		this.dueDate = dueDate;
	}

	public final String getDueDateText() {
		return DateUtils.formatDate(dueDate);
	}

	public final void setDescription(String description) {
		this.description = description;
	}

	public final void setPercentComplete(int percentComplete) {
		progress.setStatus(percentComplete);
	}

	/**
	 * A level outside 0 to 2 throws ArrayIndexOutOfBoundsException.
	 */
	public static String getPriorityLabel(int level) {
		return PRIORITY_NAMES[level];
	}

	private String getCurrentPriorityLabel() {
		return PRIORITY_NAMES[priority];
	}

	public final int getPriority() {
		return priority;
	}

	public final void setPriority(int priority) {
		this.priority = priority;
	}

	/* Names the 002 sql.data ToDos calls, as the toDo columns map them (001 ToDoDao, 003 task
	   form): date = dueDate, comment = title (the status column is read there as
	   getPercentComplete, since getStatus here is the delete/normal state). */

	public final java.sql.Date getDate() {
		return getDueSqlDate();
	}

	public final void setDate(Date date) {
		setDueDate(date);
	}

	public final String getComment() {
		return getTitle();
	}

	public final void setComment(String comment) {
		setTitle(comment);
	}
}
