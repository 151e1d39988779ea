/*
 * Builds Swing table models of work orders fetched through WorkOrderData. toWorkOrderModel makes
 * four-column rows of id, date text, title and data name; four other builders put a resolved
 * Building, Tenant, BuildingUnit or Vendor in front. The resolvers treat an id of -1 as no link
 * and return a placeholder without querying. A lookup failure in a five-column builder is logged
 * and shown, and yields an empty model, while fetch failures reach the caller. Each public report
 * method also has a second public name that only delegates to it.
 */
package com.drarara.sql.reports;

import com.drarara.data.Building;
import com.drarara.data.BuildingUnit;
import com.drarara.data.Tenant;
import com.drarara.data.Vendor;
import com.drarara.data.WorkOrder;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.BuildingRepository;
import com.drarara.sql.data.BuildingUnitDao;
import com.drarara.sql.data.VendorDao;
import com.drarara.sql.data.WorkOrderData;
import com.drarara.sql.data.TenantSql;
import com.drarara.sql.reports.tablemodels.workorder.BuildingWorkorderTableModel;
import com.drarara.sql.reports.tablemodels.workorder.TenantWorkorderTableModel;
import com.drarara.sql.reports.tablemodels.workorder.VendorWorkorderTableModel;
import com.drarara.sql.reports.tablemodels.workorder.UnitWorkorderTableModel;
import com.drarara.sql.reports.tablemodels.workorder.WorkorderTableModel;
import com.drarara.ui.components.dialogs.MessageBox;
import com.drarara.utils.AppLogger;

import java.util.Date;
import java.util.Vector;

import javax.swing.table.TableModel;

public final class WorkOrderReports {

	/**
	 * Fetches all work orders into String rows with the same four-column order that
	 * toWorkOrderModel uses for WorkorderTableModel.
	 */
	private static TableModel allWorkOrdersModel() throws AccessException {
		WorkOrder[] workorders = WorkOrderData.getAllWorkOrders();
		String[][] content = new String[workorders.length][];
		for (int i = 0; i < workorders.length; i++) {
			content[i] = new String[4];
			// The numeric id is stored as its decimal string, like every other cell in these rows.
			content[i][0] = Integer.toString(workorders[i].getId());
			content[i][1] = workorders[i].getDateText();
			content[i][2] = workorders[i].getTitle();
			content[i][3] = workorders[i].getWorkOrderDataName();
		}

		return new WorkorderTableModel(content);
	}

	/** 002's name for toWorkOrderModel. */
	public static TableModel workOrderModel(Vector workorders) {
		return toWorkOrderModel(workorders);
	}

	public static TableModel toWorkOrderModel(Vector workorders) {
		Object[][] content = new Object[workorders.size()][];

		for (int i = 0; i < workorders.size(); i++) {
			WorkOrder workorder = (WorkOrder) workorders.elementAt(i);
			// The rows are String[] even though content is Object[][]. Java's array store check
			// means only Strings may be put in them; anything else throws ArrayStoreException.
			content[i] = new String[4];
			content[i][0] = Integer.toString(workorder.getId());
			content[i][1] = workorder.getDateText();
			content[i][2] = workorder.getTitle();
			content[i][3] = workorder.getWorkOrderDataName();
		}
		return new WorkorderTableModel(content);
	}

	/**
	 * Each row resolves its unit, so every work order can cost a query. Any AccessException
	 * drops the rows built so far, logs it, shows the load-error dialog and returns an empty model
	 * instead of rethrowing.
	 */
	private static TableModel toUnitWorkOrderModel(Vector workorders) {
		Object[][] content = new Object[workorders.size()][];
		try {

			for (int i = 0; i < workorders.size(); i++) {
				WorkOrder workorder = (WorkOrder) workorders.elementAt(i);
				// Object[5] lets column 0 hold the BuildingUnit object itself.
				// UnitWorkorderTableModel decides how it is displayed.
				content[i] = new Object[5];
				content[i][0] = resolveUnit(workorder);
				content[i][1] = Integer.toString(workorder.getId());
				content[i][2] = workorder.getDateText();
				content[i][3] = workorder.getTitle();
				content[i][4] = workorder.getWorkOrderDataName();
			}
			return new UnitWorkorderTableModel(content);
		} catch (AccessException e) {
			AppLogger.logException(e);
			MessageBox.showDatabaseLoadError();
			return new UnitWorkorderTableModel(new Object[][] {});
		}
	}

	/**
	 * Same layout and failure handling as toUnitWorkOrderModel, with the resolved Building in
	 * column 0.
	 */
	private static TableModel toBuildingWorkOrderModel(Vector workorders) {
		Object[][] content = new Object[workorders.size()][];
		try {

			for (int i = 0; i < workorders.size(); i++) {
				WorkOrder workorder = (WorkOrder) workorders.elementAt(i);
				content[i] = new Object[5];
				content[i][0] = resolveBuilding(workorder);
				content[i][1] = Integer.toString(workorder.getId());
				content[i][2] = workorder.getDateText();
				content[i][3] = workorder.getTitle();
				content[i][4] = workorder.getWorkOrderDataName();
			}
			return new BuildingWorkorderTableModel(content);
		} catch (AccessException e) {
			AppLogger.logException(e);
			MessageBox.showDatabaseLoadError();
			return new BuildingWorkorderTableModel(new Object[][] {});
		}
	}

	/**
	 * Same pattern with the resolved Tenant in column 0. A work order whose typeId is -1 gets a
	 * blank Tenant rather than a query.
	 */
	private static TableModel toTenantWorkOrderModel(Vector workorders) {
		Object[][] content = new Object[workorders.size()][];
		try {
			for (int i = 0; i < workorders.size(); i++) {
				WorkOrder workorder = (WorkOrder) workorders.elementAt(i);
				content[i] = new Object[5];
				content[i][0] = resolveTenant(workorder);
				content[i][1] = Integer.toString(workorder.getId());
				content[i][2] = workorder.getDateText();
				content[i][3] = workorder.getTitle();
				content[i][4] = workorder.getWorkOrderDataName();
			}
			return new TenantWorkorderTableModel(content);
		} catch (AccessException e) {
			AppLogger.logException(e);
			MessageBox.showDatabaseLoadError();
			return new TenantWorkorderTableModel(new Object[][] {});
		}
	}

	/**
	 * Same pattern with the resolved Vendor in column 0. A sequence of -1 gives a blank Vendor
	 * rather than a query.
	 */
	private static TableModel toVendorWorkOrderModel(Vector workorders) {
		Object[][] content = new Object[workorders.size()][];
		try {
			for (int i = 0; i < workorders.size(); i++) {
				WorkOrder workorder = (WorkOrder) workorders.elementAt(i);
				content[i] = new Object[5];
				content[i][0] = resolveVendor(workorder);
				content[i][1] = Integer.toString(workorder.getId());
				content[i][2] = workorder.getDateText();
				content[i][3] = workorder.getTitle();
				content[i][4] = workorder.getWorkOrderDataName();
			}
			return new VendorWorkorderTableModel(content);
		} catch (AccessException e) {
			AppLogger.logException(e);
			MessageBox.showDatabaseLoadError();
			return new VendorWorkorderTableModel(new Object[][] {});
		}
	}

	/**
	 * A kind of -1 means the work order has no building. A placeholder Building labelled "Single
	 * unit" is returned and no query is made. Any other kind is looked up by id.
	 */
	private static Building resolveBuilding(WorkOrder workorder)
			throws AccessException {
		if (workorder.getKind() == -1)
			return new Building("Single unit");
		return BuildingRepository.getById(workorder.getKind());
	}

	/**
	 * A typeId of -1 returns a new, empty Tenant without touching the database. Any other value is
	 * fetched by id.
	 */
	private static Tenant resolveTenant(WorkOrder workorder)
			throws AccessException {
		if (workorder.getTypeId() == -1)
			return new Tenant();
		return TenantSql.getById(workorder.getTypeId());
	}

	/**
	 * A stage of -1 returns a new, empty BuildingUnit without a query. Any other stage is fetched
	 * by id.
	 */
	private static BuildingUnit resolveUnit(WorkOrder workorder)
			throws AccessException {
		if (workorder.getStage() == -1)
			return new BuildingUnit();
		return BuildingUnitDao.getById(workorder.getStage());
	}

	/**
	 * A sequence of -1 returns a new, empty Vendor without a query. Any other sequence is fetched
	 * by id.
	 */
	private static Vendor resolveVendor(WorkOrder workorder)
			throws AccessException {
		if (workorder.getSequence() == -1)
			return new Vendor();
		return VendorDao.getVendorById(workorder.getSequence());
	}

	/** 002's name for workOrdersByDateRange. */
	public static TableModel workOrderModelByDate(Date fromDate, Date toDate)
			throws AccessException {
		return workOrdersByDateRange(fromDate, toDate);
	}

	public static TableModel workOrdersByDateRange(Date fromDate, Date toDate)
			throws AccessException {
		// Rows need no per-row lookups, so an AccessException here can only come from the fetch.
		return toWorkOrderModel(WorkOrderData.getWorkOrdersByDateRange(fromDate, toDate));
	}

	/** 002's name for buildingWorkOrdersByDateRange. */
	public static TableModel workOrderDetailModelByDate(Date fromDate, Date toDate)
			throws AccessException {
		return buildingWorkOrdersByDateRange(fromDate, toDate);
	}

	public static TableModel buildingWorkOrdersByDateRange(Date fromDate,
			Date toDate) throws AccessException {
		// The model builder catches lookup failures, shows them and returns an empty model. The
		// declared AccessException therefore comes only from the fetch.
		return toBuildingWorkOrderModel(WorkOrderData.getWorkOrdersWithBuilding(fromDate, toDate));
	}

	/** 002's name for unitWorkOrdersByDateRange. */
	public static TableModel workOrderCodeModelByDate(Date fromDate, Date toDate)
			throws AccessException {
		return unitWorkOrdersByDateRange(fromDate, toDate);
	}

	public static TableModel unitWorkOrdersByDateRange(Date fromDate,
			Date toDate) throws AccessException {
		// The fetch is the tenant-linked query, and rows go through toTenantWorkOrderModel, so
		// column 0 holds a resolved Tenant.
		return toTenantWorkOrderModel(WorkOrderData.getWorkOrdersWithTenant(fromDate, toDate));
	}

	/** 002's name for workOrdersForBuilding. */
	public static TableModel workOrderModelForTenant(int buildingId, Date fromDate, Date toDate)
			throws AccessException {
		return workOrdersForBuilding(buildingId, fromDate, toDate);
	}

	public static TableModel workOrdersForBuilding(int buildingId,
			Date fromDate, Date toDate) throws AccessException {
		// Restricted to buildingId and built with toUnitWorkOrderModel, so column 0 holds the
		// BuildingUnit of each work order.
		return toUnitWorkOrderModel(WorkOrderData.getBuildingWorkOrdersWithUnit(buildingId, fromDate,
				toDate));
	}

	/** 002's name for vendorWorkOrdersByDateRange. */
	public static TableModel workOrderMaintModelByDate(Date fromDate, Date toDate)
			throws AccessException {
		return vendorWorkOrdersByDateRange(fromDate, toDate);
	}

	public static TableModel vendorWorkOrdersByDateRange(Date fromDate,
			Date toDate) throws AccessException {
		return toVendorWorkOrderModel(WorkOrderData.getWorkOrdersWithVendor(fromDate, toDate));
	}

	/** 002's name for tenantWorkOrdersForBuilding. */
	public static TableModel workOrderDetailModelForTenant(int buildingId, Date fromDate, Date toDate)
			throws AccessException {
		return tenantWorkOrdersForBuilding(buildingId, fromDate, toDate);
	}

	public static TableModel tenantWorkOrdersForBuilding(int buildingId,
			Date fromDate, Date toDate) throws AccessException {

		// Plain four-column rows from getWorkOrdersByBuilding, with no per-row resolution.
		return toWorkOrderModel(WorkOrderData.getWorkOrdersByBuilding(buildingId, fromDate,
				toDate));
	}

	/** 002's name for unitWorkOrdersForBuilding. */
	public static TableModel workOrderCodeModelForTenant(int buildingId, Date fromDate, Date toDate)
			throws AccessException {
		return unitWorkOrdersForBuilding(buildingId, fromDate, toDate);
	}

	public static TableModel unitWorkOrdersForBuilding(int buildingId,
			Date fromDate, Date toDate) throws AccessException {

		// buildingId is passed as the first argument of getWorkOrdersByTenant, and the result uses
		// the plain four-column model.
		return toWorkOrderModel(WorkOrderData.getWorkOrdersByTenant(buildingId, fromDate,
				toDate));

	}

	/** 002's name for vendorWorkOrdersForBuilding. */
	public static TableModel workOrderMaintModelForTenant(int buildingId, Date fromDate, Date toDate)
			throws AccessException {
		return vendorWorkOrdersForBuilding(buildingId, fromDate, toDate);
	}

	public static TableModel vendorWorkOrdersForBuilding(int buildingId,
			Date fromDate, Date toDate) throws AccessException {

		// buildingId is passed to getWorkOrdersByUnit, and the rows use the plain four-column
		// model.
		return toWorkOrderModel(WorkOrderData.getWorkOrdersByUnit(buildingId, fromDate,
				toDate));

	}

	/** 002's name for buildingWorkOrdersForBuilding. */
	public static TableModel workOrderTypeModelForTenant(int buildingId, Date fromDate, Date toDate)
			throws AccessException {
		return buildingWorkOrdersForBuilding(buildingId, fromDate, toDate);
	}

	public static TableModel buildingWorkOrdersForBuilding(int buildingId,
			Date fromDate, Date toDate) throws AccessException {

		// buildingId is passed to getWorkOrdersByVendor. No vendor column is added; the rows use
		// the plain four-column model.
		return toWorkOrderModel(WorkOrderData.getWorkOrdersByVendor(buildingId, fromDate,
				toDate));

	}
}
