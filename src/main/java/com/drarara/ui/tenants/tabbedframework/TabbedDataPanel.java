package com.drarara.ui.tenants.tabbedframework;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.drarara.data.Tenant;
import com.drarara.ui.tenants.TenantPanelBase;
import com.drarara.ui.tenants.TenantTabBase;
import com.drarara.ui.tenants.TenantWorkArea;
import com.drarara.ui.utils.ButtonIcons;
import com.drarara.ui.utils.PanelUtils;
import com.drarara.utils.gui.GuiColors;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * The data card of a TabbedContainer, containing the form with data of the selected record.
 * <br></br>
 * It also contains the basic operations manipulating TabbedController. This basic functionality can be
 * enough or extended by subclasses.
 * The following example will load a record when double clicked on a table row :
 * <code>
 * MyTabbedDataPanel extends TabbedDataPanel{
 * MyForm form;
 * <br></br>
 * MyTabbedDataPanel(TabbedContainer parent,TenantWorkArea host){
 *    super(parent,host);
 * }
 *<br></br>
 * public JPanel createPanel(){
 *   form=new MyForm(getHost());
 *   return form;
 * }
 *<br></br>
 * public void showData(Object data){
 *   form.setRecord((MyRecord)data);
 * }
 * }
 * </code>
 */
public abstract class TabbedDataPanel extends JPanel {

    /**
     * Null until TabbedContainer.setTenant passes a tenant down.
     */
    private Tenant tenant;
    private TabbedContainer parent;
    private JPanel panel;

    private JButton listButton=new JButton();
    private JButton newButton=new JButton();
    private JButton deleteButton=new JButton();

    private TenantWorkArea host;

    
    public abstract JPanel createPanel();

    public abstract void showData(Object data);

    public TabbedDataPanel(TabbedContainer parent,TenantWorkArea host){

        this.host=host;
        this.parent=parent;

        // Columns: 615px for the form, a 1px gap, a 72px centred button column and an 8px margin.
        // The single row is top aligned and grows.
        FormLayout formLayout = new FormLayout(
                "615px, 1px, center:72px, 8px",
                "top:default:grow");

        PanelBuilder builder = new PanelBuilder(formLayout);
        CellConstraints cellConstraints = new CellConstraints();

        // createPanel is abstract and called from this constructor, before subclass fields are
        // initialised. Subclasses assign their form inside createPanel and must not give that
        // field an initializer.
        panel=createPanel();

        builder.add(panel,cellConstraints.xy(1,1));

        // The order in this vector is the order of the buttons: new, list, delete.
        Vector buttons = new Vector();

        buttons.add(newButton);
        buttons.add(listButton);
        buttons.add(deleteButton);

        ButtonIcons.styleButton(newButton,"tabbedPanel/newTabbedButton");
        ButtonIcons.styleButton(listButton,"tabbedPanel/listTabbedButton");
        ButtonIcons.styleButton(deleteButton,"tabbedPanel/deleteTabbedButton");        

        builder.add(PanelUtils.createWideButtonPanel(buttons),cellConstraints.xy(3,1));

        setLayout(new BorderLayout(0,0));

        JPanel result=builder.getPanel();
        result.setBackground(GuiColors.BACKGROUND);

        add(result);

        // One listener serves all three buttons and dispatches by comparing the event source with
        // each button.
        addListeners(buttons,new ActionListener(){
            public void actionPerformed(ActionEvent event){
                Object button = event.getSource();

                if(button == newButton)
                    onNew(event);
                else if(button == listButton)
                    onList(event);
                else if(button == deleteButton)
                    onDelete(event);
            }
        });
    }

    public TenantWorkArea getHost(){
        return host;
    }

    /**
     * The panel from createPanel must be a TenantTabBase, or this cast fails. activate writes the
     * form values into its record.
     */
    public void refresh(){
        // The forms of the third part (TenantPanelBase) save their fields in canSave.
        if(panel instanceof TenantPanelBase) ((TenantPanelBase)panel).canSave();
        else ((TenantTabBase)panel).activate();
    }

    public void setTenant(Tenant tenant){
        this.tenant=tenant;
    }

    public TabbedContainer getTabbedPanel(){
        return parent;
    }

    private void addListeners(Vector buttons,ActionListener listener){
        for(int i=0;i<buttons.size();i++){
           ((JButton)buttons.elementAt(i)).addActionListener(listener);
        }
    }

    /**
     * Returns tenant that was last selected.
     */
    public Tenant getTenant(){
        return tenant;
    }

    /**
     * Create a new record to be added to the list, subclasses must override this.
     */
    public void onNew(ActionEvent event){
        // Default for panels that have no New action. Subclasses that show the New button must
        // override it.
        throw new RuntimeException("Please contact support,the new button is not functioning correctly");
    }

    public void onList(ActionEvent event){
        parent.showTable();
    }

    /**
     * The host is refreshed before the table card is shown.
     */
    public void onDelete(ActionEvent event){
        getHost().refresh();
        parent.showTable();
    }
}
