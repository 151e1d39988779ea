/*
 * Orders Tag objects by their description text: numeric descriptions come first from highest to
 * lowest, then blank descriptions, then "NSF" entries.
 */
package com.drarara.ui.accounting.colorcode.comparators;

import com.drarara.data.accountdata.Tag;
import com.drarara.utils.StringUtils;

import java.util.Comparator;

public class NsfAwareComparator implements Comparator {
    /**
     * NSF and blank values sort last; numbers sort from highest to lowest.
     */
    public int compare(Object o1, Object o2) {
        Tag tag1 = (Tag) o1;
        Tag tag2 = (Tag) o2;

        // NSF is tested before blank, so NSF goes after blank descriptions too; two NSF tags
        // compare equal.
        if ("NSF".equals(tag1.getDescription())) {
            return "NSF".equals(tag2.getDescription()) ? 0 : 1;
        } else if ("NSF".equals(tag2.getDescription())) {
            return -1;
        } else {
            if (StringUtils.isBlank(tag1.getDescription())) {
                return StringUtils.isBlank(tag2.getDescription()) ? 0 : 1;
            }

            if (StringUtils.isBlank(tag2.getDescription())) {
                return -1;
            }

            Integer one = null;
            Integer two = null;
            // If either description is not an integer, the pair counts as equal.
            try {
                one = new Integer(tag1.getDescription());
                two = new Integer(tag2.getDescription());
            } catch (NumberFormatException e) {
                return 0;
            }

            // Operands are reversed for descending order: with o1 "5" and o2 "12" this is
            // 12.compareTo(5), which is positive, so "5" sorts after "12".
            return two.compareTo(one);
        }


    }
}
