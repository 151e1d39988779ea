/*
 * Combo box of Category objects whose list is rebuilt from CategoryDao on each loadCategories
 * call, loading all, expense or income categories according to a filter mode chosen beforehand
 * through useFilterOne, useFilterTwo, resetFilter or their alias methods. The first entry is
 * always AccountingListConstants.allCategories, and the renderer shows that entry's name for any
 * item with row id -1. The selection can be read as a Category or its row id, or set by row id.
 */
package com.drarara.ui.accounting.components;

import com.drarara.data.accountdata.Category;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.accounting.CategoryDao;
import com.drarara.ui.accounting.accountingList.AccountingListConstants;
import com.drarara.ui.components.simpleComponents.ListItemRenderer;
import com.drarara.utils.gui.ComboBoxUtils;

import java.util.Vector;

import javax.swing.JComboBox;

/**
 * CategoryComboBox - combo box listing the categories, optionally filtered,
 * with an "all categories" entry first
 *
 */
public class CategoryComboBox extends JComboBox {

    /**
     * Filter modes read by loadCategories; a change takes effect only on the next load.
     */
    private static final int FILTER_ALL = 0;
    private static final int FILTER_ONE = 1;
    private static final int FILTER_TWO = 2;

    /**
     * Replaced by allCategories in the constructor, so that is the entry placed first on each
     * load.
     */
    private Category blankCategory = new Category();
    private Category defaultCategory = AccountingListConstants.allCategories;
    private int filterMode = FILTER_ALL;

    private Vector categories;

    public CategoryComboBox() {
        this.setRenderer(new ListItemRenderer() {
            public String getDisplayText(Object object) {
                Category category = (Category) object;
                // Entries with row id -1 are labelled with the allCategories name rather than
                // their own.
                if (category.getRowId() == -1) {
                    return AccountingListConstants.allCategories.getName();
                } else {
                    return category.getName();
                }

            }
        });

        setEditable(false);
        blankCategory = AccountingListConstants.allCategories;
    }

    public void useFilterOne() {
        filterMode = FILTER_ONE;
    }

    public void useFilterTwo() {
        filterMode = FILTER_TWO;
    }

    /** 003's names for useFilterOne, useFilterTwo and resetFilter. */
    public void setModePredefined() {
        useFilterOne();
    }

    public void setModeCustom() {
        useFilterTwo();
    }

    public void setModeAll() {
        resetFilter();
    }

    /** The expense categories (type 0) on the next load: useFilterOne under AccountingPanel's name. */
    public void showExpenseCategories() {
        useFilterOne();
    }

    /** The income categories (type 1) on the next load: useFilterTwo under AccountingPanel's name. */
    public void showIncomeCategories() {
        useFilterTwo();
    }

    public void resetFilter() {
        defaultCategory = AccountingListConstants.allCategories;
        filterMode = FILTER_ALL;
    }

    public Vector loadCategories() throws AccessException {
        // Clearing first keeps repeated loads from stacking entries.
        ComboBoxUtils.clear(this);

        if (filterMode == FILTER_ALL) {
            categories = CategoryDao.loadAllCategories();
        } else if (filterMode == FILTER_ONE) {
            categories = CategoryDao.getExpenseCategories();
        } else if (filterMode == FILTER_TWO) {
            categories = CategoryDao.getIncomeCategories();
        }

        // The leading entry goes into the vector itself, so the returned vector holds it at index
        // 0 and its indexes match the combo's.
        categories.add(0, blankCategory);

        for (int i = 0; i < categories.size(); i++) {
            this.addItem(categories.elementAt(i));
        }

        return categories;
    }

    public Category getSelectedCategory() {
        return (Category) this.getSelectedItem();
    }

    public int getSelectedCategoryId() {
        // With nothing selected the cast item is null and getRowId throws NullPointerException.
        return ((Category) this.getSelectedItem()).getRowId();
    }

    public void selectCategoryById(int rowId) {
        // Linear scan: the first item with a matching row id is selected, and an unmatched id
        // leaves the selection unchanged.
        for (int i = 0; i < this.getItemCount(); i++) {
            Category category = (Category) this.getItemAt(i);
            if (category.getRowId() == rowId) {
                this.setSelectedIndex(i);
                return;
            }
        }
    }

}
