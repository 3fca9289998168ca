/*
 * Backs the photo grid. Position 0 is a camera tile and positions 1 onward are photos, so a grid
 * position is also an index into photos, and the list's first element is never drawn. The
 * selection is a separate list capped by maxCount: toggleSelection enforces the cap with a toast,
 * and setCheckState shows the state on each cell. Taps on the camera tile and on check marks are
 * passed to listeners the owner sets.
 */
package com.galrarel.qianbao.im.ui.photoalbum;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.bitmapfun.RecyclingImageView;
import com.galrarel.qianbao.R;

import java.util.ArrayList;

public final class PhotoGridAdapter extends BaseAdapter 
{
	private LayoutInflater inflater;
	private boolean showCheckBox;
	private ArrayList<Photo> photos = new ArrayList<Photo>();
	private ArrayList<Photo> selectedPhotos = new ArrayList<Photo>();
	/**
	 * The default of 9 applies until setMaxCount is called.
	 */
	private int maxCount = 9;
	private CustomGalleryActivity activity;

	/**
	 * These are package-visible so CameraMaskClickListener and PhotoCheckClickListener can read
	 * them when a click happens.
	 */
	View.OnClickListener cameraClickListener = null;
	View.OnClickListener photoClickListener = null;
	
	public PhotoGridAdapter(CustomGalleryActivity activity)
	{
		this.activity = activity;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public final void setMaxCount(int maxCount)
	{
		this.maxCount = maxCount;
	}
	
	public final void setCameraClickListener(View.OnClickListener listener)
	{
		this.cameraClickListener = listener;
	}
	
	public final void setPhotoClickListener(View.OnClickListener listener)
	{
		this.photoClickListener = listener;
	}
	
	public final void addPhoto(Photo photo)
	{
		// Inserts at index 1, just after the element under the camera tile, so the new photo
		// appears first. The list must already hold at least one element, or add throws
		// IndexOutOfBoundsException.
		photos.add(1, photo);
		this.notifyDataSetChanged();
	}
	
	public final void addPhotos(ArrayList<Photo> photos)
	{
		// Appends with no duplicate check.
		this.photos.addAll(photos);
		this.notifyDataSetChanged();
	}
	
	public final void setSelectedPhotos(ArrayList<Photo> selectedPhotos)
	{
		// A null argument is ignored and keeps the current selection; otherwise the selection is
		// replaced by the given entries.
		if (selectedPhotos != null)
		{
			this.selectedPhotos.clear();
			this.selectedPhotos.addAll(selectedPhotos);
			this.notifyDataSetChanged();
		}
	}

	public final void addSelectedPhoto(Photo photo)
	{
		// Puts the photo at the front without notifying the grid, so cells show it only after a
		// later refresh.
		this.selectedPhotos.add(0,photo);
	}
	
	public final ArrayList<Photo> getPhotos()
	{
		// Returns a new list without index 0, the element under the camera tile. A list holding
		// only that element gives an empty result.
		return new ArrayList<Photo>(photos.subList(1, photos.size()));
	}

	@Override
    public final int getCount()
	{
		return (photos == null) ? 0 : photos.size();
	}

	@Override
    public final Object getItem(int position)
	{
		return photos.get(position);
	}

	@Override
    public final long getItemId(int position)
	{
		return position;
	}
	
	@Override
    public final int getViewTypeCount()
	{
		// Two view types keep camera and photo layouts from being recycled into each other;
		// getItemViewType maps position 0 to type 0.
		return 2;
	}
	
	
	
	@Override
    public final int getItemViewType(int position)
	{
		return  (position == 0) ? 0 : 1;
	}

	@Override
    public final View getView(int position, View convertView, ViewGroup parent)
	{
	    View view = null;
	    // The camera tile reuses any recycled view as is, which the type split makes sure has the
	    // camera layout.
	    if (position == 0)
	    {
	    	view = convertView;
	    	if (view == null)
	    	{
	    		view = inflater.inflate(R.layout.gallery_camera_item, null);
	    	}
	        final FrameLayout maskView = (FrameLayout)view.findViewById(R.id.img_camera_mask);
	        
	        RecyclingImageView imageView = (RecyclingImageView) view.findViewById(R.id.image);
	        imageView.setForceSquare(true);
	        // A fresh listener is set on every bind; it looks up cameraClickListener only when
	        // clicked.
	        maskView.setOnClickListener(new CameraMaskClickListener(this));
	    }
	    else
	    {	
	    	GridViewHolder holder = null;
	    	if (convertView == null)
	    	{
	    		view = inflater.inflate(R.layout.gallery_item, null);
	    		holder = new GridViewHolder();
	    		holder.maskView = (FrameLayout)view.findViewById(R.id.img_mask);
	    		holder.imageView = (RecyclingImageView) view.findViewById(R.id.image);
	    		holder.imageView.setForceSquare(true);
	    		holder.checkView = (ImageView) view.findViewById(R.id.img_checked);
	    		
	    		// Visibility is set only when a cell is inflated, so changing showCheckBox later
	    		// affects only newly created cells.
	    		if (showCheckBox)
	    		{
	    			holder.checkView.setVisibility(View.VISIBLE);
	    		}
	    		else
	    		{
	    			holder.checkView.setVisibility(View.GONE);
	    		}

	    		view.setTag(holder);
	    	}
	    	else
	    	{
	    		// A recycled cell reuses the holder stored in its tag, which toggleSelection also
	    		// reads.
	    		holder = (GridViewHolder) convertView.getTag();
	    		view = convertView;
	    	}
	    	
	    	final Photo photo = photos.get(position);

	    	// A Photo with a null uri passes null for it, while the path is always passed.
	    	activity.getImageWorker().loadImage(new com.android.bitmapfun.source.LocalImageSource(photo.uri == null ? null : photo.uri.toString(), photo.path, 1, true), holder.imageView, activity.getDefaultBitmap());
	    	
	    	// The check state is reset on every bind because a recycled cell may still show
	    	// another photo's state.
	    	setCheckState(holder, selectedPhotos.contains(photo));

			// The listener captures this photo and holder, so each rebind replaces it with one for
			// the photo now shown.
			holder.checkView.setOnClickListener(new PhotoCheckClickListener(this, view, photo, holder));
	    }
	    
	    return view;
	}
	
	public final void setShowCheckBox(boolean isShow)
	{
		showCheckBox = isShow;
	}
	
	public final ArrayList<Photo> getSelectedPhotos()
	{
		// Returns the live list, not a copy, so callers that change it change the adapter's
		// selection.
		return selectedPhotos;
	}
	
	public final void toggleSelection(View view, Photo photo)
	{
		boolean isSelected = selectedPhotos.contains(photo);
		// Expects the cell view whose tag holds the GridViewHolder set in getView.
		GridViewHolder holder = (GridViewHolder) view.getTag();
		
		if (isSelected)
		{
			selectedPhotos.remove(photo);
			setCheckState(holder, false);
		}
		else
		{
			// With maxCount 9 and 9 selected, 9 >= 9 blocks the add, shows the toast, and leaves
			// the check off.
			if (selectedPhotos.size() >= maxCount)
	        {
	            // 超过最大允许选择张数
	            String alertMsg = activity.getString(R.string.sns_max_pic_count_hint, maxCount);
	            Toast.makeText(activity, alertMsg, Toast.LENGTH_SHORT).show();
	        }
			else
			{
				selectedPhotos.add(photo);
				setCheckState(holder, true);
			}
		}
	}
	
	public final void clearPhotos()
	{
		// Removes every element, including the one under the camera tile, so addPhoto cannot
		// insert at 1 until something is added again.
		photos.clear();
		notifyDataSetChanged();
	}
	
	private static final void setCheckState(GridViewHolder viewHolder, boolean isChecked)
	{
		// The mask shares the check view's selected flag so both show the same state.
		viewHolder.checkView.setSelected(isChecked);
		viewHolder.maskView.setSelected(isChecked);
	}
	
	static final class GridViewHolder
	{
		RecyclingImageView imageView;
		ImageView checkView;
		FrameLayout maskView;
	}
	
}
