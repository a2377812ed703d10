/*
 * Drives MatchSearchActivity's live search. Each edit is trimmed, and the result either resets the
 * screen to its hint state or calls search. Only afterTextChanged does anything; the other two
 * callbacks are empty.
 */
package com.rennovex.matchup.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Searches as the user types. An empty box hides both result sections and shows the hint again.
 */
class MatchSearchTextWatcher implements TextWatcher {

    final MatchSearchActivity activity;

    MatchSearchTextWatcher(MatchSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Because the text is trimmed, a box holding only spaces counts as empty, and "  ab "
        // searches "ab".
        String query = s.toString().trim();
        if (query.isEmpty()) {
            activity.noticeLayout.setVisibility(View.VISIBLE);
            activity.friendSection.setVisibility(View.GONE);
            activity.groupSection.setVisibility(View.GONE);
        } else {
            activity.noticeLayout.setVisibility(View.GONE);
            // Every non-empty edit starts a search, so typing "abc" calls search with "a", then
            // "ab", then "abc". This branch only hides the hint.
            activity.search(query);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
