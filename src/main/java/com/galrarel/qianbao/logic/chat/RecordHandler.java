/*
 * Applies the recording thread's numbered messages to the AudioRecordManager's popup on this
 * handler's Looper thread, reading and writing the manager's package-private fields directly.
 * Message 116 shows the popup. Messages 136 and 135 swap its icon for a volume image or a
 * countdown, and 10029 shows an error toast. Message 153 finishes a clip, and 120 removes the
 * popup and schedules the wake-lock release.
 */
package com.galrarel.qianbao.logic.chat;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.LogX;
import com.galrarel.qianbao.im.utils.ShowUtils;

/**
 * 录音结束处理
 */
final class RecordHandler extends Handler {

    final AudioRecordManager manager;

    RecordHandler(AudioRecordManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (null != msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 显示录音界面
                case 116:
                    manager.showRecordView();
                    break;

                // 录音倒计时
                case 135:
                    // The Integer is the number of seconds left as computed in encodeToFile. The
                    // first such message replaces the volume and cancel icons with the number;
                    // later ones only update the text.
                    int countDown = (Integer) msg.obj;
                    // Messages that arrive after the popup has been removed are ignored.
                    if (null != manager.recordLayout) {
                        if (manager.recordAnimView.getVisibility() != View.GONE) {
                            manager.recordAnimView.setVisibility(View.GONE);
                        }

                        if (manager.cancelView.getVisibility() != View.GONE) {
                            manager.cancelView.setVisibility(View.GONE);
                        }

                        if (manager.timeText.getVisibility() != View.VISIBLE) {
                            manager.timeText.setVisibility(View.VISIBLE);
                        }
                        manager.timeText.setText(Integer.toString(countDown));
                        manager.recordLayout.invalidate();
                    }
                    break;

                // 录音出错
                case 10029:
                    Toast.makeText(manager.context, R.string.chat_audio_recorder_error, Toast.LENGTH_SHORT).show();
                    break;

                // 音量变化
                case 136:
                    int volume = (Integer) msg.obj;
                    if (null != manager.recordLayout) {
                        // Maps level / 1000 to seven images: 0 → record0, 1 → record1, 2–3 →
                        // record2, 4–5 → record3, 6–7 → record4, 8 → record5, and 9 or more →
                        // record6. For example, a level of 4500 gives 4 and shows record3.
                        volume = volume / 1000;
                        int resid = volume == 0 ? R.drawable.chat_audio_record0 : (volume < 2 ? R.drawable.chat_audio_record1
                                : volume < 4 ? R.drawable.chat_audio_record2 : volume < 6 ? R.drawable.chat_audio_record3 : volume < 8 ? R.drawable.chat_audio_record4
                                        : volume < 9 ? R.drawable.chat_audio_record5 : R.drawable.chat_audio_record6);
                        manager.recordAnimView.setImageResource(resid);
                        manager.recordLayout.invalidate();
                    }
                    break;

                // 录音文件成功
                case 153:
                    // 关闭录音弹窗口
                    manager.sendDismissMessage();

                    // The dismiss request above is queued as message 120, so the popup is removed
                    // after this message finishes. Canceled clips reach no listener, and a length
                    // of 0 or less only shows the too-short toast.
                    int length = (Integer) msg.obj;
                    // 录音没有取消
                    if (!manager.canceled) {
                        // 如果录音时长小于等于0，则提示录音时间太短
                        if (length <= 0) {
                            ShowUtils.showToast(R.string.chat_audio_too_short);
                        } else {
                            // 录音文件路径
                            String path = manager.audioPath;
                            if (!TextUtils.isEmpty(path) && manager.listener != null) {
                                manager.listener.onRecordFinished(path, length);
                            }
                        }
                    }
                    break;

                // 关闭录音窗口
                case 120:
                    // The null checks make repeated dismiss requests harmless. Failure paths can
                    // post 120 more than once, and only the first one removes the layout.
                    if (null != manager.windowManager && null != manager.recordLayout) {
                        manager.recordLayout.removeAllViews();
                        manager.windowManager.removeView(manager.recordLayout);
                        manager.recordLayout = null;
                        // 按屏幕超时时间延后释放唤醒锁
                        manager.scheduleWakeLockRelease();
                        manager.recordLayout = null;
                    }
                    break;

                // Unknown codes are only logged.
                default:
                    LogX.getInstance().d(manager.tag, "handler.handleMessage():: error message type ");
                    break;
            }
        }
    }
}
