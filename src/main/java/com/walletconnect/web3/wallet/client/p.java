/*
 * Implements the Sign client's wallet delegate by rebuilding each incoming Sign event as a
 * Web3Wallet model and handing it to the delegate stored at construction. Every callback reads the
 * Sign model's fields and builds the Web3Wallet counterpart, passing some nested parts through
 * static methods of a. It then calls the matching method on a_5. Result values are split with
 * instanceof checks, and a value of none of the checked subtypes ends in a thrown d89.
 */
package com.walletconnect.web3.wallet.client;

import com.walletconnect.android.Core;
import com.walletconnect.d89;
import com.walletconnect.dm7$a;
import com.walletconnect.sign.client.SignClient;

import java.util.LinkedHashMap;

// Forwards Sign client wallet events to the Web3Wallet delegate, converting the models on the way
public final class p implements SignClient.WalletDelegate {
    /**
     * Final, so it stays the delegate given at construction for every event this instance
     * forwards.
     */
    public final Web3Wallet.WalletDelegate a_5;

    /**
     * Assigning the argument to a Web3Wallet.WalletDelegate field means dm7$a has to be that type.
     * Null is not checked here, so a null delegate fails with a NullPointerException only when the
     * first event is forwarded.
     */
    public p(dm7$a delegate) {
        a_5 = delegate;
    }

    @Override
    public final void onSessionProposal(com.walletconnect.sign.client.a.m sessionProposal,
            com.walletconnect.sign.client.a.s verifyContext) {
        // The twelve proposal fields a through l are copied by position into b.j, and only g and h
        // go through a.e first. Because the constructor takes them by position, reordering either
        // side silently mismatches fields.
        b.j proposal = new b.j(sessionProposal.a, sessionProposal.b, sessionProposal.c, sessionProposal.d,
                sessionProposal.e, sessionProposal.f, a.e(sessionProposal.g), a.e(sessionProposal.h),
                sessionProposal.i, sessionProposal.j, sessionProposal.k, sessionProposal.l);
        // The verify context goes through a.c and is sent in the same call as the proposal, so the
        // delegate gets both together.
        b.n context = a.c(verifyContext);
        a_5.onSessionProposal(proposal, context);
    }

    @Override
    public final void onSessionRequest(com.walletconnect.sign.client.a.n sessionRequest,
            com.walletconnect.sign.client.a.s verifyContext) {
        // The nested request d supplies id, method and params for the inner b.k.a. The outer
        // session request supplies the rest.
        com.walletconnect.sign.client.a.n.a_2 request = sessionRequest.d;
        long requestId = request.a;
        String method = request.b;
        String params = request.c;
        b.k.a web3Request = new b.k.a(requestId, method, params);
        String chainId = sessionRequest.b;
        Core.Model.AppMetaData peerMetaData = sessionRequest.c;
        String topic = sessionRequest.a;
        // Constructor order is topic (a), chain id (b), peer metadata (c), then the inner request,
        // so the arguments match the Sign model's field order.
        b.k web3SessionRequest = new b.k(topic, chainId, peerMetaData, web3Request);
        b.n context = a.c(verifyContext);
        a_5.onSessionRequest(web3SessionRequest, context);
    }

    @Override
    public final void onSessionDelete(com.walletconnect.sign.client.a.c deletedSession) {
        // For the b subtype, topic is a and reason is b; b.h.b_2 takes them as topic then reason,
        // the reverse of the order they are read above.
        if (deletedSession instanceof com.walletconnect.sign.client.a.c.b) {
            com.walletconnect.sign.client.a.c.b success = (com.walletconnect.sign.client.a.c.b) deletedSession;
            String reason = success.b;
            String topic = success.a;
            b.h.b_2 web3Deleted = new b.h.b_2(topic, reason);
            a_5.onSessionDelete(web3Deleted);
            // Without this return, the later instanceof check fails for this subtype and execution
            // falls to the d89 throw.
            return;
        }
        if (deletedSession instanceof com.walletconnect.sign.client.a.c.a_2) {
            new b.h.a();
            throw null;
        }
        // Reached when deletedSession is neither checked subtype, including null, because
        // instanceof is false for null.
        throw new d89();
    }

    @Override
    public final void onSessionSettleResponse(com.walletconnect.sign.client.a.q settleSessionResponse) {
        if (settleSessionResponse instanceof com.walletconnect.sign.client.a.q.b) {
            // The session a of the b subtype goes through a.b, is wrapped in b.m.b_2 and
            // forwarded; the return keeps it from reaching the d89 throw below.
            b.g session = a.b(((com.walletconnect.sign.client.a.q.b) settleSessionResponse).a);
            b.m.b_2 web3Response = new b.m.b_2(session);
            a_5.onSessionSettleResponse(web3Response);
            return;
        }
        if (settleSessionResponse instanceof com.walletconnect.sign.client.a.q.a_2) {
            new b.m.a(null);
            throw null;
        }
        // A null response or any subtype other than the two checked reaches this throw.
        throw new d89();
    }

    @Override
    public final void onSessionUpdateResponse(com.walletconnect.sign.client.a.p sessionUpdateResponse) {
        // Both branches here produce a value, so one forwarding call after the if/else serves both
        // outcomes.
        b.l web3Response;
        if (sessionUpdateResponse instanceof com.walletconnect.sign.client.a.p.b) {
            com.walletconnect.sign.client.a.p.b success = (com.walletconnect.sign.client.a.p.b) sessionUpdateResponse;
            // Namespaces b go through a.d before being paired with topic a in b.l.b_2.
            LinkedHashMap namespaces = a.d(success.b);
            String topic = success.a;
            web3Response = new b.l.b_2(topic, namespaces);
        } else {
            // Checking before the cast means an unknown subtype or null throws d89 instead of
            // going on to the cast and field read.
            if (!(sessionUpdateResponse instanceof com.walletconnect.sign.client.a.p.a_2)) {
                throw new d89();
            }
            // Only the message a is forwarded; b.l.a is built from that string alone.
            String errorMessage = ((com.walletconnect.sign.client.a.p.a_2) sessionUpdateResponse).a;
            web3Response = new b.l.a(errorMessage);
        }
        a_5.onSessionUpdateResponse(web3Response);
    }

    @Override
    public final void onConnectionStateChange(com.walletconnect.sign.client.a.b state) {
        // Only field a of the state is carried into b.b_2.
        b.b_2 web3State = new b.b_2(state.a);
        a_5.onConnectionStateChange(web3State);
    }

    @Override
    public final void onError(com.walletconnect.sign.client.a.d error) {
        // Field a of the error is the only value carried into b.c.
        b.c web3Error = new b.c(error.a);
        a_5.onError(web3Error);
    }
}
