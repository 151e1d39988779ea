/*
 * Builds the header strip for the analysis work area: a slanted "Analysis" title tab, a two-pixel
 * separator line along the top, and one amortization button. The button's listener passes clicks
 * to onAmortizationClick, which asks the owning AnalysisWorkArea to show its amortization card.
 * The panel therefore keeps a reference to that work area, and the reference must be set before
 * any click arrives.
 */
package com.drarara.ui.analysis;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.ui.utils.ButtonIcons;
import com.drarara.utils.gui.GuiColors;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public class AnalysisMenuPanel extends JPanel {
    // Variable Declaration
    private JButton amortizationButton = new JButton();

    private AnalysisWorkArea workArea;
    
    // End of Variable Declaration

    public AnalysisMenuPanel( AnalysisWorkArea workArea ) {
        this.workArea = workArea;
        // Column 1 holds the 199px title tab and column 3 the 130px button, while the last column
        // grows to take any extra width. Row 3 is the 23px button row, padded above and below by
        // 4px rows.
        FormLayout layout = new FormLayout( "199px, 15px, 130px, 6px:grow", //$NON-NLS-1$
                "2px, 4px, 23px, 4px" ); //$NON-NLS-1$
        PanelBuilder builder = new PanelBuilder( layout );
        CellConstraints cc = new CellConstraints();
 
        ButtonIcons.setupButton( amortizationButton, "analysisWorkArea/amortizationTable" );
        builder.add( amortizationButton, cc.xy( 3, 3 ) );

        // Spans rows 2 to 4 of column 1, which is 4+23+4 = 31px. It fills a 184x25 block plus the
        // triangle (184,0),(199,0),(184,25), so the tab's right edge slants out to the full 199px
        // column.
        builder.add( new JPanel(){
            @Override
            public void paint( Graphics g ) {
                g.setColor( GuiColors.shadowColor );
                g.fillRect( 0, 0, 184 - 0, 25 - 0 );
                int[] x = new int[]{ 184, 199, 184 };
                // The array starts as all zeros, so only the third vertex drops to the bottom
                // edge.
                int[] y = new int[3];
                y[2] = 25;
                g.fillPolygon( x, y, 3 );
                g.setFont( new Font( "Arial", Font.BOLD, 13 ) );
                g.setColor( GuiColors.textColor );
                g.drawString( "Analysis", 0, 17 );
            }
        }, cc.xywh( 1, 2, 1, 3 ) );

        
        // Spans all four columns of the 2px top row and draws a white line above a shadow-coloured
        // line on its bottom two pixel rows.
        builder.add( new JPanel(){
            @Override
            public void paint( Graphics g ) {
                g.setColor( Color.white );
                g.drawLine( 0, this.getHeight() - 2, this.getWidth() - 1, this
                    .getHeight() - 2 );
                g.setColor( GuiColors.shadowColor );
                g.drawLine( 0, this.getHeight() - 1, this.getWidth() - 1, this
                    .getHeight() - 1 );
            }
        }, cc.xywh( 1, 1, 4, 1 ) );
        JPanel buttonsPanel = builder.getPanel();
        buttonsPanel.setBackground( GuiColors.backgroundColor );
        setLayout( new BorderLayout( 0, 0 ) );
        add( buttonsPanel );

        ButtonIcons.selectIcon( amortizationButton );


        ActionListener listener = new ActionListener() {
            public void actionPerformed( ActionEvent e ) {
                // Compares by identity because this listener is registered only on the
                // amortization button.
                final Object source = e.getSource();
                if( source == amortizationButton )
                    onAmortizationClick(e);
            }
        };

        amortizationButton.addActionListener(listener);
    }


    /**
     * Package-private; only the listener above calls it.
     */
    void onAmortizationClick(ActionEvent event) {
        this.workArea.navigateTo( AnalysisWorkArea.AMORTIZATION_KEY );
    }
}
