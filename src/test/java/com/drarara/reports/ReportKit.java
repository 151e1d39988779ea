package com.drarara.reports;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Date;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import com.drarara.data.Building;
import com.drarara.data.BuildingUnit;
import com.drarara.data.Tenant;
import com.drarara.sql.AppDatabase;
import com.drarara.sql.data.BuildingUnitDao;
import com.drarara.sql.data.TenantDao;
import com.drarara.ui.components.common.models.DeletableRowsTableModel;
import com.drarara.ui.components.common.models.EditableTableModel;
import com.drarara.ui.components.simpleComponents.DateField;
import com.drarara.ui.components.simpleComponents.DatePickerField;
import com.drarara.ui.reports.ReportDefinition;
import com.drarara.ui.reports.ReportPanel;
import com.jidesoft.grid.SortableTableModel;
import com.jrefinery.report.preview.PreviewFrame;

/** A database in a temporary folder, and the steps the report card takes on one report. */
public final class ReportKit {

    static final Date FROM = new Date(System.currentTimeMillis() - 40L * 86400000L);
    static final Date TO = new Date(System.currentTimeMillis() + 400L * 86400000L);

    static void open() throws Exception {
        File folder = Files.createTempDirectory("pmreports").toFile();
        AppDatabase.setDatabasePath(new File(folder, "db").getPath());
        AppDatabase.checkSingleInstance();
        AppDatabase.loadOrCreate();
    }

    /** Saves unit "4" in the saved building b, and Ann Lee, a current tenant, in that unit. */
    public static Tenant tenantInNewUnit(Building b) throws Exception {
        BuildingUnit u = new BuildingUnit("4");
        u.setBuildingId(b.getId());
        BuildingUnitDao.saveUnit(u);
        Tenant t = new Tenant();
        t.setFirstName("Ann");
        t.setLastName("Lee");
        t.setUnitId(u.getId());
        t.setFlags(1);
        TenantDao.save(t);
        return t;
    }

    static void close() throws Exception {
        AppDatabase.close();
        AppDatabase.resetDatabasePath();
    }

    /** The report of that name in a list's selector, prepared as the card prepares it on choosing. */
    static ReportDefinition report(ReportPanel list, String name) {
        for (Object o : list.getReportNames()) {
            if (o.toString().equals(name)) {
                ((ReportDefinition) o).prepare();
                return (ReportDefinition) o;
            }
        }
        throw new AssertionError("no report " + name);
    }

    /** Types the period into the report's date fields and picks the item named in each selector. */
    static void fill(Container panel, String... choices) {
        int dates = 0;
        for (Component c : panel.getComponents()) {
            if (c instanceof DatePickerField) {
                ((DatePickerField) c).setDate(dates++ == 0 ? FROM : TO);
            } else if (c instanceof DateField) {
                ((DateField) c).setDate(dates++ == 0 ? FROM : TO);
            } else if (c instanceof JComboBox) {
                JComboBox box = (JComboBox) c;
                for (int i = 0; i < box.getItemCount(); i++) {
                    for (String choice : choices) {
                        if (text(box, i).startsWith(choice)) {
                            box.setSelectedIndex(i);
                        }
                    }
                }
            } else if (c instanceof Container) {
                fill((Container) c, choices);
            }
        }
    }

    /** An item's text as the selector shows it. */
    private static String text(JComboBox box, int i) {
        Component shown = box.getRenderer().getListCellRendererComponent(new JList(), box.getItemAt(i), i, false, false);
        return shown instanceof JLabel ? ((JLabel) shown).getText() : String.valueOf(box.getItemAt(i));
    }

    /** The rows the report computes when Generate is pressed. */
    static TableModel run(ReportDefinition report, String... choices) throws Exception {
        fill(report.getOptionsPanel(), choices);
        TableModel m = report.createTableModel();
        // the card loads a list model in full (its totals) before it shows it
        TableModel actual = m instanceof SortableTableModel ? ((SortableTableModel) m).getActualModel() : m;
        if (actual instanceof EditableTableModel) {
            ((EditableTableModel) actual).loadAll();
        } else if (actual instanceof DeletableRowsTableModel) {
            ((DeletableRowsTableModel) actual).load();
        }
        return m;
    }

    /** Presses Print on the event thread and returns the rows the preview window shows. */
    static TableModel preview(final ReportDefinition report) throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                try {
                    report.print();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        for (Window w : Window.getWindows()) {
            if (w instanceof PreviewFrame && w.isShowing()) {
                PreviewFrame shown = (PreviewFrame) w;
                for (int i = 0; i < 200 && !shown.getBase().getReportPane().isPaginated(); i++) {
                    Thread.sleep(50);
                }
                TableModel data = shown.getBase().getReport().getData();
                shown.dispose();
                return data;
            }
        }
        throw new AssertionError("no preview window");
    }

    /** A cell as the report's table shows it through the report's renderer. */
    static String shown(ReportDefinition report, TableModel m, int row, int col) {
        javax.swing.JTable table = new javax.swing.JTable(m);
        Component c = report.getCellRenderer().getTableCellRendererComponent(table, m.getValueAt(row, col), false, false, row, col);
        return ((JLabel) c).getText();
    }

    static String cell(TableModel m, int row, int col) {
        return String.valueOf(m.getValueAt(row, col));
    }
}
