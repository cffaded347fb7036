/*
 * A small replacement of the ExpansionPanel library's ExpansionLayoutCollection, written for this
 * app from its caller (MyAgentActivity): a group of ExpansionLayouts; with openOnlyOne(true),
 * expanding one collapses the others. A layout added twice is kept once.
 */
package com.github.florent37.expansionpanel.viewgroup;

import com.github.florent37.expansionpanel.ExpansionLayout;

import java.util.ArrayList;
import java.util.List;

public class ExpansionLayoutCollection {

    private final List<ExpansionLayout> layouts = new ArrayList<>();
    private boolean openOnlyOne = true;
    private final ExpansionLayout.Listener listener = (layout, expanded) -> {
        if (expanded && openOnlyOne) {
            for (ExpansionLayout other : layouts) {
                if (other != layout) other.collapse(true);
            }
        }
    };

    public void add(ExpansionLayout layout) {
        if (layout != null && !layouts.contains(layout)) {
            layouts.add(layout);
            layout.addListener(listener);
        }
    }

    public void openOnlyOne(boolean openOnlyOne) {
        this.openOnlyOne = openOnlyOne;
    }
}
