package com.obvibex.libs.core.view._3d;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.obvibex.libs.core.model.ObjHolder;
import com.obvibex.libs.core.util.DesignUtils;
import com.obvibex.photoservice.rendering.threedimensional.MultisamplingConfigChooser;

/**
 * Shows a textured model that turns by itself; dragging turns it by hand.
 */
public class AnimatedSurfaceView extends GLSurfaceView {

    private ObjRenderer renderer;
    private float lastTouchX;

    public AnimatedSurfaceView(Context context) {
        super(context);
    }

    public AnimatedSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must run before onResume and setTexture.
     */
    public void init(Activity activity, String objPath) {
        setEGLConfigChooser(new MultisamplingConfigChooser());
        setEGLContextClientVersion(2);
        renderer = new ObjRenderer(DesignUtils.getBackgroundColor(activity));
        renderer.setSpinning(true);
        setRenderer(renderer);
        setRenderMode(RENDERMODE_CONTINUOUSLY);

        ObjHolder objHolder = ObjHolder.getInstance();
        if (objHolder.has(objPath)) {
            renderer.setObjLoader(objHolder.get(objPath));
        } else {
            objHolder.load(activity, objPath, renderer::setObjLoader);
        }
    }

    public void setTexture(Bitmap texture) {
        renderer.setTexture(texture);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                renderer.setSpinning(false);
                break;
            case MotionEvent.ACTION_MOVE:
                renderer.rotateBy((event.getX() - lastTouchX) * 0.5f);
                lastTouchX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                renderer.setSpinning(true);
                break;
        }
        return true;
    }
}
