/*
 * Listener contract adding a callback setter and release to ServiceApi.Client.
 */
package com.walletconnect;

public interface ChannelListener extends ServiceApi.Client {

	void setListener(ChannelCallback callback);

    void release();
}
