/*
 * Turns the shared Vector of Transactions into table rows. getRowData reloads colour rules, sorts
 * the Vector in place, keeps entries that pass the date-range, entry-type and category filters,
 * and appends a totals row. The filter values are set from outside and take effect on the next row
 * load. createTableModel supplies per-column classes and comparators. configureTable installs one
 * renderer for all cell classes, and the hidden last column carries each Transaction so a row can
 * be traced back to it.
 */
package com.drarara.ui.components.tabbedComponents.accounting;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.grid.SortableTableModel;
import com.drarara.data.accountdata.Transaction;
import com.drarara.data.accountdata.AccountStyle;
import com.drarara.data.accountdata.Category;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.accounting.ColorCodeData;
import com.drarara.sql.data.accounting.CategoryDao;
import com.drarara.sql.reports.tablemodels.CellValue;
import com.drarara.ui.accounting.accountingList.AccountingListOptions;
import com.drarara.ui.accounting.renderers.AccountTableCellRenderer;
import com.drarara.ui.components.DataTableModel;
import com.drarara.ui.components.common.comparators.accounting.AccountCodeComparator;
import com.drarara.ui.components.tabbedComponents.TabbedTablePanel;
import com.drarara.ui.components.tabbedComponents.TabbedTableSource;
import com.drarara.utils.MoneyUtils;
import com.drarara.utils.DateUtils;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Vector;

public final class AccountingTableSource extends TabbedTableSource{
   /**
    * Indexes into each row array and into COLUMN_NAMES; the constants, the row layout in
    * getRowData and the names must stay in step.
    */
   public static final int COL_BLANK = 0;
   public static final int COL_DATE_DUE = 1;
   public static final int COL_DATE_PAID = 2;
   public static final int COL_DESCRIPTION = 3;
   public static final int COL_CATEGORY = 4;
   public static final int COL_AMOUNT_DUE = 5;
   public static final int COL_AMOUNT_PAID = 6;
   public static final int COL_AMOUNT_REMAINING = 7;
   public static final int COL_ENTRY = 8;

   /**
    * The same Vector object the container and entry panel hold, so sortEntries reorders their list
    * too.
    */
   private Vector entries = new Vector();
   private AccountStyle[] entryData;
   private AccountTableCellRenderer renderer = new AccountTableCellRenderer();

   /**
    * Defaults show entries within a month either side of today, every category and every type. The
    * strings must match the literals tested in the match methods exactly; any other text turns
    * that filter off.
    */
   private String dateRange = "+/- 1 month";
   private Category categoryFilter = AccountingListOptions.allCategories;
   private String entryType = "All entries";


  String filterLabel;


   public static final String[] COLUMN_NAMES = new String[] {" ",
                                                             "Date Due/Owed",
                                                             "Date Paid",
                                                             "Description",
                                                             "Category",
                                                             "Amount Due/Owed",
                                                             "Amount Paid",
                                                             "Amount Remaining",
                                                             "Transaction"};

   public AccountingTableSource(TabbedTablePanel owner, String guid){
      // The table's id is the owner's guid with a fixed suffix appended.
      super(owner,
        guid + "." + "2612050101pm");
   }

   @Override
   public final void setColumnWidths() {
      // COL_DATE_DUE gets no width here and keeps the table's default.
      setColumnWidth(COL_BLANK, 10);
      setColumnWidth(COL_DATE_PAID, 80);
      setColumnWidth(COL_DESCRIPTION, 200);
      setColumnWidth(COL_CATEGORY, 75);
      setColumnWidth(COL_AMOUNT_DUE, 75);
      setColumnWidth(COL_AMOUNT_PAID, 75);
      setColumnWidth(COL_AMOUNT_REMAINING, 75);

      // The last column carries the Transaction object for lookups and is never displayed.
      hideColumn(COL_ENTRY);
   }


   public final void setEntries(Vector entries){
      this.entries = entries;
   }

   /**
    * The window is centred on today and compared by calendar day. For example, "+/- 1 week"
    * on 15 March spans 8 to 22 March. getDatePaid must not be null, because Calendar.setTime needs
    * a date.
    */
   private boolean matchesDateRange(Transaction e){
      // limit1 stays at the current moment for the "Today only" test; limit2 and limit3 start
      // there and are moved back and forward.
      Calendar limit1 = Calendar.getInstance();
      Calendar limit2 = Calendar.getInstance();
      Calendar limit3 = Calendar.getInstance();
      Calendar current = Calendar.getInstance();
      current.setTime(e.getDatePaid());

      // Entries with a blank paid date always pass this filter.
      if (com.drarara.sql.utils.SqlDateUtils.isBlank(e.getDatePaid()))
         return true;

      // "Today only": year, month and day must be the same
      if ("Today only".equals(dateRange)){
         if (limit1.get(Calendar.DAY_OF_MONTH) == current.get(Calendar.DAY_OF_MONTH) &&
             limit1.get(Calendar.MONTH) == current.get(Calendar.MONTH) &&
             limit1.get(Calendar.YEAR) == current.get(Calendar.YEAR))
            return true;
         else
            return false;
      }


      if ("+/- 1 day".equals(dateRange)){
         limit2.add(Calendar.DATE, -1);
         limit3.add(Calendar.DATE, 1);
      }
      else if ("+/- 1 week".equals(dateRange)){
         limit2.add(Calendar.DATE, -7);
         limit3.add(Calendar.DATE, 7);
      }
      else if ("+/- 2 weeks".equals(dateRange)){
         limit2.add(Calendar.DATE, -14);
         limit3.add(Calendar.DATE, 14);
      }
      else if ("+/- 1 month".equals(dateRange)){
         // Calendar.add clamps to the target month's length, so from the 31st a month-based limit
         // can land on the 30th or an earlier day.
         limit2.add(Calendar.MONTH, -1);
         limit3.add(Calendar.MONTH, 1);
      }
      else if ("+/- 2 months".equals(dateRange)){
         limit2.add(Calendar.MONTH, -2);
         limit3.add(Calendar.MONTH, 2);
      }
      else if ("+/- 3 months".equals(dateRange)){
         limit2.add(Calendar.MONTH, -3);
         limit3.add(Calendar.MONTH, 3);
      }
      else if ("+/- 6 months".equals(dateRange)){
         limit2.add(Calendar.MONTH, -6);
         limit3.add(Calendar.MONTH, 6);
      }
      else if ("+/- 1 year".equals(dateRange)){
         limit2.add(Calendar.YEAR, -1);
         limit3.add(Calendar.YEAR, 1);
      }
      else if ("+/- 2 years".equals(dateRange)){
         limit2.add(Calendar.YEAR, -2);
         limit3.add(Calendar.YEAR, 2);
      }
      else
         return true;

      return (DateUtils.isBetweenCalendars(current, limit2, limit3));
   }

   /**
    * Type 1 is dropped under "Expense" and type 0 under "Income"; any other type value passes
    * both, and an unrecognised entryType passes everything.
    */
   private boolean matchesEntryType(Transaction e){
      if ("All entries".equals(entryType)){
            return true;
      }
      if ("Expense".equals(entryType)){
         if (e.getType() == 1)
            return false;
      }
      if ("Income".equals(entryType)){
         if (e.getType() == 0)
            return false;
      }
     return true;
   }



   private boolean matchesCategory(Transaction e){
      // The allCategories sentinel is matched with equals and passes every entry; otherwise the
      // filter's id must equal the entry's getDaysValue. categoryFilter must not be null, or getId
      // throws.
      if (AccountingListOptions.allCategories.equals(categoryFilter))
         return true;
      if (categoryFilter.getId() == e.getDaysValue())
         return true;

      return false;
   }

   @Override
   public final SortableTableModel createTableModel(Object[][] rowData, Object[] colNames){
      return new SortableTableModel(new DataTableModel(rowData, colNames)){
         protected int compare(int row1, int row2) {
            // A base result of Integer.MAX_VALUE is replaced by Integer.MIN_VALUE + 1, reversing
            // its sign so that pair orders the other way round; every other result passes through
            // unchanged.
            int result = super.compare(row1, row2);
            if (result == Integer.MAX_VALUE)
               result = Integer.MIN_VALUE + 1;
            return result;
         }

         public Class getColumnClass(int columnIndex) {
            // Only the two date columns report Date; the totals row's CellValue cells and the
            // hidden Transaction column report String.
            if (columnIndex == COL_DATE_DUE || columnIndex == COL_DATE_PAID)
               return Date.class;
            else
               return String.class;
         }

         protected ComparatorContext getColumnComparatorContext(int columnIndex) {
            // Picks a comparator context per column: the blank column, the two dates and the three
            // amounts get their own contexts, while description, category and the hidden column
            // use the default.
            if (columnIndex == COL_BLANK)
               return quaternaryStringContext;
            else if (columnIndex == COL_DATE_DUE || columnIndex == COL_DATE_PAID)
               return dateContext;
            else if (columnIndex == COL_AMOUNT_DUE || columnIndex == COL_AMOUNT_PAID ||
                     columnIndex == COL_AMOUNT_REMAINING)
               return primaryStringContext;
            else
               return DEFAULT_CONTEXT;
         }
      };
   }

   @Override
   public final Object[][] getRowData() throws AccessException{
      // With no Vector there are no rows at all, not even the totals row.
      if (entries == null) return null;

      Object[] row;

      double totalDue = 0;
      double totalPaid = 0;
      double totalRemaining = 0;
      Transaction entry;
      Vector rows = new Vector();

      // Colour rules are read again on every row load and kept in entryData for configureTable.
      entryData = ColorCodeData.listAll();
      // Sorting comes before filtering, so the rows appear in AccountCodeComparator order.
      sortEntries();

      for (int i = 0; i < entries.size(); i++){
         entry = (Transaction)entries.elementAt(i);

         if (!matchesDateRange(entry)) continue;
         if (!matchesEntryType(entry)) continue;
         if (!matchesCategory(entry)) continue;

         // Column 0 shows the same getDaysTextDefault text the form puts in its discrepancy field.
         row = new Object[]{entry.getDaysTextDefault(),  //discrepancy
                            entry.getDateDue(),          //date owed
                            entry.getDatePaid(),         //date paid
                            entry.getDescription(),      //description
                            entry.getCategoryName(),     //category
                            entry.getAmountDue(),        //amount due
                            entry.getAmountCurrencyText(),      //amount paid
                            entry.getAmountText(),    //amount remaining
                            entry};                      //entry model object

         rows.add(row);

         // Type 1 entries add to the totals and every other type subtracts, counting only rows
         // that passed the filters. For example, a type 1 entry due 100 and a type 0 entry due 40
         // leave totalDue at 60.
         if (entry.getType() == 1){
            totalDue = totalDue + MoneyUtils.parseAmount(entry.getAmountDue());
            totalPaid = totalPaid + MoneyUtils.parseAmount(entry.getAmountCurrencyText());
            totalRemaining = totalRemaining + MoneyUtils.parseAmount(entry.getAmountText());
         }
         else{
            totalDue = totalDue - MoneyUtils.parseAmount(entry.getAmountDue());
            totalPaid = totalPaid - MoneyUtils.parseAmount(entry.getAmountCurrencyText());
            totalRemaining = totalRemaining - MoneyUtils.parseAmount(entry.getAmountText());
         }
      }

      // The totals row is added even when no entry passes, with all three sums at zero; its
      // Transaction cell is an empty CellValue.
      row = new Object[]{new CellValue(),                 //BLANK
                         new CellValue(),                 //DATE_DUE
                         new CellValue(),                 //DATE_PAID
                         new CellValue(),                 //DESCRIPTION
                         new CellValue("Total:"),         //CATEGORY
                         new CellValue(MoneyUtils.formatAmount(totalDue)),  //DUE
                         new CellValue(MoneyUtils.formatAmount(totalPaid)), //PAID
                         new CellValue(MoneyUtils.formatAmount(totalRemaining)),
                         new CellValue()};                //ACCOUNT_ENTRY

      rows.add(row);

      // Copies the collected rows into the two-dimensional array that loadRows returns to
      // BaseTable.
      Object[][] result = new Object[rows.size()][];
      for (int i = 0 ; i < rows.size(); i++)
         result[i] = (Object[])rows.elementAt(i);

      return result;
   }

   @Override
   public final void configureTable(){
      // entryData holds whatever the last getRowData stored, and is null if rows have not been
      // loaded yet.
      renderer.setColorRules(entryData);
      renderer.setTable(getTable());

      // One renderer instance serves Object, Date and String cells, covering the classes
      // createTableModel reports.
      getTable().setDefaultRenderer(Object.class ,renderer);
      getTable().setDefaultRenderer(Date.class ,renderer);
      getTable().setDefaultRenderer(String.class ,renderer);
   }

   @Override
   public final Object[] getColumnNames(){
      return COLUMN_NAMES;
   }

   private void sortEntries(){
      Collections.sort(entries, new AccountCodeComparator());
   }

   private static String getCategoryName(Transaction e) throws AccessException{
      if (e.getBuildingId() == -1) return "";
      Category cat = CategoryDao.findCategory(e.getDaysValue());
      if (cat != null)
         return cat.getName();
      else
         return "";
   }

   private static Category getCategory(Transaction e) throws AccessException{
      if (e.getBuildingId() != -1)
         return CategoryDao.findCategory(e.getDaysValue());
      else
         return null;
   }

   private static String getDescription(Transaction e){
      return e.getAmountCurrencyText();
   }

   private Category getCategoryFilter(){
      return categoryFilter;
   }

   private String getDateRange(){
      return dateRange;
   }

   private String getEntryType(){
      return entryType;
   }

   /**
    * Filter setters change only the stored value; the rows reflect it after the next load, such as
    * through reloadData.
    */
   public void setCategoryFilter(Category c){
      categoryFilter = c;
   }

   public void setDateRange(String s){
      dateRange = s;
   }

   public void setEntryType(String s){
      entryType = s;
   }
}
