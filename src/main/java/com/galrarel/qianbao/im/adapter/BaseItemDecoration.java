package com.galrarel.qianbao.im.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.lang.reflect.Method;

/**
 * Base of the list dividers: the subclass gives each divider's bounds and the space reserved for
 * it; this draws the dividers (a rectangle, or a line, in the builder's colour) under the items.
 */
public abstract class BaseItemDecoration extends RecyclerView.ItemDecoration {

    /** How a divider is drawn. */
    protected enum DividerStyle { RECT, LINE }

    protected DividerStyle dividerStyle;
    protected boolean reverse;
    /** When set, the divider size is the paint's stroke width. */
    protected PaintProvider paintProvider;
    /** Otherwise the size per position. */
    protected ItemSpaceProvider spaceProvider;
    /** Otherwise the drawable's height. */
    protected DrawableProvider drawableProvider;

    private final Paint paint = new Paint();

    protected BaseItemDecoration(Builder builder) {
        this.reverse = builder.reverse;
        this.dividerStyle = builder.style;
        this.paintProvider = builder.paintProvider;
        this.drawableProvider = builder.drawableProvider;
        this.spaceProvider = builder.spaceProvider != null ? builder.spaceProvider
                : new ConstantPositionSizeProvider(builder, builder.sizeProvider != null ? builder.sizeProvider.getSize() : 1);
        paint.setColor(builder.color);
        paint.setStyle(Paint.Style.FILL);
    }

    /** Bounds of the divider that belongs to the child. */
    protected abstract Rect getDividerBound(RecyclerView recyclerView, View child, int adapterPosition);

    /** The space reserved around the item at the position. */
    protected abstract void setItemOffsets(Rect outRect, int position);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        setItemOffsets(outRect, position);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            Rect bounds = getDividerBound(parent, child, position);
            if (drawableProvider != null) {
                Drawable d = drawableProvider.getDrawable();
                d.setBounds(bounds);
                d.draw(c);
            } else if (dividerStyle == DividerStyle.RECT) {
                if (bounds.height() > 0) {
                    c.drawRect(bounds, paintProvider != null ? paintProvider.getPaint() : paint);
                }
            } else {
                Paint p = paintProvider != null ? paintProvider.getPaint() : paint;
                c.drawLine(bounds.left, bounds.top, bounds.right, bounds.bottom, p);
            }
        }
    }

    /** The spacing an adapter (or other provider object) asks for at a position, 0 when it can't say. */
    static int spacingOf(Object provider, int position) {
        if (provider instanceof ItemSpaceProvider) {
            return ((ItemSpaceProvider) provider).getSizeAt(position);
        }
        if (provider instanceof ItemSpacing.ItemSpaceProvider) {
            return ((ItemSpacing.ItemSpaceProvider) provider).getItemSpacing(position);
        }
        if (provider instanceof SpaceItemDecoration.ItemSpaceProvider) {
            return ((SpaceItemDecoration.ItemSpaceProvider) provider).getItemSpacing(position);
        }
        if (provider != null) {
            try {
                Method m = provider.getClass().getMethod("getItemSpacing", int.class);
                return (Integer) m.invoke(provider, position);
            } catch (Exception e) {
                return 0;
            }
        }
        return 0;
    }

    /** Common settings of the dividers. */
    @SuppressWarnings("unchecked")
    public static class Builder<T extends Builder> {

        protected final Context context;
        int color = 0xFFE6E6E6;
        boolean reverse;
        DividerStyle style = DividerStyle.RECT;
        PaintProvider paintProvider;
        ItemSpaceProvider spaceProvider;
        DrawableProvider drawableProvider;
        SizeProvider sizeProvider;

        public Builder(Context context) {
            this.context = context;
        }

        /** Divider sizes per position from an adapter that tells its item spacing. */
        public T adapter(final Object provider) {
            spaceProvider = new ItemSpaceProvider() {
                @Override
                public int getSizeAt(int position) {
                    return spacingOf(provider, position);
                }
            };
            return (T) this;
        }

        public T setAdapter(Object provider) {
            return adapter(provider);
        }

        public T setProvider(Object provider) {
            return adapter(provider);
        }

        public T color(int color) {
            this.color = color;
            return (T) this;
        }

        public T setColor(int color) {
            return color(color);
        }

        /** The same size in pixels for every divider. */
        public T size(int size) {
            this.sizeProvider = new ConstantSizeProvider(this, size);
            this.spaceProvider = new ConstantPositionSizeProvider(this, size);
            return (T) this;
        }

        public T reverse(boolean reverse) {
            this.reverse = reverse;
            return (T) this;
        }

        /** Checks the settings before building. */
        protected void validate() {
            if (paintProvider == null && spaceProvider == null && drawableProvider == null && sizeProvider == null) {
                throw new IllegalArgumentException("divider has no size");
            }
        }
    }

    public interface SizeProvider {
        int getSize();
    }

    public interface ItemSpaceProvider {
        int getSizeAt(int position);
    }

    public interface PaintProvider {
        Paint getPaint();
    }

    public interface DrawableProvider {
        Drawable getDrawable();
    }
}
