/*
 * Sorts AssociationRecord objects by building name alone; two records with the same building name
 * compare as equal, whatever else differs.
 */
package com.drarara.ui.components.common.comparators.associations;

import com.drarara.data.associations.AssociationRecord;

import java.util.Comparator;

public final class AssociationComparator implements Comparator {
  public final int compare(Object object1, Object object2) {
    AssociationRecord record1 = (AssociationRecord) object1;
    AssociationRecord record2 = (AssociationRecord) object2;
    return record1.getBuildingName().compareTo(record2.getBuildingName());
  }
}
