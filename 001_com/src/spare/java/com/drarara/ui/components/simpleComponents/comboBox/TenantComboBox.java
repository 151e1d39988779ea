/*
 * Non-editable combo box of Tenant records from TenantDao, drawn by TenantNameRenderer. load fills
 * it with an empty Tenant first and then all tenants, and callers read or set the selection by row
 * id.
 */
package com.drarara.ui.components.simpleComponents.comboBox;

import com.drarara.data.Tenant;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.TenantDao;
import com.drarara.ui.components.common.renderers.TenantNameRenderer;
import com.drarara.utils.gui.ComboBoxUtils;

import java.util.Vector;

import javax.swing.JComboBox;

public class TenantComboBox extends JComboBox {
    public TenantComboBox() {
        super();
        setRenderer(new TenantNameRenderer());
        this.setEditable(false);
    }

    public Vector load() throws AccessException {
        ComboBoxUtils.prepare(this);

        Vector tenants = TenantDao.loadAllTenants();
        // The empty Tenant at index 0 gives a blank choice; it is also in the returned vector, so
        // index i there matches combo index i.
        tenants.add(0, new Tenant());
        for (int i = 0; i < tenants.size(); i++) {
            this.addItem(tenants.elementAt(i));
        }
        return tenants;
    }

    public Tenant getSelectedTenant() {
        return (Tenant) this.getSelectedItem();
    }

    /**
     * Returns -1 when nothing is selected; the blank first entry reports its own row id.
     */
    public int getSelectedId() {
        Tenant tenant = (Tenant) this.getSelectedItem();

        if (tenant == null)
            return (-1);
        else
            return tenant.getRowId();
    }

    /**
     * Selects the first tenant with the id; an unknown id leaves the selection unchanged.
     */
    public void selectById(int tenantId) {
        for (int i = 0; i < this.getItemCount(); i++) {
            Tenant cbx = (Tenant) this.getItemAt(i);

            if (cbx.getRowId() == tenantId) {
                this.setSelectedIndex(i);
                return;
            }
        }
    }
}
