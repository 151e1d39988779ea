/*
 * Document listener that keeps an output text field in step with two inputs: each insert, removal
 * or attribute change recomputes the output from the current texts. A blank input clears the
 * output, an "NSF" first input shows "NSF", and otherwise the text comes from the Transaction
 * given through setAccountData.
 */
package com.drarara.ui.accounting.listeners;

import com.drarara.data.accountdata.Transaction;
import com.drarara.ui.components.simpleComponents.jtextfieldValidators.DecimalField;
import com.drarara.ui.components.simpleComponents.jtextfieldValidators.LastValidTextField;
import com.drarara.utils.DebugLog;
import com.drarara.utils.StringUtils;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Updates the output field from the two input fields whenever either is edited
 *
 */
public class AccountDataTextListener implements DocumentListener {
        private LastValidTextField firstInput;
        private DecimalField secondInput;
        private JTextField output;
        /**
         * Null until setAccountData is called; an edit that gets past the blank and NSF checks
         * before then throws NullPointerException.
         */
        private Transaction accountData;

        public AccountDataTextListener(LastValidTextField firstInput, DecimalField secondInput, JTextField output) {
                this.firstInput = firstInput;
                this.secondInput = secondInput;
                this.output = output;
        }

        public void changedUpdate(DocumentEvent e) {
                updateOutput();
        }

        public void insertUpdate(DocumentEvent e) {
                updateOutput();
        }

        public void removeUpdate(DocumentEvent e) {
                updateOutput();
        }

        public void setAccountData(Transaction accountData) {
                this.accountData = accountData;
        }

        private void updateOutput() {
                // The blank check runs first, so "NSF" with an empty second input gives an empty
                // output, not "NSF".
                if (StringUtils.isBlank(firstInput.getText()) || StringUtils.isBlank(secondInput.getText())) {
                        output.setText("");
                        return;
                }

                //gracefully handle NSF
                if ("NSF".equals(firstInput.getText())) {
                        DebugLog.log2((Object) "true");
                        output.setText("NSF");
                        return;
                }

                // Both raw texts go to computeBalance unparsed, and its returned string becomes
                // the output.
                output.setText(accountData.computeBalance(firstInput.getText(), secondInput.getText()));
        }
}
