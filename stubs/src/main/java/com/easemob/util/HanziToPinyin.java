// Stand-in for the EaseMob chat SDK's HanziToPinyin: one token per character, Chinese characters spelled
// (lower case, no tone) by pinyin4j, other characters kept as they are.
package com.easemob.util;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.ArrayList;

public class HanziToPinyin {
    public static class Token {
        public String target;
    }

    private static final HanziToPinyin instance = new HanziToPinyin();

    public static HanziToPinyin getInstance() {
        return instance;
    }

    public ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<Token>();
        for (char c : input.toCharArray()) {
            String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
            Token token = new Token();
            // 例如 "zhong1" -> "zhong"，"lu:4" -> "lu"
            token.target = pinyin != null && pinyin.length > 0 ? pinyin[0].replaceAll("[^a-z]", "") : String.valueOf(c);
            tokens.add(token);
        }
        return tokens;
    }
}
