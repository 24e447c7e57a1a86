/*
 * Factory contract that turns a data source config and a config builder into a chain state.
 */
package com.walletconnect;

public interface ConverterFactory {
    ChainState create(DataSourceConfig config, ConfigOptions.ConfigBuilder builder);
}
