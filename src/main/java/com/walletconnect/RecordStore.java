package com.walletconnect;

import java.util.ArrayList;

public interface RecordStore {
    /**
     * DEFAULTS is shared by every implementation of the interface.
     */
    Defaults DEFAULTS = Defaults.INSTANCE;

    ArrayList listRecords(TypeEnhancementContext context, ClassDescriptor descriptor);

    void loadRecordsInto(TypeEnhancementContext context, ClassDescriptor descriptor, Name name, RecordSink recordSink);

    void saveRecords(TypeEnhancementContext context, SharedMarker owner, Name name, ArrayList records);

    ArrayList findByOwner(TypeEnhancementContext context, SharedMarker owner);

    void updateRecords(TypeEnhancementContext context, ClassDescriptor descriptor, Name name, ArrayList records);

    void addRecords(TypeEnhancementContext context, ClassDescriptor descriptor, ArrayList records);

    ArrayList findRecords(TypeEnhancementContext context, ClassDescriptor descriptor);

    final class Defaults {
        public static final Defaults INSTANCE = new Defaults();
        /**
         * sharedCache is a single static instance, created once with the Defaults class and shared
         * by all its users.
         */
        public static final SharedCache sharedCache = new SharedCache();
    }
}
