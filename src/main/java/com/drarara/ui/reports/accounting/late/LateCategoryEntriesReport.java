/*
 * Runs the late-entries report for one accounting category chosen through a CategoryPicker. The
 * constructor wires the picker's combo box to the run listener and places the picker in a
 * selection panel, and getOptionsPanel and onOpen reload the categories. createTableModel fetches
 * that category's rows into this class's own sortedModel, and load prints them with the category's
 * name, description and type. Both methods stop with a message while the selected category's id is
 * -1. Rows are ordered by DateRowComparator and wrapped in LabelSortTableModel.
 */
package com.drarara.ui.reports.accounting.late;

import com.jidesoft.grid.SortableTableModel;
import com.jrefinery.report.JFreeReport;
import com.jrefinery.report.ReportProcessingException;
import com.jrefinery.report.preview.PreviewFrame;
import com.drarara.data.accountdata.Category;
import com.drarara.exception.AccessException;
import com.drarara.exception.ChainedException;
import com.drarara.sql.reports.AccountReportBuilder;
import com.drarara.sql.reports.ReportParser;
import com.drarara.sql.reports.tablemodels.DueSummaryModel;
import com.drarara.ui.accounting.components.CategoryPicker;
import com.drarara.ui.components.FormPanel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.ui.components.sortableTableModels.LabelSortTableModel;
import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.accounting.comparators.DateRowComparator;
import com.drarara.ui.reports.accounting.renderers.TotalRowRenderer;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;
import com.drarara.utils.AppLogger;
import com.drarara.utils.IconCache;

import java.awt.Cursor;
import java.net.URL;
import java.util.Comparator;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public final class LateCategoryEntriesReport extends LateEntriesReport
{
   public static final String categoryTitle = "Late accounting entries for a category";
   private CategoryPicker categorySelector;
   private JPanel selectionPanel;
   /**
    * Independent of the base class's private sortedModel; only this class's createTableModel and
    * load touch it.
    */
   private SortableTableModel sortedModel;
   /**
    * Zero-row model returned as the summary model and when no category is chosen.
    */
   private final DueSummaryModel emptyTableModel = new DueSummaryModel(new String[0][]);
   private DateRowComparator categoryComparator = new DateRowComparator();
   private TotalRowRenderer cellRenderer = new TotalRowRenderer(-1, -1, 5, -1, 1);

   public LateCategoryEntriesReport(ReportRunActionListener reportRunActionListener, ReportDocumentListener reportDocumentListener, ReportContext reportContext)
   {
      super(reportRunActionListener, reportDocumentListener, reportContext );
      categorySelector = new CategoryPicker(false);
      // The listener goes on the picker's inner combo box, where selection changes happen.
      categorySelector.getComboBox().addActionListener(reportRunActionListener);
      FormPanel formPanel = new FormPanel(0);
      formPanel.addWideField("Select Category", categorySelector);
      selectionPanel = formPanel.getBuilder().getPanel();
      // Gives the picker the panel that contains it, which only exists once the form panel has
      // been built.
      categorySelector.setOwner(selectionPanel);
   }

   @Override
   public final TableCellRenderer getCellRenderer()
   {
      return cellRenderer;
   }

   @Override
   protected final Comparator getComparator()
   {
      return categoryComparator;
   }

   @Override
   public final TableModel getSummaryModel()
   {
      return emptyTableModel;
   }

   private void refreshCategoryList()
   {
      try
      {
         // Load failures are logged and shown, not thrown, so onOpen and getOptionsPanel still
         // proceed.
         categorySelector.loadCategories();
      }
      catch (AccessException ex)
      {
         AppLogger.logException(ex);
         MessageBox.showDatabaseError("Error connecting to the database to get the category selection list");
      }
   }

   @Override
   public final void load() throws ChainedException
   {
      // A selected category with id -1 counts as no choice; the method returns after the message
      // without building a report.
      if (categorySelector.getSelectedCategory().getId() == -1)
      {
         MessageBox.showTitledMessage("A category must first be selected", "Error Printing Report");
         return;
      }

      URL base = getClass().getResource(getReportPath());
      JFreeReport _report = ReportParser.parseReport(base);
      // Uses the model from the last createTableModel call, so the printed rows follow the
      // category chosen when the table was last built.
      TableModel model = withoutLastRow(sortedModel);
      _report.setData(model);

      final Category category = categorySelector.getSelectedCategory();
      _report.setProperty("report.category.name", category.getName());
      _report.setProperty("report.category.description", category.getDescription());
      // The properties come from the same selected category whose id passed the check above.
      _report.setProperty("report.category.type", category.getTypeString());
      addLogoHeader(_report);
      setReportTitle(_report);

      try
      {
         // Built here rather than through showPreview, so processing errors are logged and shown
         // instead of thrown.
         final PreviewFrame frame = new PreviewFrame(_report);
         frame.setIconImage(IconCache.loadImage("icons/landlordMax16x16icon.jpg"));
         frame.pack();
         frame.setVisible(true);
      }
      catch (ReportProcessingException ex)
      {
         AppLogger.logException(ex);
         MessageBox.showTitledMessage("Error loading print preview", "Error Printing");
      }
   }

   @Override
   protected final String getReportPath()
   {
      return "/reports/LateAccountingEntriesForOneCategory.xml";
   }

   @Override
   public final boolean showsTotals()
   {
      return true;
   }

   @Override
   public final void onOpen()
   {
      // The combo selection is saved across the reload, so reopening the report keeps the chosen
      // category.
      Object selected = categorySelector.getComboBox().getSelectedItem();
      refreshCategoryList();
      categorySelector.getComboBox().setSelectedItem(selected);
   }

   @Override
   protected final ObjectTableModel fetchEntries() throws AccessException
   {
      // Queries by getSelectedId, while both checks for a missing choice read
      // getSelectedCategory().getId().
      return (ObjectTableModel) AccountReportBuilder.categoryTableModel(categorySelector.getSelectedId());
   }

   @Override
   public final TableModel createTableModel() throws AccessException
   {
      if (categorySelector.getSelectedCategory().getId() == -1)
      {
         MessageBox.showTitledMessage("A category must first be selected", "Error Printing Report");
         // After refusing, the method marks the report modified and returns the empty model.
         setModified(true);
         return getSummaryModel();
      }
      selectionPanel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      try
      {
         ObjectTableModel model = fetchEntries();
         updateEmpty(model);
         // This is the same comparator getComparator returns, set here without going through that
         // method.
         model.setComparator(categoryComparator);
         // The rows are wrapped directly, so createSortableModel is not used for this report.
         sortedModel = new LabelSortTableModel(model);
      }
      finally
      {
         selectionPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      }
      return sortedModel;
   }

   @Override
   public final JPanel getOptionsPanel()
   {
      refreshCategoryList();
      return selectionPanel;
   }

   @Override
   public final String getTitle()
   {
      return categoryTitle;
   }

   @Override
   public final void configureTable(final JTable table)
   {
      // Columns 1 to 3 share a width of 150 in this layout.
      setColumnWidth(table, 0, 75);
      setColumnWidth(table, 1, 150);
      setColumnWidth(table, 2, 150);
      setColumnWidth(table, 3, 150);
      setColumnWidth(table, 4, 50);
      setColumnWidth(table, 5, 75);
   }
}
