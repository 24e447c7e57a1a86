/*
 * Gives SearchBar implementations default behaviour: the setters and collapse do nothing,
 * isExpanded and removeItem return true only when the object is also an ExpandableSearchBar, and
 * isEnabled only when it is an EnabledSearchBar.
 */
package com.walletconnect;

public abstract class DefaultCallbacks implements SearchBar {
    @Override
    public void setOnQueryListener(QueryListener listener) {
    }

    @Override
    public boolean isExpanded() {
        return this instanceof ExpandableSearchBar;
    }

    @Override
    public void collapse() {
    }

    @Override
    public boolean isEnabled() {
        return this instanceof EnabledSearchBar;
    }

    @Override
    public boolean removeItem(SearchItem item) {
        return this instanceof ExpandableSearchBar;
    }

    @Override
    public void setQuery(CharSequence query) {
    }
}
