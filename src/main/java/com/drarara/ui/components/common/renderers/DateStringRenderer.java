/*
 * Shows a Date table value as the text DateUtils.formatDate returns, via the toDisplayText hook of
 * TextTableCellRenderer.
 */
package com.drarara.ui.components.common.renderers;

import com.drarara.sql.utils.DateUtils;
import com.drarara.ui.components.simpleComponents.TextTableCellRenderer;

import java.util.Date;

public final class DateStringRenderer extends TextTableCellRenderer {
  @Override
  public final String toDisplayText(Object item) {
    return DateUtils.formatDate((Date) item);
  }
}
