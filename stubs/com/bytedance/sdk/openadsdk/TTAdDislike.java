// Stand-in for the Pangle ads SDK (com.bytedance.sdk.openadsdk): the dislike dialog callback.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();
    }
}
