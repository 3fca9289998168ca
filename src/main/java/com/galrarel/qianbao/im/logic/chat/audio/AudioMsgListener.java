/*
 * Callback that AudioDownloadManager invokes with a job whenever its download state changes.
 */
package com.galrarel.qianbao.im.logic.chat.audio;

import com.galrarel.qianbao.im.cache.store.Cacheable;

public interface AudioMsgListener {
	
	public void onChanged(Cacheable cacheable);
	
}
