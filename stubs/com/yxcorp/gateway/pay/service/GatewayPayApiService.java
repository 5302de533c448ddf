// Stand-in for the maker's pay SDK (com.yxcorp.gateway.pay): the gateway's Retrofit service. The
// app calls none of its requests.
package com.yxcorp.gateway.pay.service;

public interface GatewayPayApiService {
}
