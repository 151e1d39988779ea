/*
 * Shows a centered startup window with a logo, a version image, a main progress bar and a status
 * line. Below them is a hidden second section, with its own title, bar and detail text, for
 * sub-tasks. showStatus reveals that section by growing the window, setStatus advances it and
 * collapses it again at 100, and setProgress drives the main bar, disposing the window once it
 * reaches 100. The components are static, and instance holds the last-constructed window, which
 * showStatus and setStatus resize rather than this.
 */
package com.drarara.ui.components;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.ui.components.simpleComponents.ColoredProgressBar;
import com.drarara.ui.components.simpleComponents.ProgressListener;
import com.drarara.utils.GlobalFlags;
import com.drarara.utils.IconCache;
import com.drarara.utils.gui.GuiColors;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;

public final class SplashWindow extends JWindow implements ProgressListener {

	/**
	 * The main rows are 90, 30, 10, 40 and 80px. 170 = 90 + 30 + 10 + 40 shows everything above
	 * the sub-panel, and 250 adds its 80px row.
	 */
	private final static int COLLAPSED_HEIGHT = 170;
	private final static int EXPANDED_HEIGHT = 250;
	private final static int WIDTH = 310;

	/**
	 * Set by the constructor, so it already points at the window before create assigns it again.
	 */
	public static SplashWindow instance;

	/**
	 * Static, so every SplashWindow shares and repaints the same bars and labels.
	 */
	private static ColoredProgressBar progressBar = new ColoredProgressBar();
	private static JLabel statusLabel = new JLabel("Starting RentDesk");
	private static JLabel titleLabel = new JLabel();
	private static JLabel detailLabel = new JLabel();
	private static ColoredProgressBar subProgressBar = new ColoredProgressBar();
	private static JPanel subPanel;
	private static JPanel mainPanel;
	private final static String SETUP_TYPE = "setup";
	private final static String UPGRADE_TYPE = "upgrading";

	public SplashWindow(final Frame f) {
		super(f);
		instance = this;

		setSize(new Dimension(310, 170));
		final String layout = "bottom:90px, center:30px, top:10px, center:40px, center:80px";
		final FormLayout formLayout = new FormLayout("center:310px", layout);

		progressBar.setValue(0);
		statusLabel.setFont(new Font("Tahoma", Font.PLAIN, 11));
		statusLabel.setForeground(GuiColors.FOREGROUND_COLOR);

		JLabel logoLabel;
		logoLabel = new JLabel(IconCache.getIcon("logo.jpg"));
		logoLabel.setBackground(GuiColors.LIGHT_BACKGROUND);
		JLabel versionLabel;
		versionLabel = new JLabel(IconCache.getIcon("version.jpg"));
		versionLabel.setBackground(GuiColors.LIGHT_BACKGROUND);
		buildSubPanel();
		final PanelBuilder builder = new PanelBuilder(formLayout);
		final CellConstraints cc = new CellConstraints();

		builder.add(logoLabel, cc.xy(1, 1));
		builder.add(versionLabel, cc.xy(1, 2));
		builder.add(progressBar, cc.xy(1, 3));
		builder.add(statusLabel, cc.xy(1, 4));
		builder.add(subPanel, cc.xy(1, 5));
		mainPanel = builder.getPanel();
		mainPanel.setBackground(GuiColors.LIGHT_BACKGROUND);

		JPanel outer;
		outer = new JPanel(new BorderLayout(0, 0));
		outer.add(mainPanel);
		outer.setBorder(BorderFactory.createLineBorder(Color.black, 1));
		getContentPane().add(outer);

		// center on screen
		final Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// The fixed-pixel rows give a preferred size of 310 by 250, the expanded size, and the
		// window is centered for that size. On a 1920 by 1080 screen, x = 960 - 155 = 805 and y =
		// 540 - 125 = 415.
		final Dimension labelSize = mainPanel.getPreferredSize();

		final int x = screenSize.width / 2 - labelSize.width / 2;
		final int y = screenSize.height / 2 - labelSize.height / 2;

		setLocation(x, y);
		// Shown from the constructor, so create or new alone puts the window on screen.
		setVisible(true);
	}

	public static SplashWindow create(Frame f) {
		instance = new SplashWindow(f);
		return instance;
	}

	/**
	 * The sub rows of 30, 10 and 40px fill the 80px row reserved for this panel; it stays hidden
	 * until showStatus.
	 */
	private static void buildSubPanel() {
		final String layout = "center:30px, top:10px, center:40px";
		final FormLayout formLayout = new FormLayout("center:310px", layout);
		subProgressBar.setValue(0);
		titleLabel.setFont(new Font("Tahoma", Font.BOLD, 12));
		titleLabel.setForeground(GuiColors.FOREGROUND_COLOR);
		detailLabel.setFont(new Font("Tahoma", Font.PLAIN, 11));
		detailLabel.setForeground(GuiColors.FOREGROUND_COLOR);
		final PanelBuilder builder = new PanelBuilder(formLayout);
        final CellConstraints cc = new CellConstraints();
        builder.add(titleLabel, cc.xy(1, 1));
        builder.add(subProgressBar, cc.xy(1, 2));
        builder.add(detailLabel, cc.xy(1, 3));
        subPanel = builder.getPanel();
        subPanel.setBackground(GuiColors.LIGHT_BACKGROUND);
        subPanel.setVisible(false);
	}

	public void showStatus(String title, String detail) {
		// Both sub-task methods do nothing while GlobalFlags.enabled is true.
		if (GlobalFlags.enabled)
			return;
		// Growing the window before validate and repaint lets the newly visible sub-panel fit
		// inside it.
		instance.setSize(new Dimension(WIDTH, EXPANDED_HEIGHT));
		subPanel.setVisible(true);
		titleLabel.setText(title);
		detailLabel.setText(detail);
		subProgressBar.setValue(0);
		instance.validate();
		instance.repaint();
	}

	public void setStatus(int value, String detail) {
		if (GlobalFlags.enabled)
			return;
		subProgressBar.setValue(value);
		detailLabel.setText(detail);
		// Only exactly 100 collapses the window; any other value just moves the bar.
		if (value == 100) {
			subPanel.setVisible(false);
			instance.setSize(new Dimension(WIDTH, COLLAPSED_HEIGHT));
			instance.validate();
			instance.repaint();
		}
	}

	private static void resetProgressBar() {
		if (!GlobalFlags.enabled)
			return;
		progressBar = new ColoredProgressBar();
	}

	public void setProgress(int value) {
		// Keeps the current status text while moving the bar.
		setProgress(value, statusLabel.getText());
	}

	public void setProgress(int value, String message) {
		// A value of 100 has already disposed the window, so once the main bar holds 100, later
		// calls change nothing.
		if (100 == progressBar.getValue())
			return;

		progressBar.setValue(value);
		statusLabel.setText(message);

		if (value == 100) {
			dispose();
		}
	}
}
