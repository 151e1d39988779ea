/*
 * Narrows the base late-entries report to rents by swapping the data source, report layout,
 * sorting wrapper, renderer, empty model and title. It inherits the fetch, sort and store flow of
 * createTableModel, the preview in load, the comparator and the column widths unchanged. With no
 * selection control, it needs no check for a missing choice.
 */
package com.drarara.ui.reports.accounting.late;

import com.jidesoft.grid.SortableTableModel;
import com.drarara.exception.AccessException;
import com.drarara.sql.reports.AccountReportBuilder;
import com.drarara.sql.reports.tablemodels.DueSummaryModel;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.sortableTableModels.LabelSortTableModel;
import com.drarara.ui.reports.ReportContext;
import com.drarara.ui.reports.accounting.renderers.TotalRowRenderer;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.listeners.ReportRunActionListener;

import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public final class LateRentsReport extends LateEntriesReport
{
   public static final String rentsTitle = "Late rents";
   private final DueSummaryModel emptyTableModel = new DueSummaryModel(new String[0][]);
   private TotalRowRenderer cellRenderer = new TotalRowRenderer(-1, -1, 5, -1, 1);

   /** 001's two-listener form: the list comes from the document listener. */
   public LateRentsReport(ReportActionListener actionListener, ReportDocumentListener documentListener)
   {
     // documentListener must be non-null, because the context is read from it.
     this(actionListener, documentListener, documentListener.getContext());
   }

   public LateRentsReport(ReportActionListener reportRunActionListener, ReportDocumentListener reportDocumentListener, ReportContext reportContext)
   {
      super( reportRunActionListener, reportDocumentListener, reportContext );
   }

   @Override
   public final TableCellRenderer getCellRenderer()
   {
      return cellRenderer;
   }

   @Override
   public final TableModel getSummaryModel()
   {
      return emptyTableModel;
   }

   @Override
   protected final SortableTableModel createSortableModel(ObjectTableModel model)
   {
      // Called by the inherited createTableModel, so rent rows are wrapped in LabelSortTableModel
      // instead of the base VersionSortTableModel.
      return new LabelSortTableModel(model);
   }

   @Override
   protected final String getReportPath()
   {
      return "/reports/LateRents.xml";
   }

   @Override
   protected final ObjectTableModel fetchEntries() throws AccessException
   {
      // Supplies rows from rentTableModel, and the inherited createTableModel still attaches the
      // base class's LeadingDateComparator.
      return (ObjectTableModel) AccountReportBuilder.rentTableModel();
   }

   @Override
   public final String getTitle()
   {
      return rentsTitle;
   }
}
