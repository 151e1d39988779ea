/*
 * Builds a header strip with a painted "Reports" title tab above a labelled combo box of report
 * sections, and turns each choice into a lowercase section key passed to a ReportSectionListener.
 * The constructor lays out both parts with JGoodies forms and stacks them in a BorderLayout, with
 * the header north and the selector in the centre. The combo listener is attached last, so the
 * first item selected when the combo box is built raises no call.
 */
package com.drarara.ui.reports;

import com.jgoodies.forms.builder.PanelBuilder;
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

public final class ReportSectionPanel extends JPanel {

    /**
     * Display order matters: the listener compares the selection against these entries by index,
     * so inserting or reordering names requires matching changes in actionPerformed.
     */
    private static final String[] SECTION_NAMES = {
        "All",
        "Accounting",
        "Cashflow",
        "Workorder",
        "Tenant",
        "Vendor",
        "Landlord",
        "Building",
        "Unit",
        "Invoices",
        "Other"};

    JComboBox sectionSelector = new JComboBox(ReportSectionPanel.SECTION_NAMES);
    private ReportSectionListener controller;

    public ReportSectionPanel(ReportSectionListener action) {
        this.controller = action;
        // Column 1 (199px) holds the title tab, and the 65px columns with 6px gaps and a final
        // growing gap fill the rest. The rows are a 2px rule, a 4px gap, 23px of content and a 4px
        // gap.
        FormLayout layout = new FormLayout(
                "199px, 15px, 65px, 6px, 65px, 6px, 65px, 6px, 65px, 6px, 65px, 6px, 65px, 6px:grow",
                "2px, 4px, 23px, 4px");

        PanelBuilder builder = new PanelBuilder(layout);
        CellConstraints cc = new CellConstraints();

        JPanel builderPanel;



        setLayout(new BorderLayout(0, 0));

        // Add the title
        // -------------------------------------------------------------
        builder.add(new JPanel() {

            // Draws a bar 184px wide and 25px high plus a triangle from x 184 to 199, so bar and
            // point together span exactly the 199px first column (184 + 15).
            @Override
            public final void paint(Graphics g) {
                g.setColor(GuiColors.HEADER);
                g.fillRect(0, 0, 184, 25);
                g.fillPolygon(
                        new int[]{184, 184 + 15, 184},
                        new int[]{0, 0, 25},
                        3);
                g.setFont(new Font("Arial", Font.BOLD, 13));
                g.setColor(GuiColors.HEADER_TEXT);
                g.drawString("Reports", 0, 17);
            }
        }, cc.xywh(1, 2, 1, 3));

        // Spans all 14 columns of the 2px top row; with a height of 2 it draws a white line at y 0
        // and a header-coloured line at y 1, giving a two-tone rule across the strip.
        builder.add(new JPanel() {

            @Override
            public final void paint(Graphics g) {
                g.setColor(Color.white);
                g.drawLine(0, getHeight() - 2, getWidth() - 1, getHeight() - 2);
                g.setColor(GuiColors.HEADER);
                g.drawLine(0, getHeight() - 1, getWidth() - 1, getHeight() - 1);
            }
        }, cc.xywh(1, 1, 14, 1));

        (builderPanel = builder.getPanel()).setBackground(GuiColors.BACKGROUND);

        // Eleven rows matches the eleven section names, so the whole list opens without a
        // scrollbar.
        this.sectionSelector.setMaximumRowCount(11);

        FormLayout layout2 = new FormLayout(
                "right:59dlu, 4dlu, 100dlu, 7dlu",
                "");

        com.jgoodies.forms.extras.b builder2 = new com.jgoodies.forms.extras.b(layout2);

        builder2.setDefaultDialogBorder();
        builder2.a("Select Section", this.sectionSelector);

        setLayout(new BorderLayout());

        JPanel builderPanel2;
        (builderPanel2 = builder2.getPanel()).setBackground(GuiColors.BACKGROUND);

        // Add the panels
        this.add(builderPanel, "North");
        // Added without a constraint, so it goes to the BorderLayout centre below the header.
        this.add(builderPanel2);

        // Add action listeners
        // -----------------------------------------------------------------

        ActionListener al = new ActionListener() {

            // Maps the chosen display name to the key passed to showSection; for example
            // "Invoices" (index 9) becomes the singular "invoice". There is no comparison with the
            // previous choice, so choosing the already selected name calls showSection again.
            public final void actionPerformed(ActionEvent evt) {
                if (ReportSectionPanel.this.sectionSelector.getSelectedItem().equals(ReportSectionPanel.SECTION_NAMES[0])) {
                    controller.showSection("all");
                } else if (ReportSectionPanel.this.sectionSelector.getSelectedItem().equals(ReportSectionPanel.SECTION_NAMES[1])) {
                    controller.showSection("accounting");
                } else if (ReportSectionPanel.this.sectionSelector.getSelectedItem().equals(ReportSectionPanel.SECTION_NAMES[2])) {
                    controller.showSection("cashflow");
                } else if (ReportSectionPanel.this.sectionSelector.getSelectedItem().equals(ReportSectionPanel.SECTION_NAMES[3])) {
                    controller.showSection("workorder");
                } else if (ReportSectionPanel.this.sectionSelector.getSelectedItem().equals(ReportSectionPanel.SECTION_NAMES[4])) {
                    controller.showSection("tenant");
                } else if (ReportSectionPanel.this.sectionSelector.getSelectedItem().equals(ReportSectionPanel.SECTION_NAMES[5])) {
                    controller.showSection("vendor");
                } else if (ReportSectionPanel.this.sectionSelector.getSelectedItem().equals(ReportSectionPanel.SECTION_NAMES[6])) {
                    controller.showSection("landlord");
                } else if (ReportSectionPanel.this.sectionSelector.getSelectedItem().equals(ReportSectionPanel.SECTION_NAMES[7])) {
                    controller.showSection("building");
                } else if (ReportSectionPanel.this.sectionSelector.getSelectedItem().equals(ReportSectionPanel.SECTION_NAMES[8])) {
                    controller.showSection("unit");
                } else if (ReportSectionPanel.this.sectionSelector.getSelectedItem().equals(ReportSectionPanel.SECTION_NAMES[9])) {
                    controller.showSection("invoice");
                } else if (ReportSectionPanel.this.sectionSelector.getSelectedItem().equals(ReportSectionPanel.SECTION_NAMES[10])) {
                    controller.showSection("other");
                }
            }
        };

        this.sectionSelector.addActionListener(al);
    }
}
