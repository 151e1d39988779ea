package com.drarara.ui.components.common.renderers;

import com.drarara.data.Tenant;
import com.drarara.ui.components.simpleComponents.TextTableCellRenderer;

/**
 * Table cell renderer for a Tenant column: the tenant's full name, blank for none.
 */
public final class TenantCellRenderer extends TextTableCellRenderer {
  @Override
  public final String toDisplayText(Object item) {
    Tenant tenant = (Tenant) item;
    if (tenant == null || tenant.getId() == -1) {
      return " ";
    }
    return tenant.getFullName();
  }
}
