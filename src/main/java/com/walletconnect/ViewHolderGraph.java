/*
 * Holds a dependency graph and orders its nodes so that each node comes after everything it
 * depends on. The no-argument constructor builds the pool, the adjacency map, the output list and
 * the in-progress set. The four-view constructor stores the given views in those same fields.
 */
package com.walletconnect;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import java.util.ArrayList;
import java.util.HashSet;

public final class ViewHolderGraph {
    public final Object nodePool;
    public final Object graph;

    public final Object sortedList;

    public final Object visiting;

    public ViewHolderGraph(LinearLayoutCompat linearLayoutCompat, TextView textView, View view, View view2) {
        this.nodePool = linearLayoutCompat;
        this.graph = textView;
        this.sortedList = view;
        this.visiting = view2;
    }

    /**
     * Depth-first visit that appends obj after all of its dependencies. arrayList holds finished
     * nodes, and hashSet holds nodes on the current path. For example, if A depends on B and B
     * depends on A, visiting A marks A and visits B, which finds A still in progress and throws.
     */
    public final void topologicalVisit(Object obj, ArrayList arrayList, HashSet hashSet) {
        if (arrayList.contains(obj)) {
            return;
        }
        if (!hashSet.contains(obj)) {
            hashSet.add(obj);
            // A node with no map entry has no dependencies and is appended at once.
            ArrayList arrayList2 = (ArrayList) ((AbstractMap2) this.graph).getOrDefault(obj, null);
            int size = arrayList2 != null ? arrayList2.size() : 0;
            for (int i = 0; i < size; i++) {
                Object obj2 = arrayList2.get(i);
                topologicalVisit(obj2, arrayList, hashSet);
            }
            hashSet.remove(obj);
            arrayList.add(obj);
            return;
        }
        throw new RuntimeException("This graph contains cyclic dependencies");
    }

    public ViewHolderGraph() {
        this.nodePool = new InstancePool(10);
        this.graph = new AbstractMap2();
        this.sortedList = new ArrayList();
        this.visiting = new HashSet();
    }
}
