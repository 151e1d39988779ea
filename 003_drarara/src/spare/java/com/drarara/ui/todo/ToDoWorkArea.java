/*
 * Switches between a to-do entry form and a to-do list, with a toolbar header that tracks the edit
 * state. The toolbar is made in createHeader and the constructor uses it, so that header must
 * exist before the constructor's body runs. While the toolbar reports editing, leaving the area
 * asks whether to save. Printing and going back depend on which card is currently shown.
 */
package com.drarara.ui.todo;

import com.drarara.exception.BaseRuntimeException;
import com.drarara.exception.AccessException;
import com.drarara.ui.CardPanel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.todo.todo.ToDoEntryView;
import com.drarara.ui.todo.todoList.ToDoListView;
import com.drarara.utils.AppLogger;
import com.drarara.utils.GlobalFlags;

import javax.swing.JPanel;

/**
 *
 * Work area holding the to-do entry form and the to-do list as cards.
 */
public final class ToDoWorkArea extends CardPanel {
  private ToDoToolbar toolbar;
  /**
   * Both views are built in field initializers, which run after the super constructor returns and
   * before the cards are added below.
   */
  private ToDoEntryView entryView = new ToDoEntryView(this);
  private ToDoListView listView = new ToDoListView(this);

  public static final String ENTRY_CARD = "ToDoEntry";
  public static final String LIST_CARD = "ToDoList";

  public ToDoWorkArea() {
    super("todo");

    addCard(entryView, ENTRY_CARD);
    addCard(listView, LIST_CARD);

    showCard(LIST_CARD);
    toolbar.showListView();
  }

  public final ToDoEntryView getEntryView() {
    return entryView;
  }

  @Override
  public final boolean canLeave() {
    if (toolbar.isEditing()) {
      // Only response 0, the "Save" option, saves, and any other response leaves without saving.
      // A failed save is shown and refuses leaving.
      int response = MessageBox.askOption("Would you like to save before leaving this workarea ? If you do not save this data will be lost",
                                          "Do you wish to save?", "Save", "Do Not Save");
      if (response == 0) {
        try {
          entryView.save();
        }
        catch (AccessException e) {
          AppLogger.logException(e);
          MessageBox.showTitledMessage("Error saving the to do entry to the database", "Error Saving");
          return false;
        }
      }
    }
    return true;
  }

  @Override
  public final JPanel createHeader(){
    toolbar = new ToDoToolbar(this);
    return toolbar;
  }

  @Override
  public final void onActivate() {

    // The views reload only while the global flag is off.
    if (!GlobalFlags.enabled) {
      entryView.refresh();
      listView.refreshList();
    }
  }

  public final void newEntry() {
    entryView.reset();
    toolbar.setTitle(ToDoToolbar.ENTRY_LABEL);
  }

  public final boolean goBack() {
    // From the entry card there is nothing to go back to, so false is returned; from the list, the
    // selected entry is opened and its result is returned.
    if (getCurrentCard() instanceof ToDoEntryView) {
      return false;
    }
    toolbar.setTitle(ToDoToolbar.ENTRY_LABEL);
    return listView.openSelectedEntry();
  }

  @Override
  public final void refresh() {
    toolbar.startEditing();
  }

  public final void startNewEntry() {
    toolbar.showViewMode();
    toolbar.setTitle(ToDoToolbar.ENTRY_LABEL);
  }

  public final void saveList() {
    toolbar.onSaved();
  }

  @Override
  public final void navigateTo(String cardName) {
    showCard(cardName);
  }

  /**
   * A failed save is logged and shown, but unlike canLeave the caller is not told.
   */
  public final void saveEntry() {
    try {
      entryView.save();

    }
    catch (AccessException e) {
      AppLogger.logException(e);
      MessageBox.showTitledMessage("Error saving the to do entry to the database", "Error Saving");
    }

  }

  public final void printReport() {
    JPanel current = getCurrentCard();
    if (current instanceof ToDoEntryView) {
      entryView.printReport();
    }
    else if (current instanceof ToDoListView) {
      listView.printReport();
    }
    else {
      // Any card other than the two views is an error, raised with a fixed code.
      throw new BaseRuntimeException("1107031007pm");
    }
  }

}
