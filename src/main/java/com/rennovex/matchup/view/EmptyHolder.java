/*
 * Declares an empty package-private class with no members.
 */
package com.rennovex.matchup.view;

class EmptyHolder {
}
