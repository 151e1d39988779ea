/*
 * Helpers shared by the building tests. They point AppDatabase at a new temporary folder and close
 * it again, find a form's field by the text of the JLabel that labels it, find a component by type
 * and bring its tab into view, type text into a field, answer modal dialogs from a background
 * thread, and store a landlord with a building share. The field and show searches walk the
 * component tree depth first and skip hidden components, so callers first navigate to the card
 * they want.
 */
package com.drarara.buildings;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.text.JTextComponent;

import com.drarara.data.Building;
import com.drarara.data.Owner;
import com.drarara.data.associations.AssociationRecord;
import com.drarara.sql.AppDatabase;
import com.drarara.sql.data.CustomerData;
import com.drarara.sql.data.associations.LandlordBuildingAssociation;
import com.drarara.ui.components.simpleComponents.ScrollableTextPanel;

/** A database in a temporary folder, and the field a form shows beside a caption. */
public final class Screens {

    /**
     * Each call creates a new temporary directory, so tests never share data; the path is set
     * before checkSingleInstance and loadOrCreate run.
     */
    static void openDatabase() throws Exception {
        AppDatabase.setDatabasePath(new File(Files.createTempDirectory("pmdb").toFile(), "db").getPath());
        AppDatabase.checkSingleInstance();
        AppDatabase.loadOrCreate();
    }

    /**
     * Closes first and then resets the path, so the next openDatabase starts from a fresh setting.
     */
    static void closeDatabase() throws Exception {
        AppDatabase.close();
        AppDatabase.resetDatabasePath();
    }

    /** The component that the first caption with this text labels, on the cards showing. */
    static JComponent field(Container root, String caption) {
        // Depth first: a visible JLabel with exactly this text and a labelFor target wins;
        // otherwise each visible container is searched in turn and its first match is returned;
        // null when nothing matches.
        for (Component c : root.getComponents()) {
            if (!c.isVisible()) {
                continue;
            }
            // Labels without a labelFor target are passed over, so a caption shown only as text
            // does not count.
            if (c instanceof JLabel && caption.equals(((JLabel) c).getText()) && ((JLabel) c).getLabelFor() != null) {
                return (JComponent) ((JLabel) c).getLabelFor();
            }
            if (c instanceof Container) {
                JComponent found = field((Container) c, caption);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first component of this type under root, its tab selected if it sits in one. */
    public static <T extends Component> T show(Container root, Class<T> type) {
        // Children of a tabbed pane are searched even when hidden, because the panes of unselected
        // tabs are not visible; other hidden components are skipped.
        for (Component c : root.getComponents()) {
            if (!c.isVisible() && !(root instanceof JTabbedPane)) {
                continue;
            }
            if (type.isInstance(c)) {
                // The tab holding a match is selected, both here and on the way back up through
                // every enclosing tabbed pane, so the component becomes showing. For example, a
                // grid in a hidden Pictures tab is found by going down into the pane, and then
                // that tab is selected.
                if (root instanceof JTabbedPane) {
                    ((JTabbedPane) root).setSelectedComponent(c);
                }
                return type.cast(c);
            }
            if (c instanceof Container) {
                T found = show((Container) c, type);
                if (found != null) {
                    if (root instanceof JTabbedPane) {
                        ((JTabbedPane) root).setSelectedComponent(c);
                    }
                    return found;
                }
            }
        }
        return null;
    }

    static void type(Container root, String caption, String text) {
        // A ScrollableTextPanel is set through its own setText; every other field is treated as a
        // JTextComponent. A caption with no labelled field gives null, which ends in a
        // NullPointerException at setText.
        JComponent f = field(root, caption);
        if (f instanceof ScrollableTextPanel) {
            ((ScrollableTextPanel) f).setText(text);
        } else {
            ((JTextComponent) f).setText(text);
        }
    }

    /** Answers the next n modal dialogs with their first button, in a second thread. */
    public static Thread answerDialogs(final int n) {
        Thread t = new Thread() {
            public void run() {
                int answered = 0;
                // Runs up to 400 rounds at 50 ms intervals, about 20 seconds, and stops early once
                // n dialogs have been answered.
                for (int i = 0; i < 400 && answered < n; i++) {
                    for (Window w : Window.getWindows()) {
                        // Only showing JDialogs count, and the first JButton found in tree order
                        // is clicked; show also selects any tabs on the way to it.
                        JButton first = w instanceof JDialog && w.isShowing() ? show((Container) w, JButton.class) : null;
                        if (first != null) {
                            first.doClick();
                            answered++;
                        }
                    }
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        };
        // A daemon thread, so one still waiting for dialogs does not keep the JVM running.
        t.setDaemon(true);
        t.start();
        return t;
    }

    /** A landlord saved with the given share of a stored building, as the landlord's share list saves it. */
    public static Owner landlordOwning(Building b, String first, String last, String percent) throws Exception {
        Owner o = new Owner();
        o.setFirstName(first);
        o.setLastName(last);
        o.setFlags(1);
        // The owner is saved first, so its id exists before the share's record id is set to it.
        CustomerData.save(o);
        AssociationRecord share = new AssociationRecord(b);
        share.setRecordId(o.getId());
        share.setAmountText(percent);
        Vector shares = new Vector();
        shares.add(share);
        // The share is saved on its own through LandlordBuildingAssociation, apart from the
        // owner's save.
        LandlordBuildingAssociation.saveAll(shares);
        return o;
    }
}
