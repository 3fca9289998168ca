package com.galrarel.qianbao.im.ui.message;

/**
 * 要替换的文字范围
 */
public final class TextReplaceRange {
    /**
     * 开始位置
     */
    public int start;
    /**
     * 替换目标长度
     */
    public int length;
    /**
     * 光标的起始位置
     */
    public int selectionStart;
    /**
     * 光标的结束位置
     */
    public int selectionEnd;
}
