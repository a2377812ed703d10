/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.rennovex.matchup.activity;

class EmptyPlaceholder {

}
