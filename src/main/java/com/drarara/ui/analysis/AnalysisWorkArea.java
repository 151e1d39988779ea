/*
 * Card-based work area for analysis tools, holding one card, the amortization panel, which is
 * shown at construction. createHeader builds the menu panel with a reference back to this work
 * area. navigateTo shows whichever card is registered under the given key, and AMORTIZATION_KEY is
 * the only key added here.
 */
package com.drarara.ui.analysis;

import com.drarara.ui.CardPanel;
import com.drarara.ui.analysis.amortizationtable.AmortizationPanel;

import javax.swing.JPanel;

public class AnalysisWorkArea extends CardPanel {
    private AnalysisMenuPanel panel;
    private AmortizationPanel amortization = new AmortizationPanel();
    public static final String AMORTIZATION_KEY = "amortization";

    public AnalysisWorkArea() {
    	addCard( amortization, AMORTIZATION_KEY );
        this.showCard( AMORTIZATION_KEY );        
    }
    
    @Override
    public JPanel createHeader() {
    	this.panel = new AnalysisMenuPanel( this );
        return panel;
    }

    /**
     * Nothing is reloaded here; the amortization table recalculates only when Calculate is
     * pressed.
     */
    @Override
    public void reload() {
        
    }
    @Override
    public void refresh() {

    }
    

    @Override
    public void navigateTo( String key ) {
        this.showCard( key );
    }

   
    
    
}
