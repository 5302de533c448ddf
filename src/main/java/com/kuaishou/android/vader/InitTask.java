/*
 * Builds the Dagger component from a context module and from a module holding the config and tag,
 * then stores the component and its logger on the owner. Other tasks read owner.handler, so this
 * must run before them, and posting it first to a single-thread executor keeps that order.
 */
package com.kuaishou.android.vader;

import android.content.Context;

import com.kuaishou.android.vader.di.ContextModule;
import com.kuaishou.android.vader.di.DaggerAppComponent;
import com.kuaishou.android.vader.di.VaderModule;
import com.kuaishou.android.vader.settings.VaderConfig;

class InitTask implements Runnable {
    final VaderClient owner;
    final Context context;
    final VaderConfig config;
    final String tag;

    InitTask(VaderClient client, Context ctx, VaderConfig config, String tag) {
        this.owner = client;
        this.context = ctx;
        this.config = config;
        this.tag = tag;
    }

    @Override
    public void run() {
        DaggerAppComponent.Builder builder = DaggerAppComponent.builder();
        builder.setContextModule(new ContextModule(context));
        builder.setVaderModule(new VaderModule(config, tag));
        owner.dispatcher = builder.build();
        owner.handler = ((DaggerAppComponent) owner.dispatcher).getLogger();
    }
}
