/*
 * Renders the object models supplied by an ObjLoader on a GLSurfaceView with OpenGL ES 2.0,
 * lighting each with one fixed point light and colouring it from a bound texture or from its
 * material colours. The constructor copies each model's position, normal and texture-coordinate
 * arrays into direct buffers, indexed like the loader's model list. onSurfaceCreated compiles the
 * shader program and places the camera, and onSurfaceChanged sets the projection. onDrawFrame then
 * uploads textures and draws each model with the current angles, offset and scale. The public
 * setters replace those view fields and the texture bitmaps between frames.
 */
package com.obvibex.photoservice.rendering.threedimensional;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.util.Log;

import com.obvibex.photoservice.rendering.ThreeDimenParams;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class ObvibexObjRenderer implements GLSurfaceView.Renderer {
    private static final String TAG = ObvibexObjRenderer.class.getSimpleName();

    /**
     * Stays null until loadTexture finds a full set of usable bitmaps, and returns to null when
     * the texture array is cleared.
     */
    private int[] mTextureDataHandles;

    /**
     * Program handle set in onSurfaceCreated. onDrawFrame re-reads the attribute and uniform
     * handles below from it for every model, so they hold valid values only once a model is being
     * drawn.
     */
    private int mPerVertexProgramHandle;
    private int mMVPMatrixHandle;
    private int mMVMatrixHandle;
    private int mLightPosHandle;
    private int mPositionHandle;
    private int mNormalHandle;
    private int mTextureUniformHandle;
    private int mTextureCoordinateHandle;
    private int mUseTextureHandle;

    /**
     * Size in bytes of a Java float, used to size the direct buffers. The three data sizes are the
     * components per vertex passed to glVertexAttribPointer.
     */
    private final int mBytesPerFloat = 4;
    private final int mPositionDataSize = 3;
    private final int mNormalDataSize = 3;
    private final int mTextureCoordinateDataSize = 2;

    private float[] mModelMatrix = new float[16];
    private float[] mViewMatrix = new float[16];
    private float[] mProjectionMatrix = new float[16];
    /**
     * Scratch matrix: drawObject first stores view times model here for u_MVMatrix, then
     * overwrites it with projection times that product for u_MVPMatrix.
     */
    private float[] mMVPMatrix = new float[16];
    private float[] mLightModelMatrix = new float[16];

    /**
     * The w of 0.2 scales every translation by 0.2. The (-300, 300, 100) light translation in
     * onDrawFrame gives (-60, 60, 20, 0.2) in world space, and the camera's -500 z shift then
     * gives (-60, 60, -80, 0.2) in eye space. Only x, y and z reach the shader.
     */
    private final float[] mLightPosInModelSpace = new float[]{0.0f, 0.0f, 0.0f, 0.2f};
    private final float[] mLightPosInWorldSpace = new float[4];
    private float[] mLightPosInEyeSpace = new float[4];

    private ObjLoader objLoader;

    private Bitmap[] textures;

    /**
     * Parallel arrays indexed like objLoader.getObjectModels(): entry ix of each belongs to model
     * ix.
     */
    private FloatBuffer[] positions, normals, textureCoordinates;
    private int[] numFaces;

    /**
     * Angles are in degrees, as Matrix.rotateM expects. xAngle turns the model about the Y axis
     * and yAngle about the X axis. Only setAngleY uses the yAngle limits; the scale limits are
     * only returned by their getters.
     */
    private float scale, scaleMax, scaleMin, xAngle, yAngle, yAngleMax, yAngleMin, yOffset;

    public ObvibexObjRenderer(Context context, String assetsObjFilePath, ThreeDimenParams threeDimenParams) {
        // Builds the loader from an asset path and hands over to the other constructor.
        this(new ObjLoader(context, assetsObjFilePath), threeDimenParams);
    }

    public ObvibexObjRenderer(ObjLoader objLoader, ThreeDimenParams threeDimenParams) {
        this.objLoader = objLoader;
        scale = threeDimenParams.getScale();
        scaleMax = threeDimenParams.getScaleMax();
        scaleMin = threeDimenParams.getScaleMin();
        xAngle = threeDimenParams.getXAngle();
        yAngle = threeDimenParams.getYAngle();
        yAngleMax = threeDimenParams.getYAngleMax();
        yAngleMin = threeDimenParams.getYAngleMin();
        yOffset = threeDimenParams.getYOffset();
        // The model list is read once here. onDrawFrame reads it again and indexes these arrays by
        // its positions, so its size and order must not change.
        List<ObjectModel> objectModels = objLoader.getObjectModels();
        int modelsSize = objectModels.size();
        numFaces = new int[modelsSize];
        positions = new FloatBuffer[modelsSize];
        normals = new FloatBuffer[modelsSize];
        textureCoordinates = new FloatBuffer[modelsSize];
        ObjectModel model;
        for (int ix = 0; ix < modelsSize; ix++) {
            model = objectModels.get(ix);
            numFaces[ix] = model.getNumFaces();
            // glVertexAttribPointer needs direct buffers in native byte order, each sized length *
            // 4 bytes; for example, 9 position floats need 36 bytes. Calling position(0) after put
            // rewinds each buffer so GL reads from the first float.
            positions[ix] = ByteBuffer.allocateDirect(model.getPositions().length * mBytesPerFloat).order(ByteOrder.nativeOrder()).asFloatBuffer();
            positions[ix].put(model.getPositions()).position(0);
            normals[ix] = ByteBuffer.allocateDirect(model.getNormals().length * mBytesPerFloat).order(ByteOrder.nativeOrder()).asFloatBuffer();
            normals[ix].put(model.getNormals()).position(0);
            textureCoordinates[ix] = ByteBuffer.allocateDirect(model.getTextureCoordinates().length * mBytesPerFloat).order(ByteOrder.nativeOrder()).asFloatBuffer();
            textureCoordinates[ix].put(model.getTextureCoordinates()).position(0);
        }
    }

    /**
     * Returns a nonzero shader handle or throws. On a failed compile it logs the info log and
     * deletes the shader before throwing; a zero handle from glCreateShader also throws.
     */
    private int compileShader(final int shaderType, final String shaderSource) {
        int shaderHandle = GLES20.glCreateShader(shaderType);
        if (shaderHandle != 0) {
            GLES20.glShaderSource(shaderHandle, shaderSource);
            GLES20.glCompileShader(shaderHandle);
            final int[] compileStatus = new int[1];
            GLES20.glGetShaderiv(shaderHandle, GLES20.GL_COMPILE_STATUS, compileStatus, 0);
            if (compileStatus[0] == 0) {
                Log.e(TAG, "Error compiling shader: " + GLES20.glGetShaderInfoLog(shaderHandle));
                GLES20.glDeleteShader(shaderHandle);
                shaderHandle = 0;
            }
        }
        if (shaderHandle == 0) {
            throw new RuntimeException("Error creating shader.");
        }
        return shaderHandle;
    }

    /**
     * Binds attribute name i to location i before linking, so here a_Position is 0, a_Normal 1 and
     * a_TexCoordinate 2; bindings made after a link have no effect. A failed link logs the error,
     * deletes the program and throws, as compileShader does.
     */
    private int createAndLinkProgram(int vertexShaderHandle, int fragmentShaderHandle, String[] attributes) {
        int programHandle = GLES20.glCreateProgram();
        if (programHandle != 0) {
            GLES20.glAttachShader(programHandle, vertexShaderHandle);
            GLES20.glAttachShader(programHandle, fragmentShaderHandle);
            if (attributes != null) {
                int size = attributes.length;
                for (int i = 0; i < size; i++) {
                    GLES20.glBindAttribLocation(programHandle, i, attributes[i]);
                }
            }
            GLES20.glLinkProgram(programHandle);
            final int[] linkStatus = new int[1];
            GLES20.glGetProgramiv(programHandle, GLES20.GL_LINK_STATUS, linkStatus, 0);
            if (linkStatus[0] == 0) {
                Log.e(TAG, "Error compiling program: " + GLES20.glGetProgramInfoLog(programHandle));
                GLES20.glDeleteProgram(programHandle);
                programHandle = 0;
            }
        }
        if (programHandle == 0) {
            throw new RuntimeException("Error creating program.");
        }
        return programHandle;
    }

    /**
     * Feeds the three attribute buffers, uploads the matrices and the eye-space light, and draws
     * numFaces vertices as triangles. It expects the program to be in use, the handles read by
     * onDrawFrame, and mModelMatrix already set for this model.
     */
    private void drawObject(int numFaces, FloatBuffer position, FloatBuffer normal, FloatBuffer textureCoordinate) {
        position.position(0);
        GLES20.glVertexAttribPointer(mPositionHandle, mPositionDataSize, GLES20.GL_FLOAT, false, 0, position);
        GLES20.glEnableVertexAttribArray(mPositionHandle);

        normal.position(0);
        GLES20.glVertexAttribPointer(mNormalHandle, mNormalDataSize, GLES20.GL_FLOAT, false, 0, normal);
        GLES20.glEnableVertexAttribArray(mNormalHandle);

        textureCoordinate.position(0);
        GLES20.glVertexAttribPointer(mTextureCoordinateHandle, mTextureCoordinateDataSize, GLES20.GL_FLOAT, false, 0, textureCoordinate);
        GLES20.glEnableVertexAttribArray(mTextureCoordinateHandle);

        // View times model is the model-view matrix the shader uses for lighting in eye space.
        Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
        GLES20.glUniformMatrix4fv(mMVMatrixHandle, 1, false, mMVPMatrix, 0);

        // Projection is applied last, on the left, to give the clip-space transform.
        Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
        GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);
        GLES20.glUniform3f(mLightPosHandle, mLightPosInEyeSpace[0], mLightPosInEyeSpace[1], mLightPosInEyeSpace[2]);

        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, numFaces);
    }

    /**
     * Called at the start of every onDrawFrame, so TextureUtils.loadTextures runs on each frame
     * while all bitmaps are usable. A null or recycled bitmap leaves the earlier handles in place.
     */
    private void loadTexture() {
        if(textures == null){
            mTextureDataHandles = null;
            return;
        }
        for(Bitmap bitmap : textures){
            if(bitmap == null || bitmap.isRecycled()){
                return;
            }
        }
        mTextureDataHandles = TextureUtils.loadTextures(textures);
    }

    /**
     * Sets the material uniforms from the MTL values, padding the first three components of Kd, Ka
     * and Ks with alpha 1.0. Uniform locations are looked up by name on each call.
     */
    private void setShaderMaterialParameters(MtlModel mtlModel) {
        int v_Specular_Power = GLES20.glGetUniformLocation(mPerVertexProgramHandle, "v_Specular_Power");
        GLES20.glUniform1f(v_Specular_Power, mtlModel.getPs());

        float[] kd = mtlModel.getKd();
        int v_Diffuse_Color = GLES20.glGetUniformLocation(mPerVertexProgramHandle, "v_Diffuse_Color");
        GLES20.glUniform4fv(v_Diffuse_Color, 1, new float[]{kd[0], kd[1], kd[2], 1.0f}, 0);

        float[] ka = mtlModel.getKa();
        int v_Ambient_Color = GLES20.glGetUniformLocation(mPerVertexProgramHandle, "v_Ambient_Color");
        GLES20.glUniform4fv(v_Ambient_Color, 1, new float[]{ka[0], ka[1], ka[2], 1.0f}, 0);

        float[] ks = mtlModel.getKs();
        int v_Specular_Color = GLES20.glGetUniformLocation(mPerVertexProgramHandle, "v_Specular_Color");
        GLES20.glUniform4fv(v_Specular_Color, 1, new float[]{ks[0], ks[1], ks[2], 1.0f}, 0);
    }

    @Override
    public void onDrawFrame(GL10 gl10) {
        loadTexture();
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        // With no handle array, or with any handle zero or negative, the frame ends after the
        // clear and shows only the grey background.
        if(mTextureDataHandles == null){
            return;
        }
        for(int tdh : mTextureDataHandles){
            if(tdh <= 0){
                return;
            }
        }
        ObjectModel model;
        List<ObjectModel> objectModels = objLoader.getObjectModels();
        for (int ix = 0; ix < objectModels.size(); ix++) {
            model = objectModels.get(ix);
            // The program is bound and its locations re-read for every model; drawObject and the
            // texture binding below rely on these fields.
            GLES20.glUseProgram(mPerVertexProgramHandle);
            mMVPMatrixHandle = GLES20.glGetUniformLocation(mPerVertexProgramHandle, "u_MVPMatrix");
            mMVMatrixHandle = GLES20.glGetUniformLocation(mPerVertexProgramHandle, "u_MVMatrix");
            mLightPosHandle = GLES20.glGetUniformLocation(mPerVertexProgramHandle, "u_LightPos");
            mTextureUniformHandle = GLES20.glGetUniformLocation(mPerVertexProgramHandle, "u_Texture");
            mPositionHandle = GLES20.glGetAttribLocation(mPerVertexProgramHandle, "a_Position");
            mNormalHandle = GLES20.glGetAttribLocation(mPerVertexProgramHandle, "a_Normal");
            mTextureCoordinateHandle = GLES20.glGetAttribLocation(mPerVertexProgramHandle, "a_TexCoordinate");

            // Without a matching material, the material uniforms keep the values set for an
            // earlier model, or zero if none has been set since linking.
            MtlModel mtlModel = objLoader.getMtlByName(model.getMaterialName());
            if (mtlModel != null) {
                setShaderMaterialParameters(mtlModel);
            }

            mUseTextureHandle = GLES20.glGetUniformLocation(mPerVertexProgramHandle, "use_Texture");
            // Model ix samples bitmap ix on texture unit 0 while such a bitmap exists. Models past
            // the end of the bitmap array draw with use_Texture 0 and take their colour from the
            // diffuse material colour.
            if (ix < textures.length) {
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandles[ix]);
                GLES20.glUniform1i(mTextureUniformHandle, 0);
                GLES20.glUniform1i(mUseTextureHandle, 1);
            } else
                GLES20.glUniform1i(mUseTextureHandle, 0);

            // Recomputed for each model from the same constants, so every model sees the same
            // light. The view matrix must already be set by onSurfaceCreated.
            Matrix.setIdentityM(mLightModelMatrix, 0);
            Matrix.translateM(mLightModelMatrix, 0, -300.0f, 300f, 100f);
            Matrix.multiplyMV(mLightPosInWorldSpace, 0, mLightModelMatrix, 0, mLightPosInModelSpace, 0);
            Matrix.multiplyMV(mLightPosInEyeSpace, 0, mViewMatrix, 0, mLightPosInWorldSpace, 0);

            // Matrices are post-multiplied, so vertices are scaled first, then moved by yOffset
            // along Y, then turned about Y by xAngle and finally about X by yAngle.
            Matrix.setIdentityM(mModelMatrix, 0);
            Matrix.rotateM(mModelMatrix, 0, yAngle, 1.0f, 0.0f, 0.0f);
            Matrix.rotateM(mModelMatrix, 0, xAngle, 0.0f, 1.0f, 0.0f);
            Matrix.translateM(mModelMatrix, 0, 0, yOffset, 0);
            Matrix.scaleM(mModelMatrix, 0, scale, scale, scale);
            drawObject(numFaces[ix], positions[ix], normals[ix], textureCoordinates[ix]);
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        // The half-height stays at 110 at the near plane while the sides widen by the aspect
        // ratio; for example, 1080 x 1920 gives a ratio of 0.5625 and sides at ±61.875. With the
        // camera at z = 500, near 400 and far 1100 keep geometry whose world z lies between 100
        // and -600.
        float ratio = (float) width / height;
        float left = -110.0f * ratio, right = 110.0f * ratio;
        float top = 110.0f, bottom = -110.0f;
        Matrix.frustumM(mProjectionMatrix, 0, left, right, bottom, top, 400.0f, 1100.0f);
    }

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
        GLES20.glClearColor(0.2f, 0.2f, 0.2f, 1.0f);
        // GL culls back faces by default and treats counter-clockwise triangles as front faces, so
        // model triangles must wind that way to be seen.
        GLES20.glEnable(GLES20.GL_CULL_FACE);
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
        GLES20.glEnable(GLES20.GL_DITHER);

        // Camera at (0, 0, 500) looking at the origin with Y up, so the view matrix is a plain
        // -500 translation along z.
        Matrix.setLookAtM(mViewMatrix, 0, 0, 0, 500, 0, 0, 0, 0.0f, 1.0f, 0.0f);

        // Passes eye-space position and normal to the fragment stage; the normal uses w = 0 so the
        // translation does not move it. The material uniforms are declared here but read only in
        // the fragment stage.
        final String perVertexVertexShader = "uniform mat4 u_MVPMatrix;      \n"
                + "uniform mat4 u_MVMatrix;       \n"
                + "uniform vec3 u_LightPos;       \n"
                + "attribute vec4 a_Position;     \n"
                + "attribute vec3 a_Normal;       \n"
                + "attribute vec2 a_TexCoordinate; \n"
                + "uniform vec4 v_Diffuse_Color; \n"
                + "uniform vec4 v_Ambient_Color; \n"
                + "uniform vec4 v_Specular_Color; \n"
                + "uniform float v_Specular_Power; \n"
                + "varying vec2 v_TexCoordinate;   \n"
                + "uniform int use_Texture; \n"
                + "varying vec3 modelViewVertex; \n"
                + "varying vec3 modelViewNormal; \n"
                + "void main()                    \n"
                + "{                              \n"
                + "   modelViewVertex = vec3(u_MVMatrix * a_Position);              \n"
                + "   modelViewNormal = normalize(vec3(u_MVMatrix * vec4(a_Normal, 0.0)));     \n"
                + "   v_TexCoordinate = a_TexCoordinate;                                          \n"
                + "   gl_Position = u_MVPMatrix * a_Position;                            \n"
                + "}                                                                     \n";

        // Diffuse light falls off as 180000 / distance², e.g. 2.0 at distance 300, times the
        // normal-to-light cosine clamped to at least 0.3 so sides facing away stay shaded. Ambient
        // is a fixed 0.01 of the ambient colour. Specular raises the eye-reflection cosine to
        // v_Specular_Power and weights it by power / 3 and the same falloff. With use_Texture set,
        // the texture colour replaces the diffuse colour.
        final String perVertexFragmentShader = "precision highp float;       \n"
                + "uniform vec3 u_LightPos;       \n"
                + "varying vec3 modelViewVertex; \n"
                + "varying vec3 modelViewNormal; \n"
                + "uniform sampler2D u_Texture;"
                + "varying vec2 v_TexCoordinate;"
                + "uniform vec4 v_Diffuse_Color; \n"
                + "uniform vec4 v_Ambient_Color; \n"
                + "uniform vec4 v_Specular_Color; \n"
                + "uniform float v_Specular_Power; \n"
                + "uniform int use_Texture; \n"
                + "void main()                    \n"
                + "{                              \n"
                + "   float distance = length(u_LightPos - modelViewVertex);             \n"
                + "   vec3 lightVector = normalize(u_LightPos - modelViewVertex);        \n"
                + "   vec3 E = normalize(-modelViewVertex);\n"
                + "   vec3 R = reflect(normalize(-u_LightPos), normalize(modelViewNormal));\n"
                + "   float cos_Alpha = max(dot(E, R), 0.0);\n"
                + "   float cos_Theta = clamp(dot(modelViewNormal, lightVector), 0.3, 1.0);\n"
                + "   float light_Per_Distance = 180000.0 / (distance * distance);\n"
                + "   float v_Diffuse = cos_Theta * light_Per_Distance;  \n"
                + "   float v_Ambient = 0.01;\n"
                + "   float v_Specular = (v_Specular_Power / 3.0) * pow(cos_Alpha, v_Specular_Power) * light_Per_Distance;\n"
                + " if(use_Texture == 0){"
                + "     gl_FragColor = v_Diffuse_Color * v_Diffuse + v_Ambient_Color * v_Ambient + v_Specular_Color * v_Specular; "
                + "}else{ "
                + "    gl_FragColor = texture2D(u_Texture, v_TexCoordinate).rgba * v_Diffuse + v_Ambient_Color * v_Ambient + v_Specular_Color * v_Specular; }                              \n"
                + "}                              \n";

        // Both shaders compile before linking; any failing step throws, which stops surface
        // creation.
        int vertexShaderHandle = compileShader(GLES20.GL_VERTEX_SHADER, perVertexVertexShader);
        int fragmentShaderHandle = compileShader(GLES20.GL_FRAGMENT_SHADER, perVertexFragmentShader);
        mPerVertexProgramHandle = createAndLinkProgram(vertexShaderHandle, fragmentShaderHandle,
                new String[]{"a_Position", "a_Normal", "a_TexCoordinate"});
    }

    /**
     * The getters return the current values; the min and max values come only from
     * ThreeDimenParams at construction.
     */
    public float getyAngle() {
        return yAngle;
    }

    public float getxAngle() {
        return xAngle;
    }

    public float getScaleMin() {
        return scaleMin;
    }

    public float getScaleMax() {
        return scaleMax;
    }

    public float getScale() {
        return scale;
    }

    public float getyAngleMin() {
        return yAngleMin;
    }

    public float getyAngleMax() {
        return yAngleMax;
    }

    /**
     * Stores the angle as given; it takes effect on the next onDrawFrame.
     */
    public void setxAngle(float xAngle) {
        this.xAngle = xAngle;
    }

    /**
     * Unlike setAngleY below, this stores yAngle without clamping.
     */
    public void setyAngle(float yAngle) {
        this.yAngle = yAngle;
    }

    // Clamps the angle into [yAngleMin, yAngleMax]
    public void setAngleY(float angleY){
        // With limits -30 and 30, an input of 45 becomes 30 and -50 becomes -30. If the minimum
        // exceeds the maximum, the minimum wins because it is applied last.
        this.yAngle = Math.min(angleY, getyAngleMax());
        this.yAngle = Math.max(yAngle, getyAngleMin());
    }

    /**
     * Bitmaps are matched to models by index. Passing null stops models from being drawn from the
     * next frame on.
     */
    public void setTextures(Bitmap[] textures) {
        this.textures = textures;
    }

    /**
     * Stored without applying scaleMin or scaleMax.
     */
    public void setScale(float scale) {
        this.scale = scale;
    }
}
