package com.drarara.ui.components.common.renderers;

import com.drarara.data.Job;
import com.drarara.ui.components.simpleComponents.ListItemRenderer;

/**
 * Displays the name of the job, using either the full name or the display
 * name, depending on the display mode of the job.
 */
public class JobNameRenderer extends ListItemRenderer {

    public String getDisplayText(Object value) {
        Job j = (Job) value;
        if (j.getId() == -1) {
            return " ";
        } else if (j.getDisplayMode() == 1) {
            return j.getDisplayName();
        } else {
            return j.getFullName();
        }
    }

}
