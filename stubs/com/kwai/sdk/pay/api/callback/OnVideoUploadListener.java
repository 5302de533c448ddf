// Stand-in for the maker's pay SDK (com.kwai.sdk.pay.api), which is not in the tree and is not
// fetched: a result callback (OnVideoUploadListener). Nothing in the app calls into it.
package com.kwai.sdk.pay.api.callback;

public interface OnVideoUploadListener {
}
