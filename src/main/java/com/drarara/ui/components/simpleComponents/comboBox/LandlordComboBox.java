/*
 * Non-editable combo box of Job records from LandlordDao.findAll, drawn by JobNameRenderer, with
 * an empty Job as the first choice. load fills it, and the selection is read and set by row id.
 * The methods after the existing comment only forward to load, getSelectedId, selectById and
 * getSelectedJob.
 */
package com.drarara.ui.components.simpleComponents.comboBox;

import com.drarara.data.Job;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.LandlordDao;
import com.drarara.ui.components.common.renderers.JobNameRenderer;
import com.drarara.utils.gui.ComboBoxUtils;

import java.util.Vector;

import javax.swing.JComboBox;

public class LandlordComboBox extends JComboBox {
    public LandlordComboBox() {
        super();
        setRenderer(new JobNameRenderer());
        this.setEditable(false);
    }

    public Vector load() throws AccessException {
        ComboBoxUtils.prepare(this);

        Vector Vs = LandlordDao.findAll();
        // Inserting the empty Job at index 0 before adding keeps the returned vector and the box
        // on the same indices.
        Vs.add(0, new Job());
        for (int i = 0; i < Vs.size(); i++) {
            this.addItem(Vs.elementAt(i));
        }
        return Vs;
    }

    public Job getSelectedJob() {
        return (Job) this.getSelectedItem();
    }

    /**
     * Returns -1 when nothing is selected; the blank first entry reports its own row id.
     */
    public int getSelectedId() {
        Job V = (Job) this.getSelectedItem();

        if (V == null)
            return (-1);
        else
            return V.getRowId();
    }

    /**
     * Linear scan in list order; the first Job with the row id is selected, and an unknown id
     * changes nothing.
     */
    public void selectById(int VId) {
        for (int i = 0; i < this.getItemCount(); i++) {
            Job cbx = (Job) this.getItemAt(i);

            if (cbx.getRowId() == VId) {
                this.setSelectedIndex(i);
                return;
            }
        }
    }

    // The names the other parts' callers use for load, the selected id and select-by-id.
    public Vector loadLandlords() throws AccessException
    {
        return load();
    }

    public Vector refresh() throws AccessException
    {
        return load();
    }

    public Vector refreshLandlords() throws AccessException
    {
        return load();
    }

    public Vector reloadLandlords() throws AccessException
    {
        return load();
    }

    public Vector reset() throws AccessException
    {
        return load();
    }

    public int getSelectedLandlordId()
    {
        return getSelectedId();
    }

    public void setSelectedId(int id)
    {
        selectById(id);
    }

    public void setSelectedLandlord(int id)
    {
        selectById(id);
    }

    public Job getSelectedLandlord() {
        return getSelectedJob();
    }
}
