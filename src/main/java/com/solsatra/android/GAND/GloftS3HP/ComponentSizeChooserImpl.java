package com.solsatra.android.GAND.GloftS3HP;

/*
 * A component size chooser for an RGB 565 surface.
 */
final class ComponentSizeChooserImpl extends ComponentSizeChooser {
    private GLSurfaceView view;

    /**
     * With useDepthBuffer false, the request asks for no depth, stencil or alpha bits.
     */
    public ComponentSizeChooserImpl(GLSurfaceView view, boolean useDepthBuffer) {
        // Red, green and blue sizes are 5, 6 and 5 bits.  No alpha or stencil buffer;
        // a 16-bit depth buffer only when requested.
        super(view, 5, 6, 5, 0, useDepthBuffer ? 16 : 0, 0);
        this.view = view;
    }
}
