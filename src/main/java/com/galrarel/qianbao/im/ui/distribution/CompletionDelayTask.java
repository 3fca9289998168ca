/*
 * Delayed task that resumes the study video, reaching the activity through the
 * VideoCompletionListener that scheduled it.
 */
package com.galrarel.qianbao.im.ui.distribution;

/*package*/ final class CompletionDelayTask implements Runnable {

    final VideoCompletionListener completionListener;

    /*package*/ CompletionDelayTask(VideoCompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    @Override
    public final void run() {
        completionListener.activity.resumeVideo();
    }
}
