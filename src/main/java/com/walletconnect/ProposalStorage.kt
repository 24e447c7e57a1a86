/*
 * Stores session proposals in three tables: one proposal row, plus rows for the required and
 * optional namespaces linked by the proposal id. Reading a proposal runs the mapper, which
 * rebuilds both namespace maps with one query per child table. Deleting a proposal removes the
 * child rows and then the proposal, in the background.
 */
package com.walletconnect

import com.walletconnect.android.internal.common.scope
import com.walletconnect.sign.storage.data.dao.optionalnamespaces.OptionalNamespaceDaoQueries
import com.walletconnect.sign.storage.data.dao.proposal.ProposalDaoQueries
import com.walletconnect.sign.storage.data.dao.proposalnamespace.ProposalNamespaceDaoQueries
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProposalStorage(
    private val proposalQueries: ProposalDaoQueries,
    private val proposalNamespaceQueries: ProposalNamespaceDaoQueries,
    private val optionalNamespaceQueries: OptionalNamespaceDaoQueries
) {

    fun deleteProposal(key: String) {
        // Runs on the shared scope without waiting, so the rows may still exist when this call
        // returns.
        scope.launch {
            withContext(Dispatchers.IO) {
                // Child rows are deleted by proposer key before the parent row.
                proposalNamespaceQueries.deleteProposalNamespacesProposerKey(key)
                optionalNamespaceQueries.deleteProposalNamespacesProposerKey(key)
                proposalQueries.deleteProposal(key)
            }
        }
    }

    fun getProposal(proposerPubKey: String): SessionProposal {
        // executeAsOne throws when no row matches the key.
        return proposalQueries.getProposalByKey(proposerPubKey, ::mapProposalDaoToProposalVO).executeAsOne()
    }

    fun insertProposal(proposal: SessionProposal) {
        // An insert that conflicts with an existing row aborts with an exception rather than
        // overwriting it.
        proposalQueries.insertOrAbortSession(
            proposal.id,
            proposal.topic.value,
            proposal.proposerPublicKey,
            proposal.name,
            proposal.description,
            proposal.chains,
            proposal.methods,
            proposal.icon,
            proposal.url,
            proposal.properties,
            proposal.relayProtocol
        )

        val proposalId: Long = proposal.id

        proposal.requiredNamespaces.forEach { (chain, namespace) ->
            with(namespace) {
                proposalNamespaceQueries.insertOrAbortProposalNamespace(
                    proposalId,
                    chain,
                    methods,
                    events,
                    extensions
                )
            }
        }

        // A null optionalNamespaces stores no rows; reading such a proposal back yields an empty
        // map, not null.
        proposal.optionalNamespaces?.forEach { (chain, namespace) ->
            with(namespace) {
                optionalNamespaceQueries.insertOrAbortOptionalNamespace(
                    proposalId,
                    chain,
                    methods,
                    events,
                    extensions
                )
            }
        }
    }

    private fun mapProposalDaoToProposalVO(
        id: Long,
        topic: String,
        proposerPublicKey: String?,
        name: String?,
        description: String,
        chains: List<String>,
        url: String?,
        icon: String?,
        relayProtocol: String,
        properties: Map<String, String>?,
        methods: String
    ): SessionProposal {
        // Called once per proposal row by getProposal; each namespace row list is turned into a
        // chain-to-namespace map.
        val requiredNamespaces = proposalNamespaceQueries.getProposalNamespaces(id, ProposalNamespaceMapper.mapper).executeAsList().toMap()

        val optionalNamespaces = optionalNamespaceQueries.getOptionalNamespaces(id, OptionalNamespaceMapper.mapper).executeAsList().toMap()

        return SessionProposal(
            id,
            Topic(topic),
            proposerPublicKey,
            name,
            description,
            chains,
            methods,
            requiredNamespaces,
            optionalNamespaces,
            properties,
            relayProtocol,
            url,
            icon
        )
    }

}
