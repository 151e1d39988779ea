/*
 * Builds Swing table models for work order reports from ContactRecord lists. Each public ...ByDate
 * or ...ForTenant method fetches a Vector from WorkOrderData and passes it to one of five row
 * builders; the builder fixes both the column layout and the table model class. The general layout
 * has four columns (id, description, status, comment). The other builders add a leading fifth
 * column holding the building, tenant or vendor name. Ids are converted to strings before they are
 * stored.
 */
package com.drarara.sql.reports;

import com.drarara.data.ContactRecord;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.WorkOrderData;
import com.drarara.sql.reports.tablemodels.workorder.AllWorkorderTableModel;
import com.drarara.sql.reports.tablemodels.workorder.BuildingUnitWorkorderTableModel;
import com.drarara.sql.reports.tablemodels.workorder.BuildingWorkorderTableModel;
import com.drarara.sql.reports.tablemodels.workorder.TenantWorkorderTableModel;
import com.drarara.sql.reports.tablemodels.workorder.VendorWorkorderTableModel;

import java.util.Date;
import java.util.Vector;

import javax.swing.table.TableModel;

/**
 * @info This class is designed for encapsulating all the logic associated with the workorder report on the
 *       client-side.
 */

public final class WorkOrderReports 
{

    /**
     * Uses the array form from getAllWorkOrders and fills a String[][] directly, which gives the
     * same four columns as workOrderModel.
     */
    private static TableModel loadWorkOrderModel() throws AccessException
    {
        ContactRecord[] lm = WorkOrderData.getAllWorkOrders();
        
        String[][] rows = new String[lm.length][];
        
        for (int i = 0; i < lm.length; i++) 
        {
            rows[i] = new String[4];
            
            rows[i][0] = Integer.toString(lm[i].getId());
            rows[i][1] = lm[i].getDescription();
            rows[i][2] = lm[i].getStatus();
            rows[i][3] = lm[i].getComment();
        
        }
        
        return new AllWorkorderTableModel(rows);
    }

    /**
     * Each row is created as String[4] inside the Object[][], so every value stored in it must be
     * a String at run time, or Java throws ArrayStoreException.
     */
    public static TableModel workOrderModel(Vector workOrders)
    {
        Object[][] rows = new Object[workOrders.size()][];
        
        for (int i = 0; i < workOrders.size(); i++) 
        {
            ContactRecord lm = (ContactRecord) workOrders.elementAt(i);
        
            rows[i] = new String[4];
            
            rows[i][0] = Integer.toString(lm.getId());
            rows[i][1] = lm.getDescription();
            rows[i][2] = lm.getStatus();
            rows[i][3] = lm.getComment();
        
        }
        
        return new AllWorkorderTableModel(rows);
    }

    /**
     * Building name first, then id, description, status and comment, for
     * BuildingUnitWorkorderTableModel; only workOrderModelForTenant uses it.
     */
    private static TableModel workOrderDetailModel(Vector workOrders)
    {
        Object[][] rows = new Object[workOrders.size()][];
        
        for (int i = 0; i < workOrders.size(); i++) 
        {
            ContactRecord lm = (ContactRecord) workOrders.elementAt(i);
        
            rows[i] = new Object[5];
            
            rows[i][0] = lm.getBuildingName();
            rows[i][1] = Integer.toString(lm.getId());
            rows[i][2] = lm.getDescription();
            rows[i][3] = lm.getStatus();
            rows[i][4] = lm.getComment();
        }
        
        return new BuildingUnitWorkorderTableModel(rows);
    }
    
    /**
     * Five-column layout with the building name first, feeding BuildingWorkorderTableModel. Only
     * workOrderDetailModelByDate calls it.
     */
    private static TableModel workOrderCodeModel(Vector workOrders)
    {
        Object[][] rows = new Object[workOrders.size()][];
        
        for (int i = 0; i < workOrders.size(); i++) 
        {
            ContactRecord lm = (ContactRecord) workOrders.elementAt(i);
        
            rows[i] = new Object[5];
            
            rows[i][0] = lm.getBuildingName();
            rows[i][1] = Integer.toString(lm.getId());
            rows[i][2] = lm.getDescription();
            rows[i][3] = lm.getStatus();
            rows[i][4] = lm.getComment();
        }
        
        return new BuildingWorkorderTableModel(rows);
    }
 
    /**
     * Tenant name leads the five columns for TenantWorkorderTableModel; it is fed only by
     * workOrderCodeModelByDate, with orders from getWorkOrdersWithTenant.
     */
    private static TableModel workOrderMaintModel(Vector workOrders)
    {
        Object[][] rows = new Object[workOrders.size()][];
        
        for (int i = 0; i < workOrders.size(); i++) 
        {
            ContactRecord lm = (ContactRecord) workOrders.elementAt(i);
        
            rows[i] = new Object[5];
            
            rows[i][0] = lm.getTenantName();
            rows[i][1] = Integer.toString(lm.getId());
            rows[i][2] = lm.getDescription();
            rows[i][3] = lm.getStatus();
            rows[i][4] = lm.getComment();
        }
        
        return new TenantWorkorderTableModel(rows);
    }
    
    /**
     * Vendor name leads the five columns for VendorWorkorderTableModel; it is fed only by
     * workOrderMaintModelByDate.
     */
    private static TableModel workOrderTypeModel(Vector workOrders)
    {
        Object[][] rows = new Object[workOrders.size()][];
        
        for (int i = 0; i < workOrders.size(); i++) 
        {
            ContactRecord lm = (ContactRecord) workOrders.elementAt(i);
        
            rows[i] = new Object[5];
            
            rows[i][0] = lm.getVendorName();
            rows[i][1] = Integer.toString(lm.getId());
            rows[i][2] = lm.getDescription();
            rows[i][3] = lm.getStatus();
            rows[i][4] = lm.getComment();
        }
        
        return new VendorWorkorderTableModel(rows);
    }
    

   /**
    * Work orders in the date range, in the plain four-column layout.
    */
   public static TableModel workOrderModelByDate(Date start, Date end) throws AccessException
   {
        Vector wm = WorkOrderData.getWorkOrdersByDateRange(start, end);
       
        return workOrderModel(wm);
   }
   
   /**
    * Pairs the query that carries building names with the layout that puts the building name
    * first.
    */
   public static TableModel workOrderDetailModelByDate(Date start, Date end) throws AccessException
   {
        Vector wm = WorkOrderData.getWorkOrdersWithBuilding(start, end);
       
        return workOrderCodeModel(wm);
   }

    /**
     * Pairs the tenant-enriched query with the tenant-first layout.
     */
    public static TableModel workOrderCodeModelByDate(Date start, Date end) throws AccessException
   {
        Vector wm = WorkOrderData.getWorkOrdersWithTenant(start, end);
       
        return workOrderMaintModel(wm);
   }
   
 
    /**
     * buildingId selects the building whose unit-level orders are listed; the rows use the
     * building-first detail layout.
     */
    public static TableModel workOrderModelForTenant(int buildingId, Date start, Date end) throws AccessException
    {
        Vector wm = WorkOrderData.getBuildingWorkOrdersWithUnit(buildingId, start, end);
       
        return workOrderDetailModel(wm);
    }
    
    /**
     * Pairs the vendor-enriched query with the vendor-first layout.
     */
    public static TableModel workOrderMaintModelByDate(Date start, Date end) throws AccessException
    {
        Vector wm = WorkOrderData.getWorkOrdersWithVendor(start, end);
       
        return workOrderTypeModel(wm);
    }

    /**
     * This method and the three below it differ only in the WorkOrderData filter they call. All
     * four use the four-column workOrderModel layout, so the field they filter on never appears as
     * a column.
     */
    public static TableModel workOrderDetailModelForTenant(int buildingId, Date start, Date end) throws AccessException
    {
        Vector wm = WorkOrderData.getWorkOrdersByBuilding(buildingId, start, end);
       
        return workOrderModel(wm);
    }
    
    public static TableModel workOrderCodeModelForTenant(int buildingId, Date start, Date end) throws AccessException
    {
        Vector wm = WorkOrderData.getWorkOrdersByTenant(buildingId, start, end);
       
        return workOrderModel(wm);
    }
 
    public static TableModel workOrderMaintModelForTenant(int buildingId, Date start, Date end) throws AccessException
    {
        Vector wm = WorkOrderData.getWorkOrdersByUnit(buildingId, start, end);
       
        return workOrderModel(wm);
    }
    
    public static TableModel workOrderTypeModelForTenant(int buildingId, Date start, Date end) throws AccessException
    {
        Vector wm = WorkOrderData.getWorkOrdersByVendor(buildingId, start, end);
       
        return workOrderModel(wm);
    }
 
}
