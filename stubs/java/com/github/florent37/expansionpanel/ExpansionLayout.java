/*
 * A small replacement of the ExpansionPanel library's ExpansionLayout, written for this app from
 * its callers (MyAgentActivity): a container whose children show when it is expanded and are
 * gone when it is collapsed. It starts collapsed; an ExpansionHeader beside it toggles it.
 * Changes are immediate (the animated flag is accepted but nothing is animated).
 */
package com.github.florent37.expansionpanel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ExpansionLayout extends FrameLayout {

    public interface Listener {
        void onExpansionChanged(ExpansionLayout expansionLayout, boolean expanded);
    }

    private final List<Listener> listeners = new ArrayList<>();
    private boolean expanded;

    public ExpansionLayout(Context context) {
        this(context, null);
    }

    public ExpansionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        showChildren();
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void collapse(boolean animated) {
        setExpanded(false);
    }

    public void toggle(boolean animated) {
        setExpanded(!expanded);
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    private void setExpanded(boolean expanded) {
        boolean changed = this.expanded != expanded;
        this.expanded = expanded;
        showChildren();
        if (changed) {
            for (Listener listener : new ArrayList<>(listeners)) listener.onExpansionChanged(this, expanded);
        }
    }

    private void showChildren() {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setVisibility(expanded ? VISIBLE : GONE);
    }
}
