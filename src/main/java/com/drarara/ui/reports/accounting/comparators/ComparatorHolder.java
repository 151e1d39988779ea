/*
 * Declares an empty public class that holds no fields or methods.
 */
package com.drarara.ui.reports.accounting.comparators;

public class ComparatorHolder {
}
