/*
 * Backs a ListView of songs, drawing each row from its LiveMusic's download status and from the
 * adapter's mode and keyword. A row in download status 1 shows a play button handled by
 * DownloadClickListener and allows delete on long press through MusicLongClickListener. Status 2
 * shows a progress bar, and any other status is reset to 0 and shown with a download button
 * handled by PlayClickListener. onDownloadProgress feeds MusicEvents back in: progress updates
 * patch the visible row directly, while other events store the new status and rebind the whole
 * list. The activity and the two dialog fields are package-private because those listeners read
 * and write them.
 */
package com.galrarel.qianbao.im.ui.live.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.live.LiveMusic;
import com.galrarel.qianbao.im.ui.live.livemedia.MusicEvent;
import com.galrarel.qianbao.im.utils.ShowUtils;

import java.util.List;

public final class LiveMusicAdapter extends BaseAdapter {
    Activity activity;
    /**
     * Mode 1 numbers the rows, and mode 2 shows the play button whatever the download status; any
     * other value does neither.
     */
    private int mode;
    private ListView listView;
    private String keyword;
    private List<LiveMusic> musicList;
    /**
     * These hold the dialogs that the listeners open, so the matching confirm listeners can
     * dismiss them later.
     */
    Dialog deleteDialog;
    Dialog redownloadDialog;

    /**
     * Neither setter refreshes the list; notifyDataSetChanged must be called before visible rows
     * change.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public LiveMusicAdapter(Activity activity, ListView listView, List<LiveMusic> musicList) {
        this.activity = activity;
        this.listView = listView;
        this.musicList = musicList;
    }

	@Override
	public int getCount() {
		return musicList.size();
	}
	
	private LiveMusic getMusic(int position) {
		return musicList.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getMusic(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they shift whenever songs are removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MusicViewHolder holder;
		// Standard holder pattern: the views are looked up once per inflated row and cached in its
		// tag, which onDownloadProgress also reads to reach a row's widgets.
		if (convertView == null) {
			holder = new MusicViewHolder();
			convertView = View.inflate(activity, R.layout.item_live_music, null);
			holder.tvIndex = (TextView)convertView.findViewById(R.id.tv_index);
			holder.tvName = (TextView)convertView.findViewById(R.id.tv_name);
			holder.tvSinger = (TextView)convertView.findViewById(R.id.tv_singer);
			holder.btnDownload = (Button)convertView.findViewById(R.id.btn_download);
			holder.btnPlay = (Button)convertView.findViewById(R.id.btn_play);
			holder.progressLayout = (LinearLayout)convertView.findViewById(R.id.ll_progress);
			holder.tvProgress = (TextView)convertView.findViewById(R.id.tv_progress);
			holder.pbDownload = (ProgressBar)convertView.findViewById(R.id.pb_download);
			convertView.setTag(holder);
		} else {
			holder = (MusicViewHolder)convertView.getTag();
		}
		
		if (mode == 1) {
			holder.tvIndex.setVisibility(View.VISIBLE);
			holder.tvIndex.setText(String.valueOf(position + 1));
			// Only the first three rows get the red colour; for example, position 2 shows "3" in
			// red and position 3 shows "4" in grey.
			if (position < 3) {
				holder.tvIndex.setTextColor(activity.getResources().getColor(R.color.live_txt_red));
			} else {
				holder.tvIndex.setTextColor(activity.getResources().getColor(R.color.common_color_777777));
			}
		} else {
			holder.tvIndex.setVisibility(View.GONE);
		}
		
		final LiveMusic music = getMusic(position);
		
		String title = music.getTitle();
		CharSequence text = title;
		// Only the first match is highlighted and matching is case-sensitive; for example, title
		// "Blue Sky" with keyword "Sky" gives index 5 and a span over characters 5 to 8.
		if (!TextUtils.isEmpty(keyword)) {
			int index = title.indexOf(keyword);
			if (index != -1) {
				ForegroundColorSpan color = new ForegroundColorSpan(activity.getResources().getColor(R.color.live_primary_color));
				SpannableString ss = new SpannableString(title);
				ss.setSpan(color, index, index + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				text = ss;
			}
		}
		holder.tvName.setText(text);
		holder.tvSinger.setText(music.getSinger());
		
		if (mode == 2) {
			// 模式 2 下始终显示播放按钮
			showPlay(holder, music);
		} else {
			if (music.getDownloadStatus() == 1) {
				showPlay(holder, music);
			} else if (music.getDownloadStatus() == 2) {
				showProgress(holder, music);
			} else {
				// Any other status is normalised to 0 with progress cleared, and this writes back
				// into the shared LiveMusic object.
				music.setProgress(0);
				music.setDownloadStatus(0);
				
				holder.btnDownload.setVisibility(View.VISIBLE);
				holder.btnPlay.setVisibility(View.GONE);
				holder.progressLayout.setVisibility(View.GONE);
				// The download button hands the song to MusicDownloadManager.checkAndDownload
				// through PlayClickListener.
				holder.btnDownload.setOnClickListener(new PlayClickListener(this, holder, music));
			}
		}
		
		// This is checked after the branches above, so in mode 2 a song that is not downloaded
		// still gets no long-press delete. The listener is cleared in the other case because
		// convertView may carry one from a recycled row of a downloaded song.
		if (music.getDownloadStatus() == 1) {
			convertView.setOnLongClickListener(new MusicLongClickListener(this, music));
		} else {
			convertView.setOnLongClickListener(null);
		}
		
		return convertView;
	}
	
	/**
	 * Shows the stored progress as a whole percent; for example, 25 shows the text "25%" and sets
	 * the bar to 25.
	 */
	private static void showProgress(MusicViewHolder holder, LiveMusic music) {
		holder.btnDownload.setVisibility(View.GONE);
		holder.btnPlay.setVisibility(View.GONE);
		holder.progressLayout.setVisibility(View.VISIBLE);
		holder.tvProgress.setText(music.getProgress() + "%");
		holder.pbDownload.setProgress(music.getProgress());
	}
	
	/**
	 * Clears the stored progress so a later download starts the bar from zero, and binds the play
	 * button to DownloadClickListener for this song.
	 */
	private void showPlay(MusicViewHolder holder, LiveMusic music) {
		music.setProgress(0);
		holder.btnDownload.setVisibility(View.GONE);
		holder.btnPlay.setVisibility(View.VISIBLE);
		holder.progressLayout.setVisibility(View.GONE);
		holder.btnPlay.setOnClickListener(new DownloadClickListener(this, holder, music));
	}
	
	public void onDownloadProgress(MusicEvent event) {
		LiveMusic music = event.getMusic();
		// Matching goes through LiveMusic's equals; events for songs not in this list are ignored.
		int index = musicList.indexOf(music);
		if (index != -1) {
			// 类型 1：下载进度更新
			if (event.getType() == 1) {
				float downloaded = event.getDownloaded();
				float total = event.getTotal();
				// Float arithmetic avoids integer truncation before scaling; for example, 512 of
				// 2048 gives 512*100/2048 = 25.0, which is cast to 25.
				int progress = (int)(downloaded * 100 / total);
				int firstVisiblePosition = listView.getFirstVisiblePosition();
				int lastVisiblePosition = listView.getLastVisiblePosition();
				
				// Only a row on screen is patched, which avoids a full rebind on every progress
				// tick. For a song that is off screen, neither the progress nor status 2 is
				// written to the model here.
				if (index >= firstVisiblePosition && index <= lastVisiblePosition) {
					// ListView children are numbered from the first visible row, so the child
					// index is the list index minus firstVisiblePosition.
					View child = listView.getChildAt(index - firstVisiblePosition);
					Object tag = child.getTag();
					if (tag instanceof MusicViewHolder) {
						MusicViewHolder holder = (MusicViewHolder)tag;
						
						LiveMusic m = getMusic(index);
						m.setProgress(progress);
						m.setDownloadStatus(2);
						showProgress(holder, m);
					}
				}
			} else {
				// Any event type other than progress is stored as the download status itself.
				// getView then shows play for 1, and for other values such as 3 it resets the
				// status to 0 and shows the download button.
				musicList.get(index).setDownloadStatus(event.getType());
				// 类型 3：下载失败
				if (event.getType() == 3) {
					ShowUtils.showToast("歌曲下载失败");
				}
				notifyDataSetChanged();
			}
		}
	}
	
	public static final class MusicViewHolder {
		public TextView tvIndex;
		public TextView tvName;
		public TextView tvSinger;
		public Button btnDownload;
		public Button btnPlay;
		public LinearLayout progressLayout;
		public TextView tvProgress;
		public ProgressBar pbDownload;
	}
}
