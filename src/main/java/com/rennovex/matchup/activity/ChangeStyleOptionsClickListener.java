/*
 * Catalog checkbox listener whose id is the option's list index and whose tag is its text.
 */
package com.rennovex.matchup.activity;

import java.util.List;

/**
 * Checkbox of a catalog option, keyed by its index in the option list; behaves as
 * ChangeStyleOptionClickListener does for that option.
 */
class ChangeStyleOptionsClickListener extends ChangeStyleOptionClickListener {

    ChangeStyleOptionsClickListener(ChangeStyleActivity activity, int index, List<String> options) {
        // An index outside options throws IndexOutOfBoundsException while the listener is being
        // built.
        super(activity, index, options.get(index));
    }
}
