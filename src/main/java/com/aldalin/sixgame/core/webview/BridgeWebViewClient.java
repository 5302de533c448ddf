/*
 * Pass-through subclass of JsBridgeWebViewClient that only forwards the bridge manager;
 * ActivityWebViewClient builds on it.
 */
package com.aldalin.sixgame.core.webview;

import com.aldalin.sixgame.core.webview.bridge.JsBridgeManager;
import com.aldalin.sixgame.core.webview.bridge.JsBridgeWebViewClient;

public class BridgeWebViewClient extends JsBridgeWebViewClient {

  public BridgeWebViewClient(JsBridgeManager bridgeManager) {
    super(bridgeManager);
  }
}
