/*
 * Describes a city by id, name and a second numeric code. It also holds three spelling strings,
 * taken either from a database row or from Utils conversions of the name.
 */
package com.galrarel.qianbao.im.model.o2o;

import android.database.Cursor;

import com.galrarel.qianbao.im.utils.Utils;

public class O2OCityAssociateBaidu {

	private int cityId;

    private int baiduId;

    private String city;

	/**
	 * The three spelling fields are transient, so Java serialization and serializers that honour
	 * that modifier skip them. The Cursor constructor or generatePinyinIndex must fill them.
	 */
	private transient String pinyinSpelling;

	private transient String firstSpellPerChar;

	private transient String firstLetter;

	public O2OCityAssociateBaidu(){

	}

	/**
	 * Reads the current row by column name; the cursor must already sit on a row that has all six
	 * columns.
	 */
	public O2OCityAssociateBaidu(Cursor cursor){
		cityId = cursor.getInt(cursor.getColumnIndex("city_id"));
		city = cursor.getString(cursor.getColumnIndex("city_name"));
		baiduId = cursor.getInt(cursor.getColumnIndex("baidu_city_code"));
		pinyinSpelling = cursor.getString(cursor.getColumnIndex("pinyin_index"));
		firstSpellPerChar = cursor.getString(cursor.getColumnIndex("first_spell_index"));
		firstLetter = cursor.getString(cursor.getColumnIndex("first_letter"));
	}

	public int getCityId() {
		return cityId;
	}
	public String getCityName() {
		return city;
	}
	public int getBaiduCode(){
	   return baiduId;
	}


	/**
	 * Leaves all three spelling fields unchanged when city is null.
	 */
	public void generatePinyinIndex(){
		if(city != null){
			this.pinyinSpelling = Utils.converterToSpell(city);
			this.firstSpellPerChar = Utils.converterToFirstSpellPerChar(city);
			this.firstLetter = Utils.converterToFirstSpellFirstChar(city);
		}
	}

	public String getPinyinSpelling() {
		return pinyinSpelling;
	}

	public String getFirstSpellPerChar() {
		return firstSpellPerChar;
	}

	public String getFirstLetter() {
		return firstLetter;
	}
}
