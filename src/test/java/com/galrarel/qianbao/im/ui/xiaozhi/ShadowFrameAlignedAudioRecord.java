package com.galrarel.qianbao.im.ui.xiaozhi;

import android.media.AudioRecord;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's AudioRecord: Robolectric's minimum buffer size leaves out the channel count, so for
 * stereo it is no whole number of frames and AudioRecord refuses it, where a device's size always
 * is. This one counts the channels; the recorder's other native calls do nothing, as on the host.
 */
@Implements(AudioRecord.class)
public class ShadowFrameAlignedAudioRecord {

    @Implementation
    protected static int native_get_min_buff_size(int sampleRate, int channelCount, int audioFormat) {
        return 2 * channelCount * sampleRate / 4;
    }
}
