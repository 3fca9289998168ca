/*
 * Picks images through the system content chooser and hands them to a callback. A shared instance
 * keeps the selection, limit and preview index between screens. startPick attaches a headless
 * ResultFragment and starts the chooser from it. The fragment's onActivityResult turns the
 * returned uris into ImageItems via pathOf, merges them with the selection for multi-pick, and
 * calls the callback once.
 */
package com.galrarel.qianbao.im.ui.community.imagePicker;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.galrarel.qianbao.im.ui.community.imagePicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 选图片：打开系统的图片选择，选好后把图片交给回调。
 * 结果由挂在页面上的一个不带界面的 Fragment 接收，调用的页面不需要自己处理 onActivityResult。
 */
public class ImagePicker {

    /** 选图完成的回调 */
    public interface ImagePickCallback {
        void onImagesPicked(List<ImageItem> imageItems);
    }

    /**
     * Tag used to find and reuse the one ResultFragment per activity.
     */
    private static final String TAG = "image_picker_result";
    private static final int REQUEST_PICK = 0x1e0;
    /**
     * Lazily created, process-wide instance; getInstance is synchronized so two threads cannot
     * create two.
     */
    private static ImagePicker instance;

    public static synchronized ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }

    /**
     * Default limit of 9, enforced only when multi-pick results are merged.
     */
    private int selectLimit = 9;
    private int currentIndex = 0;
    /**
     * Survives between picks; each multi-pick result starts from it, and clear or release empties
     * it.
     */
    private final ArrayList<ImageItem> selectedImages = new ArrayList<ImageItem>();

    /** 最多可选的图片数 */
    public int getSelectLimit() {
        return selectLimit;
    }

    /**
     * Same value as getSelectLimit.
     */
    public int getMaxCount() {
        return selectLimit;
    }

    public void setSelectLimit(int limit) {
        selectLimit = limit;
    }

    /** 预览时从第几张开始 */
    public void setCurrentIndex(int index) {
        currentIndex = index;
    }

    /**
     * Same field as setCurrentIndex.
     */
    public void setCurrentPosition(int position) {
        currentIndex = position;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /** 已选的图片；多选时新选的图片追加在其后，总数不超过 selectLimit。 */
    public void setSelectedImages(List<ImageItem> images) {
        selectedImages.clear();
        if (images != null) selectedImages.addAll(images);
    }

    public ArrayList<ImageItem> getSelectedImages() {
        return selectedImages;
    }

    public void clear() {
        selectedImages.clear();
        currentIndex = 0;
    }

    public void release() {
        clear();
    }

    /** 多选图片：回调得到已选的加上新选的（不超过 selectLimit）。 */
    public void pickImages(Activity activity, ImagePickCallback callback) {
        startPick(activity, callback, true);
    }

    public void openPicker(Activity activity, ImagePickCallback callback) {
        startPick(activity, callback, true);
    }

    /** 选一张图片 */
    public void pick(Activity activity, ImagePickCallback callback) {
        startPick(activity, callback, false);
    }

    /**
     * Fragment.startActivityForResult needs an attached fragment, so a new one is committed and
     * executePendingTransactions attaches it at once.
     */
    private void startPick(Activity activity, ImagePickCallback callback, boolean multiple) {
        FragmentManager fm = activity.getFragmentManager();
        ResultFragment fragment = (ResultFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new ResultFragment();
            fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        // Each call overwrites the callback and mode, so only the latest request gets the result.
        fragment.callback = callback;
        fragment.multiple = multiple;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        if (multiple) intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        fragment.startActivityForResult(intent, REQUEST_PICK);
    }

    /**
     * Turns a uri into a file path: file uris give their path; other uris read the media DATA
     * column. A failed or empty query falls back to the uri string itself.
     */
    static String pathOf(Activity activity, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        } catch (RuntimeException ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return uri.toString();
    }

    /** 接收选图结果的 Fragment */
    public static class ResultFragment extends Fragment {
        ImagePickCallback callback;
        boolean multiple;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Ignores other request codes, cancels and empty results.
            if (requestCode != REQUEST_PICK || resultCode != Activity.RESULT_OK || data == null) {
                return;
            }
            List<Uri> uris = new ArrayList<Uri>();
            // A multi-selection arrives as ClipData, a single one as getData; in single mode every
            // returned uri is still used.
            if (data.getClipData() != null) {
                for (int i = 0; i < data.getClipData().getItemCount(); i++) uris.add(data.getClipData().getItemAt(i).getUri());
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            if (uris.isEmpty()) {
                return;
            }
            List<ImageItem> items = new ArrayList<>();
            ImagePicker picker = getInstance();
            // Example: limit 9 with 7 already selected and 4 picked. The 2 that fit are added and
            // the loop stops before the rest, because the check runs before each add.
            if (multiple) items.addAll(picker.selectedImages);
            for (Uri uri : uris) {
                if (multiple && items.size() >= picker.selectLimit) break;
                ImageItem item = new ImageItem(pathOf(getActivity(), uri));
                item.mimeType = getActivity().getContentResolver().getType(uri);
                // Duplicates are skipped by contains, which compares with ImageItem.equals.
                if (!items.contains(item)) items.add(item);
            }
            // A single pick leaves the saved selection untouched.
            if (multiple) picker.setSelectedImages(items);
            ImagePickCallback cb = callback;
            // The callback is cleared before it is called, so one pick never calls it twice.
            callback = null;
            if (cb != null) {
                cb.onImagesPicked(items);
            }
        }
    }
}
