/*
 * Dagger factory that builds a new Logger on every get call, pulling one value from each of seven
 * providers. The three DegradeWorker providers share a type, so they reach the Logger in
 * constructor order only, and swapping them at the call site compiles but changes the result.
 */
package com.kuaishou.android.vader.logging;

import com.kuaishou.android.vader.encoding.EventEncoder;
import com.kuaishou.android.vader.persistent.LogRecordDao;
import com.kuaishou.android.vader.settings.VaderConfig;
import com.kuaishou.android.vader.channel.DegradeWorker;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ClientFactory implements Factory<Logger> {
    private final Provider<VaderConfig> vaderProvider;
    private final Provider<LogRecordDao> storeProvider;
    private final Provider<EventEncoder> factoryProvider;
    private final Provider<DegradeWorker> configProvider;
    private final Provider<DegradeWorker> loggerProvider;
    private final Provider<DegradeWorker> channelProvider;
    private final Provider<String> tagProvider;

    public ClientFactory(
        Provider<VaderConfig> vader, Provider<LogRecordDao> store, Provider<EventEncoder> factory,
        Provider<DegradeWorker> config, Provider<DegradeWorker> logger,
        Provider<DegradeWorker> channel, Provider<String> tag) {
        vaderProvider = vader;
        storeProvider = store;
        factoryProvider = factory;
        configProvider = config;
        loggerProvider = logger;
        channelProvider = channel;
        tagProvider = tag;
    }

    @Override
    public Logger get() {
        // Every call asks each provider again, so each dependency is shared or fresh only as its
        // provider decides.
        return new Logger(vaderProvider.get(), storeProvider.get(), factoryProvider.get(),
            configProvider.get(), loggerProvider.get(), channelProvider.get(), tagProvider.get());
    }
}
