/*
 * Wraps the license panel in a modal dialog and records how it was dismissed. The panel's save and
 * cancel actions are overridden to set a result code and hide the dialog, so a caller shows the
 * dialog, which blocks until hidden, and then reads getResult.
 */
package com.drarara.ui.license;

import com.drarara.ui.components.dialogs.BaseDialog;
import com.drarara.ui.utils.PanelUtils;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class LicenseDialog extends BaseDialog {
	private LicensePanel licensePanel;
	public static final int RESULT_SAVED = 1;
	public static final int RESULT_CLOSED = 2;
	private int result = RESULT_SAVED;
	public static final int LICENSE_VALID = LicensePanel.VIEW_LICENSE_TEXT;
	public static final int LICENSE_EXPIRED = LicensePanel.VIEW_EXPIRED;
	public static final int LICENSE_UPGRADE_INVALID = LicensePanel.VIEW_UPGRADE;
	public static final int LICENSE_INVALID = LicensePanel.VIEW_INVALID;

	public LicenseDialog(int display) {
		super(null);
		licensePanel = new LicensePanel(display) {
			{
				// Runs after the panel constructor has built its fields, so the username and
				// status labels can be filled straight away.
				refresh();
			}

			public void saveLicense() {
				super.saveLicense();
				LicenseDialog.this.result = RESULT_SAVED;
				hideDialog();
			}

			// Replaces the panel's cancel behaviour without calling it: the field is not cleared
			// here, the result becomes RESULT_CLOSED and the dialog is hidden.
			public void clearLicenseField() {
				LicenseDialog.this.result = RESULT_CLOSED;
				hideDialog();
			}
		};
		getContentPane().setLayout(new BorderLayout(0, 0));
		getContentPane().add(licensePanel);
		setSize(640, 480);
		PanelUtils.centerComponent(this);
		setModal(true);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				onWindowClosing();
			}
		});
	}

	void onWindowClosing() {
		this.setVisible(false);
	}

	public int getResult() {
		return result;
	}

	public void refreshPanel() {
		licensePanel.refresh();
	}

	void hideDialog() {
		this.setVisible(false);
	}
}
