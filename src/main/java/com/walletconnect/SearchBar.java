/*
 * Contract for a search bar: query text and listener, enabled and expanded state, collapse, the
 * selected Parser, parser removal, and holder creation from a data source config.
 */
package com.walletconnect;

public interface SearchBar {
    SearchHolder createHolder(DataSourceConfig dataSource);

    Parser getSelected();

    boolean isEnabled();

    boolean isExpanded();

    void setOnQueryListener(OnQueryChangeAdapter listener);

    void setQuery(CharSequence charSequence);

    boolean removeItem(Parser parser);
    void collapse();
}
