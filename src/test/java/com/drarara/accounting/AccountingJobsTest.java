/*
 * Drives the accounting jobs through their panels and data access classes, on a new database in a
 * fresh temporary folder per test. The database is opened in openDatabase and closed in
 * closeDatabase. Tests build entries with the entry helper, push them through AccountingWorkArea,
 * the category, colour-code and scheduled-entry panels, then check both the stored records and the
 * rows EntryTable and AccountingTableSource compute. A panel action that raises dialogs is
 * preceded by Screens.answerDialogs with the number of dialogs expected, and the returned thread
 * is joined afterwards. The find, first and button helpers locate components by class and action
 * command in depth-first layout order.
 */
package com.drarara.accounting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.util.Date;

import javax.swing.AbstractButton;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.drarara.buildings.Screens;
import com.drarara.data.Building;
import com.drarara.data.Tenant;
import com.drarara.data.accountdata.Category;
import com.drarara.data.accountdata.Check;
import com.drarara.data.accountdata.LockedTransaction;
import com.drarara.data.accountdata.Tag;
import com.drarara.data.accountdata.Transaction;
import com.drarara.reports.ReportKit;
import com.drarara.sql.AppDatabase;
import com.drarara.sql.data.BuildingRepository;
import com.drarara.sql.data.accounting.AccountEntryDao;
import com.drarara.sql.data.accounting.CategoryDao;
import com.drarara.sql.data.accounting.ColorCodeDao;
import com.drarara.sql.data.accounting.ScheduledAccountEntry;
import com.drarara.sql.data.accounting.SuggestedAccountEntryDao;
import com.drarara.ui.accounting.AccountingWorkArea;
import com.drarara.ui.accounting.accountingList.EntryTable;
import com.drarara.ui.accounting.categories.CategoryTabbedComponent;
import com.drarara.ui.accounting.categories.CategoryTabbedPanel;
import com.drarara.ui.accounting.colorcode.ColorCodeEditorPanel;
import com.drarara.ui.accounting.colorcode.ColorCodeListPanel;
import com.drarara.ui.accounting.colorcode.ColorCodeTabs;
import com.drarara.ui.components.simpleComponents.ColorSwatchLabel;
import com.drarara.ui.accounting.scheduledAccountingEntries.ScheduledEntriesTab;
import com.drarara.ui.accounting.scheduledAccountingEntries.ScheduledEntryDataPanel;
import com.drarara.ui.accounting.suggestedAccountingEntries.EntryFormPanel;
import com.drarara.ui.accounting.suggestedAccountingEntries.EntryTabbedPanel;
import com.drarara.ui.accounting.suggestedAccountingEntries.EntryTablePanel;

/** The accounting jobs, driven through the accounting card's own panels (under Xvfb). */
public class AccountingJobsTest {

    @Before
    public void openDatabase() throws Exception {
        // Each test gets its own folder, so no entries, categories or codes carry over between
        // tests.
        AppDatabase.setDatabasePath(new File(Files.createTempDirectory("pmdb").toFile(), "db").getPath());
        AppDatabase.checkSingleInstance();
        AppDatabase.loadOrCreate();
    }

    @After
    public void closeDatabase() throws Exception {
        AppDatabase.close();
        AppDatabase.resetDatabasePath();
    }

    /**
     * Builds an entry paid now and due five days earlier (5 × 24 × 3600 × 1000 = 432,000,000 ms,
     * kept in long by 5L). The category id is stored through setCheckNumber, which is why tests
     * compare getCheckNumber with category ids.
     */
    private static Transaction entry(String description, String paid, String due, int categoryId) {
        Transaction t = new Transaction();
        t.setDescription(description);
        t.setPaidAmount(paid);
        t.setBilledAmount(due);
        t.setDatePaid(new Date());
        t.setDueDate(new Date(System.currentTimeMillis() - 5L * 24 * 3600 * 1000));
        t.setCheckNumber(categoryId);
        return t;
    }

    @Test
    public void entriesAreAddedEditedListedFilteredAndDeletedThroughTheCard() throws Exception {
        AccountingWorkArea card = new AccountingWorkArea();
        int rent = CategoryDao.getIdByName("Rent");
        card.startNewEntry();
        card.setAccountEntry(entry("March rent", "800", "1000", rent));
        card.saveEntry();
        Transaction[] all = AccountEntryDao.getAllEntries();
        assertEquals(1, all.length);
        assertEquals("March rent", all[0].getDescription());
        assertEquals(rent, all[0].getCheckNumber());

        // Two rows for one entry, the extra one being the totals row. Remaining is billed minus
        // paid, 1000 − 800 = "200.00", and the marker is the five days between due date and
        // payment.
        Object[][] rows = new EntryTable(null).loadRows();
        assertEquals(2, rows.length);
        assertEquals("March rent", rows[0][EntryTable.columnDescription]);
        assertEquals("200.00", rows[0][EntryTable.columnRemaining]);
        assertEquals("5", rows[0][EntryTable.columnMarker]);

        // edit: the stored entry goes back through the form with a new description and an NSF payment
        Transaction stored = AccountEntryDao.getEntry(all[0].getId());
        stored.setDescription("March rent (NSF)");
        stored.setPaidAmount("NSF");
        // The stored entry is re-saved through the form; with "NSF" as the paid amount, the
        // remaining column shows "NSF" rather than a number.
        card.setAccountEntry(stored);
        card.saveEntry();
        rows = new EntryTable(null).loadRows();
        assertEquals(2, rows.length);
        assertEquals("March rent (NSF)", rows[0][EntryTable.columnDescription]);
        assertEquals("NSF", rows[0][EntryTable.columnRemaining]);

        // filters: another category, or the other type, leave only the totals row
        card.startNewEntry();
        card.setAccountEntry(entry("Insurance", "120", "120", CategoryDao.getIdByName("Insurance")));
        card.saveEntry();
        EntryTable table = new EntryTable(null);
        // Three rows: two entries plus the totals row.
        assertEquals(3, table.loadRows().length);
        table.setAccountingType("Expense");
        // The Expense type keeps one entry plus the totals row.
        assertEquals(2, table.loadRows().length);
        table.setAccountingType("All entries");
        // The type filter is reset first, so that only the category filter applies.
        table.setCategory(CategoryDao.getById(rent));
        assertEquals(2, table.loadRows().length);

        // Deleting by the stored id leaves only the Insurance entry.
        AccountEntryDao.deleteEntry(stored.getId());
        assertEquals(1, AccountEntryDao.getAllEntries().length);
    }

    @Test
    public void aSaveTheDatabaseRefusesLeavesTheEntryBeingEdited() throws Exception {
        AccountingWorkArea card = new AccountingWorkArea();
        card.startNewEntry();
        card.setAccountEntry(entry("April rent", "800", "800", CategoryDao.getIdByName("Rent")));
        card.refresh();
        java.sql.Statement s = AppDatabase.getConnection().createStatement();
        // The table is dropped after the entry is loaded into the card, so the save below fails in
        // the database.
        s.execute("DROP TABLE accountEntry");
        s.close();
        // Reflection reaches the private "controls" field, since the save is triggered on that
        // CrudPanel directly.
        java.lang.reflect.Field f = AccountingWorkArea.class.getDeclaredField("controls");
        f.setAccessible(true);
        com.drarara.ui.components.CrudPanel controls = (com.drarara.ui.components.CrudPanel) f.get(card);
        // One dialog is expected, raised by the failed save; the test joins its answering thread
        // before checking that the panel is still editing.
        Thread answers = Screens.answerDialogs(1);
        controls.onSave(null);
        answers.join();
        assertTrue(controls.isEditing());
    }

    /** The components of a type under a container, in layout order. */
    private static java.util.List<Component> find(Container c, Class<?> type, java.util.List<Component> found) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                found.add(child);
            }
            if (child instanceof Container) {
                find((Container) child, type, found);
            }
        }
        return found;
    }

    /**
     * Throws IndexOutOfBoundsException when no component of the type exists.
     */
    private static Component first(Container c, Class<?> type) {
        return find(c, type, new java.util.ArrayList<Component>()).get(0);
    }

    /**
     * Throws an AssertionError naming the command when no button carries it.
     */
    private static AbstractButton button(Container c, String command) {
        for (Component b : find(c, AbstractButton.class, new java.util.ArrayList<Component>())) {
            if (command.equals(((AbstractButton) b).getActionCommand())) {
                return (AbstractButton) b;
            }
        }
        throw new AssertionError(command);
    }

    @Test
    public void categoriesAreAddedEditedAndDeletedUnlessInUse() throws Exception {
        CategoryTabbedComponent tab = new CategoryTabbedComponent(new AccountingWorkArea());
        CategoryTabbedPanel panel = (CategoryTabbedPanel) first(tab, CategoryTabbedPanel.class);
        tab.showData(new Category());
        // The field list is taken once and reused after each showData, so the same two fields show
        // the loaded category: name first, description second.
        java.util.List<Component> fields = find(panel, JTextField.class, new java.util.ArrayList<Component>());
        ((JTextField) fields.get(0)).setText("Snow removal");
        ((JTextField) fields.get(1)).setText("Winter");
        button(panel, "tabbedPanel/saveTabbedButton").doClick();
        int id = CategoryDao.getIdByName("Snow removal");
        // getIdByName gives -1 for an unknown name, as the last assertion relies on.
        assertTrue(id > -1);

        tab.showData(CategoryDao.getById(id));
        ((JTextField) fields.get(1)).setText("Snow and ice");
        button(panel, "tabbedPanel/saveTabbedButton").doClick();
        assertEquals("Snow and ice", CategoryDao.getById(id).getDescription());

        // in use by an entry: kept, with a message
        AccountEntryDao.saveEntry(entry("Plowing", "50", "50", id));
        // Two dialogs are answered while the category is in use, and the category must remain.
        Thread answers = Screens.answerDialogs(2);
        panel.onDelete(null);
        answers.join();
        assertTrue(CategoryDao.nameExists("Snow removal"));

        // With the entry gone, the delete raises one dialog and removes the category.
        AccountEntryDao.deleteEntry(AccountEntryDao.getAllEntries()[0].getId());
        answers = Screens.answerDialogs(1);
        panel.onDelete(null);
        answers.join();
        assertEquals(-1, CategoryDao.getIdByName("Snow removal"));
    }

    /**
     * Linear search by name; null when no code has it.
     */
    private static Tag code(String name) throws Exception {
        for (Tag t : ColorCodeDao.getSortedColorCodes()) {
            if (name.equals(t.getName())) {
                return t;
            }
        }
        return null;
    }

    @Test
    public void colourCodesAreAddedEditedDeletedAndColourTheEntries() throws Exception {
        ColorCodeTabs tabs = new ColorCodeTabs(new AccountingWorkArea());
        ColorCodeEditorPanel editor = (ColorCodeEditorPanel) first(tabs, ColorCodeEditorPanel.class);
        // The code's colour goes on the swatch, its name and its day count ("5", stored as the
        // description) into the two fields, and "Late" into the combo box.
        tabs.showData(new Tag());
        java.util.List<Component> fields = find(editor, JTextField.class, new java.util.ArrayList<Component>());
        ((ColorSwatchLabel) first(editor, ColorSwatchLabel.class)).setColor(java.awt.Color.magenta);
        ((JTextField) fields.get(0)).setText("Five days late");
        ((JTextField) fields.get(1)).setText("5");
        ((javax.swing.JComboBox) first(editor, javax.swing.JComboBox.class)).setSelectedItem("Late");
        button(editor, "tabbedPanel/saveTabbedButton").doClick();
        Tag saved = code("Five days late");
        assertEquals("5", saved.getDescription());
        assertEquals(java.awt.Color.magenta, saved.getColor());

        tabs.showData(saved);
        ((JTextField) fields.get(0)).setText("Up to five days late");
        button(editor, "tabbedPanel/saveTabbedButton").doClick();
        // Renaming keeps the stored day count.
        assertEquals("5", code("Up to five days late").getDescription());

        // an entry paid four days after its due date is drawn in that colour
        Transaction late = entry("Rent", "100", "100", CategoryDao.getIdByName("Rent"));
        // Paid now, due four days ago: four days late, within the five-day code.
        late.setDueDate(new Date(System.currentTimeMillis() - 4L * 24 * 3600 * 1000));
        AccountEntryDao.saveEntry(late);
        EntryTable list = new EntryTable(null);
        list.refresh();
        Component cell = list.getTable().getCellRenderer(0, EntryTable.columnMarker).getTableCellRendererComponent(
                list.getTable(), list.getTable().getValueAt(0, 0), false, false, 0, EntryTable.columnMarker);
        // The marker cell is painted into an 8×8 image, and its centre pixel must carry the code's
        // magenta.
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB);
        cell.setSize(8, 8);
        cell.paint(img.getGraphics());
        assertEquals(java.awt.Color.magenta.getRGB(), img.getRGB(4, 4));

        ColorCodeListPanel codes = (ColorCodeListPanel) first(tabs, ColorCodeListPanel.class);
        tabs.reloadTable();
        javax.swing.JTable table = (javax.swing.JTable) first(codes, javax.swing.JTable.class);
        // Column 2 holds the code's name; the matching row is selected so that onDelete removes
        // that code.
        for (int row = 0; row < table.getRowCount(); row++) {
            if ("Up to five days late".equals(table.getValueAt(row, 2))) {
                table.setRowSelectionInterval(row, row);
            }
        }
        Thread answers = Screens.answerDialogs(1);
        codes.onDelete();
        answers.join();
        assertEquals(null, code("Up to five days late"));
    }

    /**
     * Returns the table so callers can count its rows after selecting.
     */
    private static javax.swing.JTable selectRow(Container panel, int row) {
        javax.swing.JTable table = (javax.swing.JTable) first(panel, javax.swing.JTable.class);
        table.setRowSelectionInterval(row, row);
        return table;
    }

    @Test
    public void scheduledEntriesSuggestEntriesThatAreAcceptedOrDismissed() throws Exception {
        AccountingWorkArea card = new AccountingWorkArea();
        ScheduledEntriesTab scheduled = new ScheduledEntriesTab(card);
        ScheduledEntryDataPanel form = (ScheduledEntryDataPanel) first(scheduled, ScheduledEntryDataPanel.class);
        int rent = CategoryDao.getIdByName("Rent");
        // A Check holds the schedule: the amount, the category id in the check number, "Monthly"
        // in the subject, and an issue date 40 days back.
        Check schedule = new Check();
        schedule.setDescription("Monthly rent");
        schedule.setPaidAmount("900");
        schedule.setCheckNumber(rent);
        schedule.setSubject("Monthly");
        schedule.setIssueDate(new Date(System.currentTimeMillis() - 40L * 24 * 3600 * 1000));
        scheduled.showData(schedule);
        form.markEdited();
        button(form, "tabbedPanel/saveTabbedButton").doClick();
        Check[] stored = ScheduledAccountEntry.loadAll();
        assertEquals(1, stored.length);
        assertEquals(rent, stored[0].getCheckNumber());
        assertEquals("Monthly", stored[0].getSubject());

        stored[0].setDescription("Rent, unit 1");
        scheduled.showData(stored[0]);
        form.markEdited();
        button(form, "tabbedPanel/saveTabbedButton").doClick();
        assertEquals("Rent, unit 1", ScheduledAccountEntry.loadAll()[0].getDescription());

        // two months fell due since the start: two suggested entries
        EntryTabbedPanel suggested = new EntryTabbedPanel(card);
        suggested.reloadTable();
        EntryTablePanel list = (EntryTablePanel) first(suggested, EntryTablePanel.class);
        // A schedule starting 40 days ago yields two suggestions.
        assertEquals(2, selectRow(list, 0).getRowCount());
        // Accepting the selected suggestion creates an account entry carrying the schedule's
        // latest description and category.
        list.onNew();
        assertEquals(1, AccountEntryDao.getAllEntries().length);
        assertEquals("Rent, unit 1", AccountEntryDao.getAllEntries()[0].getDescription());
        assertEquals(rent, AccountEntryDao.getAllEntries()[0].getCheckNumber());
        suggested.reloadTable();
        selectRow(list, 0);
        // After reloading, the one suggestion left is dismissed: none remain and the accepted
        // entry stays.
        list.onDelete();
        assertEquals(0, SuggestedAccountEntryDao.getAllEntries().length);
        assertEquals(1, AccountEntryDao.getAllEntries().length);

        // One dialog is answered while deleting the schedule.
        Thread answers = Screens.answerDialogs(1);
        scheduled.showData(ScheduledAccountEntry.loadAll()[0]);
        form.onDelete(null);
        answers.join();
        assertEquals(0, ScheduledAccountEntry.loadAll().length);
    }

    @Test
    public void aSuggestedEntryWithoutATenantIsShownWithoutOne() throws Exception {
        Building b = new Building(true);
        b.setName("Oak Court");
        BuildingRepository.saveBuilding(b);
        // The suggested entry refers to the building and the tenant's unit, but no tenant is set
        // on it.
        Tenant t = ReportKit.tenantInNewUnit(b);
        LockedTransaction suggested = new LockedTransaction();
        suggested.setDescription("Repairs, unit 4");
        suggested.setBuildingId(b.getId());
        suggested.setAssociationId(t.getUnitId());

        EntryFormPanel form = new EntryFormPanel(null);
        form.loadEntry(suggested);
        // the tenant stays as stored (none); the unit's tenant is not filled in by the load
        assertEquals(-1, form.readEntry().getCategoryId());
        assertEquals(t.getUnitId(), form.readEntry().getAssociationId());
    }

    @Test
    public void anEntryPaidOnNewYearsEveAndDueOnNewYearsDayIsListedOneDayEarly() throws Exception {
        AccountingWorkArea card = new AccountingWorkArea();
        Transaction t = entry("January rent", "1000", "1000", CategoryDao.getIdByName("Rent"));
        // The entry is paid the day before it falls due.
        t.setDatePaid(java.sql.Date.valueOf("2020-12-31"));
        t.setDueDate(java.sql.Date.valueOf("2021-01-01"));
        card.startNewEntry();
        card.setAccountEntry(t);
        card.saveEntry();
        EntryTable table = new EntryTable(null);
        // The "All entries" range keeps these old dates from being filtered out.
        table.setDateRange("All entries");
        // The marker shows -1, and daysBetween(due, paid) gives the same -1.
        assertEquals("-1", table.loadRows()[0][EntryTable.columnMarker]);
        assertEquals(-1, com.drarara.data.accountdata.AccountEntry.daysBetween(t.getDueDate(), t.getDatePaid()));
    }

    @Test
    public void theOneDayFilterOfAUnitsEntriesLeavesOutAnEntryPaidTwoDaysAhead() throws Exception {
        Transaction ahead = entry("Rent", "100", "100", CategoryDao.getIdByName("Rent"));
        // Paid two days from today.
        ahead.setDatePaid(java.sql.Date.valueOf(java.time.LocalDate.now().plusDays(2)));
        java.util.Vector entries = new java.util.Vector();
        entries.add(ahead);
        com.drarara.ui.components.tabbedComponents.accounting.AccountingTableSource source =
                new com.drarara.ui.components.tabbedComponents.accounting.AccountingTableSource(null, "unit");
        source.setEntries(entries);
        source.setDateRange("+/- 1 day");
        // The one-day range gives one row; the one-week range gives one row more, so the entry
        // appears only in the wider range.
        assertEquals(1, source.getRowData().length);
        source.setDateRange("+/- 1 week");
        assertEquals(2, source.getRowData().length);
    }
}
