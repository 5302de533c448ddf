// Stand-in for the maker's pay SDK (com.kwai.sdk.pay.api): the real-name check request from the
// pay web page. The app only passes its InputData along.
package com.kwai.sdk.pay.api.parmas;

public class JsVerifyRealNameInfoParams {
    public static class InputData {
    }
}
