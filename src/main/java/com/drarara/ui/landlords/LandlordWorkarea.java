/*
 * Card panel for landlords that holds an entry card (LandlordPanel) and a list card
 * (LandlordListView), with a LandlordToolbar as header built in createHeader. The toolbar calls
 * back into this class to switch cards, start or open a record, save and print. This class in turn
 * sets the toolbar's title and mode to match. Leaving the workarea while editing asks whether to
 * save first.
 */
package com.drarara.ui.landlords;

import com.drarara.exception.BaseRuntimeException;
import com.drarara.exception.AccessException;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.landlords.landlordList.LandlordListView;
import com.drarara.ui.landlords.landlords.LandlordPanel;
import com.drarara.utils.AppLogger;
import com.drarara.utils.GlobalFlags;

import javax.swing.JPanel;

public final class LandlordWorkarea extends CardPanel {
  private LandlordPanel entryPanel = new LandlordPanel(this);
  private LandlordListView listView = new LandlordListView(this);
  /**
   * This field is assigned only in createHeader, so every method here that uses it, the
   * constructor included, needs createHeader to have run first.
   */
  private LandlordToolbar listPanel;
  public static final String ENTRY_KEY = "LandlordEntry";
  public static final String LIST_KEY = "LandlordList";

  public LandlordWorkarea() {
    super("landlords");
    addCard(entryPanel, ENTRY_KEY);
    addCard(listView, LIST_KEY);
    // The workarea starts on the list card with the toolbar in list mode.
    showCard(LIST_KEY);
    listPanel.enterListMode();
  }

  public final LandlordPanel getEntryPanel() {
    return entryPanel;
  }

  @Override
  public final javax.swing.JPanel createHeader() {
    listPanel = new LandlordToolbar(this);
    return listPanel;
  }

  public final LandlordToolbar getListPanel() {
    return listPanel;
  }

  public final void newLandlord(boolean isCompany) {
    entryPanel.newLandlord(isCompany);
    listPanel.setTitle(LandlordToolbar.ENTRY_TITLE);
  }

  public final boolean viewSelectedLandlord() {
    // When the entry card is already showing, nothing is opened and false is returned, so the
    // toolbar skips entering edit mode.
    if(getCurrentCard() instanceof LandlordPanel) {
      return false;
    }

    // The entry title is set before openSelected runs, whatever openSelected returns.
    listPanel.setTitle(LandlordToolbar.ENTRY_TITLE);
    return listView.openSelected();
  }

  @Override
  public final void refresh() {
    listPanel.enterEditMode();
  }

  @Override
  public final boolean canLeave() {
    // Only an unsaved edit prompts. Choosing Save returns the save result, so a failed save keeps
    // the user here. Any other choice leaves and drops the data.
    if(listPanel.isEditing()) {
      int result = MessageBox.askOption("Would you like to save before leaving this workarea ? If you do not save this data will be lost",
                                        "Do you wish to save?",
                                        "Save",
                                        "Do Not Save");

      // 0 is the "Save" choice
      if(result == 0) {
        return saveEntry();
      }
    }
    return true;
  }

  public final void showEntry() {
    listPanel.enterViewMode();
    listPanel.setTitle(LandlordToolbar.ENTRY_TITLE);
  }

  public final void resetMenu() {
    listPanel.leaveEditMode();
  }

  @Override
  public final void onActivate() {
    // Reloading happens only while GlobalFlags.enabled is false, and only for the card currently
    // shown.
    if(!GlobalFlags.enabled) {
      JPanel container = getCurrentCard();

      if(container instanceof LandlordPanel) {
        entryPanel.refresh();
      }
      else if(container instanceof LandlordListView) {
        listView.reload();
      }
    }
  }

  @Override
  public final void navigateTo(String key) {
    showCard(key);
  }

  /**
   * Only AccessException is caught and reported here. Any other exception from save propagates
   * to the caller.
   */
  public final boolean saveEntry() {
    boolean success;

    try {
      success = entryPanel.save();
    }
    catch(AccessException exception) {
      // The failure is logged and reported to the user, and false tells the caller that the save
      // did not happen.
      AppLogger.logException(exception);
      MessageBox.showDatabaseError("Error saving Landlord information to the database");
      return false;
    }

    return success;
  }

  /**
   * Prints from whichever card is visible, using the entry panel's report or the list view's list,
   * and throws for any other card.
   */
  public final void printReport() {
    JPanel container = getCurrentCard();

    if(container instanceof LandlordPanel) {
      entryPanel.printReport();
    }
    else if(container instanceof LandlordListView) {
      listView.printList();
    }
    else {
      throw new BaseRuntimeException("1811030248pm");
    }
  }
}
