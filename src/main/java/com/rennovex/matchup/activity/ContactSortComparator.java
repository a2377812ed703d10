/*
 * Orders contacts by initial letter, with the "#" group placed last, then by nickname within the
 * same letter.
 */
package com.rennovex.matchup.activity;

import com.easemob.easeui.domain.EaseUser;

import java.util.Comparator;

class ContactSortComparator implements Comparator {

	final InviteFriendsByContactsActivity activity;

	ContactSortComparator(InviteFriendsByContactsActivity activity) {
		this.activity = activity;
	}

	@Override
	public int compare(Object obj1, Object obj2) {
		return compareContacts((EaseUser) obj1, (EaseUser) obj2);
	}
	
	public int compareContacts(EaseUser lhs, EaseUser rhs) {
        if (lhs.getInitialLetter().equals(rhs.getInitialLetter())) {
            return lhs.getNick().compareTo(rhs.getNick());
        }else {
            // The letters differ here, so a "#" side always sorts after the other: "#" against "A"
            // returns 1, "A" against "#" returns -1, and other letters compare as strings.
            if ("#".equals(lhs.getInitialLetter())) {
                return 1;
            } else if ("#".equals(rhs.getInitialLetter())) {
                return -1;
            }
            return lhs.getInitialLetter().compareTo(rhs.getInitialLetter());
        }

    }

}
