/*
 * Gson type token for the spell-check reply, a QBDataResponse wrapping a String keyword. It keeps
 * the fragment that requested it.
 */
package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;

// 纠错后的关键字获取
final class SpellCheckResponseType extends TypeToken<QBDataResponse<String>> { 
	SpellCheckResponseType(MicroBusinessGoodsFragment fragment) 
	{ 
		super(); 
		this.fragment = fragment; 
	} 
	
	final MicroBusinessGoodsFragment fragment; 
}
