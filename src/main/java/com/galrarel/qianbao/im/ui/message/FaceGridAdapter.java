/*
 * Splits a list of face images into pages, each shown as a grid of at most 21 cells whose last
 * cell is a delete button. pageIndex selects a window of 20 names, and getCount sizes the page
 * from it. getView loads each image by looking up an R.drawable field named after the lowercased
 * face name. It also tags each face cell with the matching entry of faceTags.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galrarel.qianbao.R;

/**
 * 表情面板中按页显示表情的适配器
 */
public final class FaceGridAdapter extends BaseAdapter {
    /**
     * 默认每页表情个数
     */
    private static final int DEFAULT_PAGE_SIZE = 20;
    /**
     * 当前第几页.默认第一页
     */
    private  int pageIndex = 0;

    private Context context;
    private LayoutInflater inflater;
    /**
     * 表情资源名数组
     */
    private String faceNames[];
    /**
     * Parallel to faceNames: a face's tag sits at the same absolute index.
     */
    private String faceTags[];
    public FaceGridAdapter(Context context,String faceNames[],String faceTags[]) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.faceNames = faceNames;
        this.faceTags = faceTags;
    }
    /**
     * getCount, getItem, getItemId and getView all read this index.
     */
    public void setPageIndex(int pageIndex){
        this.pageIndex = pageIndex;
    }
    /**
     * 每个Item就是一个imageview
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = inflater.inflate(R.layout.face, null);
        }
        ImageView iv = (ImageView) convertView.findViewById(R.id.image);
        Drawable drawable = null;
        try{
            // 最后一格显示删除按钮
            String faceName = (position == getCount() - 1) ? "chat_delete_face" : faceNames[pageIndex * DEFAULT_PAGE_SIZE + position];
            // A missing field or drawable is caught below, leaving the cell with no image.
            int resource = R.drawable.class.getDeclaredField(
                    faceName.toLowerCase()).getInt(R.drawable.class);
            drawable = context.getResources().getDrawable(resource);
        }catch(Exception e){
            e.printStackTrace();
        }
        iv.setImageDrawable(drawable);
        // The delete cell gets no tag.
        if(position < getCount() - 1){
            convertView.setTag(faceTags[pageIndex * DEFAULT_PAGE_SIZE + position]);
        }
        return convertView;
    }
    /**
     * 如果当前页<表情总页数-1，则返回DEFAULT_PAGE_SIZE+1页，其中删除按钮占用一个按钮,否则只返回其余不足DEFAULT_PAGE_SIZE页的最后一页数量
     */
    @Override
    public int getCount() {
        // With 45 faces, pages 0 and 1 have more than 20 left and give 21 cells, while page 2 has
        // 5 left and gives 6. Exactly 20 left also gives 21.
        return faceNames == null?0:(faceNames.length - (pageIndex * DEFAULT_PAGE_SIZE) > DEFAULT_PAGE_SIZE)?DEFAULT_PAGE_SIZE+1:(faceNames.length - (pageIndex * DEFAULT_PAGE_SIZE)+1);
    }
    @Override
    public Object getItem(int position) {
        return faceNames == null || position >= faceNames.length - pageIndex * DEFAULT_PAGE_SIZE
                ? null : faceNames[pageIndex * DEFAULT_PAGE_SIZE + position];
    }
    @Override
    public long getItemId(int position) {
        // Ids are absolute face indexes: page 1, position 3 gives 23.
        return pageIndex * DEFAULT_PAGE_SIZE + position;
    }
}
