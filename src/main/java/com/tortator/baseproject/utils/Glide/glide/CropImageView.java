/*
 * A View that shows a photo the user can drag with one finger and pinch-zoom with two, over a
 * horizontal band split into cropNumber square cells, and cuts the photo under that band into one
 * square tile per cell. onTouchEvent updates the drag offset (MoveX, MoveY) and scale, then asks
 * for a redraw. onDraw draws the scaled photo, dims the areas above and below the band, outlines
 * the cells and calls clipCanvas, which refills bitmapList with the tiles. setFlag and
 * setPhotoBitmap must be called before layout, because onSizeChanged and onDraw read both;
 * getBitmap hands back the tiles from the latest draw.
 */
package com.tortator.baseproject.utils.Glide.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class CropImageView extends View {
    /**
     * Gesture states kept in mode: NONE draws and crops like DRAG, and only DRAG and ZOOM react to
     * finger movement.
     */
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    private Bitmap bitmapStart = null;      //获取原图bitmap
    private Bitmap bitmapCrop = null;       //按当前缩放大小缩放后的图片bitmap
    /**
     * One tile per cell, left to right; only the first cropNumber of them are refreshed by a draw.
     */
    private Bitmap bitmapOld1 = null;
    private Bitmap bitmapOld2 = null;
    private Bitmap bitmapOld3 = null;
    private Bitmap bitmapOld4 = null;
    private Bitmap bitmapOld5 = null;
    private Bitmap bitmapOld6 = null;
    /**
     * Holds exactly cropNumber tiles, in left-to-right cell order, after each draw with cropNumber
     * 2 to 6; the same list object is cleared and refilled, not replaced.
     */
    List<Bitmap> bitmapList = new ArrayList<Bitmap>();
    private boolean isMove = false;
    private int mode = NONE;            //0 无操作; 1 拖动; 2 缩放
    private int ViewWidth;
    private int ViewHeight;
    /**
     * Height of the band, equal to one cell's width so every cell is square.
     */
    private int ChildHeight;
    private int MoveCropY;
    private int cropNumber;             //传入比例,也就是切成几组
    private int cropWidth;              //单个图片宽
    /**
     * Offset built up by finished drags; each lift adds the gesture's delta to it.
     */
    private float tranX1 = 0;
    private float tranY1 = 0;
    /**
     * Delta of the drag in progress, measured from startPoint.
     */
    private float tranX;
    private float tranY;
    float scale = 1f;                 //当前缩放大小
    float scale_save = 1f;            //保存手指上次的缩放大小
    /**
     * Where the photo's top-left corner is drawn, in the unscaled units of the scaled canvas.
     */
    private float MoveX;
    private float MoveY;
    private PointF startPoint = new PointF();
    private PointF midPoint = new PointF();
    /**
     * Finger distance when the second finger went down; the pinch ratio is measured against it.
     */
    private float oriDis = 1f;
    private Boolean isClip = false;
    private long startTime = 0;
    private int count = 0;
    int startUpY;

    public CropImageView(Context context, AttributeSet set) {
        super(context, set);
    }

    /**
     * 设置裁剪比例,分几份
     * @param cropNumber
     */
    public void setFlag(int cropNumber) {
        this.cropNumber = cropNumber;
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        this.ViewWidth = w;
        this.ViewHeight = h;
        // bitmapStart is dereferenced here, so setPhotoBitmap must run before the first layout.
        // The image keeps its own width and height.
        bitmapStart = Bitmap.createScaledBitmap(bitmapStart, bitmapStart.getWidth(), bitmapStart.getHeight(), true);
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Masking strips the pointer index, so a second finger arrives as ACTION_POINTER_DOWN
        // whatever its index.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                startPoint.set(event.getX(), event.getY());
                // A touch that does not move adds nothing to the offset when it lifts.
                tranX = 0;
                tranY = 0;
                mode = DRAG;
                break;
            case MotionEvent.ACTION_UP:
                tranX1 = tranX + tranX1;
                tranY1 = tranY + tranY1;
                // The vertical offset for cropping is only taken when the finger lifts, so tiles
                // follow the last released position, and are cut again by the redraw. Example:
                // MoveY -40 at scale 1.5 gives MoveCropY -60.
                MoveCropY = Math.round(MoveY * scale);
                mode = NONE;
                postInvalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    // Example: a finished offset tranX1 of 30 and a finger now 20 px right of
                    // where it landed give MoveX 50.
                    tranX = event.getX() - startPoint.x;
                    tranY = event.getY() - startPoint.y;
                    MoveX = tranX + tranX1;
                    MoveY = tranY + tranY1;
                    postInvalidate();
                } else if (mode == ZOOM) {
                    float newDis = distance(event);
                    // Spans of 10 px or less are skipped, which keeps a near-zero distance from
                    // collapsing the scale. Example: scale_save 1, oriDis 200, newDis 300 give
                    // scale 1.5.
                    if (newDis > 10.0F) {
                        scale = scale_save * (newDis / oriDis);
                        postInvalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The distance needs pointers 0 and 1, which this event always has.
                oriDis = distance(event);
                if (oriDis > 10.0F) {
                    midPoint = middle(event);
                    mode = ZOOM;
                }
                mode = ZOOM;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Saving the scale makes the next pinch multiply from it instead of from 1. mode
                // becomes NONE, so the finger still down no longer drags until a new ACTION_DOWN.
                scale_save = scale;
                mode = NONE;
                break;
        }
        // Consuming every event keeps the rest of each gesture coming to this view.
        return true;
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if ((mode == DRAG) || (mode == NONE)) {
            // After scaling, drawing at MoveX puts the photo at MoveX * scale on screen, so the
            // drag offset grows with the zoom.
            canvas.scale(scale, scale);
            canvas.drawBitmap(bitmapStart, MoveX, MoveY, null);
        } else if (mode == ZOOM) {
            canvas.scale(scale, scale);
            canvas.drawBitmap(bitmapStart, MoveX, MoveY, null);
        }
        startUpY = 0;
        // Example: ViewWidth 1080, ViewHeight 1920 and cropNumber 3 give ChildHeight 360 and
        // startUpY 960 - 180 = 780, so the band spans 780 to 1140.
        ChildHeight = ViewWidth / cropNumber;
        startUpY = ViewHeight / 2 - ChildHeight / 2;
        // Coordinates are divided by scale to undo canvas.scale, so the dimmed areas and outlines
        // stay fixed on screen while the photo zooms. The second rectangle runs from the band's
        // bottom to the view's bottom.
        canvas.drawRect(0.0F, 0.0F, ViewWidth / scale, startUpY / scale, paintBlack());
        canvas.drawRect(0.0F, ViewHeight / 2 / scale + ChildHeight / 2 / scale, ViewWidth / scale, ViewHeight / scale, paintBlack());
        // Each branch outlines cropNumber equal cells across the full width, at multiples of
        // ViewWidth / cropNumber.
        if (cropNumber == 2) {
            canvas.drawRect(0.0F, startUpY / scale, ViewWidth / 2 / scale, ViewHeight / 2 / scale + ChildHeight / 2 / scale, paintStrock());
            canvas.drawRect(ViewWidth / 2 / scale, startUpY / scale, ViewWidth / scale, ViewHeight / 2 / scale + ChildHeight / 2 / scale, paintStrock());
            canvas.save();
        } else if (cropNumber == 3) {
            canvas.drawRect(0.0F, startUpY / scale, ViewWidth / 3 / scale, ViewHeight / 2 / scale + ChildHeight / 2 / scale, paintStrock());
            canvas.drawRect(ViewWidth / 3 / scale, startUpY / scale, ViewWidth * 2 / 3 / scale, ViewHeight / 2 / scale + ChildHeight / 2 / scale, paintStrock());
            canvas.drawRect(ViewWidth * 2 / 3 / scale, startUpY / scale, ViewWidth / scale, ViewHeight / 2 / scale + ChildHeight / 2 / scale, paintStrock());
            canvas.save();
        } else if (cropNumber == 4) {
            canvas.drawRect(0.0F, startUpY / scale, ViewWidth / 4 / scale, ViewHeight / 2 / scale + ChildHeight / 2 / scale, paintStrock());
            canvas.drawRect(ViewWidth / 4 / scale, startUpY / scale, ViewWidth / 2 / scale, ViewHeight / 2 / scale + ChildHeight / 2 / scale, paintStrock());
            canvas.drawRect(ViewWidth / 2 / scale, startUpY / scale, ViewWidth * 3 / 4 / scale, ViewHeight / 2 / scale + ChildHeight / 2 / scale, paintStrock());
            canvas.drawRect(ViewWidth * 3 / 4 / scale, startUpY / scale, ViewWidth / scale, ViewHeight / 2 / scale + ChildHeight / 2 / scale, paintStrock());
            canvas.save();
        } else if (cropNumber == 5) {
            canvas.drawRect(0.0F, startUpY / scale, ViewWidth / 5 / scale, ViewHeight / 2 / scale + ChildHeight / 2 / scale, paintStrock());
            canvas.drawRect(ViewWidth / 5 / scale, startUpY / scale, ViewWidth * 2 / 5 / scale, ViewHeight / 2 / scale + ChildHeight / 2 / scale, paintStrock());
            canvas.drawRect(ViewWidth * 2 / 5 / scale, startUpY / scale, ViewWidth * 3 / 5 / scale, ViewHeight / 2 / scale + ChildHeight / 2 / scale, paintStrock());
            canvas.drawRect(ViewWidth * 3 / 5 / scale, startUpY / scale, ViewWidth * 4 / 5 / scale, ViewHeight / 2 / scale + ChildHeight / 2 / scale, paintStrock());
            canvas.drawRect(ViewWidth * 4 / 5 / scale, startUpY / scale, ViewWidth / scale, ViewHeight / 2 / scale + ChildHeight / 2 / scale, paintStrock());
            canvas.save();
        } else if (cropNumber == 6) {
            canvas.drawRect(0.0F, startUpY / scale, ViewWidth / 6 / scale, ViewHeight / 2 / scale + ChildHeight / 2 / scale, paintStrock());
            canvas.drawRect(ViewWidth / 6 / scale, startUpY / scale, ViewWidth / 3 / scale, ViewHeight / 2 / scale + ChildHeight / 2 / scale, paintStrock());
            canvas.drawRect(ViewWidth / 3 / scale, startUpY / scale, ViewWidth / 2 / scale, ViewHeight / 2 / scale + ChildHeight / 2 / scale, paintStrock());
            canvas.drawRect(ViewWidth / 2 / scale, startUpY / scale, ViewWidth * 2 / 3 / scale, ViewHeight / 2 / scale + ChildHeight / 2 / scale, paintStrock());
            canvas.drawRect(ViewWidth * 2 / 3 / scale, startUpY / scale, ViewWidth * 5 / 6 / scale, ViewHeight / 2 / scale + ChildHeight / 2 / scale, paintStrock());
            canvas.drawRect(ViewWidth * 5 / 6 / scale, startUpY / scale, ViewWidth / scale, ViewHeight / 2 / scale + ChildHeight / 2 / scale, paintStrock());
            canvas.save();
        }
        // Tiles are recut on every draw, so each drag or pinch frame rebuilds the scaled bitmap
        // and all tiles.
        clipCanvas(startUpY);
        super.onDraw(canvas);
    }

    /**
     * Euclidean distance between the first two pointers, in screen pixels.
     */
    private float distance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float)Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Midpoint of the first two pointers.
     */
    private PointF middle(MotionEvent event) {
        float sumX = event.getX(0) + event.getX(1);
        float sumY = event.getY(0) + event.getY(1);
        return new PointF(sumX / 2.0F, sumY / 2.0F);
    }

    private Paint paintStrock() {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        // Dividing by scale keeps the outline 2 px wide on screen at any zoom.
        paint.setStrokeWidth(2.0F / scale);
        paint.setColor(Color.WHITE);
        return paint;
    }

    private Paint paintBlack() {
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        // Alpha 160 of 255 dims the photo outside the band without hiding it.
        paint.setAlpha(160);
        return paint;
    }

    /**
     * This bitmap is replaced by a copy of the same size in onSizeChanged.
     */
    public void setPhotoBitmap(Bitmap bitmap) {
        this.bitmapStart = bitmap;
    }

    /**
     * 对图片进行裁剪
     * @param topY
     */
    private void clipCanvas(int topY) {
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // The source is rebuilt at its on-screen size, its size times scale. Example: 1080x1440
        // and scale 1.5 give a 1620x2160 bitmap, matching what onDraw shows after canvas.scale.
        bitmapCrop = Bitmap.createBitmap(bitmapStart, 0, 0, bitmapStart.getWidth(), bitmapStart.getHeight(), matrix, true);

        // Same size as ChildHeight: one cell's width in screen pixels. Example: 1080 / 3 = 360.
        cropWidth = Math.round(ViewWidth / cropNumber);
        // A picture smaller than the band is padded with transparent pixels, and the band is kept
        // inside the picture, so every tile lies within bitmapCrop.
        if (bitmapCrop.getWidth() < ViewWidth || bitmapCrop.getHeight() < cropWidth) {
            Bitmap padded = Bitmap.createBitmap(Math.max(bitmapCrop.getWidth(), ViewWidth), Math.max(bitmapCrop.getHeight(), cropWidth), Bitmap.Config.ARGB_8888);
            new Canvas(padded).drawBitmap(bitmapCrop, 0, 0, null);
            bitmapCrop = padded;
        }
        // Dragging the photo right (MoveX positive) would put the band left of the picture, so the
        // value clamps to 0. Example: MoveX -100 at scale 1.5 gives 150, and it is capped at width
        // minus ViewWidth so the band's right edge stays inside.
        int cropX = Math.max(0, Math.min(-Math.round(MoveX * scale), bitmapCrop.getWidth() - ViewWidth));
        // Example: topY 780 and MoveCropY -60 give 840, capped so a full tile height fits below
        // it. The horizontal term follows the live drag, while MoveCropY changes only when the
        // finger lifts.
        int cropY = Math.max(0, Math.min(-MoveCropY + Math.round(topY), bitmapCrop.getHeight() - cropWidth));
        switch (cropNumber) {
            case 2:
                // Each tile is cropWidth square. x is the band's left edge in bitmapCrop, the
                // negated scaled drag, plus the cell's left edge, and y is the band top minus
                // MoveCropY.
                bitmapOld1 = Bitmap.createBitmap(bitmapCrop, cropX, cropY, cropWidth, cropWidth, null, true);
                bitmapOld2 = Bitmap.createBitmap(bitmapCrop, cropX + ViewWidth / 2, cropY, cropWidth, cropWidth, null, true);
                // Clearing first keeps the list at exactly this draw's tiles.
                bitmapList.clear();
                bitmapList.add(bitmapOld1);
                bitmapList.add(bitmapOld2);

                break;
            case 3:
                // With ViewWidth 1080 the tiles start at cropX + 0, 360 and 720 and are 360 wide,
                // so the last ends at cropX + 1080, still inside bitmapCrop.
                bitmapOld1 = Bitmap.createBitmap(bitmapCrop, cropX, cropY, cropWidth, cropWidth, null, true);
                bitmapOld2 = Bitmap.createBitmap(bitmapCrop, cropX + ViewWidth / 3, cropY, cropWidth, cropWidth, null, true);
                bitmapOld3 = Bitmap.createBitmap(bitmapCrop, cropX + ViewWidth * 2 / 3, cropY, cropWidth, cropWidth, null, true);
                bitmapList.clear();
                bitmapList.add(bitmapOld1);
                bitmapList.add(bitmapOld2);
                bitmapList.add(bitmapOld3);
                break;
            case 4:
                // ViewWidth * 2 / 4 is computed in int arithmetic; with ViewWidth 1080, cropWidth
                // is 270 and the starts are 0, 270, 540 and 810.
                bitmapOld1 = Bitmap.createBitmap(bitmapCrop, cropX, cropY, cropWidth, cropWidth, null, true);
                bitmapOld2 = Bitmap.createBitmap(bitmapCrop, cropX + ViewWidth / 4, cropY, cropWidth, cropWidth, null, true);
                bitmapOld3 = Bitmap.createBitmap(bitmapCrop, cropX + ViewWidth * 2 / 4, cropY, cropWidth, cropWidth, null, true);
                bitmapOld4 = Bitmap.createBitmap(bitmapCrop, cropX + ViewWidth * 3 / 4, cropY, cropWidth, cropWidth, null, true);
                bitmapList.clear();
                bitmapList.add(bitmapOld1);
                bitmapList.add(bitmapOld2);
                bitmapList.add(bitmapOld3);
                bitmapList.add(bitmapOld4);
                break;
            case 5:
                bitmapOld1 = Bitmap.createBitmap(bitmapCrop, cropX, cropY, cropWidth, cropWidth, null, true);
                bitmapOld2 = Bitmap.createBitmap(bitmapCrop, cropX + ViewWidth / 5, cropY, cropWidth, cropWidth, null, true);
                bitmapOld3 = Bitmap.createBitmap(bitmapCrop, cropX + ViewWidth * 2 / 5, cropY, cropWidth, cropWidth, null, true);
                bitmapOld4 = Bitmap.createBitmap(bitmapCrop, cropX + ViewWidth * 3 / 5, cropY, cropWidth, cropWidth, null, true);
                bitmapOld5 = Bitmap.createBitmap(bitmapCrop, cropX + ViewWidth * 4 / 5, cropY, cropWidth, cropWidth, null, true);
                bitmapList.clear();
                bitmapList.add(bitmapOld1);
                bitmapList.add(bitmapOld2);
                bitmapList.add(bitmapOld3);
                bitmapList.add(bitmapOld4);
                bitmapList.add(bitmapOld5);
                break;
            case 6:
                // Starts step by ViewWidth / 6; with 1080 that is 180, each tile 180 square.
                bitmapOld1 = Bitmap.createBitmap(bitmapCrop, cropX, cropY, cropWidth, cropWidth, null, true);
                bitmapOld2 = Bitmap.createBitmap(bitmapCrop, cropX + ViewWidth / 6, cropY, cropWidth, cropWidth, null, true);
                bitmapOld3 = Bitmap.createBitmap(bitmapCrop, cropX + ViewWidth * 2 / 6, cropY, cropWidth, cropWidth, null, true);
                bitmapOld4 = Bitmap.createBitmap(bitmapCrop, cropX + ViewWidth * 3 / 6, cropY, cropWidth, cropWidth, null, true);
                bitmapOld5 = Bitmap.createBitmap(bitmapCrop, cropX + ViewWidth * 4 / 6, cropY, cropWidth, cropWidth, null, true);
                bitmapOld6 = Bitmap.createBitmap(bitmapCrop, cropX + ViewWidth * 5 / 6, cropY, cropWidth, cropWidth, null, true);
                bitmapList.clear();
                bitmapList.add(bitmapOld1);
                bitmapList.add(bitmapOld2);
                bitmapList.add(bitmapOld3);
                bitmapList.add(bitmapOld4);
                bitmapList.add(bitmapOld5);
                bitmapList.add(bitmapOld6);
                break;
        }

    }

    /**
     * postInvalidate only queues a redraw, so the list returned holds the tiles from the last
     * finished draw, and that same list is refilled by the next one.
     */
    public List<Bitmap> getBitmap() {
        postInvalidate();
        return bitmapList;
    }

    /**
     * Once laid out, this is the same-size copy made in onSizeChanged, not the bitmap passed to
     * setPhotoBitmap.
     */
    public Bitmap getBitmapStart() {
        return bitmapStart;
    }
}
