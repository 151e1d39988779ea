/*
 * Shows an Owner in a list cell: a space for null or id -1, the phone for kind 1, otherwise the
 * full name.
 */
package com.drarara.ui.components.common.renderers;

import com.drarara.data.Owner;
import com.drarara.ui.components.simpleComponents.TextListCellRenderer;

public final class ContactNameRenderer extends TextListCellRenderer {
  @Override
  public final String toDisplayText(Object item) {
    Owner owner = (Owner) item;
    if (owner == null) {
      return " ";
    }
    if (owner.getId() == -1) {
      return " ";
    }
    if (owner.getKind() == 1) {
      return owner.getPhone();
    }
    return owner.getFullName();
  }
}
