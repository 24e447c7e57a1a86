/*
 * A provider whose kind decides what get builds from the source module and the dependency's value.
 * Kind 0 returns the contact DAO of a FenbeniaDataBase, and any other kind returns TokensApi
 * created by the nh5's b method. Nothing is cached, so each get asks the dependency again.
 */
package com.walletconnect;

import fenbenia.digital.data.bd.FenbeniaDataBase;
import kotlin.jvm.internal.Intrinsics;

public final class ServiceProvider implements o45 {

    public final o45 dependency;

    public final int kind;
    public final Object source;

    public ServiceProvider(Object source, o45 factory, int kind) {
        this.kind = kind;
        this.source = source;
        this.dependency = factory;
    }

    @Override
    public final Object get() {
        int i = this.kind;
        o45 provider = this.dependency;
        Object obj = this.source;
        // source must be a DatabaseModule for kind 0 and an ApiModule otherwise; a mismatch throws
        // ClassCastException.
        switch (i) {
            case 0:
                DatabaseModule databaseModule = (DatabaseModule) obj;
                FenbeniaDataBase fenbeniaDataBase = (FenbeniaDataBase) provider.get();
                // getClass() only makes a null module throw NullPointerException before the
                // database is used.
                databaseModule.getClass();
                Intrinsics.checkNotNullParameter(fenbeniaDataBase, "dataBase");
                TokenDao contactDao = fenbeniaDataBase.getContactDao();
                a81.l(contactDao);
                return contactDao;
            default:
                ApiModule apiModule = (ApiModule) obj;
                nh5 retrofit = (nh5) provider.get();
                apiModule.getClass();
                Intrinsics.checkNotNullParameter(retrofit, "retrofit");
                Object api = retrofit.b(TokensApi.class);
                Intrinsics.checkNotNullExpressionValue(api, "retrofit.create(FenbeNiaTokensApi::class.java)");
                return (TokensApi) api;
        }
    }
}
