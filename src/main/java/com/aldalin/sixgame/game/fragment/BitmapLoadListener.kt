/*
 * Puts a bitmap loaded through FrescoImageWorker onto the match fragment's background view; a
 * failed load leaves the background unchanged.
 */
package com.aldalin.sixgame.game.fragment

import android.graphics.Bitmap
import com.aldalin.sixgame.core.fresco.FrescoImageWorker

internal class BitmapLoadListener(private val fragment: GameMatchFragment) : FrescoImageWorker.BitmapLoadCallback {
    override fun onSuccess2(bmp: Bitmap) {
        // Skips the update once the host activity is gone or finishing.
        if (fragment!!.getBaseFragmentActivity() != null && !fragment!!.getBaseFragmentActivity().isFinishing() && fragment.bgImage != null) {
            fragment.bgImage.setImageBitmap(bmp)
        }
    }

    override fun onFailure() {}

}
