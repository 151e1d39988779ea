// Missing class written from its caller (LandlordBuildingDao): orders landlord-building links by building name.
package com.drarara.ui.components.common.comparators.associations;

import com.drarara.data.associations.BuildingAssociation;

import java.util.Comparator;

/**
 * Orders BuildingAssociation links by building name, as the 003 AssociationComparator does for
 * its association records.
 */
public final class LandlordBuildingComparator implements Comparator
{
	public final int compare(Object a_o1, Object a_o2)
	{
		BuildingAssociation a1 = (BuildingAssociation) a_o1;
		BuildingAssociation a2 = (BuildingAssociation) a_o2;
		return a1.getBuildingName().compareTo(a2.getBuildingName());
	}
}
