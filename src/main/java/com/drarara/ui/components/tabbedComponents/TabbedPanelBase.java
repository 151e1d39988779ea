/*
 * A grid-bag panel base that stores the CardPanel handler given at construction; subclasses
 * implement activate.
 */
package com.drarara.ui.components.tabbedComponents;

import com.drarara.ui.CardPanel;
import com.drarara.ui.components.GridBagPanel;

public abstract class TabbedPanelBase extends GridBagPanel {
    private CardPanel handler;
    public abstract  void activate();

    public TabbedPanelBase(CardPanel handler){
        this.handler=handler;
    }
    
	
}
