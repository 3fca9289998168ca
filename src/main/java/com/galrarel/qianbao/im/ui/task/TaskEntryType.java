package com.galrarel.qianbao.im.ui.task;

/**
 * The task helper's paid privileges: the basic privilege, one-key receiving and one-key doing of
 * tasks.
 */
public enum TaskEntryType {
    BasePrivilege,
    OneKeyPullTask,
    OneKeyDoTask
}
