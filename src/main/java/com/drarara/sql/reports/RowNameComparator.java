package com.drarara.sql.reports;

import com.drarara.data.Building;
import com.drarara.data.utils.BuildingNames;
import com.drarara.ui.reports.all.comparators.ArrayColumnComparator;

/** 
 * Sorts rows by building name, or by the string in the first column,
 * then falls back to the base column comparison
 */
  final class RowNameComparator extends ArrayColumnComparator {
     boolean useBuildingName;
   public RowNameComparator( boolean flag){
     // The 4 goes to ArrayColumnComparator, whose comparison decides only when the names are
     // equal.
     super(4);
     useBuildingName = flag;
   }

   @Override
   public final int compare(Object obj1, Object obj2) {
       final Object[] row1 = (Object[]) obj1;
       final Object[] row2 = (Object[]) obj2;
       String s1 = null;
       String s2 = null;  

       // With the flag set, column 0 must hold a Building; otherwise it must hold a String. A null
       // name throws in compareTo.
       if(useBuildingName){
          s1 = BuildingNames.displayName((Building)row1[0]);
          s2 = BuildingNames.displayName((Building)row2[0]);
       } else {
               s1 = (String) row1[0];
               s2 = (String) row2[0];
       }
       int order = s1.compareTo(s2);
       if(order != 0) return order;

      return super.compare(obj1, obj2);

    }
}
