package com.drarara.ui.reports.other.comparators;

import com.drarara.data.Building;

import java.util.Comparator;
import java.util.Vector;

public class BuildingNameComparator implements Comparator{

	public int compare(Object a, Object b) {
		Vector v1 = (Vector) a;
		Vector v2 = (Vector) b;
		String s1 = "";
		String s2 = "";
		// Element 0 must be a Building or null; any other type throws ClassCastException.
		Building building = (Building) v1.elementAt(0);
		//in case an invoice is not associated with a building
		if (building == null || building.getId() == -1) {
			s1 = "";
		} else {
			s1 = building.getName();
		}
		//do the same for the second case
		building = (Building) v2.elementAt(0);
		if (building == null || building.getId() == -1) {
			s2 = "";
		} else {
			s2 = building.getName();
		}

		//now compare
		if (s1.compareTo(s2) != 0 ) return s1.compareTo(s2);
		else {
			String unit1 = v1.elementAt(1).toString();
			String unit2 = v2.elementAt(1).toString();
			return unit1.compareTo(unit2);
		}
	}
}
