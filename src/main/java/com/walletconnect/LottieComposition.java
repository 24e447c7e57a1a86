/*
 * Collects layer, image asset, font, character and marker data in public fields filled elsewhere,
 * with helpers over them. a logs a warning and records it, b derives a duration from k, l and m, c
 * finds character data by text, d fetches a layer by id, and toString lists the layers.
 */
package com.walletconnect;

import android.graphics.Rect;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

public final class LottieComposition {
    public Rect j;
    public float k;
    public float l;
    public float m;
    public boolean n;
    public final PerformanceMonitor a = new PerformanceMonitor();
    public final HashSet<String> b = new HashSet<>();
    public int o = 0;
    public List<LayerModel> i;
    public Map<String, List<LayerModel>> c;
    public Map<String, ImageAsset> d;
    public SparseMap<MarkerInfo> g;
    public Map<String, FontData> e;
    public List<CharacterData> f;
    public LayerSparseArray<LayerModel> h;

    public final void a(String s) {
        Logger2.warning(s);
        // Being a set, b keeps each distinct warning text once, however often it is logged.
        this.b.add(s);
    }

    public final float b() {
        // The long cast truncates toward zero before widening back to float; for example l=95, k=0
        // and m=30 give 3166.666…, which becomes 3166.0.
        return (long) ((this.l - this.k) / this.m * 1000.0f);
    }

    // Matches case-insensitively, also ignoring a trailing carriage return.
    public final CharacterData c(String str) {
        // f must be set before this is called, and the first match in list order wins; for
        // example, stored text "A\r" matches the query "a".
        int size = this.f.size();
        for (int index = 0; index < size; index++) {
            CharacterData characterData = this.f.get(index);
            String str2 = characterData.text;
            if (str2.equalsIgnoreCase(str) || (str2.endsWith("\r") && str2.substring(0, str2.length() - 1).equalsIgnoreCase(str))) {
                return characterData;
            }
        }
        return null;
    }

    public final LayerModel d(long id) {
        // Passes null as the default, so an unknown id yields null.
        return (LayerModel) this.h.get(null, id);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LottieComposition:\n");
        for (LayerModel layer : this.i) {
            sb.append(layer.a("\t"));
        }
        return sb.toString();
    }
}
