/*
 * Shows a loading indicator that parses an SVG raw resource on a background thread into Android
 * Paths and draws them, then traces one outline path from its start over a growing length. The
 * parse fills originalPaths, the outline PathMeasure and the pixel size, sets initlized, then
 * posts requestLayout so onMeasure picks up the size. Until initlized is true, onDraw draws
 * nothing. show() starts an endlessly restarting animator that drives mFraction, and each update
 * redraws the traced part over the full drawing.
 */
package com.galrarel.qianbao.im.views.svgview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.PathParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * 通过SVG path制作一个类似路径描边动画效果的Loading控件
 *
 */
public class BaoerSvgLoadingView extends View {
    /**

     * 分别代表控件内部元素


     */
    List<Path> originalPaths;//SVG处理后得到的路径
    /**
     * Built from the path whose class attribute equals outline; if several paths match, the last
     * one parsed wins, and if none match it stays null and only the static paths are drawn.
     */
    PathMeasure animtorPathMeasure;//PathMeasure用来测量path的长度，位置和角度，和path一样，
    // 它没有无参的构造函数，在使用时，必须要关联一个有效的path对象


    /**
     * 记录属性动画执行的进度值


     */
    private float mFraction;

    /**
     * Android 属性动画，


     */
    private ObjectAnimator objectAnimator;
    /**


     * 绘制类


     */
    private Paint paint;

    /**
     * Reused on every frame and reset before each getSegment, because getSegment appends to
     * whatever the destination path already holds.
     */
    private Path animDstPath;//属性动画更新UI时,生成Path的中间缓存


    /**
     * svg图像的固定尺寸
     */
    int drawableHeight = 0;
    /**
     * Pixel size equal to the viewBox width and height times scale, e.g. viewBox "0 0 48 48" with
     * scale 2 gives 96 by 96; stays 0 if the viewBox is missing or not numeric.
     */
    int drawableWidth = 0;

    /**
     * 是否完成初始化(SVG在后台线程中解析)
     */
    boolean initlized;
    /**


     * 根据DPI计算得出的图片缩放比例


     */
    float scale;

    public BaoerSvgLoadingView(Context context) {
        super(context);
        init();
    }

    public BaoerSvgLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        initlized = false;
    }

    /**
     * Runs from both constructors; the parse thread reads scale, which is assigned after the
     * thread is started.
     */
    private void init() {
        final String CLASS_PATH = "class";
        final String ATTR_DATA = "d";
        final String OUT_LINE = "outline";
        initlized = false;
        originalPaths = new ArrayList<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                int i = 0;
                //XML解析器方法调用
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();//DocumentBuilderFactory用来支持根据工厂对象的参数可获得不同的DocumentBuilder
                //DOM 解析器引用本身
                DocumentBuilder db = null;
                try {
                    db = dbf.newDocumentBuilder();//此类定义了从 XML 文档获得 DOM Document 实例的API。这里获得了DocumentBuilder 
                } catch (ParserConfigurationException e1) {
                    e1.printStackTrace();
                }
                if (db != null) {
                    Document doc = null;
                    try {
                        //doc代表了整个xml文档
                        doc = db.parse(getResources().openRawResource(R.raw.standard_svg));//解析SVG原始资源

                        Element documentElement = doc.getDocumentElement();//Element：提供有关元素及有关其属性的信息
                        // Splits on single spaces only, so a viewBox with fewer than four
                        // space-separated parts leaves the size at 0 and the view measures 0x0.
                        String[] size = documentElement.getAttribute("viewBox").split(" ");
                        if (size.length >= 4) {
                            try {
                                drawableWidth = (int) (Float.parseFloat(size[2]) * scale);
                                drawableHeight = (int) (Float.parseFloat(size[3]) * scale);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }

                        NodeList paths = documentElement.getElementsByTagName("path");//获取所有path标签

                        for (i = 0; i < paths.getLength(); i++) {
                            Element pathElem = (Element) paths.item(i);
                            //获取svg路径字符串，并转换为Android的Path对象
                            Path path = PathParser.createPathFromPathData(pathElem.getAttribute(ATTR_DATA));//调用Path对象的解析代码
                            originalPaths.add(path);
                            if (pathElem.getAttribute(CLASS_PATH).equals(OUT_LINE)) {
                                animtorPathMeasure = new PathMeasure(path, false);
                            }
                        }
                        // Reached only when parsing finished without a SAX or IO error; on failure
                        // onDraw keeps skipping all drawing.
                        initlized = true;
                    } catch (SAXException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // Views may only be relaid out on the UI thread, so the request is posted
                    // there; it is posted even when parsing failed.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            requestLayout();
                        }
                    });
                }
            }
        }).start();

        scale = getResources().getDisplayMetrics().density;
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);//开启抗锯齿
        paint.setStrokeWidth(2);
        animDstPath = new Path();
    }



    /**
     * The measure specs are ignored, so layout params such as match_parent do not change the
     * reported size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Until the background parse sets the viewBox size this measures as 0x0, and the parse
        // thread then posts requestLayout so the view is measured again with the real size.
        setMeasuredDimension(drawableWidth, drawableHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (initlized) {
            canvas.save();
            // The paths are in viewBox units, so scaling the canvas by the density matches the
            // measured pixel size.
            canvas.scale(scale, scale);
            //绘制SVG中的全部路径
            paint.setColor(getResources().getColor(R.color.color_ff5200));
            for (Path path : originalPaths) {
                canvas.drawPath(path, paint);
            }
            //绘制描边动画效果
            if (animtorPathMeasure != null) {
                paint.setColor(getResources().getColor(R.color.common_color_cccccc));
                animDstPath.reset();
                // Takes the part of the outline from 0 up to length times mFraction, e.g. length
                // 200 at fraction 0.25 gives 0 to 50; getSegment returns false for an empty
                // segment such as fraction 0, and then nothing extra is drawn.
                if (animtorPathMeasure.getSegment(0f, animtorPathMeasure.getLength() * mFraction, animDstPath, true)) {//PathMeasure.getSegment(float startD, float stopD, Path dst, boolean startWithMoveTo):截取长度为distance的片段，并使用moveTo保持Path操作的连续性。如果dst已经有数据，截取的内容将在dst的终点处进行添加。
                    canvas.drawPath(animDstPath, paint);
                }
            }
        }
    }

    /**
     * 属性动画回调函数,更新描边进度并重绘.


     * @param fraction


     */
    private void setFraction(float fraction) {
        mFraction = fraction;
        invalidate();
    }

    /**
     * 执行显示Loading动画操作


     */
    public void show() {
        setVisibility(View.VISIBLE);
        // A running animator is cancelled first so two animators never drive mFraction at once.
        if (objectAnimator != null && objectAnimator.isRunning()) {
            objectAnimator.cancel();
        }

        // Each cycle lasts 1500 ms with a linear rate and restarts endlessly, so the traced part
        // grows at a steady speed until hide() cancels it.
        objectAnimator = ObjectAnimator.ofFloat(this, "fraction", 1f);
        objectAnimator.setDuration(1500);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimator.setRepeatMode(ObjectAnimator.RESTART);

        objectAnimator.start();
    }

    /**
     * 执行隐藏Loading动画操作


     */
    public void hide() {
        // The animator is cancelled and dropped only when it is running; the view is hidden in
        // either case.
        if (objectAnimator != null && objectAnimator.isRunning()) {
            objectAnimator.cancel();
            objectAnimator = null;
        }
        setVisibility(View.GONE);
    }

}
