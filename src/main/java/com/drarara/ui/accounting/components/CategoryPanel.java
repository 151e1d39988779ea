/*
 * Panel pairing a category combo box with an icon button that creates a category in place.
 * Pressing the button opens a CategoryDialog positioned from the parent component's size, saves
 * the entered category through CategoryDao, reloads the combo and selects the new entry.
 * loadCategories fills the combo from all stored categories behind a leading new Category, and the
 * getters read the selection as a Category or its row id.
 */
package com.drarara.ui.accounting.components;

import com.drarara.data.accountdata.Category;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.accounting.CategoryDao;
import com.drarara.ui.accounting.dialogs.CategoryDialog;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.simpleComponents.ListItemRenderer;
import com.drarara.utils.DebugLog;
import com.drarara.utils.ImageLoader;
import com.drarara.utils.gui.ComboBoxUtils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * CategoryPanel - panel object that contains the category combo box
 * and the button that creates a new category
 *
 */
public class CategoryPanel extends JPanel implements ActionListener {
    private JComboBox categoryCombo;
    private JButton browseButton;
    /**
     * Only its size is used, to place the dialog; it has to be set, by the first constructor or
     * setParentComponent, before the button is pressed.
     */
    private JComponent parentComponent;

    public CategoryPanel(JComponent parentComponent) {
        // Delegates with the button shown, then records the parent, which the other constructors
        // leave null.
        this(true);
        this.parentComponent = parentComponent;
    }

    public CategoryPanel(boolean showBrowseButton) {
        categoryCombo = new JComboBox();
        // Any entry with row id -1 renders as a single space instead of a name.
        categoryCombo.setRenderer(new ListItemRenderer() {
            public String getDisplayText(Object object) {
                Category category = (Category) object;
                if (category.getRowId() == -1) {
                    return " ";
                } else {
                    return category.getName();
                }

            }
        });

        categoryCombo.setEditable(false);

        setLayout(new BorderLayout(0, 0));
        browseButton = new JButton(ImageLoader.loadIcon("icons/accountingCategory.jpg"));
        // With border, fill and focus painting off, only the icon is drawn.
        browseButton.setBorderPainted(false);
        browseButton.setContentAreaFilled(false);
        browseButton.setFocusPainted(false);
        add(categoryCombo);

        if (showBrowseButton) {
            add(browseButton, BorderLayout.EAST);
        }

        // The listener is attached even when the button is not added to the panel.
        browseButton.addActionListener(this);
    }

    public CategoryPanel() {
        this(true);
    }

    public void setParentComponent(JComponent jp) {
        parentComponent = jp;
    }

    /**
     * Browse button called
     */
    public void actionPerformed(ActionEvent ae) {
        // show new category dialog
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension d2 = parentComponent.getSize();
        // Centres a box the parent's size on the screen: on a 1920x1080 screen with an 800x600
        // parent the dialog's top-left is (560, 240).
        Point location = new Point((d.width - d2.width) / 2, (d.height - d2.height) / 2);
        CategoryDialog categoryDialog = new CategoryDialog(location);
        categoryDialog.show();
        // 2: dialog was cancelled
        if (categoryDialog.getResult() == 2) {
            return;
        }

        Category category = categoryDialog.createCategory();
        categoryDialog.dispose();
        // An entry with no information is refused with an error dialog and nothing is saved.
        if (category.isBlank()) {
            MessageDialogs.showErrorDialog("There is no information to be saved. Category will not be saved.",
                "Category will not be saved");
            return;
        }

        try {
            CategoryDao.save(category);
            // Reloading replaces every combo item, so the saved category appears only after this;
            // setSelectedItem then picks the item equal to the saved object.
            loadCategories();
            categoryCombo.setSelectedItem(category);
        } catch (AccessException e) {
            DebugLog.logException(e);
            MessageDialogs.showDatabaseError("Error saving category to the database");
        }
    }

    public Vector loadCategories() throws AccessException {
        Vector categories;
        ComboBoxUtils.clear(categoryCombo);

        categories = CategoryDao.loadAllCategories();

        // A new Category is inserted at index 0 as the leading entry, so it is in the returned
        // vector as well as the combo.
        categories.add(0, new Category());

        for (int i = 0; i < categories.size(); i++) {
            categoryCombo.addItem(categories.elementAt(i));
        }

        return categories;
    }

    public JComboBox getCategoryCombo() {
        return categoryCombo;
    }

    public JButton getBrowseButton() {
        return browseButton;
    }

    public Category getSelectedCategory() {
        return (Category) categoryCombo.getSelectedItem();
    }

    public int getSelectedCategoryId() {
        return ((Category) categoryCombo.getSelectedItem()).getRowId();
    }

    public void selectCategoryById(int rowId) {
        // The first item with a matching row id is selected; an unmatched id changes nothing.
        for (int i = 0; i < categoryCombo.getItemCount(); i++) {
            Category category = (Category) categoryCombo.getItemAt(i);
            if (category.getRowId() == rowId) {
                categoryCombo.setSelectedIndex(i);
                return;
            }
        }
    }
}
