/*
 * Holds one friend entry (add date, user and a letter for grouping the list) and orders friend
 * lists by that letter. assignInitialLetters derives each letter from the real name, or the user
 * id when the real name is empty, and then sorts the list in place with sort. sort expects every
 * entry to already have a letter.
 */
package com.rennovex.matchup.bean;

import android.text.TextUtils;

import com.easemob.util.HanziToPinyin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class FriendListDataEntity {
    private String addDate;
    private String initialLetter;
    private FriendUserEntity user;

    public String getAddDate() {
        return addDate;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    public String getInitialLetter() {
        return initialLetter;
    }

    public void setInitialLetter(String initialLetter) {
        this.initialLetter = initialLetter;
    }

    public FriendUserEntity getUser() {
        return user;
    }

    public void setUser(FriendUserEntity user) {
        this.user = user;
    }

    /**
     * Changes the given list in place. Every entry needs a user with a non-empty name or user id,
     * because the first character is read without a length check.
     */
    public static void assignInitialLetters(ArrayList<FriendListDataEntity> friends) {
        for (int i = 0; i < friends.size(); i++) {
            FriendListDataEntity friend = friends.get(i);
            FriendUserEntity user = friend.getUser();
            String name;
            if (!TextUtils.isEmpty(user.getRealName()))
                name = user.getRealName();
            else
                name = user.getUserid();
            // A leading digit maps straight to "#", skipping the pinyin lookup; for example "3com"
            // becomes "#".
            if (Character.isDigit(name.charAt(0))) {
                friend.setInitialLetter("#");
                continue;
            }
            // Only the first character is converted; the first letter of the first token's target
            // is upper-cased and used as the letter.
            ArrayList<HanziToPinyin.Token> tokens = HanziToPinyin.getInstance()
                    .get(name.substring(0, 1));
            HanziToPinyin.Token token = tokens.get(0);
            friend.setInitialLetter(token.target.substring(0, 1)
                    .toUpperCase());
            // Any letter outside a to z, in either case, falls back to "#", so every entry ends up
            // with "A" to "Z" or "#".
            char firstChar = friend.getInitialLetter().toLowerCase().charAt(0);
            if (firstChar < 'a' || firstChar > 'z') {
                friend.setInitialLetter("#");
            }
        }
        sort(friends);
    }

    /**
     * Groups by letter with "#" first, then A to Z; within one letter it orders by real name, so
     * each compared entry's real name must be non-null.
     */
    public static void sort(ArrayList<FriendListDataEntity> friends) {
        Collections.sort(friends, new Comparator<FriendListDataEntity>() {
            @Override
            public int compare(FriendListDataEntity lhs, FriendListDataEntity another) {
                if (lhs.getInitialLetter().equals(another.getInitialLetter())) {
                    return lhs.getUser().getRealName().compareTo(another.getUser().getRealName());
                } else {
                    if ("#".equals(lhs.getInitialLetter())) {
                        return -1;
                    } else if ("#".equals(another.getInitialLetter())) {
                        return 1;
                    }
                    return lhs.getInitialLetter().compareTo(another.getInitialLetter());
                }
            }
        });
    }
}
