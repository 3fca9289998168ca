/*
 * Receives the privilege check result for the confirm button and calls submitInvestment only when
 * the check passes. On a false result nothing further happens.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import com.galrarel.qianbao.im.ui.task.helper.privilege.PrivilegeManager;

final class ConfirmCallback implements PrivilegeManager.PrivilegeCallback
	{
	    final TaskHelperSelectFragment fragment;

	    ConfirmCallback(TaskHelperSelectFragment taskHelperSelectFragment)
	    {
	        fragment = taskHelperSelectFragment;
	    }

	    @Override
	    public final void onResult(boolean flag)
	    {
	        if (flag)
	        {
	            fragment.submitInvestment();
	        }
	    }
	}
