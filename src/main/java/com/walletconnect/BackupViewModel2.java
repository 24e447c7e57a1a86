/*
 * View model for a backup screen that exposes a one-shot event stream and a live list of backup
 * items, each through a pair of fields aliasing the same object. A status callback of 1 sends an
 * AfterBackup event, and showBackupError opens a one-button dialog with this object as its
 * ResultListener.
 */
package com.walletconnect;

import androidx.lifecycle.MutableLiveData;
import android.os.Bundle;

import java.util.List;

import fenbenia.digital.R;
import kotlin.Unit;

public final class BackupViewModel2 extends BaseViewModel implements ResultListener {
    public final AuthScreens authScreens;
    public final BackupFileRepository driveRepository;
    public final SingleLiveEvent events;
    public final ContextRepository contextRepository;
    public final SingleLiveEvent<Unit> mutableEvents;
    public final Router router;
    public final MutableLiveData<List<BackupItem>> mutableItems;
    public final MutableLiveData items;

    public BackupViewModel2(Router router, BackupFileRepository driveRepository, ContextRepository contextRepository, AuthScreens authScreens) {
        super(router);
        this.router = router;
        this.driveRepository = driveRepository;
        this.contextRepository = contextRepository;
        this.authScreens = authScreens;
        this.mutableEvents = new SingleLiveEvent<>();
        // events and mutableEvents are the same object, as are items and mutableItems, so posting
        // through either field reaches the same observers.
        this.events = mutableEvents;
        MutableLiveData<List<BackupItem>> liveData = new MutableLiveData<>();
        this.mutableItems = liveData;
        this.items = liveData;
    }

    @Override
    public final void onResult(Bundle bundle) {
    }

    @Override
    public final void onStatus(int i) {
        // Every other status value is ignored.
        if (i == 1) {
            sendEvent(new AfterBackup(null));
        }
    }

    public final void showBackupError() {
        // This object is passed as the ResultListener, so status codes reported back for this
        // dialog arrive in onStatus.
        showDialog(new DialogParams(1, R.string.Backup_Error_BackupNotDetected, null, 0, null, 0, R.string.Dialog_Button_Okay, 0, null, 956), this);
    }

}
