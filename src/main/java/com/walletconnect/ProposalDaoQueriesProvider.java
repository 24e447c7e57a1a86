/*
 * Two-argument function that takes a Scope2 and DefinitionParameters, resolves the SignDatabase
 * through DefinitionHelper.resolve and returns its proposal DAO queries.
 */
package com.walletconnect;

import com.walletconnect.sign.SignDatabase;

public final class ProposalDaoQueriesProvider extends Lambda implements Function2 {
    public static final ProposalDaoQueriesProvider INSTANCE = new ProposalDaoQueriesProvider();

    public ProposalDaoQueriesProvider() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object parameters) {
        return ((SignDatabase) DefinitionHelper.resolve((Scope2) scope, "$this$single", (DefinitionParameters) parameters, "it", SignDatabase.class, null))
                .getProposalDaoQueries();
    }
}
