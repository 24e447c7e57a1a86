/*
 * Decoder base that reorders input packets by timestamp and releases output only once the playback
 * position has reached them. A caller takes an empty ScheduledNode with dequeueInput, fills it and
 * returns it with queueInput, which stamps an arrival sequence and puts it in the priority queue.
 * setPlaybackPosition advances currentTime, and dequeueOutput drains due nodes through the
 * subclass's process and canDispatch, pairing each event with a pooled output. Ten nodes and two
 * outputs are preallocated and recycled, so input stalls when nodes run out and output stalls when
 * tasks run out.
 */
package com.walletconnect;

import java.util.ArrayDeque;
import java.util.PriorityQueue;

public abstract class PriorityTaskPool implements PacketDecoder {
    public final ArrayDeque<ScheduledNode> nodePool = new ArrayDeque<>();
    public final ArrayDeque<OutputPacket> taskPool;
    public final PriorityQueue<ScheduledNode> scheduledQueue;
    public ScheduledNode activeNode;
    public long sequenceCounter;
    public long currentTime;

    public static final class ScheduledNode extends InputPacket implements Comparable<ScheduledNode> {
        /**
         * Arrival order, stamped by queueInput, that breaks ties between nodes with equal timeUs
         * so they come out first in, first out.
         */
        public long sequence;

        @Override
        public final int compareTo(ScheduledNode scheduledNode) {
            // Nodes carrying flag 4 sort after all others; the rest by time, then by arrival.
            if (hasFlag(4) != scheduledNode.hasFlag(4)) {
                return hasFlag(4) ? 1 : -1;
            }
            // Example: two nodes both at time 5 with sequences 3 and 7 give j = -4, so this node
            // sorts first. Only the sign of j is used.
            long j = timeUs - scheduledNode.timeUs;
            if (j == 0) {
                j = sequence - scheduledNode.sequence;
                if (j == 0) {
                    return 0;
                }
            }
            return j > 0 ? 1 : -1;
        }
    }

    /**
     * Output packet that puts itself back into its owner's taskPool on release, which is how
     * dequeueOutput gets its outputs back.
     */
    public static final class PooledTask extends OutputPacket {
        public final ReleasablePacket.Owner<PooledTask> pool;

        public PooledTask(OwnerCallback owner) {
            this.pool = owner;
        }

        @Override
        public final void release() {
            // The owner is reached through the OwnerCallback given at construction, and the pool's
            // constructor creates each callback with the pool itself as owner.
            PriorityTaskPool owner = (PriorityTaskPool) ((OwnerCallback) pool).owner;
            // Flags and content are cleared before the packet is re-pooled, so the next user
            // starts from an empty packet.
            flags = 0;
            content = null;
            owner.taskPool.add(this);
        }
    }

    /**
     * Creates the 10 input nodes and 2 output tasks this class circulates, so at most 10 inputs
     * can be pending and at most 2 outputs held unreleased.
     */
    public PriorityTaskPool() {
        for (int i = 0; i < 10; i++) {
            nodePool.add(new ScheduledNode());
        }
        this.taskPool = new ArrayDeque<>();
        for (int i = 0; i < 2; i++) {
            taskPool.add(new PooledTask(new OwnerCallback(3, this)));
        }
        this.scheduledQueue = new PriorityQueue<>();
    }

    public abstract boolean canDispatch();

    public abstract DecodedContent newEvent();

    @Override
    public final Object dequeueInput() {
        // Only one node may be out at a time. It must come back through queueInput, or be dropped
        // by flush, before the next call.
        Checks.checkState(this.activeNode == null);
        // Null means no node is free until dequeueOutput or flush returns some.
        if (this.nodePool.isEmpty()) {
            return null;
        }
        ScheduledNode first = this.nodePool.pollFirst();
        this.activeNode = first;
        return first;
    }

    @Override
    public final void queueInput(InputPacket input) {
        // The packet must be the same object that dequeueInput last handed out.
        Checks.checkArgument(input == this.activeNode);
        ScheduledNode scheduledNode = (ScheduledNode) input;
        // A skipped node never enters the queue; it is cleared and recycled at once.
        if (scheduledNode.isSkipped()) {
            scheduledNode.clear();
            this.nodePool.add(scheduledNode);
        } else {
            // Sequence numbers rise by one per queued node (0, 1, 2, …) and restart at 0 on flush.
            long j = this.sequenceCounter;
            this.sequenceCounter = 1 + j;
            scheduledNode.sequence = j;
            this.scheduledQueue.add(scheduledNode);
        }
        this.activeNode = null;
    }

    public abstract void process(ScheduledNode node);

    @Override
    public void flush() {
        // Resets clock and sequence, then returns every queued node and any node still out,
        // leaving all ten free. Outputs already handed out are left alone and return only through
        // their release.
        this.sequenceCounter = 0;
        this.currentTime = 0;
        while (!scheduledQueue.isEmpty()){
            ScheduledNode scheduledNode = this.scheduledQueue.poll();
            scheduledNode.clear();
            nodePool.add(scheduledNode);
        }
        if (this.activeNode != null) {
            ScheduledNode scheduledNode2 = this.activeNode;
            scheduledNode2.clear();
            this.nodePool.add(scheduledNode2);
            this.activeNode = null;
        }
    }

    @Override
    public void release() {
    }

    @Override
    public final void setPlaybackPosition(long j) {
        // Only moves the clock. Newly due nodes are produced on the next dequeueOutput call.
        this.currentTime = j;
    }

    @Override
    public OutputPacket dequeueOutput() {
        // With no free output task nothing is taken from the queue, so nodes wait until a task is
        // released.
        if (this.taskPool.isEmpty()) {
            return null;
        }
        while (true) {
            if (this.scheduledQueue.isEmpty()) {
                return null;
            }
            ScheduledNode head = this.scheduledQueue.peek();
            // The head holds the earliest time among nodes without flag 4, so a future head means
            // nothing is due. For example, with currentTime 1000, a head at 1500 returns null and
            // keeps waiting.
            if (head.timeUs > this.currentTime) {
                return null;
            }
            ScheduledNode node = this.scheduledQueue.poll();
            // A flag-4 node yields an output that carries only flag 4 and no content. Because
            // these nodes sort last, it appears after every other queued node.
            if (node.hasFlag(4)) {
                OutputPacket task = this.taskPool.pollFirst();
                task.addFlag(4);
                node.clear();
                nodePool.add(node);
                return task;
            }
            // process consumes the node, and an output is produced only if canDispatch then
            // reports an event. That output is stamped with the node's time and Long.MAX_VALUE as
            // its third argument.
            process(node);
            if (canDispatch()) {
                DecodedContent newEvent = newEvent();
                OutputPacket task2 = this.taskPool.pollFirst();
                task2.setContent(node.timeUs, newEvent, Long.MAX_VALUE);
                node.clear();
                nodePool.add(node);
                return task2;
            }
            // A node that yields no event is recycled, and the loop moves on to the next due node.
            node.clear();
            this.nodePool.add(node);
        }
    }

}
