/*
 * Shows a Tenant in a list cell as first and last name joined by IdListResolver.joinParts, or a
 * space for null or id -1.
 */
package com.drarara.ui.components.common.renderers;

import com.drarara.data.Tenant;
import com.drarara.ui.components.simpleComponents.TextListCellRenderer;
import com.drarara.utils.IdListResolver;

public final class TenantNameRenderer extends TextListCellRenderer {
  @Override
  public final String toDisplayText(Object item) {
    Tenant tenant = (Tenant) item;
    if (tenant == null) {
      return " ";
    }
    if (tenant.getId() == -1) {
      return " ";
    }
    return IdListResolver.joinParts(tenant.getFirstName(), tenant.getLastName());
  }
}
