/*
 * Lists every image path in the device's media store in a three-column grid, newest first, and
 * lets the user pick one. initData builds the list once from a MediaStore query and shares it by
 * reference with AlbumAdapter. bindListener attaches the check, crop-click and back listeners.
 * When the crop returns, its result intent is forwarded to PhotoShopListActivity and this screen
 * closes.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.youhaohuo.adapter.AlbumAdapter;
import com.galrarel.qianbao.im.ui.youhaohuo.model.AlbumInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one picture from the phone's photos (newest first) to search goods by; the chosen one is
 * cropped and then searched in {@link PhotoShopListActivity}.
 */
public class PhotoShopAlbumActivity extends BaseActivity {

    /**
     * This is the same instance AlbumAdapter holds, so it is cleared and refilled rather than
     * replaced.
     */
    final List<AlbumInfo> albumList = new ArrayList<>();
    AlbumAdapter albumAdapter;
    String selectedPath;
    View confirmButton;
    private RecyclerView recyclerView;
    private View backButton;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, PhotoShopAlbumActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.stuff_activity_photo_album;
    }

    @Override
    public void initViews(Context context, View view) {
        recyclerView = (RecyclerView) findViewById(R.id.album_recycler);
        confirmButton = findViewById(R.id.album_confirm);
        backButton = findViewById(R.id.album_back);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        albumAdapter = new AlbumAdapter(this, albumList);
        recyclerView.setAdapter(albumAdapter);
        confirmButton.setEnabled(false);
    }

    @Override
    public void initData() {
        super.initData();
        albumList.clear();
        Cursor cursor = null;
        try {
            // Only the DATA column is read, sorted by DATE_ADDED descending, so each item holds
            // one file path.
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    AlbumInfo info = new AlbumInfo();
                    info.setPath(cursor.getString(0));
                    albumList.add(info);
                }
            }
        } catch (Exception e) {
            // Any failure during the query or the read leaves the list with the rows read so far.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                // Closed in finally so the cursor is released on both the normal and the failure
                // path.
                cursor.close();
            }
        }
        albumAdapter.notifyDataSetChanged();
    }

    @Override
    public void bindListener() {
        albumAdapter.setListener(new AlbumCheckListener(this));
        confirmButton.setOnClickListener(new PhotoShopAlbumCropClickListener(this));
        backButton.setOnClickListener(new PhotoShopAlbumBackClickListener(this));
    }

    /**
     * Unchecks every item but does not notify the adapter, so the caller must refresh the grid.
     */
    final void clearChecks() {
        for (AlbumInfo info : albumList) {
            info.setChecked(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 6709 is ImageCropper.REQUEST_CROP. The result intent carries the output uri extra and is
        // re-aimed at PhotoShopListActivity so its extras pass through. finish then removes this
        // screen from the back stack.
        if (requestCode == 6709 && resultCode == RESULT_OK && data != null) {
            data.setClass(this, PhotoShopListActivity.class);
            startActivity(data);
            finish();
        }
    }
}
