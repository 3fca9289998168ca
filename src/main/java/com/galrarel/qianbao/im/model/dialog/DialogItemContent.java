/*
 * Describes one row of a dialog list: its text, an image resource id, a red-circle flag and a text
 * color. The image id and color start at -1, and the type codes distinguish plain text, text with
 * image, and radio rows.
 */
package com.galrarel.qianbao.im.model.dialog;

import com.galrarel.qianbao.im.QianbaoApplication;

/**
 * dialog条目bean
 * 
 * 
 */
public class DialogItemContent {
	/** 文本内容 */
	public String item_content = null;
	/** 是否显示红圈 */
	public boolean isRed = false;
	/** 图片id */
	public int image_res_id = -1;
	/** 字体颜色 */
	public int textColor = -1;

	/** 类型：纯文本，文本和图片，单选 */
	public final static int TEXT = 1;
	public final static int TEXTANDIMAGE = 2;
	public final static int RADIO = 3;

	public DialogItemContent() {

	}

	public DialogItemContent(String item_content) {
		this.item_content = item_content;
	}

	public DialogItemContent(String item_content, int image_res_id) {
		this.item_content = item_content;
		this.image_res_id = image_res_id;
	}

	public DialogItemContent(String item_content, int image_res_id,
			boolean isRed) {
		this.item_content = item_content;
		this.image_res_id = image_res_id;
		this.isRed = isRed;
	}

	/**
	 * Resolves the text from a string resource id through the application instance's getString, so
	 * that instance must exist when this runs.
	 */
	public DialogItemContent(int item_content, int image_res_id, boolean isRed) {
		this.item_content = QianbaoApplication.getInstance().getString(item_content);
		this.image_res_id = image_res_id;
		this.isRed = isRed;
	}
}
