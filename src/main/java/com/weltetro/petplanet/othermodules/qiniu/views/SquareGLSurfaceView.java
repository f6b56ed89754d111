/*
 * GL surface view whose only constructor passes the context and XML attributes straight to
 * GLSurfaceView, adding no behaviour of its own.
 */
package com.weltetro.petplanet.othermodules.qiniu.views;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class SquareGLSurfaceView extends GLSurfaceView{
    public SquareGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
