/*
 * Checks the Pictures tab of the building card against a temporary database. A picture stored as
 * unconfirmed is confirmed by the building's save, read back through BuildingDataAccess, drawn
 * into the tab's grid on the Swing event thread, and removed when it is marked "delete" and saved
 * again. A second test opens the import progress dialog repeatedly for a task that ends at once,
 * and checks that the modal call returns each time.
 */
package com.drarara.buildings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.drarara.data.Building;
import com.drarara.data.Photo;
import com.drarara.sql.data.BuildingDataAccess;
import com.drarara.sql.data.ImageData;
import com.drarara.ui.buildings.BuildingWorkArea;
import com.drarara.ui.components.simpleComponents.ProgressDialog;
import com.drarara.ui.components.simpleComponents.ProgressListener;
import com.drarara.ui.components.tabbedComponents.images.ImageViewPanel;
import com.drarara.ui.components.tabbedComponents.images.core.ImageGrid;

/** A building's pictures: the Pictures tab of the building card keeps, shows and removes them. */
public class BuildingPicturesTest {

    /**
     * Each test gets its own empty database, so the picture count starts at zero.
     */
    @Before
    public void open() throws Exception {
        Screens.openDatabase();
    }

    @After
    public void close() throws Exception {
        Screens.closeDatabase();
    }

    @Test
    public void aBuildingsPictureIsAddedShownAndRemoved() throws Exception {
        BuildingWorkArea area = new BuildingWorkArea(null);
        area.navigateTo(BuildingWorkArea.ENTRY_KEY);
        area.newBuilding(true);
        Screens.type(area, "Name", "Maple Court");
        assertTrue(area.save());
        Building b = area.getBuilding();
        // Selecting the ImageViewPanel's tab makes the pictures tab showing, so Screens.show,
        // which skips hidden components outside tabbed panes, can find the grid later.
        assertNotNull(Screens.show(area, ImageViewPanel.class));

        // a picture imported as the pictures tab imports a file: stored at once, unconfirmed
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8 by 8 blank RGB image encoded as PNG gives real image bytes for the Photo and its
        // thumbnail.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        Photo front = new Photo("front", b.getId(), png.toByteArray(), true);
        front.generateThumbnail();
        // The picture is stored here, before the building's save, and is also added to the
        // building's image list so that the save below finds it.
        ImageData.saveImageForType(front, 0);
        b.getImages().add(front);
        // the building's save confirms it
        assertTrue(area.save());
        // One stored image after the save shows that the building's save kept the picture.
        assertEquals(1, ImageData.getBuildingImages(b.getId()).size());

        Building loaded = BuildingDataAccess.getBuilding(b.getId());
        BuildingDataAccess.populateBuilding(loaded);
        assertEquals(1, loaded.getImages().size());
        // the tab builds its thumbnails on the event thread, as Swing asks
        ImageGrid grid = null;
        // Polls up to 200 times at 50 ms intervals, about 10 seconds, because the grid may not
        // exist yet; the loop stops as soon as Screens.show finds it.
        for (int i = 0; i < 200 && (grid = Screens.show(area, ImageGrid.class)) == null; i++) {
            Thread.sleep(50);
        }
        // The cells container is the view of the grid's scroll pane.
        Container cells = (Container) Screens.show(grid, JScrollPane.class).getViewport().getView();
        // A Vector is used because its methods are synchronized, and both the listener's thread
        // and the test thread touch it.
        final Vector threads = new Vector();
        cells.addContainerListener(new ContainerAdapter() {
            public void componentAdded(ContainerEvent e) {
                // Records, for each cell added, whether it was added on the event dispatch thread.
                threads.add(Boolean.valueOf(SwingUtilities.isEventDispatchThread()));
            }
        });
        // Showing the building makes the grid add its cells; the next poll waits up to about 10
        // seconds for the first one.
        area.showBuilding(loaded);
        for (int i = 0; i < 200 && threads.isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertFalse(threads.isEmpty());
        // A FALSE entry would mean a cell was added off the event thread.
        assertFalse(threads.contains(Boolean.FALSE));
        ((Photo) loaded.getImages().elementAt(0)).setStatus("delete");
        // The photo marked "delete" on the loaded building, which the area now shows, is removed
        // by this save, leaving no stored images.
        assertTrue(area.save());
        assertEquals(0, ImageData.getBuildingImages(b.getId()).size());
    }

    /** The pictures tab's import dialog, as ImagePanel.importImages shows it, for a task that ends at once. */
    @Test(timeout = 60000)
    public void theImportDialogLetsItsCallerGoOnWhenItsTaskEndsAtOnce() throws Exception {
        // Twenty rounds run under a 60 second timeout, so a dialog that never closes holds
        // invokeAndWait and the test fails by timeout instead of hanging.
        for (int i = 0; i < 20; i++) {
            // A one-element array lets the anonymous Runnable hand the dialog back to the test
            // thread.
            final ProgressDialog[] dialog = new ProgressDialog[1];
            // The dialog is built and shown on the event thread, and invokeAndWait holds the test
            // thread until setVisible has returned.
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    dialog[0] = new ProgressDialog("Importing Images", "Importing images") {
                        @Override
                        public boolean runTask(ProgressListener handle) {
                            // Reports 100 at once and returns true, so the task ends as soon as it
                            // starts.
                            handle.setProgress(100, "All images imported");
                            return true;
                        }
                    };
                    dialog[0].setVisible(true); // modal: returns once the task's 100 hides it
                    dialog[0].dispose();
                }
            });
            // Once invokeAndWait has returned, the dialog must no longer be visible.
            assertFalse(dialog[0].isVisible());
        }
    }
}
