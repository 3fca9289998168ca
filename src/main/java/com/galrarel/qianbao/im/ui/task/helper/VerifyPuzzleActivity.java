/*
 * Puzzle verification screen: a SeekBar drives the DouYuView puzzle through PuzzleSeekBarListener,
 * and PuzzleResultListener receives the puzzle's outcome, both built around this activity. start
 * launches the screen with startActivityForResult and request code 9, the code under which any
 * result returns to the calling activity.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;

public class VerifyPuzzleActivity extends BaseActivity {
	
	DouYuView puzzleView;
	
	SeekBar seekBar;

	public static void start(Activity activity) {
		Intent it = new Intent(activity, VerifyPuzzleActivity.class);
		activity.startActivityForResult(it, 9);
	}

	@Override
	public void initViews(Context context, View parentView) {
		puzzleView = (DouYuView) findViewById(R.id.dy_v);
		seekBar = (SeekBar)findViewById(R.id.sb_dy);
		seekBar.setOnSeekBarChangeListener(new PuzzleSeekBarListener(this));
		puzzleView.setPuzzleListener(new PuzzleResultListener(this));
	}

	@Override
	public void bindListener() {
	}

	@Override
	public int getLayoutId() {
		return R.layout.verify_puzzle_task;
	}

}
