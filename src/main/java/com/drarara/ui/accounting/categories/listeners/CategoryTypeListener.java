/*
 * Action listener on the category type combo box that calls markModified only when the user
 * actually changes the selection. It remembers the last non-null selected item and compares each
 * new one against it. That memory is updated even while in UPDATING_STATE, so the value loaded by
 * CategoryForm.setCategory becomes the baseline for later comparisons.
 */
package com.drarara.ui.accounting.categories.listeners;

import com.drarara.ui.accounting.categories.CategoryDataPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

public class CategoryTypeListener implements ActionListener {
   public static final int IDLE_STATE = 0;
   public static final int UPDATING_STATE = 1;
   private CategoryDataPanel dataPanel;
   private int state = IDLE_STATE;
   /**
    * Baseline for change detection, updated on every non-null event regardless of state.
    */
   private Object lastSelected;

   public CategoryTypeListener(CategoryDataPanel categoryDataPanel) {
      dataPanel = categoryDataPanel;
   }

   public void setState(int state) {
      this.state = state;
   }

   public void actionPerformed(ActionEvent actionEvent) {
      JComboBox comboBox = (JComboBox) actionEvent.getSource();
      Object selected = comboBox.getSelectedItem();
      // A null selection, as with no item selected, is ignored and leaves the baseline unchanged.
      if (selected == null) {
         return;
      }

      // E.g. load item 1 (baseline becomes item 1); the user re-picks item 1, so no mark; the user
      // picks item 2, so markModified is called.
      boolean same = selected.equals(lastSelected);

      lastSelected = selected;

      if (state == UPDATING_STATE) {
         return;
      }
      if (same) {
         return;
      }

      // Value is changing due to user action
      if (dataPanel != null) {
         dataPanel.markModified();
      }
   }

   public void setDataPanel(CategoryDataPanel categoryDataPanel) {
      dataPanel = categoryDataPanel;
   }
}
