package com.aldalin.sixgame.coin.view;

import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * The wallet screen.
 */
public interface WalletView extends ExchangeView {
    LifecycleTransformer provideLifecycle();
}
