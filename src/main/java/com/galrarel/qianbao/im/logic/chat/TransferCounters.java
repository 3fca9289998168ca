/*
 * Plain mutable holder of upload, download and failure counts, all starting at zero.
 */
package com.galrarel.qianbao.im.logic.chat;

public final class TransferCounters
{
	public int uploadedCount = 0;
	public int downloadedCount = 0;
	public int failedCount = 0;
}
