package com.galrarel.qianbao.im.ui.photoalbum;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.BitmapUtil;
import com.galrarel.qianbao.im.utils.QBAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's own picture picker, started with the action "com.galrarel.qianbao.picture.ACTION_PICK"
 * (one picture, returned as the EXTRA_STREAM uri) or "...ACTION_MULTIPLE_PICK" (up to
 * "max_count" pictures, returned as an EXTRA_STREAM uri list). Pictures come from the media
 * store, newest first, by album; the first cell takes a photo.
 */
public class CustomGalleryActivity extends BaseActivity {

    public static final String ACTION_PICK = "com.galrarel.qianbao.picture.ACTION_PICK";
    public static final String ACTION_MULTIPLE_PICK = "com.galrarel.qianbao.picture.ACTION_MULTIPLE_PICK";

    /** The pictures of the open album, shared with the full-screen preview. */
    static final ArrayList<Photo> selectedPhotos = new ArrayList<Photo>();

    Context context;
    boolean multiplePick;
    boolean isMerchant;
    int maxCount = 9;
    Uri cameraUri;
    String bucketId;
    PhotoGridAdapter photoAdapter;
    FolderAdapter folderAdapter;
    TextView folderNameView;
    private TextView doneView;
    private GridView gridView;
    private ListView folderListView;
    com.android.bitmapfun.ImageFetcher imageWorker;
    final ExecutorService executor = Executors.newSingleThreadExecutor();
    PhotoLoadTask loadTask;

    @Override
    public int getLayoutId() {
        return R.layout.activity_custom_gallery;
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle(R.string.gallery_title);
        mActionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initViews(Context context, View view) {
        this.context = this;
        gridView = (GridView) findViewById(R.id.gallery_grid);
        folderListView = (ListView) findViewById(R.id.gallery_folder_list);
        folderNameView = (TextView) findViewById(R.id.gallery_folder_name);
        doneView = (TextView) findViewById(R.id.gallery_done);
    }

    @Override
    public void bindListener() {
        folderNameView.setOnClickListener(new GalleryButtonClickListener(this));
        gridView.setOnItemClickListener(new PhotoItemClickListener(this));
        gridView.setOnScrollListener(new GalleryScrollListener(this));
        folderListView.setOnItemClickListener(new FolderItemClickListener(this));
        doneView.setOnClickListener(new SelectDoneClickListener(this));
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        multiplePick = ACTION_MULTIPLE_PICK.equals(intent.getAction());
        maxCount = intent.getIntExtra("max_count", 9);
        isMerchant = intent.getBooleanExtra("merchant", false);
        imageWorker = new com.android.bitmapfun.ImageFetcher(this);
        imageWorker.addImageCache(this);
        photoAdapter = new PhotoGridAdapter(this);
        photoAdapter.setMaxCount(maxCount);
        photoAdapter.setShowCheckBox(multiplePick);
        photoAdapter.setCameraClickListener(new CameraButtonClickListener(this));
        photoAdapter.setPhotoClickListener(new GalleryImageClickListener(this));
        gridView.setAdapter(photoAdapter);
        folderAdapter = new FolderAdapter();
        folderListView.setAdapter(folderAdapter);
        doneView.setVisibility(multiplePick ? View.VISIBLE : View.GONE);
        updatePreviewState(0);
        new FolderLoadTask().executeOnExecutor(executor);
        loadTask = new PhotoLoadTask();
        loadTask.executeOnExecutor(executor);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2457) {
            if (resultCode == RESULT_OK && cameraUri != null && new File(cameraUri.getPath()).exists()) {
                Photo photo = new Photo(null, cameraUri.getPath(), cameraUri);
                if (!multiplePick) {
                    setResult(RESULT_OK, new Intent().putExtra(Intent.EXTRA_STREAM, photo.getUri()));
                    finish();
                    return;
                }
                photoAdapter.addPhoto(photo);
                if (photoAdapter.getSelectedPhotos().size() < maxCount) {
                    photoAdapter.addSelectedPhoto(photo);
                }
                photoAdapter.notifyDataSetChanged();
                updatePreviewState(photoAdapter.getSelectedPhotos().size());
            }
        } else if (requestCode == 0x1234 && data != null) {
            if (resultCode == RESULT_OK) {
                // the preview's own "完成": its uri list is the answer
                setResult(RESULT_OK, data);
                finish();
            } else {
                ArrayList<Photo> selected = data.getParcelableArrayListExtra("select");
                photoAdapter.setSelectedPhotos(selected);
                updatePreviewState(photoAdapter.getSelectedPhotos().size());
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        executor.shutdownNow();
        selectedPhotos.clear();
        super.onDestroy();
    }

    final com.android.bitmapfun.ImageFetcher getImageWorker() {
        return imageWorker;
    }

    final Bitmap getDefaultBitmap() {
        return BitmapUtil.getDefaultBitmap();
    }

    final void toggleFolderPanel() {
        folderListView.setVisibility(folderListView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /** The done button shows how many pictures are picked, and is off while there are none. */
    final void updatePreviewState(int count) {
        if (count > 0) {
            doneView.setEnabled(true);
            doneView.setText(getString(R.string.gallery_done_count, count, maxCount));
        } else {
            doneView.setEnabled(false);
            doneView.setText(R.string.gallery_done);
        }
    }

    /** The pictures of the chosen album (all pictures when none is chosen), newest first. */
    final class PhotoLoadTask extends QBAsyncTask {
        @Override
        protected Object doInBackground(Object... params) {
            ArrayList<Photo> photos = new ArrayList<Photo>();
            photos.add(new Photo(null, null, null)); // the camera cell
            String selection = TextUtils.isEmpty(bucketId) ? null : MediaStore.Images.Media.BUCKET_ID + "=?";
            String[] args = TextUtils.isEmpty(bucketId) ? null : new String[] { bucketId };
            Cursor c = null;
            try {
                c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA },
                        selection, args, MediaStore.Images.Media.DATE_ADDED + " DESC");
                while (c != null && c.moveToNext() && !isCancelled()) {
                    long id = c.getLong(0);
                    String path = c.getString(1);
                    if (TextUtils.isEmpty(path)) {
                        continue;
                    }
                    Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                    photos.add(new Photo(String.valueOf(id), path, uri));
                }
            } catch (RuntimeException e) {
                // no media store or no permission: only the camera cell stays
            } finally {
                if (c != null) {
                    c.close();
                }
            }
            return photos;
        }

        @Override
        protected void onPostExecute(Object result) {
            if (!isCancelled()) {
                photoAdapter.addPhotos((ArrayList<Photo>) result);
            }
        }
    }

    /** The albums, each with its picture count and newest picture. */
    final class FolderLoadTask extends QBAsyncTask {
        @Override
        protected Object doInBackground(Object... params) {
            LinkedHashMap<String, PhotoFolder> folders = new LinkedHashMap<String, PhotoFolder>();
            Cursor c = null;
            try {
                c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[] { MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                                MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA },
                        null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
                while (c != null && c.moveToNext()) {
                    String id = c.getString(0);
                    if (id == null) {
                        continue;
                    }
                    PhotoFolder folder = folders.get(id);
                    if (folder == null) {
                        folders.put(id, new PhotoFolder(id, c.getString(1), 1, c.getString(2), c.getString(3)));
                    } else {
                        folder.count++;
                    }
                }
            } catch (RuntimeException e) {
                // nothing to list
            } finally {
                if (c != null) {
                    c.close();
                }
            }
            return new ArrayList<PhotoFolder>(folders.values());
        }

        @Override
        protected void onPostExecute(Object result) {
            folderAdapter.setFolders((ArrayList<PhotoFolder>) result);
        }
    }

    final class FolderAdapter extends BaseAdapter {
        private final ArrayList<PhotoFolder> folders = new ArrayList<PhotoFolder>();
        private String selectedId;

        final void setFolders(ArrayList<PhotoFolder> list) {
            folders.clear();
            folders.add(new PhotoFolder("", getString(R.string.gallery_all_photos), 0, null, null));
            folders.addAll(list);
            notifyDataSetChanged();
        }

        final void setSelectedFolder(String id) {
            selectedId = id;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return folders.size();
        }

        @Override
        public Object getItem(int position) {
            return folders.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = (TextView) (convertView != null ? convertView
                    : LayoutInflater.from(context).inflate(R.layout.gallery_folder_item, parent, false));
            PhotoFolder folder = folders.get(position);
            view.setText(folder.count > 0 ? folder.folderName + " (" + folder.count + ")" : folder.folderName);
            view.setSelected(folder.folderId.equals(selectedId == null ? "" : selectedId));
            return view;
        }
    }
}
