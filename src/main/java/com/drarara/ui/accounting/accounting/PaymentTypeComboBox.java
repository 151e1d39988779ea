/*
 * Editable combo box of payment types read through AccountEntryDao.
 */
package com.drarara.ui.accounting.accounting;

import com.drarara.exception.AccessException;
import com.drarara.sql.data.accounting.AccountEntryDao;
import com.drarara.ui.components.simpleComponents.comboBox.EditableComboBox;
import com.drarara.utils.StringUtils;
import com.drarara.utils.gui.ComboBoxUtils;

public class PaymentTypeComboBox extends EditableComboBox {
    public PaymentTypeComboBox() {
        super();
    }

    public PaymentTypeComboBox(Object[] data) {
        super(data);
    }

    public void populate() throws AccessException {
        super.resetCaret();
        ComboBoxUtils.configure(this);
        String[] types = AccountEntryDao.getPaymentTypes();
        // A blank first item allows choosing no type. Types that are empty after trimming are
        // skipped, while the others are added untrimmed, so Cash, a single space and Check give a
        // blank item, Cash and Check.
        addItem("");
        for (int i = 0; i < types.length; i++) {
            if (!StringUtils.isEmpty(types[i].trim())) {
                addItem(types[i]);
            }
        }
    }
};
