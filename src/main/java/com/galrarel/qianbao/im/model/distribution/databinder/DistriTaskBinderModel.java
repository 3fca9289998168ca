/*
 * Holds the fields a task list item binds: task id, status, name, incomes and a free-custom flag.
 */
package com.galrarel.qianbao.im.model.distribution.databinder;

/**
 * Comment :任务
 */
public class DistriTaskBinderModel extends DistriBaseModel {

    public int taskId;
    public int taskStatus = 0; //任务状态
    public String taskName;
    public String taskIncome;
    public String taskBaoquanIncome;
    public boolean taskFreeCustom;
    public int taskUrl;

}
