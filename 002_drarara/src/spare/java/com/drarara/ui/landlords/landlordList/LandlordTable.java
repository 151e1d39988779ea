package com.drarara.ui.landlords.landlordList;

import com.drarara.data.Owner;
import com.drarara.exception.AccessException;
import com.drarara.sql.data.Landlords;
import com.drarara.ui.components.BaseTable;
import com.drarara.ui.components.dialogs.MessageDialogs;

/**
 * Used to present a list of landlords.
 */
public final class LandlordTable
	extends BaseTable
{

	/**
	 * Must match the index of "data" in COLUMN_NAMES and the last value of each row.
	 * configureColumns hides the same index through the literal 4.
	 */
	protected final static int DATA_COLUMN = 4;

	private LandlordListPanel owner;

	public final static String[] COLUMN_NAMES = {
		"Name"
		,"Address"
		,"Phone"
		,"Email"
		,"data"
	}; // end COLUMN_NAMES

	/**
	 * Constructor.
	 */
	public LandlordTable()
	{
		super("2612051237am");
	} // end LandlordTable

	/**
	 * The owner is the LandlordListPanel that is the parent
	 * 
	*/
	protected final void setOwner(LandlordListPanel owner)
	{
		this.owner = owner;
	} // end setOwner

	/**
	 * @see com.drarara.ui.components.BaseTable#getColumnNames()
	 */
	@Override
	public final Object[] getColumnNames()
	{
		return COLUMN_NAMES;
	} // end getColumnNames

	/**
	 * @see com.drarara.ui.components.BaseTable#onRowActivated()
	 */
	@Override
	public final void onRowActivated()
	{
		owner.viewSelected();
	} // end onRowActivated

	/**
	 * @see com.drarara.ui.components.BaseTable#buildRows()
	 */
	@Override
	public final Object[][] buildRows()
	{
		Owner[] landlords = null;
		try
		{
			landlords = Landlords.getLandlords();
		}
		catch (AccessException d)
		{
			MessageDialogs.showMessage(this
			, "Error loading the landlords from the database : " + d.getMessage()
			, "Error loading data from the database");
			// Returns null, not an empty array, after showing the error.
			return null;
		} // end catch () 

		Object[][] rows = new Object[landlords.length][];
		for (int i = 0; i < landlords.length; i++)
		{
			rows[i] = new Object[] {
				((landlords[i].getType() == 1) 
								 ? landlords[i].getBusinessName() 
								 : landlords[i].getPersonName())
				,landlords[i].getAddress()
				,landlords[i].getPhone()
				,landlords[i].getEmail()
				,landlords[i]
			}; // end rows
		} // end for

		return rows;
	} // end buildRows

    @Override
    public final void configureColumns()
    {
        hideColumn(4); 
    } // end configureColumns
	
	/**
	 * Returns the Landlord that corresponds to the selected row
	 * in the table and loads its details.
	 */
	public final Owner getSelectedLandlord()
		throws AccessException
	{
		// The view index from getSelectedRow is used directly on the model, so the two must be in
		// the same order. With no selection the index is -1.
		Owner landlord = (Owner)getTable().getModel()
													 .getValueAt(
													   getTable().getSelectedRow()
													 ,DATA_COLUMN
													 );
		// Details are loaded into the Landlord object held in the row, so the table's copy is
		// updated too.
		Landlords.loadLandlordDetails(landlord);
		return landlord;
	} // end getSelectedLandlord

	/**
	 * Returns the Landlord that corresponds to the given row
	 * in the table.
	 */
	public final Owner getLandlordAt(int rowIndex)
		throws AccessException
	{
		Owner landlord = (Owner)getTable()
																	.getModel()
																	.getValueAt(
																		rowIndex
																		,DATA_COLUMN);
		return landlord;
	} // end getLandlordAt

} // end LandlordTable
