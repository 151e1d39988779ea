/*
 * Restricts the cash-flow report to one landlord, chosen from an EntityComboBox placed ahead of
 * the date fields. The box is created through getFirstComponent while the CashflowReport
 * constructor builds the form. It gets the action listener once that constructor returns, and
 * prepare refills it. A run without a selection is cancelled with a message. Otherwise rows come
 * from AccountingReports.buildGroupedSummaryModel, and print adds the selected landlord's name and
 * address as report properties.
 */
package com.drarara.ui.reports.cashflow;

import com.jrefinery.report.JFreeReport;
import com.drarara.data.Owner;
import com.drarara.exception.AccessException;
import com.drarara.sql.reports.AccountingReports;
import com.drarara.ui.components.common.models.ObjectTableModel;
import com.drarara.ui.components.dialogs.MessageDialogs;
import com.drarara.ui.components.simpleComponents.comboBox.EntityComboBox;
import com.drarara.ui.reports.listeners.ReportActionListener;
import com.drarara.ui.reports.listeners.ReportDocumentListener;
import com.drarara.ui.reports.ReportPanel;

import javax.swing.JComponent;
import javax.swing.table.TableModel;

public final class CashflowForOneLandlordReport extends CashflowReport {

  public static String title = "Cashflow for one landlord";

  // Created by getFirstComponent() while the superclass constructor runs
  private EntityComboBox landlordBox;

  public CashflowForOneLandlordReport(ReportActionListener actionListener,
                                      ReportDocumentListener documentListener,
                                      ReportPanel reportPanel) {
    super(actionListener, documentListener, reportPanel);
    // The box exists only after super returns, because getFirstComponent has no access to the
    // listener. The field must also stay without an initializer, since one would run after super
    // and replace the box built there.
    landlordBox.addActionListener(actionListener);
  }

    @Override
    public final String getTitle() {
        return title;
    }

  @Override
  public final TableModel createTableModel() throws AccessException {
    // -1 means nothing is selected. The run is then marked cancelled and the superclass's empty
    // year model is returned in place of data.
    if (landlordBox.getSelectedEntityId() == -1) {
      MessageDialogs.showMessage("A landlord must first be selected");
      setCancelled(true);
      return getDataModel();
    }
    return super.createTableModel();
  }

  @Override
  protected final String getTemplatePath() {
    return "/reports/CashflowForOneLandlord.xml";
  }

  @Override
  public final String getFirstLabel() {
    return "Landlord";
  }

  @Override
  public final JComponent getFirstComponent() {
    landlordBox = new EntityComboBox();
    return landlordBox;
  }

  @Override
  public final void prepare() {
    // A load failure only shows a message; no exception leaves prepare.
    try {
      landlordBox.loadItems();
    } catch (AccessException e) {
      MessageDialogs.showMessage("Could not load the landlords: " + e.getMessage());
    }
  }

  @Override
  protected final ObjectTableModel buildModel() throws AccessException {
    // Uses the landlord selected when the run starts, together with both date fields.
    return (ObjectTableModel) AccountingReports.buildGroupedSummaryModel(landlordBox.getSelectedEntityId(), startDate.getDate(), endDate.getDate());
  }

  @Override
  protected final void addReportProperties(JFreeReport report) {
    Owner selectedLandlord = landlordBox.getSelectedEntity();
    report.setProperty("report.landlord.name", selectedLandlord.getDisplayName());
    report.setProperty("report.landlord.address", selectedLandlord.getAddress());
    report.setProperty("report.landlord.cityAndState", selectedLandlord.getCity() + ", " + selectedLandlord.getState());
    report.setProperty("report.landlord.country", selectedLandlord.getCountry());
    report.setProperty("report.landlord.zip", selectedLandlord.getZip());
  }
}
