/*
 * Fixed set of five quality levels with keys 5 to 9, each with capacity 5·(key − 4), e.g. key 7
 * gives 15. All of them share Encoders.DEFAULT and a block size of 32. LEVELS_BY_KEY indexes them
 * by their Integer key.
 */
package com.walletconnect;

import java.util.HashMap;

public final class QualityLevel {
    public static final LevelMap LEVELS_BY_KEY;
    /**
     * The level constants are initialised before the static block further down, which is what lets
     * LevelMap read them.
     */
    public static final QualityLevel LEVEL_5 = new QualityLevel(5, 5, Encoders.DEFAULT);
    public static final QualityLevel LEVEL_6 = new QualityLevel(6, 10, Encoders.DEFAULT);
    public static final QualityLevel LEVEL_7 = new QualityLevel(7, 15, Encoders.DEFAULT);
    public static final QualityLevel LEVEL_8 = new QualityLevel(8, 20, Encoders.DEFAULT);
    public static final QualityLevel LEVEL_9 = new QualityLevel(9, 25, Encoders.DEFAULT);

    /**
     * Key under which the level is stored in LEVELS_BY_KEY.
     */
    public final int key;
    public final int blockSize;
    public final int capacity;
    public final Encoder encoder;

    /**
     * Keys are Integer objects in an Object-keyed map, so LEVELS_BY_KEY.get(7) finds LEVEL_7 while
     * a Long 7 finds nothing.
     */
    public static class LevelMap extends HashMap<Object, QualityLevel> {
        {
            QualityLevel qualityLevel = QualityLevel.LEVEL_5;
            put(Integer.valueOf(qualityLevel.key), qualityLevel);
            QualityLevel qualityLevel2 = QualityLevel.LEVEL_6;
            put(Integer.valueOf(qualityLevel2.key), qualityLevel2);
            QualityLevel qualityLevel3 = QualityLevel.LEVEL_7;
            put(Integer.valueOf(qualityLevel3.key), qualityLevel3);
            QualityLevel qualityLevel4 = QualityLevel.LEVEL_8;
            put(Integer.valueOf(qualityLevel4.key), qualityLevel4);
            QualityLevel qualityLevel5 = QualityLevel.LEVEL_9;
            put(Integer.valueOf(qualityLevel5.key), qualityLevel5);
        }
    }

    static {
        // Runs after the LEVEL_ fields in textual order; moved above them, LevelMap would
        // dereference the still-null constants.
        LEVELS_BY_KEY = new LevelMap();
    }

    public QualityLevel(int i, int i2, Encoder encoder) {
        this.key = i;
        // Fixed at 32 for every level; the constructor has no parameter for it.
        this.blockSize = 32;
        this.capacity = i2;
        this.encoder = encoder;
    }
}
