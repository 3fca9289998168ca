/*
 * ImageView that draws a marker drawable over each detected camera face. setFaces stores the array
 * and invalidates the view. onDraw maps each face rectangle from the driver's -1000..1000
 * coordinate space to view pixels through one Matrix, mirroring horizontally when the singleton
 * CameraManager reports the front camera id. clearFaces empties the overlay.
 */
package com.galrarel.qianbao.im.ui.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.galrarel.qianbao.R;

public class FaceView extends ImageView {

    private Camera.Face[] faces;
    private Matrix matrix = new Matrix();
    private RectF faceRect = new RectF();
    private Drawable faceDrawable = null;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Context context;

    public FaceView(Context context, AttributeSet attrs) {

        super(context, attrs);
        paint.setColor(Color.rgb(98, 212, 68));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5f);
        paint.setAlpha(180);
        this.context = context;
        faceDrawable = getResources().getDrawable(R.drawable.ic_face_find_2);
    }

    public void setFaces(Camera.Face[] faces) {
        this.faces = faces;
        invalidate();
    }

    public final void clearFaces() {
        faces = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (faces != null && faces.length > 0) {
            int id = CameraManager.getInstance().getCameraId();

            boolean isMirror = false;
            if (id == Camera.CameraInfo.CAMERA_FACING_BACK) {
                isMirror = false;//后置Camera无需mirror
            } else if (id == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                isMirror = true;
            }

            // setScale resets the matrix, so it is rebuilt on every draw in the order mirror,
            // rotate 90, scale, translate. E.g. on a 1000x2000 view with the back camera, driver
            // point (500, 0) rotates to (0, 500), scales to (0, 500) and moves to (500, 1500).
            matrix.setScale(isMirror ? -1 : 1, 1);//前置Camera需要mirror
            matrix.postRotate(90);

            int width = getWidth();
            int height = getHeight();
            /* Camera Driver坐标系统：是一个与View的2维坐标系统没有关系的2000*2000的坐标系，
             * 需要转换为View的2维坐标系 */
            matrix.postScale(width / 2000f, height / 2000f);
            matrix.postTranslate(width / 2f, height / 2f);

            //旋转画布，因为后续绘制的是Canvas的2维坐标
            canvas.save();
            matrix.postRotate(0);
            canvas.rotate(0);

            for (int i = 0; i < faces.length; i++) {
                faceRect.set(faces[i].rect);
                matrix.mapRect(faceRect);//用Camera 驱动坐标系统 转换为 View的2维坐标系
                faceDrawable.setBounds(Math.round(faceRect.left), Math.round(faceRect.top),
                        Math.round(faceRect.right), Math.round(faceRect.bottom));
                faceDrawable.draw(canvas);
            }
            canvas.restore();

            // super.onDraw runs only when faces exist, so the ImageView's own content is not drawn
            // when the list is empty.
            super.onDraw(canvas);

        }

    }


}
