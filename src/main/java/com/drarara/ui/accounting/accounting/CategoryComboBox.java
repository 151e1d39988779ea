/*
 * Editable combo box of payment types; loadCategories fills it from AccountEntryDao, with an empty
 * first item and with blank types left out.
 */
package com.drarara.ui.accounting.accounting;

import com.drarara.exception.AccessException;
import com.drarara.sql.data.accounting.AccountEntryDao;
import com.drarara.ui.components.simpleComponents.comboBox.EditableComboBox;
import com.drarara.utils.StringUtils;
import com.drarara.utils.gui.ComboBoxUtils;

public final class CategoryComboBox extends EditableComboBox {
  public CategoryComboBox() {
    super();
  }

  private CategoryComboBox(final Object[] items) {
    super(items);
  }

  /**
   * The blank check uses the trimmed value, but the untrimmed string is added; the empty first
   * item lets an entry with no type be shown.
   */
  public void loadCategories() throws AccessException {
    super.resetCaret();
    ComboBoxUtils.prepare(this);
    final String[] payments = AccountEntryDao.getPaymentTypes();
    addItem("");
    for (int index = 0; index < payments.length; index++) {
      if (!StringUtils.isBlank(payments[index].trim())) {
        addItem(payments[index]);
      }
    }
  }
}
