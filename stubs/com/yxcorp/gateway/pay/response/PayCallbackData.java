// Stand-in for the maker's pay SDK (com.yxcorp.gateway.pay): extra data of a pay result. The app
// only passes it along.
package com.yxcorp.gateway.pay.response;

public class PayCallbackData {
}
