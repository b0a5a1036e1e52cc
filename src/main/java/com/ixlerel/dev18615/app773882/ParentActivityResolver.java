package com.ixlerel.dev18615.app773882;

import java.util.Arrays;

final class ParentActivityResolver {

    /**
     * Returns the index of the activity's class name in its parent class names array, or -1.
     */
    static int findParentIndex(AndromoActivity activity) {
        return Arrays.asList(activity.getParentClassNamesArray()).indexOf(activity.getClass().getName());
    }
}
