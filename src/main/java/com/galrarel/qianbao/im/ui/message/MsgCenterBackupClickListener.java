/*
 * Click handler for the message center's backup notice. It reads the backup or recovery state
 * stored as the notice's tag, opens the matching progress screen with a status extra, and then
 * hides the notice.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class MsgCenterBackupClickListener implements View.OnClickListener {
	final MsgCenterFragment fragment;

	MsgCenterBackupClickListener(MsgCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Intent intent = null;
		// Any tag that is not a BackupState, null included, counts as BACKUP_DEFAULT, which opens
		// nothing.
		MsgCenterFragment.BackupState backupState = fragment.backupNotifyLayout.getTag() instanceof MsgCenterFragment.BackupState ?
				(MsgCenterFragment.BackupState) fragment.backupNotifyLayout.getTag(): MsgCenterFragment.BackupState.BACKUP_DEFAULT;
		switch (backupState) {
		case BACKUP_OK:
			intent = new Intent(fragment.getActivity(), ChatMsgBackupProcessActivity.class);
			// Status 1 marks success, and 2 marks failure or closed Wi-Fi; the recover branches
			// use the same codes.
			intent.putExtra("backup_status", 1);
			break;
		case BACKUP_FAIL:
		case BACKUP_WIFI_CLOSE:
			intent = new Intent(fragment.getActivity(), ChatMsgBackupProcessActivity.class);
			intent.putExtra("backup_status", 2);
			break;
		case RECOVER_OK:
			intent = new Intent(fragment.getActivity(), ChatMsgRecoverProcessActivity.class);
			intent.putExtra("backup_status", 1);
			break;
		case RECOVER_FAIL:
		case RECOVER_WIFI_CLOSE:
			intent = new Intent(fragment.getActivity(), ChatMsgRecoverProcessActivity.class);
			intent.putExtra("backup_status", 2);
			break;
		default:
			break;
		}
		if (intent != null) {
			fragment.startActivity(intent);
		}
		// This runs for every state, so the notice closes even when no screen opens.
		fragment.backupNotifyLayout.setVisibility(View.GONE);
	}
}
