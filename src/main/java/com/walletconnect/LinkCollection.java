/*
 * Holds an immutable collection of typed media links and extends LinkCollectionBase with an id,
 * names and a flag. The constructor merges the URIs of every link list into one de-duplicated uris
 * list and wraps each input in an unmodifiable view. The a() override builds a copy that keeps
 * only the entries chosen by a list of TrackKey values, using filterMatching once per group.
 */
package com.walletconnect;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class LinkCollection extends LinkCollectionBase {
    /**
     * EMPTY has an empty id, empty lists and map, and a null request; it is a shared instance for
     * the case with no links.
     */
    public static final LinkCollection EMPTY = new LinkCollection("", Collections.emptyList(), Collections.emptyList(), Collections.emptyList(), Collections.emptyList(), Collections.emptyList(), Collections.emptyList(), null, Collections.emptyList(), false, Collections.emptyMap(), Collections.emptyList());
    public final List<UriLink> actionLinks;
    public final List<DrmInitData> cookies;
    public final List<UriLink> fileLinks;
    public final Map<String, String> headers;
    public final List<UriLink> imageLinks;
    public final List<ActionLink> linkItems;
    public final Format request;
    public final List<Format> requests;
    /**
     * Union of URIs in first-seen order: from linkItems, then action, image, video and file links,
     * with duplicates removed.
     */
    public final List<Uri> uris;
    public final List<UriLink> videoLinks;

    public static final class ActionLink {
        public final String caption;
        public final String description;
        public final Format request;
        public final String subtitle;
        public final String title;
        public final Uri uri;

        public ActionLink(Uri uri, Format request, String subtitle, String title, String description, String caption) {
            this.uri = uri;
            this.request = request;
            this.title = title;
            this.subtitle = subtitle;
            this.description = description;
            this.caption = caption;
        }
    }

    public static final class UriLink {
        public final String label;
        public final Format request;
        public final Uri uri;

        public UriLink(Uri uri, Format request, String label) {
            this.uri = uri;
            this.request = request;
            this.label = label;
        }
    }

    public LinkCollection(String str, List<String> list, List<ActionLink> list2, List<UriLink> list3, List<UriLink> list4, List<UriLink> list5, List<UriLink> list6, Format format, List<Format> list7, boolean z, Map<String, String> map, List<DrmInitData> list8) {
        super(str, list, z);
        // ActionLink URIs are added even when null (only the first null, because contains finds
        // any later one), unlike collectUris, which skips null URIs.
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < list2.size(); i++) {
            Uri uri = list2.get(i).uri;
            if (!arrayList.contains(uri)) {
                arrayList.add(uri);
            }
        }
        collectUris(list3, arrayList);
        collectUris(list4, arrayList);
        collectUris(list5, arrayList);
        collectUris(list6, arrayList);
        this.uris = Collections.unmodifiableList(arrayList);
        // The lists are wrapped, not copied, so later changes to the caller's own lists show
        // through these views.
        this.linkItems = Collections.unmodifiableList(list2);
        this.actionLinks = Collections.unmodifiableList(list3);
        this.imageLinks = Collections.unmodifiableList(list4);
        this.videoLinks = Collections.unmodifiableList(list5);
        this.fileLinks = Collections.unmodifiableList(list6);
        this.request = format;
        // requests may be null and stays null; map and list8 must be non-null, because
        // Collections.unmodifiableMap and unmodifiableList throw on null.
        this.requests = list7 != null ? Collections.unmodifiableList(list7) : null;
        this.headers = Collections.unmodifiableMap(map);
        this.cookies = Collections.unmodifiableList(list8);
    }

    /**
     * Appends each non-null URI not already present; contains is a linear scan, so merging is
     * quadratic in the number of links.
     */
    public static void collectUris(List<UriLink> list, ArrayList arrayList) {
        for (int i = 0; i < list.size(); i++) {
            Uri uri = list.get(i).uri;
            if (uri != null && !arrayList.contains(uri)) {
                arrayList.add(uri);
            }
        }
    }

    /**
     * Keeps element j of list when some TrackKey has groupIndex i and streamIndex j, in list order
     * and at most once each because of the break. For example, keys (1,0) and (1,2) with group 1
     * over [a,b,c] give [a,c], and keys for other groups are ignored.
     */
    public static ArrayList filterMatching(int i, List list, List list2) {
        ArrayList arrayList = new ArrayList(list2.size());
        for (int i2 = 0; i2 < list.size(); i2++) {
            Object obj = list.get(i2);
            for (int i3 = 0; i3 < list2.size(); i3++) {
                TrackKey trackKey = (TrackKey) list2.get(i3);
                if (trackKey.groupIndex == i && trackKey.streamIndex == i2) {
                    arrayList.add(obj);
                    break;
                }
            }
        }
        return arrayList;
    }

    @Override // com.walletconnect.LinkCollectionBase
    public final Object a(List list) {
        // Group 0 filters linkItems, 1 imageLinks and 2 videoLinks; action and file links become
        // empty in the copy, and all other fields carry over unchanged.
        return new LinkCollection(this.id, this.names, filterMatching(0, this.linkItems, list), Collections.emptyList(), filterMatching(1, this.imageLinks, list), filterMatching(2, this.videoLinks, list), Collections.emptyList(), this.request, this.requests, this.flag, this.headers, this.cookies);
    }
}
