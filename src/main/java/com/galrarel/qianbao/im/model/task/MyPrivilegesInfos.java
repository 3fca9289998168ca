package com.galrarel.qianbao.im.model.task;

import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.ui.task.TaskEntryType;
import com.galrarel.qianbao.im.ui.task.helper.BaseTaskHelperPayActivity;

import java.util.ArrayList;

/**
 * The user's task-helper privileges (subscriptions). The answer's "data" lists one entry per
 * privilege: privilegeType (the TaskEntryType's name), endDate, autoRenew (1 renews itself).
 * The last list loaded is kept in the shared instance.
 */
public class MyPrivilegesInfos extends QBDataModel {

    private static MyPrivilegesInfos sInstance;

    private ArrayList<MyPrivilegesInfos> data;

    private String privilegeType;
    private String endDate;
    private int autoRenew;

    public static synchronized MyPrivilegesInfos getInstance() {
        if (sInstance == null) {
            sInstance = new MyPrivilegesInfos();
        }
        return sInstance;
    }

    /** Never null. */
    public ArrayList<MyPrivilegesInfos> getData() {
        if (data == null) {
            data = new ArrayList<MyPrivilegesInfos>();
        }
        return data;
    }

    public void setData(ArrayList<MyPrivilegesInfos> data) {
        this.data = data;
    }

    public String getPrivilegeType() {
        return privilegeType;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getAutoRenew() {
        return autoRenew;
    }

    /** The user's privilege for the entry, or null when there is none. */
    public MyPrivilegesInfos getPrivilegesInfo(TaskEntryType type) {
        for (MyPrivilegesInfos item : getData()) {
            if (item != null && type != null && type.name().equals(item.privilegeType)) {
                return item;
            }
        }
        return null;
    }

    /**
     * The renewal state of the privilege for the entry: Disable when the user has none, else
     * AutomaticRenewal or CancelRenewal as its autoRenew says.
     */
    public BaseTaskHelperPayActivity.PayRenewalState getSubStatus(TaskEntryType type) {
        MyPrivilegesInfos item = getPrivilegesInfo(type);
        if (item != null) {
            return item.autoRenew == 1 ? BaseTaskHelperPayActivity.PayRenewalState.AutomaticRenewal
                    : BaseTaskHelperPayActivity.PayRenewalState.CancelRenewal;
        }
        return BaseTaskHelperPayActivity.PayRenewalState.Disable;
    }
}
