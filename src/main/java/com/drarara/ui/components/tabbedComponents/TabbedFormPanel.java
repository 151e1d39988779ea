/*
 * Abstract grid panel requiring subclasses to implement canSave; its constructor ignores the
 * CardPanel argument.
 */
package com.drarara.ui.components.tabbedComponents;

import com.drarara.ui.CardPanel;
import com.drarara.ui.components.GridPanel;

public abstract class TabbedFormPanel extends GridPanel {
   private CardPanel context;

   public abstract void canSave();

   public TabbedFormPanel(CardPanel context) {
   }
}
