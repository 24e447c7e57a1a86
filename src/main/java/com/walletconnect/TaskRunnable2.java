/*
 * Runnable that carries an int kind and two untyped objects; run() casts first and second
 * differently for each kind and does one job. Kind 0 hands a biometric result to an object on a
 * fragment's view model, created on first use. Kind 2 passes decoder counters to a listener. Kind
 * 3 processes one RTSP message given as a list of text lines: a response is matched to a pending
 * request by CSeq and dispatched on status and method, and a peer request is answered with 405.
 * Any kind outside 0 to 3 runs first as a Runnable and settles the future behind second. Callers
 * must pair each kind with the types its case casts to, or run() throws ClassCastException.
 */
package com.walletconnect;

import android.net.Uri;
import android.util.SparseArray;

import androidx.biometric.BiometricPrompt;

import com.google.android.exoplayer2.source.rtsp.RtspMediaSource;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.jvm.internal.Intrinsics;

public final class TaskRunnable2 implements Runnable {
    /**
     * Selects the case in run() and so fixes which runtime types first and second must have.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public TaskRunnable2(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (i) {
            case 0: {
                androidx.biometric.d fragment = (androidx.biometric.d) obj2;
                BiometricPrompt.b result = (BiometricPrompt.b) obj;
                androidx.biometric.g viewModel = fragment.E0;
                // The view model's e is created on first use, so a(result) below is never called
                // on null.
                if (viewModel.e == null) {
                    viewModel.e = new androidx.biometric.f();
                }
                viewModel.e.a(result);
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter((EmptySupportDatabase) obj2, "this$0");
                Intrinsics.checkNotNullParameter((String) obj, "$query");
                throw null;
            }
            case 2: {
                ResponseDispatcher.ResponseHolder responseHolder = (ResponseDispatcher.ResponseHolder) obj2;
                DecoderCounters counters = (DecoderCounters) obj;
                // getClass() only forces a NullPointerException when the holder is null, before
                // its listener is read.
                responseHolder.getClass();
                int sdkInt = BinarySearch.SDK_INT;
                responseHolder.listener.onEnabled(counters);
                return;
            }
            case 3: {
                com.google.android.exoplayer2.source.rtsp.d.b messageListener = (com.google.android.exoplayer2.source.rtsp.d.b) obj2;
                List list = (List) obj;
                com.google.android.exoplayer2.source.rtsp.d client = messageListener.this$0;
                // The raw incoming lines go to d.g before any parsing takes place.
                com.google.android.exoplayer2.source.rtsp.d.g(client, list);
                Pattern requestLinePattern = com.google.android.exoplayer2.source.rtsp.h.a;
                CharSequence firstLine = (CharSequence) list.get(0);
                Pattern statusLinePattern = com.google.android.exoplayer2.source.rtsp.h.b;
                // The first line decides the branch. A match with the pattern in h.b is handled as
                // a response to one of the client's own requests; anything else is handled as a
                // request from the peer.
                boolean isResponse = statusLinePattern.matcher(firstLine).matches();
                com.google.android.exoplayer2.source.rtsp.d.c sender = client.P;
                if (isResponse) {
                    Matcher matcher = statusLinePattern.matcher((CharSequence) list.get(0));
                    Checks.checkArgument(matcher.matches());
                    String group = matcher.group(1);
                    group.getClass();
                    // Group 1 of that first line is read as the numeric status, so a group 1 of
                    // "401" yields 401. A non-numeric group throws NumberFormatException, which
                    // the ConnectionException catch below does not handle.
                    int parseInt = Integer.parseInt(group);
                    int indexOf = list.indexOf("");
                    Checks.checkArgument(indexOf > 0);
                    List subList = list.subList(1, indexOf);
                    com.google.android.exoplayer2.source.rtsp.e.a headersBuilder = new com.google.android.exoplayer2.source.rtsp.e.a();
                    headersBuilder.b(subList);
                    com.google.android.exoplayer2.source.rtsp.e headers = new com.google.android.exoplayer2.source.rtsp.e(headersBuilder);
                    String lineSeparator = com.google.android.exoplayer2.source.rtsp.h.h;
                    lineSeparator.getClass();
                    // Body lines are joined with the separator held in h.h, with none before the
                    // first line or after the last. Two body lines "a" and "b" give a, separator,
                    // b; with nothing after the empty line the body is an empty string.
                    Iterator iterator = list.subList(indexOf + 1, list.size()).iterator();
                    StringBuilder sb = new StringBuilder();
                    try {
                        if (iterator.hasNext()) {
                            while (true) {
                                Object next = iterator.next();
                                Objects.requireNonNull(next);
                                ((Appendable) sb).append(next instanceof CharSequence ? (CharSequence) next : next.toString());
                                if (!iterator.hasNext()) {
                                    break;
                                }
                                ((Appendable) sb).append((CharSequence) lineSeparator);
                            }
                        }
                    } catch (IOException ex) {
                        throw new AssertionError(ex);
                    }
                    String body = sb.toString();
                    String cseqValue = headers.b("CSeq");
                    cseqValue.getClass();
                    // CSeq must be present and numeric. A missing header makes getClass() throw
                    // NullPointerException, and a bad value throws NumberFormatException.
                    int cseq = Integer.parseInt(cseqValue);
                    SparseArray<SentRequest> pendingRequests = client.O;
                    SentRequest request = pendingRequests.get(cseq);
                    // A response whose CSeq matches no pending request is dropped without any
                    // reply. A matched request is removed first, so a repeated response with the
                    // same CSeq is later ignored.
                    if (request != null) {
                        pendingRequests.remove(cseq);
                        com.google.android.exoplayer2.source.rtsp.d.e sessionListener = client.e;
                        int method = request.method;
                        try {
                            // For non-200 codes, 301 and 302 redirect, and a first qualifying 401
                            // is handled once. Every other code, including a 401 that does not
                            // qualify, falls through to the error report built from the method and
                            // status.
                            if (parseInt != 200) {
                                if (parseInt != 401) {
                                    if (parseInt == 301 || parseInt == 302) {
                                        // W is reset to 0 only when it is not already -1.
                                        if (client.W != -1) {
                                            client.W = 0;
                                        }
                                        String location = headers.b("Location");
                                        if (location == null) {
                                            ((com.google.android.exoplayer2.source.rtsp.f.a) sessionListener)
                                                    .b("Redirection without new location.", null);
                                            return;
                                        }
                                        // Q and S are both derived from the new location. A
                                        // request with method code 2 is then sent to Q under the
                                        // current session T, with an empty extra map.
                                        Uri uri = Uri.parse(location);
                                        client.Q = com.google.android.exoplayer2.source.rtsp.h.d(uri);
                                        client.S = com.google.android.exoplayer2.source.rtsp.h.b(uri);
                                        Uri redirectUri = client.Q;
                                        String sessionId = client.T;
                                        sender.getClass();
                                        sender.c(sender.a(2, sessionId, RegularMap.EMPTY, redirectUri));
                                        return;
                                    }
                                } else if (client.S != null && !client.Y) {
                                    String authHeaderName = com.google.android.exoplayer2.source.rtsp.e.a("WWW-Authenticate");
                                    ImmutableList authHeaders = headers.a.getAll(authHeaderName);
                                    if (authHeaders.isEmpty()) {
                                        // A 401 with no WWW-Authenticate values throws
                                        // ConnectionException, which the outer catch reports
                                        // through d.d.
                                        throw ConnectionException.create("Missing WWW-Authenticate header in a 401 response.", null);
                                    }
                                    // Stops at the first challenge whose scheme is 2.
                                    for (int index = 0; index < authHeaders.size(); index++) {
                                        // V is overwritten on every pass, so when no challenge has
                                        // scheme 2 it ends up holding the last one parsed.
                                        client.V = com.google.android.exoplayer2.source.rtsp.h.c((String) authHeaders.get(index));
                                        if (client.V.a == 2) {
                                            break;
                                        }
                                    }
                                    sender.b();
                                    client.Y = true;
                                    return;
                                }
                                // The error text is the name h.e gives the method, a space and the
                                // status; a status of 404 ends the text with " 404".
                                com.google.android.exoplayer2.source.rtsp.d.d(client,
                                        new RtspMediaSource.c(com.google.android.exoplayer2.source.rtsp.h.e(method)
                                                + " " + parseInt));
                            } else {
                                // A 200 is dispatched on the method code of the matched request.
                                // Codes 1, 3, 7, 8, 9, 11 and 12 need nothing further. A code with
                                // no case throws IllegalStateException, which the
                                // ConnectionException catch does not handle.
                                switch (method) {
                                    case 1:
                                    case 3:
                                    case 7:
                                    case 8:
                                    case 9:
                                    case 11:
                                    case 12:
                                        break;
                                    case 2:
                                        // The body is parsed by SdpParser and delivered together
                                        // with the status as a DescribeResponse.
                                        messageListener.a(new DescribeResponse(parseInt, SdpParser.parse(body)));
                                        break;
                                    case 4: {
                                        String publicHeader = headers.b("Public");
                                        ImmutableList methods;
                                        if (publicHeader == null) {
                                            int characteristics = ImmutableList.CHARACTERISTICS;
                                            methods = RegularList.EMPTY;
                                        } else {
                                            ImmutableList.Builder methodsBuilder = new ImmutableList.Builder<>();
                                            int sdkInt = BinarySearch.SDK_INT;
                                            // Public is split on a comma plus one optional
                                            // whitespace character, and limit -1 keeps trailing
                                            // empty parts. For example "A, B,C" yields three parts
                                            // and "A, B," yields "A", "B" and "". Each part is
                                            // mapped through h.a.
                                            String[] parts = publicHeader.split(",\\s?", -1);
                                            for (String part : parts) {
                                                methodsBuilder.add(com.google.android.exoplayer2.source.rtsp.h.a(part));
                                            }
                                            methods = methodsBuilder.build();
                                        }
                                        List supportedMethods = ImmutableList.copyOf(methods);
                                        // Nothing further is sent when client.U is already set.
                                        if (client.U != null) {
                                            break;
                                        }
                                        // An absent Public header, giving an empty list, counts as
                                        // permission. Otherwise the list must contain code 2 for
                                        // the code-2 request to be sent; if it does not, the
                                        // listener is told DESCRIBE is not supported.
                                        if (supportedMethods.isEmpty() || supportedMethods.contains(Integer.valueOf(2))) {
                                            Uri uri = client.Q;
                                            String sessionId = client.T;
                                            sender.getClass();
                                            sender.c(sender.a(2, sessionId, RegularMap.EMPTY, uri));
                                            break;
                                        }
                                        ((com.google.android.exoplayer2.source.rtsp.f.a) sessionListener)
                                                .b("DESCRIBE not supported.", null);
                                        break;
                                    }
                                    case 5: {
                                        // This case requires W to be 2 beforehand, and checkState
                                        // throws otherwise. Only then is W set to 1 and Z cleared.
                                        Checks.checkState(client.W == 2);
                                        client.W = 1;
                                        client.Z = false;
                                        long pendingSeekPosition = client.a0;
                                        // -9223372036854775807 is Long.MIN_VALUE + 1. Any other
                                        // stored a0 is converted by BinarySearch.usToMs and passed
                                        // to client.s.
                                        if (pendingSeekPosition != -9223372036854775807L) {
                                            client.s(BinarySearch.usToMs(pendingSeekPosition));
                                        }
                                        break;
                                    }
                                    case 6: {
                                        String range = headers.b("Range");
                                        // A missing Range header gives SessionTiming.DEFAULT
                                        // instead of failing.
                                        SessionTiming timing = range == null ? SessionTiming.DEFAULT : SessionTiming.parse(range);
                                        ImmutableList trackTimings;
                                        try {
                                            String rtpInfo = headers.b("RTP-Info");
                                            if (rtpInfo == null) {
                                                int characteristics = ImmutableList.CHARACTERISTICS;
                                                trackTimings = RegularList.EMPTY;
                                            } else {
                                                // A missing RTP-Info header, or a
                                                // ConnectionException while parsing it, yields an
                                                // empty track list, so the response still reaches
                                                // messageListener.b.
                                                trackTimings = TrackTiming.parseList(client.Q, rtpInfo);
                                            }
                                        } catch (ConnectionException ex) {
                                            int characteristics = ImmutableList.CHARACTERISTICS;
                                            trackTimings = RegularList.EMPTY;
                                        }
                                        messageListener.b(new PlayResponse(timing, trackTimings));
                                        break;
                                    }
                                    case 10: {
                                        String session = headers.b("Session");
                                        String transport = headers.b("Transport");
                                        // Both headers are required; if either is missing,
                                        // ConnectionException is thrown and reported through the
                                        // outer catch.
                                        if (session == null || transport == null) {
                                            throw ConnectionException.create("Missing mandatory session or transport header", null);
                                        }
                                        Matcher sessionMatcher = com.google.android.exoplayer2.source.rtsp.h.d.matcher(session);
                                        if (!sessionMatcher.matches()) {
                                            throw ConnectionException.create(session, null);
                                        }
                                        // Session must match the pattern in h.d. Group 1 becomes
                                        // the session id. The optional group 2 only has to parse
                                        // as an int and its value is not kept; a non-numeric group
                                        // 2 throws ConnectionException carrying the whole Session
                                        // text.
                                        String sessionId = sessionMatcher.group(1);
                                        sessionId.getClass();
                                        String timeout = sessionMatcher.group(2);
                                        if (timeout != null) {
                                            try {
                                                Integer.parseInt(timeout);
                                            } catch (NumberFormatException ex) {
                                                throw ConnectionException.create(session, ex);
                                            }
                                        }
                                        // The state changes happen only after every check above
                                        // has passed, so a bad Session or Transport header leaves
                                        // W and T as they were.
                                        Checks.checkState(client.W != -1);
                                        client.W = 1;
                                        client.T = sessionId;
                                        client.l();
                                        break;
                                    }
                                    default:
                                        throw new IllegalStateException();
                                }
                            }
                        } catch (ConnectionException ex) {
                            // Every ConnectionException from the status and method handling ends
                            // here, wrapped in RtspMediaSource.c and passed to d.d with the
                            // client.
                            com.google.android.exoplayer2.source.rtsp.d.d(client, new RtspMediaSource.c(ex));
                        }
                    }
                } else {
                    // A peer request must match the pattern in h.a. Its method name is run through
                    // h.a and its URI through Uri.parse, with both results discarded. Whatever the
                    // method, the reply is 405.
                    CharSequence requestLine = (CharSequence) list.get(0);
                    Matcher matcher = com.google.android.exoplayer2.source.rtsp.h.a.matcher(requestLine);
                    Checks.checkArgument(matcher.matches());
                    String methodName = matcher.group(1);
                    methodName.getClass();
                    com.google.android.exoplayer2.source.rtsp.h.a(methodName);
                    String uriString = matcher.group(2);
                    uriString.getClass();
                    Uri.parse(uriString);
                    // Headers are split off exactly as in the response branch, and CSeq from them
                    // is required and must be numeric.
                    int indexOf = list.indexOf("");
                    Checks.checkArgument(indexOf > 0);
                    List subList = list.subList(1, indexOf);
                    com.google.android.exoplayer2.source.rtsp.e.a headersBuilder = new com.google.android.exoplayer2.source.rtsp.e.a();
                    headersBuilder.b(subList);
                    com.google.android.exoplayer2.source.rtsp.e headers = new com.google.android.exoplayer2.source.rtsp.e(headersBuilder);
                    String lineSeparator = com.google.android.exoplayer2.source.rtsp.h.h;
                    lineSeparator.getClass();
                    Iterator iterator = list.subList(indexOf + 1, list.size()).iterator();
                    StringBuilder sb = new StringBuilder();
                    try {
                        if (iterator.hasNext()) {
                            while (true) {
                                Object next = iterator.next();
                                Objects.requireNonNull(next);
                                ((Appendable) sb).append(next instanceof CharSequence ? (CharSequence) next : next.toString());
                                if (!iterator.hasNext()) {
                                    break;
                                }
                                ((Appendable) sb).append((CharSequence) lineSeparator);
                            }
                        }
                    } catch (IOException ex) {
                        throw new AssertionError(ex);
                    }
                    String cseqValue = headers.b("CSeq");
                    cseqValue.getClass();
                    int cseq = Integer.parseInt(cseqValue);
                    com.google.android.exoplayer2.source.rtsp.d senderClient = sender.this$0;
                    com.google.android.exoplayer2.source.rtsp.e.a responseBuilder = new com.google.android.exoplayer2.source.rtsp.e.a(senderClient.s,
                            cseq, senderClient.T);
                    com.google.android.exoplayer2.source.rtsp.e responseHeaders = new com.google.android.exoplayer2.source.rtsp.e(responseBuilder);
                    Pattern requestPattern = com.google.android.exoplayer2.source.rtsp.h.a;
                    // checkArgument fails if the built headers lack CSeq.
                    Checks.checkArgument(responseHeaders.b("CSeq") != null);
                    ImmutableList.Builder lines = new ImmutableList.Builder<>();
                    // The status line is fixed and reads "RTSP/1.0 405 Method Not Allowed".
                    lines.add(BinarySearch.formatInvariant("%s %s %s", "RTSP/1.0", 405, "Method Not Allowed"));
                    FallbackMultiMap headerMap = responseHeaders.a;
                    Iterator names = headerMap.map.keySet().unmodifiableIterator();
                    // Each header name is written once per value as "name: value", in the map's
                    // key order; a name with two values gives two lines.
                    while (names.hasNext()) {
                        String name = (String) names.next();
                        ImmutableList values = headerMap.getAll(name);
                        for (int k = 0; k < values.size(); k++) {
                            lines.add(BinarySearch.formatInvariant("%s: %s", name, values.get(k)));
                        }
                    }
                    // Two empty strings end the line list.
                    lines.add("");
                    lines.add("");
                    ImmutableList response = lines.build();
                    // The reply lines go first to d.g and then to senderClient.R.g.
                    com.google.android.exoplayer2.source.rtsp.d.g(senderClient, response);
                    senderClient.R.g(response);
                    // Keeps sender.a above every CSeq seen from the peer. For example a=5 with
                    // cseq 9 gives 10, while a=12 with cseq 9 stays 12.
                    sender.a = Math.max(sender.a, cseq + 1);
                }
                return;
            }
            default: {
                // Any other kind: first is the Runnable, and second must be a TaskFuture.RunJob,
                // because the cast to RunJob below is unconditional.
                Runnable runnable = (Runnable) obj2;
                TaskFuture.Job job = (TaskFuture.Job) obj;
                // Exceptions from run() or from settling the future go to job.fail; Errors are not
                // caught here.
                try {
                    runnable.run();
                    TaskFuture future = ((TaskFuture.RunJob) job).this$0;
                    future.getClass();
                    Object nullValue = AbstractFutureBase.NULL;
                    // The future is settled only if its value is still null, so a future that
                    // already holds a value is left as it is. A successful swap stores the NULL
                    // marker before complete() runs.
                    if (AbstractFutureBase.HELPER.casValue(future, null, nullValue)) {
                        AbstractFutureBase.complete(future);
                    }
                } catch (Exception ex) {
                    ((TaskFuture.RunJob) job).fail(ex);
                }
                return;
            }
        }
    }
}
