/*
 * Runs the ad countdown of DoHuodongAcrivity. Each message of kind 1 carries the total in arg1 and
 * the current tick in arg2, and updates the bar and the next button. It then passes the next tick
 * to sendProgress while that tick stays within the total. Special-type tasks also swap in the next
 * queued ad every frame-time ticks.
 */
package com.galrarel.qianbao.im.ui.task.huodong;

import android.os.Handler;
import android.os.Message;

import com.galrarel.qianbao.im.model.AdItem;
import com.galrarel.qianbao.im.model.huodong.DoHuodongDetail;

import java.util.ArrayList;

final class AdProgressHandler extends Handler {
	final DoHuodongAcrivity activity;

	AdProgressHandler(DoHuodongAcrivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			int max = msg.arg1;
			int progress = msg.arg2;
			activity.progressBar.setMax(max);
			activity.progressBar.setProgress(progress);
			// At zero remaining, the label first reflects whether queued ads remain, and otherwise
			// compares finished groups with the daily limit.
			if (max - progress > 0) {
				activity.nextButton.setText((max - progress) + "秒");
				activity.nextButton.setEnabled(false);
			} else {
				//广告
				if(activity.detail.getList().size()>0){
					activity.nextButton.setText("下一步");
				}
				//一组
				else{
					// This counts once per countdown, because the tick that reaches zero pushes
					// progress past max and nothing further is sent. For example, a daily limit of
					// 3 with taskCount going from 2 to 3 shows the finish label.
					activity.taskCount++;
					if(activity.detail.getOneDayNum()>activity.taskCount){
						activity.nextButton.setText("下一组");
					}else{
						activity.nextButton.setText("完成");
					}
				}
				activity.nextButton.setEnabled(true);
			}
			progress++;

			if (progress <= max) {

				if (activity.isSpecialType()) {
					int pos = progress - 1;
					// pos is the tick just displayed. With frame time 5, handling tick 5 gives pos
					// 5 and loads the next ad, while tick 0 never does. getFrameTime must be
					// non-zero here, or the modulo throws.
					if (pos > 0 && pos % activity.detail.getFrameTime() == 0) {
						if (activity.detail.getList().size() > 0) {
							activity.currentItem = activity.detail.getList()
									.remove(0);
							// isPic:0 非组图 1 组图
							int isPics = activity.detail.getIsPics();

							activity.images.clear();
							// isPics 0 shows one picture; otherwise each data-list file is shown,
							// falling back to the single picture when that list is null or empty.
							if (isPics == 0) {
								AdItem item = new AdItem();
								item.setAdPicUrl(activity.currentItem
										.getPicUrl());
								activity.images.add(item);
							} else {
								ArrayList<DoHuodongDetail.DoHuodongImgs> imgs = activity.currentItem
										.getDataList();
								if (imgs != null && imgs.size() > 0) {
									for (DoHuodongDetail.DoHuodongImgs simpleItem : imgs) {
										AdItem item = new AdItem();
										item.setAdPicUrl(simpleItem
												.getFilePath());
										activity.images.add(item);
									}
								} else {
									AdItem item = new AdItem();
									item.setAdPicUrl(activity.currentItem
											.getPicUrl());
									activity.images.add(item);
								}
							}

							// 重新调整layout
							activity.flowIndicator.requestLayout();
							activity.viewFlow
									.setFlowIndicator(activity.flowIndicator);
							activity.adapter.setItems(activity.images);
						}
					}
				}

				activity.sendProgress(max, progress);
			}

			break;
		}
	}
}
