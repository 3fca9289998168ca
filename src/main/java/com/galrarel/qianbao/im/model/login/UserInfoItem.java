/*
 * Plain account summary with a balance, task counters and latest-activity strings, exposed through
 * getters and setters with no logic. The balance is a primitive long with two setters, one taking
 * long and one taking Long, and its getter boxes the value to Long. The time and amount fields are
 * kept as raw text, with no parsing or format check here.
 */
package com.galrarel.qianbao.im.model.login;

public class UserInfoItem {

    private String id;

    private String username;
    // balance
    private long balance;
    // taskNumInProcess
    private int taskNumInProcess;
    // taskNumToBeEnd
    private int taskNumToBeEnd;
    // taskNumFailed
    private int taskNumFailed;
    // taskNumCompleted
    private int taskNumCompleted;

    /**
     * Stored exactly as received; this class applies no date parsing or validation.
     */
    private String latestLogin;

    private String latestTransferTime;

    /**
     * Held as a String, unlike balance, so it must be parsed before any arithmetic.
     */
    private String latestTransferAmount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Primitive overload; a call made with a long literal or a long variable resolves to this
     * version, not the Long one.
     */
    public void setBalance(long balance) {
        this.balance = balance;
    }

    public int getTaskNumInProcess() {
        return taskNumInProcess;
    }

    public void setTaskNumInProcess(int taskNumInProcess) {
        this.taskNumInProcess = taskNumInProcess;
    }

    public int getTaskNumToBeEnd() {
        return taskNumToBeEnd;
    }

    public void setTaskNumToBeEnd(int taskNumToBeEnd) {
        this.taskNumToBeEnd = taskNumToBeEnd;
    }

    public int getTaskNumFailed() {
        return taskNumFailed;
    }

    public void setTaskNumFailed(int taskNumFailed) {
        this.taskNumFailed = taskNumFailed;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Autoboxes the primitive, so the result is never null, and an unset balance reads as 0.
     */
    public Long getBalance() {
        return balance;
    }

    /**
     * Auto-unboxes the argument, so passing null throws NullPointerException instead of storing
     * null.
     */
    public void setBalance(Long balance) {
        this.balance = balance;
    }

    public int getTaskNumCompleted() {
        return taskNumCompleted;
    }

    public void setTaskNumCompleted(int taskNumCompleted) {
        this.taskNumCompleted = taskNumCompleted;
    }

    public String getLatestLogin() {
        return latestLogin;
    }

    public void setLatestLogin(String latestLogin) {
        this.latestLogin = latestLogin;
    }

    public String getLatestTransferTime() {
        return latestTransferTime;
    }

    public void setLatestTransferTime(String latestTransferTime) {
        this.latestTransferTime = latestTransferTime;
    }

    public String getLatestTransferAmount() {
        return latestTransferAmount;
    }

    public void setLatestTransferAmount(String latestTransferAmount) {
        this.latestTransferAmount = latestTransferAmount;
    }

}
