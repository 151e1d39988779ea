/*
 * Sorts Category objects by their type string and then by name, so categories group by type and
 * read alphabetically within each group.
 */
package com.drarara.ui.components.common.comparators.accounting;

import com.drarara.data.accountdata.Category;

import java.util.Comparator;

public final class CategoryComparator implements Comparator {
  public final int compare(Object object1, Object object2) {
    Category category1 = (Category) object1;
    Category category2 = (Category) object2;
    if (category1.getTypeString().compareTo(category2.getTypeString()) != 0) {
      return category1.getTypeString().compareTo(category2.getTypeString());
    }
    // Reached only on equal type strings.
    return category1.getName().compareTo(category2.getName());
  }
}
