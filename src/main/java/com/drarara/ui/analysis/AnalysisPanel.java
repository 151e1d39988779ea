/*
 * Card container for the analysis area holding one card, the amortization panel, which is shown on
 * construction; its header is built on request with this panel as owner, so the header's button
 * can switch cards by name through navigateTo.
 */
package com.drarara.ui.analysis;

import com.drarara.ui.CardPanel;
import com.drarara.ui.analysis.amortizationtable.AmortizationPanel;

import javax.swing.JPanel;

public final class AnalysisPanel extends CardPanel  {
  private AnalysisHeaderPanel headerPanel;
  private AmortizationPanel amortizationPanel = new AmortizationPanel();

  public static final String AMORTIZATION_VIEW = "amortization";

  public AnalysisPanel() {
    super("analysis");
    addCard(amortizationPanel, AMORTIZATION_VIEW);
    showCard(AMORTIZATION_VIEW);
  }

  @Override
  public final void onActivate() {
  }

  @Override
  public final void refresh() {

  }

  @Override
  public final JPanel createHeader() {
    headerPanel = new AnalysisHeaderPanel(this);
    return headerPanel;
  }

  @Override
  public final void navigateTo(String panelName) {
    showCard(panelName);
  }
}
