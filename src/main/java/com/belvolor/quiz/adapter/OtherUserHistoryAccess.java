/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.belvolor.quiz.adapter;

class OtherUserHistoryAccess {
}
