package com.drarara.ui.workorders;

import com.drarara.ui.workorders.workorders.WorkorderEntryPanel;

/**
 * The work-order card that the list panel opens entries in: 002's WorkorderArea, or 003's
 * WorkorderWorkarea.
 */
public interface WorkorderHost {

	void openView(String viewName);

	void showView(String viewName);

	void resetMenu();

	void resetEntry();

	WorkorderEntryPanel getEntryPanel();
}
