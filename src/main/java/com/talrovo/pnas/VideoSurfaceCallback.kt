package com.talrovo.pnas

import android.view.SurfaceHolder
import com.mpttpnas.pnaslibraryapi.PnasCallUtil

/**
 * Binds a SurfaceView to the call's video while its surface exists: flag 1 the remote picture,
 * otherwise the local (camera) picture.
 */
class VideoSurfaceCallback(private val flag: Int) : SurfaceHolder.Callback {

    override fun surfaceCreated(holder: SurfaceHolder) {
        // The surface is handed over only once it exists; true selects the remote picture.
        PnasCallUtil.getInstance().setVideoSurface(flag == 1, holder.surface)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // Detaches the picture before the surface goes away.
        PnasCallUtil.getInstance().setVideoSurface(flag == 1, null)
    }
}
