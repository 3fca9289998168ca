/*
 * Holds goods and shop keyword lists and offers two views of them: one random goods word, and a
 * combined list with goods first, capped at nine entries.
 */
package com.galrarel.qianbao.im.model.homepage.nodebean;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Keywords extends AbstractBlockBean {

    private List<GoodsKeywords> goods;
    private List<StoreKeywords> shop;

    /**
     * 获取商品的随机一个关键词
     */
    public String getRandomGoodsWord() {
        if( goods != null && goods.size() > 0 ){
            // A new Random is made on each call, and the pick is uniform over goods, so with 3
            // words each one is returned about a third of the time.
            Random random = new Random();
            int index = random.nextInt(goods.size());
            String words = goods.get(index).getWord();
            if( words != null ){
                return words;
            }
        }
        // Also reached when the chosen word is null, so callers get an empty string rather than
        // null.
        return "";
    }

    public List<KeywordsCotent> getKeywordsList(){
        List<KeywordsCotent> list = new ArrayList<>();
        if( goods != null && goods.size() > 0 ){
            list.addAll(goods);
        }
        if( shop != null && shop.size() > 0 ){
            list.addAll(shop);
        }
        // With 6 goods and 5 shop words, the result is the 6 goods plus the first 3 shop words.
        // subList returns a view backed by the local list.
        if( list.size() > 9 ){
            return list.subList(0, 9);
        } else {
            return list;
        }
    }
}
