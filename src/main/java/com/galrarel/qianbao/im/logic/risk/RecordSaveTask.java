/*
 * Runnable that saves one user record through the manager's record store, so RiskManager can run
 * the database write on its executor thread.
 */
package com.galrarel.qianbao.im.logic.risk;

import com.galrarel.qianbao.im.model.risk.UserRecord;

final class RecordSaveTask implements Runnable {
	final RiskManager manager;
	final UserRecord record;
	
	RecordSaveTask(RiskManager aRiskManager, UserRecord aUserRecord) {
		manager = aRiskManager;
		record = aUserRecord;
	}

	final public void run() {
		manager.recordStore.addRecord(record);
	}
}
