/*
 * Hosts the unit screens as two cards, a list of units for a building and a tabbed detail view for
 * one unit, under a toolbar header. The toolbar is built by createHeader and is already used in
 * the constructor, so it must exist before the constructor body runs. Many operations branch on
 * the current card: building lookup, building selection, report printing and activation refresh
 * each act on the list or the detail view, and any other card raises an error. canLeave ties the
 * toolbar's editing state to validation, photo updates and saving.
 */
package com.drarara.ui.units;

import com.drarara.data.Building;
import com.drarara.data.Photo;
import com.drarara.exception.BaseRuntimeException;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.BillingSql;
import com.drarara.ui.CardPanel;
import com.drarara.ui.WorkareaPanel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.units.unitList.UnitListView;
import com.drarara.ui.units.units.UnitTabbedPanel;
import com.drarara.utils.AppLogger;
import com.drarara.utils.ErrorReporter;
import com.drarara.utils.GlobalFlags;

import java.util.Iterator;
import java.util.Vector;

import javax.swing.JPanel;

public final class UnitWorkArea extends CardPanel {
  private UnitToolbar toolbar;

  //Displays single unit's details
  private UnitTabbedPanel entryView;

  //Displays the list of units
  private UnitListView listView;

  public static final String ENTRY_CARD = "unitEntry";
  public static final String LIST_CARD = "unitList";

  /**
   * The building handler is handed to the toolbar before the views are created, and the list card
   * is shown first.
   */
  public UnitWorkArea(WorkareaPanel buildingHandler) {
    super("units");
    toolbar.setBuildingHandler(buildingHandler);

    entryView = new UnitTabbedPanel(this);
    listView = new UnitListView(this);

    addCard(entryView, ENTRY_CARD);
    addCard(listView, LIST_CARD);

    showCard(LIST_CARD);
    toolbar.showListView();

  }

  public final UnitTabbedPanel getEntryView() {
    return entryView;

  }

  //Checks whether the work area may be left, offering to save pending edits
  @Override
  public final boolean canLeave() {

    if (toolbar.isEditing()) {
      int response = MessageBox.askOption(
          "Would you like to save before leaving this workarea ? If you do not save this data will be lost",
          "Do you wish to save?", "Save", "Do Not Save");
      // Every answer except 1, the "Do Not Save" option, counts as saving.
      boolean doSave = response != 1;
      // An invalid form keeps the user in the area before anything is changed.
      if (doSave && !isFormValid()) {
        return false;
      }

      Vector imageStore = entryView.getUnit().getImages();
      if (doSave) {
        // The unit's images are marked not editable only when saving, before the photo updates
        // below.
        setAllEditable(imageStore, false);
      }

      // The photo updates run whether or not the user saves, once a form to be saved is valid.
      try {
        for (Iterator it = imageStore.iterator(); it.hasNext(); ) {
          Photo image = (Photo) it.next();
          // Disabled photos are skipped. Each enabled one is passed to updatePhoto with 2, and a
          // false result is reported but does not stop the loop.
          if (!image.isEnabled()) {
            continue;
          }
          if (!BillingSql.updatePhoto(image, 2)) {
            ErrorReporter.reportMessage("1203060534pm - Error Removing images");
          }
        }

      }
      catch (AccessException ex) {
        // A AccessException ends the loop at the failing photo, leaving the remaining ones
        // unchanged.
        AppLogger.logException(ex);
        ErrorReporter.reportError("2303061204am - Error Updating images", ex);
      }

      // Choosing not to save leaves the area right after the photo updates.
      if (!doSave) {
        return true;
      }
      // A failed save also keeps the user here with the unsaved data.
      return saveEntry();
    }
    return true;
  }

  public final void showBuilding(Building buildingForUnits) {
    this.listView.loadBuilding(buildingForUnits);
    this.showCard(LIST_CARD);
  }

  @Override
  public final void onActivate() {
    if (!GlobalFlags.enabled) {

      JPanel current;
      // Only while the global flag is off does the detail card reload its unit or the list card
      // refresh; otherwise nothing happens.
      if ( (current = getCurrentCard()) instanceof UnitTabbedPanel) {
        entryView.reload();
        return;
      }

      else if (current instanceof UnitListView) {
        listView.refreshList();
        return;
      }

    }
  }

  public final boolean isFormValid() {
    return this.entryView.isFormValid();
  }

  @Override
  public final JPanel createHeader() {
    toolbar = new UnitToolbar(this);
    return toolbar;
  }

  public final boolean goBack() {
    // From the detail card there is nothing to go back to; from the list, the selected entry is
    // opened and its result is returned.
    if (getCurrentCard() instanceof UnitTabbedPanel) {
      return false;
    }
    toolbar.setTitle(UnitToolbar.ENTRY_LABEL);
    return listView.openSelectedEntry();
  }

  public final Building getCurrentBuilding() {
    JPanel current = getCurrentCard();
    if (current instanceof UnitTabbedPanel) {
      return entryView.getBuilding();
    }
    else if (current instanceof UnitListView) {
      return listView.getSelectedBuilding();
    }
    else {
      throw new BaseRuntimeException("1207030414pm");
    }
  }

  public final void selectBuilding(Building building) {
    JPanel current = getCurrentCard();
    if (current instanceof UnitTabbedPanel) {
      // Selecting a building is allowed only from the list card; on the detail card it raises an
      // error.
      throw new BaseRuntimeException("1207030427pm");
    }
    else if (current instanceof UnitListView) {
      listView.selectBuilding(building);
    }
    else {
      throw new BaseRuntimeException("1207030414pm");
    }
  }

  //Initiates a new entry
  public final void setBuildingForEntry(Building newEntryBuilding) {
    JPanel current = getCurrentCard();
    if (current instanceof UnitTabbedPanel) {
      // From either view a new unit is started in the detail view for the given building; only an
      // unknown card raises an error.
      entryView.startNewUnit(newEntryBuilding);
    }
    else if (current instanceof UnitListView) {
      entryView.startNewUnit(newEntryBuilding);
    }
    else {
      throw new BaseRuntimeException("1207030414pm");

    }
    toolbar.setTitle(UnitToolbar.ENTRY_LABEL);
  }

  @Override
  public final void refresh() {
    toolbar.startEditing();
  }

  public final void newEntry() {
    toolbar.showViewMode();
    toolbar.setTitle(UnitToolbar.ENTRY_LABEL);
  }

  public final void refreshToolbar() {
    toolbar.onSaved();
  }

  public final void setAddEnabled(boolean yesNo) {
    toolbar.setBuildingAvailable(yesNo);
  }

  public final boolean isBuildingAvailable() {
    return toolbar.isBuildingAvailable();
  }

  @Override
  public final void navigateTo(String cardName) {
    showCard(cardName);
  }

  public final void setButtonVisible(boolean yesNo) {
    toolbar.setButtonVisible(yesNo);
  }

  /**
   * Returns false after logging and showing a database error, so canLeave can keep the user in
   * place.
   */
  public final boolean saveEntry() {
    try {
      entryView.save();
    }
    catch (AccessException e) {
      AppLogger.logException(e);
      MessageBox.showDatabaseError("Error saving unit information to the database");
      return false;
    }
    return true;

  }

  public final void printReport() {
    JPanel current = getCurrentCard();
    if (current instanceof UnitTabbedPanel) {
      entryView.printReport();
    }
    else if (current instanceof UnitListView) {
      listView.printReport();
    }
    else {
      throw new BaseRuntimeException("1107031114pm");
    }
  }

}
