/*
 * Builds the header of the reports page: a painted "Reports" tab with a two-tone separator above
 * it, and below them a labelled combo box that lists the report sections. When an entry is chosen,
 * the listener compares it against sectionNames in order, maps it to the matching ReportsPage key
 * and asks the page to show that card. The combo starts on "All", which is the same card
 * ReportsPage shows first.
 */
package com.drarara.ui.reports;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.extras.DefaultFormBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.utils.gui.GuiColors;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JPanel;

public final class ReportSectionPanel extends JPanel
{
    /**
     * The order matters, because the listener matches entries by index. The display names also
     * differ from the page keys (for example "Invoices" maps to invoiceKey), so adding or moving a
     * name needs a matching branch in the listener.
     */
    private final static String[] sectionNames = {"All", "Accounting", "Cashflow", "Workorder", "Tenant", "Vendor", "Landlord", "Building", "Unit", "Invoices", "Other"};
    JComboBox sectionCombo = new JComboBox(sectionNames);
    private ReportsPage page;

    public ReportSectionPanel(ReportsPage page)
    {
        super();

        this.page = page;

        // Fourteen columns: the 199px tab, a 15px gap, then six 65px columns each followed by a
        // 6px gap, with the last gap growing. The separator spans all fourteen columns.
        FormLayout layout = new FormLayout("199px, 15px, 65px, 6px, 65px, 6px, 65px, 6px, 65px, 6px, 65px, 6px, 65px, 6px:grow", "2px, 4px, 23px, 4px");

        // create a panel builder
        PanelBuilder builder = new PanelBuilder(layout);

        // create a cell constraints helper
        CellConstraints cc = new CellConstraints();

        // set the layout manager
        setLayout(new BorderLayout(0, 0));

        // add the work area label panel
        builder.add(new JPanel()
        {
            public final void paint(Graphics g)
            {
                // draw the selected label
                g.setColor(GuiColors.ACCENT);
                // This is the same tab shape as in the preferences header: a 184x25 block plus a
                // triangle out to x=199, so the shape fills the 199px first column.
                g.fillRect(0, 0, 200 - 16, 25);
                g.fillPolygon(new int[]{200 - 16, 200 - 1, 200 - 16}, new int[]{0, 0, 25}, 3);
                g.setFont(new Font("Arial", Font.BOLD, 13));
                g.setColor(GuiColors.TEXT);
                g.drawString("Reports", 0, 17);
            }

        }, cc.xywh(1, 2, 1, 3));

        // create a separator in the second row
        builder.add(new JPanel()
        {
            public final void paint(Graphics g)
            {
                g.setColor(Color.white);
                // With the 2px first row, the white line is drawn at y=0 and the accent line at
                // y=1.
                g.drawLine(0, getHeight() - 2, getWidth() - 1, getHeight() - 2);
                g.setColor(GuiColors.ACCENT);
                g.drawLine(0, getHeight() - 1, getWidth() - 1, getHeight() - 1);
            }
        }, cc.xywh(1, 1, 14, 1));

        // get the panel
        JPanel panel = builder.getPanel();

        // set the background color
        panel.setBackground(GuiColors.BACKGROUND);

        // Eleven rows equals the length of sectionNames, so the drop-down shows every section
        // without scrolling.
        sectionCombo.setMaximumRowCount(11);

        // custom panel
        FormLayout layout2 = new FormLayout("right:59dlu, 4dlu, 100dlu, 7dlu", "");

        // create a panel builder
        DefaultFormBuilder builder2 = new DefaultFormBuilder(layout2);

        // set the default panel border
        builder2.setDefaultDialogBorder();

        // add components
        builder2.append("Select Section", sectionCombo);

        // set the layout manager
        setLayout(new BorderLayout());

        // get the panel
        JPanel panel2 = builder2.getPanel();

        // set the background color
        panel2.setBackground(GuiColors.BACKGROUND);


        // add the panels
        add(panel, "North");
        // Added without a constraint, the combo panel takes BorderLayout's center, below the
        // header strip placed at "North".
        add(panel2);

        // add action listeners
        ActionListener listener = new ActionListener()
        {
            public final void actionPerformed(ActionEvent event)
            {
                Object combo = sectionCombo.getSelectedItem();

                // Each branch compares the selected item with one sectionNames entry. For example,
                // picking index 9, "Invoices", calls navigateTo(invoiceKey), which only shows that
                // card and does not run the page's onActivate refresh.
                if (combo.equals(sectionNames[0]))
                    ReportSectionPanel.this.page.navigateTo(ReportsPage.allKey);
                else if (combo.equals(sectionNames[1]))
                    ReportSectionPanel.this.page.navigateTo(ReportsPage.accountingKey);
                else if (combo.equals(sectionNames[2]))
                    ReportSectionPanel.this.page.navigateTo(ReportsPage.cashflowKey);
                else if (combo.equals(sectionNames[3]))
                    ReportSectionPanel.this.page.navigateTo(ReportsPage.workorderKey);
                else if (combo.equals(sectionNames[4]))
                    ReportSectionPanel.this.page.navigateTo(ReportsPage.tenantKey);
                else if (combo.equals(sectionNames[5]))
                    ReportSectionPanel.this.page.navigateTo(ReportsPage.vendorKey);
                else if (combo.equals(sectionNames[6]))
                    ReportSectionPanel.this.page.navigateTo(ReportsPage.landlordKey);
                else if (combo.equals(sectionNames[7]))
                    ReportSectionPanel.this.page.navigateTo(ReportsPage.buildingKey);
                else if (combo.equals(sectionNames[8]))
                    ReportSectionPanel.this.page.navigateTo(ReportsPage.unitKey);
                else if (combo.equals(sectionNames[9]))
                    ReportSectionPanel.this.page.navigateTo(ReportsPage.invoiceKey);
                else if (combo.equals(sectionNames[10]))
                    ReportSectionPanel.this.page.navigateTo(ReportsPage.otherKey);
            }
        };

        // The listener is registered last, after the combo already holds "All", so building the
        // panel triggers no navigation.
        sectionCombo.addActionListener(listener);
    }
}
