/*
 * A closed set of event types, each a final nested subclass, that describe wallet requests and
 * notifications: signing, transfers, adding or switching networks, watched assets, Venom messages,
 * session requests and raw JSON. Most subclasses only hold final fields, and their required
 * arguments are checked with Intrinsics.checkNotNullParameter, which throws on null. Many carry a
 * BigInteger requestId naming the request to answer. Only WebNotification overrides equals,
 * hashCode and toString, so every other event compares by identity.
 */
package com.walletconnect;

import digital.fenbenia.nekoton_ffi.Transaction;

import java.math.BigInteger;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

import fenbenia.digital.data.dto.browser.SignScreenTypeEnum;
import fenbenia.digital.data.dto.browser.params.AddETHChainDto;
import fenbenia.digital.data.dto.browser.params.TransferRequestDto;
import fenbenia.digital.data.dto.browser.params.WatchAssetParamDto;
import fenbenia.digital.data.dto.browser.params.venom.VenomExternalMessageParams;
import fenbenia.digital.data.dto.browser.params.venom.VenomSendExternalMessageDto;
import fenbenia.digital.data.dto.browser.params.venom.VenomSendMessageDto;
import fenbenia.digital.data.dto.walletConnect.WalletConnectRequestDto;
import fenbenia.digital.data.dto.walletConnect.WalletConnectSessionRequestDto;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public abstract class WalletConnectEvent {
    /**
     * Wraps a JSON string and compares by value; a null json is allowed.
     */
    public static final class WebNotification extends WalletConnectEvent {

        public final String json;

        public WebNotification(String json) {
            this.json = json;
        }

        @Override // java.lang.Object
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof WebNotification)) {
                return false;
            }
            // Intrinsics.areEqual treats two null json values as equal.
            return Intrinsics.areEqual(this.json, ((WebNotification) obj).json);
        }

        @Override // java.lang.Object
        public final int hashCode() {
            String str = this.json;
            if (str == null) {
                // A null json hashes to 0, which keeps hashCode consistent with equals.
                return 0;
            }
            return str.hashCode();
        }

        @Override // java.lang.Object
        public final String toString() {
            // toString labels the value SendResult(json=...).
            return "SendResult(json=" + this.json + ')';
        }
    }

    /**
     * Holds an address, an int chain id and an int request code. Nothing is null-checked, so
     * address may be null.
     */
    public static final class ConnectionInfo extends WalletConnectEvent {

        public final String address;

        public final int chainId;
        public final int requestCode;

        public ConnectionInfo(String address, int chainId, int requestCode) {
            this.address = address;
            this.chainId = chainId;
            this.requestCode = requestCode;
        }
    }

    /**
     * A required request id paired with a boolean flag.
     */
    public static final class RequestWithFlag extends WalletConnectEvent {

        public final BigInteger requestId;

        public final boolean flag;

        public RequestWithFlag(BigInteger requestID, boolean flag) {
            Intrinsics.checkNotNullParameter(requestID, "requestID");
            this.requestId = requestID;
            this.flag = flag;
        }
    }

    /**
     * Refers to a request by its id alone.
     */
    public static final class RequestById extends WalletConnectEvent {

        public final BigInteger requestId;

        public RequestById(BigInteger requestID) {
            Intrinsics.checkNotNullParameter(requestID, "requestID");
            this.requestId = requestID;
        }
    }

    /**
     * A chain description to add and the id of the request to answer. Both are required.
     */
    public static final class AddChainRequest extends WalletConnectEvent {

        public final AddETHChainDto newNetwork;

        public final BigInteger requestId;

        public AddChainRequest(AddETHChainDto newNetwork, BigInteger requestId) {
            Intrinsics.checkNotNullParameter(newNetwork, "newNetwork");
            Intrinsics.checkNotNullParameter(requestId, "requestId");
            this.newNetwork = newNetwork;
            this.requestId = requestId;
        }
    }

    /**
     * Network switch event: the network is required, chainName may be null, and switchAllowed is
     * passed through as given.
     */
    public static final class NetworkSwitch extends WalletConnectEvent {

        public final String chainName;

        public final String network;
        public final boolean switchAllowed;

        /**
         * The constructor takes the network first, then chainName, so the argument order differs
         * from the field order.
         */
        public NetworkSwitch(String newNetwork, String chainName, boolean switchAllowed) {
            Intrinsics.checkNotNullParameter(newNetwork, "newNetwork");
            this.network = newNetwork;
            this.chainName = chainName;
            this.switchAllowed = switchAllowed;
        }
    }

    /**
     * A network name and a request id, both required.
     */
    public static final class NetworkRequest extends WalletConnectEvent {

        public final String network;

        public final BigInteger requestId;

        public NetworkRequest(String network, BigInteger requestId) {
            Intrinsics.checkNotNullParameter(network, "network");
            Intrinsics.checkNotNullParameter(requestId, "requestId");
            this.network = network;
            this.requestId = requestId;
        }
    }

    /**
     * The asset to watch, which may be null, and the required request id.
     */
    public static final class WatchAssetRequest extends WalletConnectEvent {

        public final WatchAssetParamDto asset;

        public final BigInteger requestId;

        public WatchAssetRequest(WatchAssetParamDto watchAssetParamDto, BigInteger requestId) {
            Intrinsics.checkNotNullParameter(requestId, "requestId");
            this.asset = watchAssetParamDto;
            this.requestId = requestId;
        }
    }

    /**
     * Signing request: data, requestId and screenType are required. signers, fromAddress and
     * toAddress may be null.
     */
    public static final class SignRequest extends WalletConnectEvent {

        public final String data;

        public final String fromAddress;

        public final BigInteger requestId;

        /**
         * A boxed Integer, so a request may leave the chain id unset.
         */
        public final Integer chainId;

        public final SignScreenTypeEnum screenType;

        public final List<String> signers;

        public final String toAddress;

        public SignRequest(String data, BigInteger requestId, Integer chainId, SignScreenTypeEnum screenType, List<String> signers, String fromAddress, String toAddress) {
            Intrinsics.checkNotNullParameter(data, "data");
            Intrinsics.checkNotNullParameter(requestId, "requestId");
            Intrinsics.checkNotNullParameter(screenType, "screenType");
            this.data = data;
            this.requestId = requestId;
            this.chainId = chainId;
            this.screenType = screenType;
            this.signers = signers;
            this.fromAddress = fromAddress;
            this.toAddress = toAddress;
        }
    }

    /**
     * A transfer DTO, which may be null, with a required request id and an optional network name.
     */
    public static final class TransferRequest extends WalletConnectEvent {

        public final String network;

        public final BigInteger requestId;

        public final TransferRequestDto request;

        public TransferRequest(TransferRequestDto transferRequestDto, BigInteger requestId, String network) {
            Intrinsics.checkNotNullParameter(requestId, "requestId");
            this.request = transferRequestDto;
            this.requestId = requestId;
            this.network = network;
        }
    }

    /**
     * Venom send-message request: only requestId and methodName are null-checked, and the DTO,
     * addresses, key and needsApproval are stored as given.
     */
    public static final class VenomSendMessageRequest extends WalletConnectEvent {

        public final String methodName;
        public final boolean needsApproval;

        public final String publicKey;

        public final String senderAddress;

        public final BigInteger requestId;

        public final VenomSendMessageDto requestDto;

        public VenomSendMessageRequest(String methodName, String senderAddress, String publicKey, BigInteger requestId, VenomSendMessageDto requestDto, boolean needsApproval) {
            Intrinsics.checkNotNullParameter(requestId, "requestId");
            Intrinsics.checkNotNullParameter(methodName, "methodName");
            this.requestDto = requestDto;
            this.requestId = requestId;
            this.methodName = methodName;
            this.senderAddress = senderAddress;
            this.needsApproval = needsApproval;
            this.publicKey = publicKey;
        }
    }

    /**
     * External message request: requestId, methodName and senderAddress are required. The DTO,
     * publicKey, isInternal, params and recipient are stored unchecked.
     */
    public static final class VenomExternalMessageRequest extends WalletConnectEvent {

        public final VenomExternalMessageParams params;

        public final String publicKey;

        public final String senderAddress;

        public final boolean isInternal;

        public final String recipient;

        public final BigInteger requestId;

        public final VenomSendExternalMessageDto requestDto;

        public final String methodName;

        public VenomExternalMessageRequest(VenomSendExternalMessageDto requestDto, BigInteger requestId, String methodName, String publicKey, String senderAddress, boolean isInternal, VenomExternalMessageParams params, String recipient) {
            Intrinsics.checkNotNullParameter(requestId, "requestId");
            Intrinsics.checkNotNullParameter(methodName, "methodName");
            Intrinsics.checkNotNullParameter(senderAddress, "senderAddress");
            this.requestDto = requestDto;
            this.requestId = requestId;
            this.methodName = methodName;
            this.publicKey = publicKey;
            this.senderAddress = senderAddress;
            this.isInternal = isInternal;
            this.params = params;
            this.recipient = recipient;
        }
    }

    /**
     * The same transfer data as TransferRequest, without a network field.
     */
    public static final class TransferWithId extends WalletConnectEvent {

        public final TransferRequestDto request;

        public final BigInteger requestId;

        public TransferWithId(TransferRequestDto transferRequestDto, BigInteger requestId) {
            Intrinsics.checkNotNullParameter(requestId, "requestId");
            this.request = transferRequestDto;
            this.requestId = requestId;
        }
    }

    /**
     * Venom message request where requestDto and requestId are required. Unlike
     * VenomSendMessageRequest it has a recipient and no methodName.
     */
    public static final class VenomMessageRequest extends WalletConnectEvent {

        public final BigInteger requestId;
        public final boolean needsApproval;

        public final String publicKey;

        public final String senderAddress;

        public final VenomSendMessageDto requestDto;

        public final String recipient;

        public VenomMessageRequest(String senderAddress, String publicKey, String recipient, BigInteger requestId, VenomSendMessageDto requestDto, boolean needsApproval) {
            Intrinsics.checkNotNullParameter(requestDto, "requestDto");
            Intrinsics.checkNotNullParameter(requestId, "requestId");
            this.requestDto = requestDto;
            this.requestId = requestId;
            this.needsApproval = needsApproval;
            this.publicKey = publicKey;
            this.senderAddress = senderAddress;
            this.recipient = recipient;
        }
    }

    /**
     * Holds a Flow of pairs of a Transaction and a VenomUnsignedMessageHandler, together with the
     * request id and the raw request JSON. All three are required.
     */
    public static final class FlowTransactionRequest extends WalletConnectEvent {

        public final Flow<Pair<Transaction, VenomUnsignedMessageHandler>> flow;

        public final BigInteger requestId;

        public final String requestJson;

        public FlowTransactionRequest(Flow<Pair<Transaction, VenomUnsignedMessageHandler>> flow, BigInteger requestId, String requestJson) {
            Intrinsics.checkNotNullParameter(flow, "flow");
            Intrinsics.checkNotNullParameter(requestId, "requestId");
            Intrinsics.checkNotNullParameter(requestJson, "requestJson");
            this.flow = flow;
            this.requestId = requestId;
            this.requestJson = requestJson;
        }
    }

    /**
     * An event without data. Since equality is by identity, code that tests for it with == must
     * use this shared instance.
     */
    public static final class EmptyRequest extends WalletConnectEvent {

        public static final EmptyRequest instance = new EmptyRequest();
    }

    /**
     * Wraps a WalletConnect request DTO, which must be non-null.
     */
    public static final class RequestEvent extends WalletConnectEvent {
        public final WalletConnectRequestDto request;

        public RequestEvent(WalletConnectRequestDto sessionRequest) {
            super();
            Intrinsics.checkNotNullParameter(sessionRequest, "sessionRequest");
            request = sessionRequest;
        }
    }

    /**
     * Wraps a session request DTO; unlike RequestEvent it is not null-checked.
     */
    public static final class SessionRequestEvent extends WalletConnectEvent {
        public final WalletConnectSessionRequestDto session;

        public SessionRequestEvent(WalletConnectSessionRequestDto session) {
            this.session = session;
        }
    }

    /**
     * Every nested subclass builds on this no-argument constructor.
     */
    public WalletConnectEvent() {
    }
}
